package com.yandex.pay.inapps.base.data.repositories.contacts

import com.yandex.pay.inapps.base.core.models.contacts.BillingContactsState
import com.yandex.pay.inapps.base.core.repositories.contacts.BillingContactsRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Основная реализация [BillingContactsRepository].
 */
@Singleton
internal class BillingContactsRepositoryImpl @Inject constructor() :
    BillingContactsRepository(BillingContactsState.Initial)
