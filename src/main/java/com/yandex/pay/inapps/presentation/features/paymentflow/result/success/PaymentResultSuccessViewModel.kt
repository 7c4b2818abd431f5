/*
 * Drives the payment-success screen. On creation it reads the payment result from the saved state,
 * checks that the transaction is finished or successful, loads the user's details when authorized
 * and hands them to a reducer that builds the screen state. On resume it waits briefly, plays the
 * success animation, optionally refreshes the user's payment methods, and then finishes the
 * payment flow. Back press resets the payment interactor and finishes at once.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.result.success

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.yandex.pay.inapps.base.core.repositories.cards.UserPaymentMethodsRepository
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.inapps.base.data.repositories.user.UserDetailsRepository
import com.yandex.pay.inapps.base.metrica.events.EventUnreachedState
import com.yandex.pay.inapps.base.metrica.events.PayEvent
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.inapps.core.mvi.BaseViewModel
import com.yandex.pay.inapps.core.mvi.components.IntentContext
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.mvi.components.intent
import com.yandex.pay.inapps.core.mvi.components.reducer
import com.yandex.pay.inapps.core.mvi.components.sideEffect
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.utils.ext.awaitOrNull
import com.yandex.pay.inapps.domain.usecases.transaction.PaymentInteractor
import com.yandex.pay.inapps.presentation.features.paymentflow.payment.FinishPaymentHandler
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Created through the assisted Factory, so the caller supplies the SavedStateHandle and the other
 * dependencies are injected.
 */
internal class PaymentResultSuccessViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val paymentInteractor: PaymentInteractor,
    private val finishPaymentHandler: FinishPaymentHandler,
    private val metrica: Metrica,
    private val userDetailsRepository: UserDetailsRepository,
    private val iAuthFacade: IAuthFacade,
    private val snackbarDataEmitter: SnackbarDataEmitter,
    val userPaymentMethodsRepository: UserPaymentMethodsRepository,
    private val context: Context,
) : BaseViewModel<PaymentResultSuccessState, PaymentResultSuccessSideEffect>(
    PaymentResultSuccessState.default(),
    storeConfig,
    router
) {

    init {
        // Runs once per instance, so the content is prepared as soon as the view model exists,
        // before any resume.
        getPaymentResult()
    }

    private fun getPaymentResult() = intent {
        val data = savedStateHandle.get<PaymentResultSuccessData>(KEY_PAYMENT_RESULT)

        when {
            // A missing result keeps the default state and only reports a logic error, so no shown
            // event is sent.
            data == null -> metrica.reportLogicError("Payment details have not been passed")
            else -> {
                updateContent(data)
                metrica.send(PayEvent.PaymentTransactionSuccessScreenShown)
            }
        }
    }

    internal fun onResume() = intent {
        // The animation side effect is emitted only after 350 ms, and every resume repeats the
        // whole sequence, including the finish.
        delay(350)
        sideEffect(PaymentResultSuccessSideEffect.ShowSuccessPaymentAnimation)
        // The 3000 ms timer runs in parallel with the reload, so finish waits for whichever takes
        // longer. A 1 s reload still finishes at about 3 s, while a 5 s reload pushes the finish
        // to about 5 s.
        val finishScreenDelay = viewModelScope.run {
            async {
                delay(3000)
            }
        }

        reloadUserPaymentMethodsIfNeeded()
        finishScreenDelay.await()
        finishPaymentHandler.finish()
    }

    /**
     * Does nothing when the user is not authorized or when no result data is stored.
     */
    private suspend fun reloadUserPaymentMethodsIfNeeded() = iAuthFacade.ifAuthorized { token ->
        val data = savedStateHandle.get<PaymentResultSuccessData>(KEY_PAYMENT_RESULT)
        data ?: return@ifAuthorized

        // The payment methods are force-reloaded (the second argument is true) only when the
        // result carries no user card.
        if (data.userCard == null) {
            userPaymentMethodsRepository.getData(token, true).await()
        }
    }

    override fun onBackPressed() {
        // The reset is launched without being awaited, so finish is called right away and does not
        // wait for it.
        viewModelScope.launch {
            paymentInteractor.reset()
        }
        finishPaymentHandler.finish()
    }

    private suspend fun IntentContext<PaymentResultSuccessState, PaymentResultSuccessSideEffect>.updateContent(
        data: PaymentResultSuccessData
    ) {
        when {
            // Both flags must be false to reach the error branch, and either one being true is
            // enough to build the content.
            !data.metaInfo.isPaymentFinished && !data.metaInfo.isTransactionStateSuccess -> {
                metrica.send(EventUnreachedState.PaymentResultSuccessWrongState)
                metrica.reportLogicError("Unreachable success payment state, but state is not success")
            }
            else -> prepareContent(data)
        }
    }

    private suspend fun IntentContext<PaymentResultSuccessState, PaymentResultSuccessSideEffect>.prepareContent(
        data: PaymentResultSuccessData
    ) {
        // Details are null when the user is unauthorized or when the fetch fails, because
        // awaitOrNull is used.
        val details = iAuthFacade.ifAuthorized { token ->
            userDetailsRepository.getData(token).awaitOrNull()
        }

        reducer {
            // Passes this view model and the possibly null details to the shared handler, which
            // builds the new state.
            PaymentResultSuccessHandler.prepareContentReducer(data, this@PaymentResultSuccessViewModel, details)
        }
    }

    companion object {
        /**
         * The caller must store the PaymentResultSuccessData under this key. Both getPaymentResult
         * and the reload read it from here.
         */
        private const val KEY_PAYMENT_RESULT = "payment_result"
    }

    @AssistedFactory
    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<PaymentResultSuccessViewModel>
}
