/*
 * Wires the real bank selection view model, banks middleware and repository to fake backend use
 * cases, a no-op metrica, router, snackbar emitter and an auth facade that stays unauthorized. The
 * members backend fails on its first call and returns three banks after that. This lets the test
 * see the error state, ask for a refresh and get the grouped list. Every wait polls the main
 * looper for up to five seconds. The middleware runs on its own main-dispatcher scope, which is
 * cancelled after each test along with a reset of the global locale.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.bankselection

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.yandex.pay.inapps.base.api.Locale
import com.yandex.pay.inapps.base.api.YPay
import com.yandex.pay.inapps.base.core.models.banks.AvailableBanksData
import com.yandex.pay.inapps.base.core.models.banks.AvailablePaymentsBank
import com.yandex.pay.inapps.base.core.models.cards.BankLogo
import com.yandex.pay.inapps.base.core.repositories.cards.BankLogosRepository
import com.yandex.pay.inapps.base.core.usecases.network.banks.GetAvailablePaymentsBanksDataUseCase
import com.yandex.pay.inapps.base.core.usecases.network.cards.GetBankLogosUseCase
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarEvent
import com.yandex.pay.inapps.base.data.middleware.AvailablePaymentsBanksMiddleware
import com.yandex.pay.inapps.base.data.repositories.banks.AvailablePaymentsBanksRepository
import com.yandex.pay.inapps.core.analytics.api.Event
import com.yandex.pay.inapps.core.analytics.api.errors.RtmError
import com.yandex.pay.inapps.core.auth.model.AuthorizationState
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.mvi.components.DefaultStoreConfig
import com.yandex.pay.inapps.core.mvi.usecases.BackendUseCase
import com.yandex.pay.inapps.core.navigation.ScreenRoute
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetResult
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetRouter
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.utils.coroutines.DefaultCoroutineDispatchers
import com.yandex.pay.inapps.core.utils.coroutines.DefaultCoroutineScopes
import com.yandex.pay.inapps.core.widgets.banks.BanksByLetterContract
import com.yandex.pay.inapps.presentation.features.paymentflow.bankselection.launcher.SbpBankLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * SBP bank choice: the members list (the first load fails and is reloaded) grouped by first
 * letter with the popular banks apart, searched in either language.
 */
@RunWith(RobolectricTestRunner::class)
class BankSelectionViewModelTest {

    private val dispatchers = DefaultCoroutineDispatchers()
    private val scopes = DefaultCoroutineScopes(dispatchers)
    /**
     * Kept apart from the store's scopes so tearDown can cancel the middleware's work on its own.
     */
    private val middlewareScope = CoroutineScope(Dispatchers.Main)
    /**
     * Counts calls to the members backend; the first call fails and later ones succeed.
     */
    private var membersRequests = 0

    private fun bank(id: String, en: String, ru: String) =
        AvailablePaymentsBank.BankData(
            AvailablePaymentsBank.MemberId(id), true, en, ru, "issuer$id",
            AvailablePaymentsBank.UrlTemplate("bank$id://pay/{QRC_ID}{QUERY_STRING}"), null,
        )

    /**
     * Turns a lambda into a backend use case with identity request and response transforms, so the
     * lambda's Result reaches the caller unchanged.
     */
    private fun <T : Any> backend(answer: () -> Result<T>) = object : BackendUseCase<Unit, Unit, T, T>(dispatchers) {
        override suspend fun performRequest(request: Unit) = answer()
        override fun transformRequest(params: Unit) = Unit
        override fun transformResponse(response: T) = response
    }

    private val members = backend {
        // Post-increment: the first call sees 0 and fails, and every later call succeeds. Bank 3
        // (Sber) is the only popular member.
        if (membersRequests++ == 0) {
            Result.failure(IllegalStateException("offline"))
        } else {
            Result.success(
                AvailableBanksData(
                    listOf(bank("1", "Alfa", "Альфа"), bank("2", "Tochka", "Точка"), bank("3", "Sber", "Сбер")),
                    listOf(AvailablePaymentsBank.MemberId("3")),
                )
            )
        }
    }

    /**
     * Drops every event and error.
     */
    private val metrica = object : Metrica() {
        override fun send(event: Event) = Unit
        override fun sendError(error: RtmError) = Unit
    }

