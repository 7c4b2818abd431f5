package com.yandex.pay.inapps.base.core.repositories.contacts

import com.yandex.pay.inapps.base.core.models.contacts.BillingContactsState
import com.yandex.pay.inapps.core.mvi.repository.BaseStateFlowRepository

/**
 * Holds the payer's billing contacts as they were last validated.
 */
internal abstract class BillingContactsRepository(
    initialState: BillingContactsState,
) : BaseStateFlowRepository<BillingContactsState>(initialState)
