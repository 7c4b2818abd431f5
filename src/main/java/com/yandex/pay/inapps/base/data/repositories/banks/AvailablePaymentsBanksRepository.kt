/*
 * Singleton state-flow repository for the available banks, starting in Initial before any load
 * begins.
 */
package com.yandex.pay.inapps.base.data.repositories.banks

import com.yandex.pay.inapps.base.core.models.banks.AvailablePaymentsBank
import com.yandex.pay.inapps.core.mvi.repository.BaseStateFlowRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class AvailablePaymentsBanksRepository @Inject constructor() :
    BaseStateFlowRepository<AvailablePaymentsBanksRepository.State>(State.Initial) {

    sealed interface State {
        /**
         * True only for Data with a non-empty banksSet; Data whose banksSet is empty, even with
         * popular banks present, still reports no data.
         */
        fun containsData(): Boolean = when (this) {
            is Data -> banksSet.isNotEmpty()
            is Error, Initial, Loading -> false
        }

        object Initial : State
        object Error : State
        object Loading : State
        data class Data(
            val banksSet: Set<AvailablePaymentsBank>,
            val popularBanksSet: Set<AvailablePaymentsBank>,
        ) : State
    }
}
