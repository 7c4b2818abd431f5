/*
 * Runs the two-factor code screen of the payment flow as an MVI view model, turning transaction
 * state and user actions into CodeChallengeState updates. A collector started in init copies the
 * transaction id and the submit and retry budgets from each TfaCodeChallenge state into volatile
 * fields, and starts a one-second resend cooldown timer. Checking and resending a code call the
 * challenge interactor, then wait on the operations repository until the returned operation
 * reaches a final status. When the submit budget reaches zero, a failed flag is saved to a cache,
 * and that flag later decides the back-navigation route.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge

import android.os.CountDownTimer
import com.yandex.pay.inapps.base.core.repositories.operations.OperationsRepository
import com.yandex.pay.inapps.base.core.repositories.tfa.TfaCodeChallengeFailedCache
import com.yandex.pay.inapps.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.inapps.core.mvi.BaseViewModel
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.mvi.components.intent
import com.yandex.pay.inapps.core.mvi.components.reducer
import com.yandex.pay.inapps.core.mvi.components.sideEffect
import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.core.network.models.operation.OperationId
import com.yandex.pay.inapps.core.network.models.operation.OperationStatus
import com.yandex.pay.inapps.core.network.models.transaction.TransactionId
import com.yandex.pay.inapps.domain.usecases.tfacodechallenge.TfaCodeChallengeInteractor
import com.yandex.pay.inapps.domain.usecases.transaction.PaymentInteractor
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState
import com.yandex.pay.inapps.presentation.features.paymentflow.payment.RestartPaymentHandler
import com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge.contract.CodeChallengeSideEffect
import com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge.contract.CodeChallengeState
import com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge.contract.CodeInputState
import com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge.contract.MainButtonState
import com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge.contract.RetryState
import com.yandex.pay.inapps.presentation.navigation.api.PaymentFeature
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlin.jvm.Volatile
import kotlin.math.ceil
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

internal class TfaCodeChallengeViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    private val restartPayment: RestartPaymentHandler,
    private val paymentInteractor: PaymentInteractor,
    private val tfaCodeChallengeInteractor: TfaCodeChallengeInteractor,
    private val operationsRepository: OperationsRepository,
    private val tfaCodeChallengeFailedCache: TfaCodeChallengeFailedCache,
    private val destinations: Map<Class<out FeaturesGraph>, @JvmSuppressWildcards FeaturesGraph>,
) : BaseViewModel<CodeChallengeState, CodeChallengeSideEffect>(
    initialState = CodeChallengeState.default(),
    storeConfig = storeConfig,
    router = router,
) {

    /**
     * Stays null until the first TfaCodeChallenge state arrives; until then resendVerificationCode
     * and checkCode return without doing anything.
     */
    @Volatile
    private var transactionId: TransactionId? = null

    /**
     * Created only while null. It is set back to null after a successful resend while retries
     * remain, so the next state carrying secondsToRetry starts a new cooldown.
     */
    @Volatile
    private var timer: CountDownTimer? = null

    /**
     * Both budgets are only ever compared with 0, so null (no state received yet) behaves like
     * attempts remaining.
     */
    @Volatile
    private var retryBudget: Int? = null

    @Volatile
    private var submitBudget: Int? = null

    init {
        listenToTransactionState()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the countdown so ticks do not post intents after the view model is cleared.
        timer?.cancel()
    }

    /**
     * Emits StopPayment and restarts the payment. It then routes to the splash screen if the cache
     * says the challenge failed (saved in getNewState when submitBudget hits 0), otherwise back to
     * the payment screen.
     */
    override fun onBackPressed() {
        intent { sideEffect(CodeChallengeSideEffect.StopPayment) }
        restartPayment.restart()
        router.navToLocalScreen(
            route = if (tfaCodeChallengeFailedCache.get()) {
                (destinations[PaymentFeature::class.java] as PaymentFeature).createSplashScreenRoute()
            } else {
                (destinations[PaymentFeature::class.java] as PaymentFeature).createPaymentRoute()
            },
        )
    }

    /**
     * Shows ResendingCode while the request runs. On FINISHED the retry state is not set here; it
     * changes again through the timer started for the next transaction state.
     */
    fun resendVerificationCode() = intent {
        val transactionId = transactionId ?: return@intent
        reducer { state.copy(retryState = RetryState.ResendingCode) }
        tfaCodeChallengeInteractor.resendCode(transactionId.value).fold(
            onSuccess = { operationId ->
                val result = waitForOperationResult(operationId)
                if (result) {
                    // With retryBudget at 0, the old timer is kept so no new cooldown starts, and
                    // getNewState shows WriteToSupport instead.
                    if (retryBudget != 0) {
                        timer = null
                    }
                } else {
                    // FAILED, SKIPPED or a flow ending without a result all land here, so
                    // resending is offered again.
                    reducer { state.copy(retryState = RetryState.Available) }
                }
            },
            onFailure = {
                reducer { state.copy(retryState = RetryState.Available) }
            },
        )
    }

    fun checkCode(code: String) {
        if (code.length != 6) {
            // code is not fully entered yet
            return
        }

        intent {
            val transactionId = transactionId ?: return@intent
            reducer { checkCodeSubmittingReducer() }
            tfaCodeChallengeInteractor.checkCode(transactionId.value, code).fold(
                onSuccess = { operationId ->
                    val result = waitForOperationResult(operationId)
                    if (result) {
                        // A FINISHED check marks the input as successful and removes the resend
                        // option.
                        reducer {
                            state.copy(
                                retryState = RetryState.Unavailable,
                                codeInputState = CodeInputState.SUCCESS,
                            )
                        }
                    } else {
                        reducer { checkCodeWrongReducer() }
                    }
                },
                onFailure = {
                    reducer { checkCodeErrorReducer() }
                },
            )
        }
    }

    /**
     * Called after the wrong-code state has been shown. It waits INPUT_RESTART_DELAY milliseconds
     * before clearing the input so the error stays visible briefly.
     */
    fun onWrongCodeShown() = intent {
        if (submitBudget == 0) {
            // was last attempt, wait for return handle
            return@intent
        }
        delay(INPUT_RESTART_DELAY)
        sideEffect(CodeChallengeSideEffect.ClearCodeInput)
        reducer { wrongCodeShownReducer() }
    }

    private fun listenToTransactionState() {
        intent {
            paymentInteractor.transactionState().collect { state ->
                when (state) {
                    is TransactionState.TfaCodeChallenge -> {
                        // A new transaction id replaces the old one, so later checks and resends
                        // target the newest transaction.
                        if (transactionId != state.transactionId) {
                            transactionId = state.transactionId
                        }

                        // Repeated emissions of the same challenge do not restart a running
                        // cooldown.
                        if (timer == null) {
                            state.secondsToRetry?.let {
                                timer = createTimer(it)
                                startTimer()
                            }
                        }

                        // The fields are updated before the reducer so onWrongCodeShown and
                        // resendVerificationCode see the latest budgets.
                        submitBudget = state.submitBudget
                        retryBudget = state.retryBudget
                        // Here state is the collected TfaCodeChallenge, because the lambda
                        // parameter shadows the reducer's state. For that reason getNewState reads
                        // the current screen state from the store itself.
                        reducer { state.getNewState() }
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Waits for the first emission in which this operation's status is final. It returns true only
     * for FINISHED. FAILED, SKIPPED, or the flow completing with no match (firstOrNull gives null)
     * all return false.
     */
    private suspend fun waitForOperationResult(operationId: OperationId): Boolean =
        operationsRepository.stateFlow
            .filter { it[operationId]?.isFinalOperationStatus() == true }
            .map { it[operationId] }
            .firstOrNull() == OperationStatus.FINISHED

    /**
     * PENDING is the only non-final status, and the exhaustive when makes any new enum value a
     * compile error here.
     */
    private fun OperationStatus.isFinalOperationStatus(): Boolean = when (this) {
        OperationStatus.PENDING -> false
        OperationStatus.FINISHED,
        OperationStatus.FAILED,
        OperationStatus.SKIPPED -> true
    }

    private companion object {

        private const val INPUT_RESTART_DELAY = 300L
    }

    /**
     * Inside this extension, submitBudget and retryBudget resolve to the receiver's own
     * properties. A submit budget of 0 wins over a retry budget of 0. For example, submit 0 with
     * retry 2 gives NoMoreTries and RETURN, while submit 3 with retry 0 gives WriteToSupport and
     * HIDDEN. Any other pair keeps the current retry state, such as a running Cooldown.
     */
    private fun TransactionState.TfaCodeChallenge.getNewState(): CodeChallengeState {
        val state = store.stateFlow.value

        val newRetryState = when {
            submitBudget == 0 -> {
                // Building the state also stops the cooldown and records the failure, so the back
                // press later routes to the splash screen.
                timer?.cancel()
                tfaCodeChallengeFailedCache.save(true)
                RetryState.NoMoreTries
            }
            retryBudget == 0 -> {
                RetryState.WriteToSupport
            }
            else -> state.retryState
        }

        val mainButtonState = if (submitBudget == 0) {
            MainButtonState.RETURN
        } else {
            MainButtonState.HIDDEN
        }

        // userNumber becomes null when the challenge has no phone.
        return state.copy(
            userNumber = phone?.value,
            retryState = newRetryState,
            mainButtonState = mainButtonState,
        )
    }

    private fun createTimer(seconds: Int): CountDownTimer {
        // Counts down seconds * 1000 ms with one tick per second. For example, 30 gives 30000 ms.
        return object : CountDownTimer(seconds * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                this@TfaCodeChallengeViewModel.onTimerTick(millisUntilFinished)
            }

            override fun onFinish() {
                this@TfaCodeChallengeViewModel.onTimerFinished()
            }
        }
    }

    private fun startTimer() {
        timer?.cancel()
        timer?.start()
    }

    private fun onTimerTick(millisUntilFinished: Long) = intent {
        // Rounding up shows whole seconds left. For example, 29400 ms becomes 30, and 400 ms
        // becomes 1 rather than 0.
        val seconds = ceil(millisUntilFinished.toDouble() / 1000).toInt()
        reducer { state.copy(retryState = RetryState.Cooldown(seconds = seconds)) }
    }

    private fun onTimerFinished() = intent {
        // When the countdown ends, resending becomes available.
        reducer { state.copy(retryState = RetryState.Available) }
    }

    /**
     * Assisted factory that builds the view model without runtime arguments.
     */
    @AssistedFactory
    interface Factory :
        IViewModelFactory.IEmptyArgsViewModelFactory<TfaCodeChallengeViewModel>
}
