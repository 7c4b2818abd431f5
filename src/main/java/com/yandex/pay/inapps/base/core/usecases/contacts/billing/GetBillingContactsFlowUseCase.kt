/*
 * Turns the billing contacts state stream into a stream of the contacts map, keyed by ContactId,
 * on the main-immediate dispatcher. Observers get null while the state is Initial and the map held
 * by Data after that. Any consumer that needs only the loaded contacts builds on this flow instead
 * of handling states itself.
 */
package com.yandex.pay.inapps.base.core.usecases.contacts.billing

import com.yandex.pay.inapps.base.core.models.contacts.BillingContact
import com.yandex.pay.inapps.base.core.models.contacts.BillingContactsState
import com.yandex.pay.inapps.core.mvi.usecases.FlowUseCase
import com.yandex.pay.inapps.core.mvi.usecases.execute
import com.yandex.pay.inapps.core.network.models.contacts.ContactId
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Provides observer for the billing contacts
 */
internal class GetBillingContactsFlowUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,

    private val getBillingContactsStateFlowUseCase: GetBillingContactsStateFlowUseCase,
) : FlowUseCase<Unit, Map<ContactId, BillingContact>?>(dispatchers.mainImmediate) {
    override fun run(params: Unit): Flow<Map<ContactId, BillingContact>?> {
        // The when has no else branch, so it must be exhaustive. Adding another
        // BillingContactsState type stops this from compiling until that type is mapped here.
        return getBillingContactsStateFlowUseCase.execute()
            .map { state ->
                when (state) {
                    is BillingContactsState.Initial -> null
                    is BillingContactsState.Data -> state.value
                }
            }
    }
}
