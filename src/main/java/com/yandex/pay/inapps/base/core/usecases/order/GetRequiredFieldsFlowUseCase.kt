/*
 * Exposes the required-fields repository's stateFlow as a parameterless flow use case, passing the
 * default dispatcher to the FlowUseCase base.
 */
package com.yandex.pay.inapps.base.core.usecases.order

import com.yandex.pay.inapps.base.core.models.renderdetails.RequiredFields
import com.yandex.pay.inapps.base.core.repositories.order.RequiredFieldsRepository
import com.yandex.pay.inapps.core.mvi.usecases.FlowUseCase
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

internal class GetRequiredFieldsFlowUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val requiredFieldsRepository: RequiredFieldsRepository,
) : FlowUseCase<Unit, RequiredFields>(dispatchers.default) {

    override fun run(params: Unit): Flow<RequiredFields> {
        // No mapping or filtering is applied, so collectors receive exactly what stateFlow emits.
        return requiredFieldsRepository.stateFlow
    }
}
