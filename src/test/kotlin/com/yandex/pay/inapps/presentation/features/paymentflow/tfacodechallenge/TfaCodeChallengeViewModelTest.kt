/*
 * Exercises TfaCodeChallengeViewModel under Robolectric with every network use case failing, so
 * the screen is driven only by TransactionState values pushed into one MutableStateFlow and by
 * calls to checkCode and onWrongCodeShown. The fake PaymentInteractor hands that flow to the view
 * model, while the fake router and result repository do nothing. After each push or call, the test
 * reads the store's stateFlow through awaitState, which pumps the main looper until a condition
 * holds or five seconds pass. Side effects are gathered into a list through observe, and the
 * shared TfaCodeChallengeFailedCache is read at the end to check that the spent budgets were
 * recorded.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge

import android.content.Context
import android.os.Looper
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import com.yandex.pay.inapps.YPayResult
import com.yandex.pay.inapps.base.api.bolt.PaymentData
import com.yandex.pay.inapps.base.core.repositories.tfa.TfaCodeChallengeFailedCache
import com.yandex.pay.inapps.base.core.usecases.network.order.GetOrderByUrlUseCase
import com.yandex.pay.inapps.base.core.usecases.network.tfacodechallenge.prepayment.PrepaymentCheckTfaCodeUseCase
import com.yandex.pay.inapps.base.core.usecases.network.tfacodechallenge.prepayment.PrepaymentResendTfaCodeUseCase
import com.yandex.pay.inapps.base.core.usecases.network.tfacodechallenge.split.SplitCheckTfaCodeUseCase
import com.yandex.pay.inapps.base.core.usecases.network.tfacodechallenge.split.SplitResendTfaCodeUseCase
import com.yandex.pay.inapps.base.data.repositories.operations.OperationsRepositoryImpl
import com.yandex.pay.inapps.base.data.repositories.order.RequiredFieldsRepositoryImpl
import com.yandex.pay.inapps.core.auth.repository.AuthFacadeImpl
import com.yandex.pay.inapps.core.auth.repository.AuthTokenFileCache
import com.yandex.pay.inapps.core.auth.repository.AuthTokenMemoryCache
import com.yandex.pay.inapps.core.auth.repository.AuthTokenRepositoryImpl
import com.yandex.pay.inapps.core.mvi.components.DefaultStoreConfig
import com.yandex.pay.inapps.core.mvi.components.observe
import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase
import com.yandex.pay.inapps.core.navigation.ScreenRoute
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.core.network.models.phone.Phone
import com.yandex.pay.inapps.core.network.models.session.SessionId
import com.yandex.pay.inapps.core.network.models.transaction.TransactionId
import com.yandex.pay.inapps.core.network.session.FormIdGenerator
import com.yandex.pay.inapps.core.network.session.FormIdHolder
import com.yandex.pay.inapps.core.utils.coroutines.DefaultCoroutineDispatchers
import com.yandex.pay.inapps.core.utils.coroutines.DefaultCoroutineScopes
import com.yandex.pay.inapps.domain.repositories.order.url.OrderDetailsRepository
import com.yandex.pay.inapps.domain.repositories.paymentresult.IPaymentResultRepository
import com.yandex.pay.inapps.domain.usecases.tfacodechallenge.TfaCodeChallengeInteractor
import com.yandex.pay.inapps.domain.usecases.transaction.PaymentInteractor
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState
import com.yandex.pay.inapps.presentation.features.paymentflow.payment.RestartPaymentHandler
import com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge.contract.CodeChallengeSideEffect
import com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge.contract.CodeChallengeState
import com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge.contract.CodeInputState
import com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge.contract.MainButtonState
import com.yandex.pay.inapps.presentation.features.paymentflow.tfacodechallenge.contract.RetryState
import java.io.IOException
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The SMS code screen: masked phone and resend cooldown from the challenge, a full code that can't
 * be checked shown as wrong and then cleared, and the resend/submit budgets running out.
 */
@RunWith(RobolectricTestRunner::class)
class TfaCodeChallengeViewModelTest {
    /**
     * The same dispatcher and scope objects go to the store config, the order repository and every
     * offline use case.
     */
    private val dispatchers = DefaultCoroutineDispatchers()
    private val scopes = DefaultCoroutineScopes(dispatchers)
    /**
     * The Robolectric application context is used only to open the "tfa" SharedPreferences that
     * back the auth token file cache.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * This is the flow the fake PaymentInteractor returns from transactionState(); the test pushes
     * challenges by assigning value. A StateFlow keeps only its latest value, so each push is
     * awaited before the next one, or an intermediate challenge could be skipped.
     */
    private val transactions = MutableStateFlow<TransactionState>(TransactionState.Loading())

    /** A backend that can't be reached: every request fails. */
    private fun <P : Any, R : Any> offline() = object : BackendUseCase<P, Unit, Unit, R>(dispatchers) {
        // Every request fails with IOException("offline"). transformRequest ignores its params,
        // and transformResponse throws if it is ever called.
        override suspend fun performRequest(request: Unit): Result<Unit> = Result.failure(IOException("offline"))
        override fun transformRequest(params: P) = Unit
        override fun transformResponse(response: Unit): R = error("no response")
    }

    /**
     * Every navigation call is a no-op, so the test checks only state and side effects, never
     * routing.
     */
    private val router = object : FullscreenRouter {
        override fun finish(result: Parcelable) = Unit
        override fun newRootChain(route: ScreenRoute) = Unit
        override fun restartFlow(route: ScreenRoute) = Unit
        override fun navToLocalScreen(route: ScreenRoute) = Unit
        override fun navToScreen(route: ScreenRoute) = Unit
        override fun backToScreen(route: String) = Unit
        override fun goBack() = Unit
    }

