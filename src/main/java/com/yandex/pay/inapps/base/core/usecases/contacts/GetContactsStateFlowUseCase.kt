/*
 * Supplies a contacts-state flow on the immediate main dispatcher, but no state ever reaches
 * collectors.
 */
package com.yandex.pay.inapps.base.core.usecases.contacts

import com.yandex.pay.inapps.base.core.models.contacts.ContactsState
import com.yandex.pay.inapps.core.mvi.usecases.FlowUseCase
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class GetContactsStateFlowUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers
): FlowUseCase<Unit, ContactsState>(dispatchers.mainImmediate) {

    /**
     * Each collection gets a fresh empty flow, so collectors complete at once rather than waiting.
     */
    override fun run(params: Unit): Flow<ContactsState> {
        // Completes without emitting any state
        return flow { }
    }
}
