/*
 * Passes the billing contacts repository's state flow straight to callers on the main-immediate
 * dispatcher. Each call returns that same flow, so every collector sees one shared current state.
 */
package com.yandex.pay.inapps.base.core.usecases.contacts.billing

import com.yandex.pay.inapps.base.core.models.contacts.BillingContactsState
import com.yandex.pay.inapps.base.core.repositories.contacts.BillingContactsRepository
import com.yandex.pay.inapps.core.mvi.usecases.FlowUseCase
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * Provides observer for the billing contacts state
 */
internal class GetBillingContactsStateFlowUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,

    private val billingContactsRepository: BillingContactsRepository,
) : FlowUseCase<Unit, BillingContactsState>(dispatchers.mainImmediate) {
    /**
     * The return type is narrowed to StateFlow. A new collector first receives the current state
     * and then each change, and equal consecutive states are not emitted again.
     */
    override fun run(params: Unit): StateFlow<BillingContactsState> {
        return billingContactsRepository.stateFlow
    }
}
