package com.yandex.pay.inapps.base.data.repositories.contacts

import com.yandex.pay.inapps.base.core.models.contacts.BillingContactsState
import com.yandex.pay.inapps.base.core.repositories.contacts.BillingContactsRepository

/**
 * Основная реализация [BillingContactsRepository].
 */
internal class BillingContactsRepositoryImpl :
    BillingContactsRepository(BillingContactsState.Initial)
