/*
 * Derives the selected billing contact from the contacts map stream. It emits null while contacts
 * are not loaded, and otherwise the one contact flagged as selected. It depends on
 * GetBillingContactsFlowUseCase and so on the repository state behind it.
 */
package com.yandex.pay.inapps.base.core.usecases.contacts.billing

import com.yandex.pay.inapps.base.core.models.contacts.BillingContact
import com.yandex.pay.inapps.core.mvi.usecases.FlowUseCase
import com.yandex.pay.inapps.core.mvi.usecases.execute
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Provides observer for the selected billing contact
 */
internal class GetSelectedBillingContactFlowUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,

    private val getBillingContactsFlowUseCase: GetBillingContactsFlowUseCase,
) : FlowUseCase<Unit, BillingContact?>(dispatchers.mainImmediate) {
    override fun run(params: Unit): Flow<BillingContact?> {
        // singleOrNull gives null both when no contact is selected and when more than one is. For
        // example, two entries with isSelected true give null, not either one.
        return getBillingContactsFlowUseCase
            .execute()
            .map { map -> map?.values?.filter { it.isSelected }?.singleOrNull() }
    }
}