    /**
     * Saved results are dropped, and get() always answers Cancelled.
     */
    private val results = object : IPaymentResultRepository {
        override fun save(result: YPayResult) = Unit
        override fun get(): YPayResult = YPayResult.Cancelled
        override fun resetResult() = Unit
    }

    /**
     * transactionState() hands out the shared flow; processPayment gives an empty flow, and reset
     * does nothing.
     */
    private val payment = object : PaymentInteractor {
        override fun transactionState() = transactions
        override fun processPayment(
            userPaymentMethod: PaymentInteractor.Method,
            trial: PaymentInteractor.PlusTrial?,
            paymentUrl: String,
        ) = emptyFlow<TransactionState>()
        override fun reset() = Unit
    }

    /**
     * A real cache instance kept in a field, so the last assertion can read what the view model
     * wrote into it.
     */
    private val failedCache = TfaCodeChallengeFailedCache()

    /**
     * Built once per test-class instance; JUnit 4 creates a fresh instance for each test method,
     * so the flow, cache and view model are not shared between tests.
     */
    private val viewModel = TfaCodeChallengeViewModel(
        DefaultStoreConfig(scopes, dispatchers),
        router,
        RestartPaymentHandler(router, results, FormIdHolder(FormIdGenerator(SessionId("session-1")))),
        payment,
        TfaCodeChallengeInteractor(
            PrepaymentCheckTfaCodeUseCase(offline()),
            PrepaymentResendTfaCodeUseCase(offline()),
            SplitCheckTfaCodeUseCase(offline()),
            SplitResendTfaCodeUseCase(offline()),
            OrderDetailsRepository(scopes, GetOrderByUrlUseCase(offline()), RequiredFieldsRepositoryImpl()),
            PaymentData.PaymentUrlFlowData("https://shop.example/pay/1", null),
            AuthFacadeImpl(AuthTokenRepositoryImpl(AuthTokenMemoryCache(), AuthTokenFileCache(context.getSharedPreferences("tfa", 0)))),
        ),
        OperationsRepositoryImpl(),
        failedCache,
        emptyMap(),
    )

    /**
     * The transaction id and masked phone are fixed; the phone is what the test expects back as
     * userNumber.
     */
    private fun challenge(retryBudget: Int, submitBudget: Int, secondsToRetry: Int?) = TransactionState.TfaCodeChallenge(
        TransactionId("tx-1"), Phone("+7 *** ***-**-12"), retryBudget, submitBudget, secondsToRetry,
    )

    /** Runs the main looper (advancing its clock by [stepMs] a turn) until the state matches. */
    private fun awaitState(stepMs: Long = 0, condition: (CodeChallengeState) -> Boolean): CodeChallengeState {
        // The timeout is wall-clock time, not looper time; once it passes the loop ends, and the
        // assertTrue below fails with the last state in its message.
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition(viewModel.store.stateFlow.value) && System.currentTimeMillis() < deadline) {
            // idleFor advances the paused main looper's clock by stepMs and runs the tasks that
            // are then due; with the default 0, only tasks already due run. The 10 ms sleep gives
            // work on other dispatchers real time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            Thread.sleep(10)
        }
        // The caller gets the state that satisfied the condition, so it can assert on further
        // fields of the same snapshot.
        return viewModel.store.stateFlow.value.also { assertTrue("state $it", condition(it)) }
    }

    @Test
    fun challengeBudgetsAndWrongCodeDriveTheScreen() {
        val effects = mutableListOf<CodeChallengeSideEffect>()
        // The owner is put straight into RESUMED before observe is called and never moves on, so
        // its lifecycle never stops collection during the test.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        viewModel.observe(owner, sideEffect = { effects += it })

        // With tries left, the state is expected to mirror the challenge: secondsToRetry 30
        // becomes Cooldown(30), the phone becomes userNumber, and the main button stays hidden.
        transactions.value = challenge(retryBudget = 2, submitBudget = 3, secondsToRetry = 30)
        var state = awaitState { it.retryState == RetryState.Cooldown(30) }
        assertEquals("+7 *** ***-**-12", state.userNumber)
        assertEquals(MainButtonState.HIDDEN, state.mainButtonState)

        // Five digits are read back at once without pumping the looper, and the input must still
        // be NORMAL.
        viewModel.checkCode("12345")
        assertEquals(CodeInputState.NORMAL, viewModel.store.stateFlow.value.codeInputState)
        // Six digits reach the offline check use case; its failure is what is awaited as ERROR.
        viewModel.checkCode("123456")
        awaitState { it.codeInputState == CodeInputState.ERROR }
        // The wrong code stays 300 ms, then the input is cleared and editable again.
        viewModel.onWrongCodeShown()
        // Each turn moves the looper clock by 10 ms, so the 300 ms wait elapses after about 30
        // turns (about 0.3 s of real sleeping too), well inside the 5 s deadline.
        awaitState(stepMs = 10) { it.codeInputState == CodeInputState.NORMAL }
        // Exactly one effect is expected over the whole run, so neither the first challenge nor
        // the two checks may emit any.
        assertEquals(listOf(CodeChallengeSideEffect.ClearCodeInput), effects)

        // With no resends left but submits remaining, the screen points to support. With both
        // budgets at 0, it offers only RETURN and marks the failure in the cache.
        transactions.value = challenge(retryBudget = 0, submitBudget = 2, secondsToRetry = null)
        awaitState { it.retryState == RetryState.WriteToSupport }
        transactions.value = challenge(retryBudget = 0, submitBudget = 0, secondsToRetry = null)
        state = awaitState { it.retryState == RetryState.NoMoreTries }
        assertEquals(MainButtonState.RETURN, state.mainButtonState)
        assertTrue(failedCache.get())
    }
}