    /**
     * Every navigation call does nothing; the test checks only the store's state.
     */
    private val router = object : BottomSheetRouter {
        override fun closeBottomSheet() = Unit
        override fun closeBottomSheetWithResult(result: BottomSheetResult) = Unit
        override fun newRootChain(route: ScreenRoute) = Unit
        override fun restartFlow(route: ScreenRoute) = Unit
        override fun navToLocalScreen(route: ScreenRoute) = Unit
        override fun navToScreen(route: ScreenRoute) = Unit
        override fun backToScreen(route: String) = Unit
        override fun goBack() = Unit
    }

    /**
     * The same instance goes to both the middleware and the view model, so banks loaded by the
     * middleware reach the view model through it.
     */
    private val repository = AvailablePaymentsBanksRepository()
    private val middleware = AvailablePaymentsBanksMiddleware(
        scopes,
        repository,
        GetAvailablePaymentsBanksDataUseCase(members),
        BankLogosRepository(scopes, GetBankLogosUseCase(backend { Result.success(emptyMap<String, BankLogo>()) })),
        object : IAuthFacade {
            // The payer stays NotAuthorized, since nothing in the test changes this flow.
            override val authorizationState = MutableStateFlow<AuthorizationState>(AuthorizationState.NotAuthorized)
            override val currentAuthorization: AuthorizationState get() = authorizationState.value
            override suspend fun login(token: OAuthToken) = Unit
            override suspend fun logout() = Unit
        },
        metrica,
    )
    /**
     * The saved state carries a qr_url entry that the view model is created with.
     */
    private val viewModel = BankSelectionViewModel(
        SavedStateHandle(mapOf("qr_url" to "https://qr.nspk.ru/AS1000?type=02")),
        DefaultStoreConfig(scopes, dispatchers),
        router,
        middleware,
        repository,
        object : SnackbarDataEmitter {
            override fun emitSnackbarData(snackbarEvent: SnackbarEvent) = Unit
            override fun discardSnackbar(titleRes: Int) = Unit
        },
        metrica,
        SbpBankLauncher(ApplicationProvider.getApplicationContext<Application>()),
    )

    @After
    fun tearDown() {
        // Cancelling stops the middleware's work. The locale is reset because YPay.locale is
        // global and this test changes it.
        middlewareScope.cancel()
        YPay.locale = Locale.SYSTEM
    }

    /**
     * Polls for up to 5 000 ms, idling the main looper and sleeping 10 ms each round, then asserts
     * the condition once more so a timeout fails the test.
     */
    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(true, condition())
    }

    private fun awaitState(condition: (BankSelectionState) -> Boolean): BankSelectionState {
        // Only the latest store state is sampled, so states passed through between polls are never
        // seen.
        await { condition(viewModel.store.stateFlow.value) }
        return viewModel.store.stateFlow.value
    }

    /**
     * Keeps only the letter-group items and maps each title letter to its bank names in list
     * order.
     */
    private fun BankSelectionState.groups() = banksByLetterContractList
        .filterIsInstance<BanksByLetterContract.Item>()
        .associate { group -> group.titleLetter to group.banksList.map { it.bankName } }

    @Test
    fun banksReloadGroupByLetterAndFilterBySearch() {
        // Russian locale: groups are keyed by the first letter of each bank's Russian name.
        YPay.locale = Locale.RU
        // Binding starts the first members request, which fails.
        middleware.bindOnScope(middlewareScope)
        // Waits until exactly one request has been made and the repository is in Error before
        // checking the view state.
        await { membersRequests == 1 && repository.stateFlow.value == AvailablePaymentsBanksRepository.State.Error }
        awaitState { it.mainState == BankSelectionState.State.ERROR }

        // The refresh makes the second members request, which succeeds.
        viewModel.refreshBanks()
        val banks = awaitState { it.mainState == BankSelectionState.State.BANKS }
        // Each bank sits alone under the first letter of its Russian name: Альфа under А, Точка
        // under Т, Сбер under С.
        assertEquals(mapOf("А" to listOf("Альфа"), "Т" to listOf("Точка"), "С" to listOf("Сбер")), banks.groups())
        // Only member 3 is listed as popular, so Сбер is the only popular bank.
        assertEquals(listOf("Сбер"), banks.popularBanksList?.map { it.bankName })

        // Latin text finds the bank by its English name; it stays under its Russian letter
        viewModel.searchBankWithText("toch")
        // "toch" matches the English name Tochka, and the result is still grouped under Т from
        // Точка.
        val found = awaitState { it.groups().keys == setOf("Т") }
        assertEquals("toch", found.searchingBankText.text)
        // While a search is active the popular list is null.
        assertNull(found.popularBanksList)
    }
}
