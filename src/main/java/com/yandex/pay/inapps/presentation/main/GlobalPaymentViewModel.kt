/*
 * Turns the payment interactor's transaction states into navigation and saved payment results. The
 * view model holds no UI state of its own. Collection starts at construction, so every state the
 * interactor emits after `launchPayment` is routed here. Each screen route comes from the
 * `PaymentFeature` entry in `destinations`. Success and error states are saved to
 * `paymentResultRepository` before any navigation. Network errors restart the payment silently.
 * Other errors send a metrics event and show a fail screen, either as a bottom sheet over a
 * restarted payment or as a full screen. `stopPayment` resets the interactor.
 */
package com.yandex.pay.inapps.presentation.main

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions

import com.yandex.pay.inapps.OrderId
import com.yandex.pay.inapps.YPayResult
import com.yandex.pay.inapps.base.converters.toBoltMetadata
import com.yandex.pay.inapps.base.metrica.events.PayEvent
import com.yandex.pay.inapps.base.presentation.navigation.bottomsheet.extensions.openBottomSheetWith
import com.yandex.pay.inapps.core.design.R
import com.yandex.pay.inapps.core.mvi.BaseViewModel
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.domain.repositories.paymentresult.IPaymentResultRepository
import com.yandex.pay.inapps.domain.usecases.transaction.PaymentInteractor
import com.yandex.pay.inapps.domain.usecases.transaction.PaymentInteractor.PlusTrial
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionError
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState
import com.yandex.pay.inapps.presentation.features.paymentflow.newcard.models.NewCardChallengeArgs
import com.yandex.pay.inapps.presentation.features.paymentflow.payment.RestartPaymentHandler
import com.yandex.pay.inapps.presentation.features.paymentflow.result.fail.toPaymentResultFailData
import com.yandex.pay.inapps.presentation.navigation.api.PaymentFeature

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal abstract class GlobalPaymentViewModel(
    router: FullscreenRouter,
    storeConfig: StoreConfig,
    private val paymentInteractor: PaymentInteractor,
    private val restartPaymentHandler: RestartPaymentHandler,
    private val metrica: Metrica,
    private val destinations: Map<Class<out FeaturesGraph>, FeaturesGraph>,
    private val paymentResultRepository: IPaymentResultRepository,
) : BaseViewModel<Unit, Unit>(
    initialState = Unit,
    storeConfig = storeConfig,
    router = router,
) {

    /**
     * Holds the collector job started in init; it runs in viewModelScope and ends with the view
     * model.
     */
    private var processingJob: Job? = null

    /**
     * Listening starts before any public method can run, so states caused by `launchPayment` or
     * `stopPayment` are handled.
     */
    init {
        listenTransactionState()
    }

    internal fun launchPayment(
        method: PaymentInteractor.Method,
        plusTrialAccepted: PlusTrial,
        paymentUrl: String,
    ) {
        // Only the toggle flag is passed on, so `paymentProcess` rebuilds the `PlusTrial`.
        paymentProcess(
            method = method,
            isPlusTrial = plusTrialAccepted.isToggleAccepted,
            paymentUrl = paymentUrl,
        )
    }

    private fun paymentProcess(
        method: PaymentInteractor.Method,
        isPlusTrial: Boolean?,
        paymentUrl: String,
    ) {
        // A null flag becomes a null `PlusTrial`, while a true flag becomes `PlusTrial(true)`.
        val plusTrial = isPlusTrial?.let { PlusTrial(it) }
        paymentInteractor.processPayment(method, plusTrial, paymentUrl)
    }

    private fun restartPayment() {
        // This cast fails if `destinations` has no `PaymentFeature` entry. Every navigation branch
        // below relies on the same lookup.
        val paymentGraph = destinations[PaymentFeature::class.java] as PaymentFeature
        restartPaymentHandler.restart(paymentGraph.createPaymentRoute())
        // The interactor is reset only after the restart handler has received the payment route.
        paymentInteractor.reset()
    }

    private fun listenTransactionState() {
        processingJob = viewModelScope.launch {
            // Each emitted state maps to at most one navigation. Success and Error also persist a
            // result first.
            paymentInteractor.transactionState().collect { transactionState ->
                when (transactionState) {
                    is TransactionState.NotStarted,
                    is TransactionState.Initial,
                    is TransactionState.BillingEmailRequest,
                    is TransactionState.Authorized,
                    is TransactionState.NewSbpTokenRequest,
                    is TransactionState.Fingerprinting,
                    -> {
                        // these states need no navigation
                    }
                    is TransactionState.Loading -> {
                        // Loading, 3DS and TFA states open local screens inside the current flow,
                        // not full-screen destinations.
                        router.navToLocalScreen(
                            (destinations[PaymentFeature::class.java] as PaymentFeature).createLoadingScreenRoute()
                        )
                    }
                    is TransactionState.ThreeDSChallenge -> {
                        router.navToLocalScreen(
                            (destinations[PaymentFeature::class.java] as PaymentFeature).createPayment3DSScreenRoute()
                        )
                    }
                    is TransactionState.TfaCodeChallenge -> {
                        router.navToLocalScreen(
                            (destinations[PaymentFeature::class.java] as PaymentFeature).createTfaCodeChallengeScreenRoute()
                        )
                    }
                    is TransactionState.Error -> {
                        // The failure is saved before error handling, so it is recorded even when
                        // a network error only restarts the payment.
                        paymentResultRepository.save(
                            YPayResult.Failure("transaction error", null)
                        )

                        transactionError(transactionState)
                    }
                    is TransactionState.AddNewCardChallenge ->  {
                        // The challenge data is converted to screen arguments by the helper at the
                        // end of the class.
                        val newCardChallengeArgs = transactionState.toNewCardChallengeData()
                        router.navToLocalScreen(
                            (destinations[PaymentFeature::class.java] as PaymentFeature).createNewCardChallengeScreenRoute(
                                newCardChallengeArgs
                            )
                        )
                    }

                    is TransactionState.Success -> {
                        // The order id is rewrapped as the public `OrderId`. Null metadata stays
                        // null.
                        paymentResultRepository.save(
                            YPayResult.Success(
                                orderId = OrderId(transactionState.successData.orderId.value),
                                metadata = transactionState.successData.metadata?.toBoltMetadata(),
                            )
                        )

                        // `copy` swaps the route's nav options for fade-in and fade-out animations
                        // and keeps the rest of the route.
                        router.navToLocalScreen(
                            (destinations[PaymentFeature::class.java] as PaymentFeature).createSuccessScreenRoute(
                                transactionState.successData
                            ).copy(
                                navOptions = NavOptions.Builder()
                                    .setEnterAnim(R.anim.ypay_fade_in)
                                    .setExitAnim(R.anim.ypay_fade_out)
                                    .build()
                            )
                        )
                    }
                }
            }
        }
    }

    private fun transactionError(transactionState: TransactionState.Error) {
        // Network errors take this branch, so they never send a metrics event and never show a
        // fail screen.
        if (transactionState.exception is TransactionError.ErrorNetworkConnection) {
            restartPayment()
        } else {
            reportPaymentError(transactionState.exception)

            // This is null for `Other`, which leads to the full-screen fail route below.
            val reasonCodeSupportedError = transactionState.exception as? TransactionError.ErrorReasonCode
            val errorResult = transactionState.toPaymentResultFailData()
            val paymentGraph = destinations[PaymentFeature::class.java] as PaymentFeature
            val paymentFailScreenData = paymentGraph.createFailScreenRoute(errorResult)

            // For example, an `ErrorReasonCode` with `canRepeatPayment` true restarts the payment
            // and then shows the fail screen as a bottom sheet over it. False, or `Other`,
            // navigates to the fail screen instead.
            if (reasonCodeSupportedError != null && reasonCodeSupportedError.canRepeatPayment) {
                restartPayment()
                router.openBottomSheetWith(destinations, paymentFailScreenData)
            } else {
                router.navToScreen(paymentFailScreenData)
            }
        }
    }

    /**
     * The reset runs in viewModelScope, and the returned `Job` lets the caller wait for it or
     * cancel it.
     */
    internal fun stopPayment(): Job = viewModelScope.launch {
        paymentInteractor.reset()
    }

    private fun reportPaymentError(exception: TransactionError) {
        // The `when` covers all three error kinds. Network errors count as user errors, though
        // `transactionError` routes them to a restart before this is reached.
        val isUserException = when (exception) {
            is TransactionError.Other -> false
            is TransactionError.ErrorReasonCode -> exception.reasonCode.isUserError
            is TransactionError.ErrorNetworkConnection -> true
        }
        // One `PayError` event is sent for each non-network error that reaches `transactionError`.
        metrica.send(PayEvent.PayError(isUserException))
    }

    /**
     * isCardBindAvailable becomes isCardBindingAvailable. The other fields pass through unchanged.
     */
    private fun TransactionState.AddNewCardChallenge.toNewCardChallengeData(): NewCardChallengeArgs {
        return NewCardChallengeArgs(
            purchaseToken = purchaseToken,
            isCardBindingAvailable = isCardBindAvailable,
            orderAmount = orderAmount,
            currencyCode = currencyCode,
        )
    }
}
