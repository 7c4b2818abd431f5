/*
 * Drives the loading screen shown during a payment from the payment interactor's transaction state
 * stream. When the view model is created, it starts collecting that stream inside an MVI intent.
 * Each Loading emission is mapped onto the screen's title, subtitle and back-button flag through a
 * reducer, and other states are ignored. Back presses end the payment through the finish handler,
 * and instances come from an assisted factory with no runtime arguments.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.loading

import com.yandex.pay.inapps.base.core.usecases.user.GetUserDetailsUseCase
import com.yandex.pay.inapps.base.presentation.features.loading.BaseLoadingViewModel
import com.yandex.pay.inapps.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.mvi.components.intent
import com.yandex.pay.inapps.core.mvi.components.reducer
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.domain.usecases.transaction.PaymentInteractor
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState
import com.yandex.pay.inapps.presentation.features.paymentflow.payment.FinishPaymentHandler
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class PaymentLoadingViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    getUserDetailsUseCase: GetUserDetailsUseCase,
    private val paymentInteractor: PaymentInteractor,
    private val finishHandler: FinishPaymentHandler,
) : BaseLoadingViewModel(storeConfig, router, getUserDetailsUseCase) {

    init {
        // Called from init, so the stream is collected from the moment the view model is created.
        observeTransactionState()
    }

    override fun onBackPressed() {
        finishHandler.finish()
    }

    private fun observeTransactionState() {
        intent {
            paymentInteractor.transactionState().collect { transactionState ->
                when (transactionState) {
                    is TransactionState.Loading -> reducer {
                        // Only these three fields change, and the rest of the state is carried
                        // over by copy. For example, a Loading emission with isBackButtonEnabled =
                        // false disables back while keeping everything else.
                        state.copy(
                            titleId = transactionState.titleTextId,
                            subTitleId = transactionState.subTitleTextId,
                            isBackButtonEnabled = transactionState.isBackButtonEnabled,
                        )
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Dagger supplies every constructor dependency, so the fragment's viewModelFactory.create()
     * takes no arguments.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<PaymentLoadingViewModel>
}
