/*
 * The tests build the real poll chain over a MockWebServer and check what each run emits.
 * `backend` installs a fresh dispatcher that answers polls from a script, and `poll` wires the use
 * case, the pay API, the network facade and the OkHttp client with one StandardTestDispatcher on
 * the test scheduler. Waits between polls therefore pass in virtual time. Each emitted state is
 * reduced by `describe` to a short string, so the tests compare lists of strings, plus server
 * request counts and elapsed virtual time. The fifteen-minute limit is checked on a bare Polling
 * that uses the pay API's own options.
 */
package com.yandex.pay.inapps.domain.usecases.transaction.usecases

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.yandex.pay.inapps.base.data.repositories.operations.OperationsRepositoryImpl
import com.yandex.pay.inapps.core.analytics.api.Event
import com.yandex.pay.inapps.core.analytics.api.errors.RtmError
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.auth.repository.AuthFacadeImpl
import com.yandex.pay.inapps.core.auth.repository.AuthTokenFileCache
import com.yandex.pay.inapps.core.auth.repository.AuthTokenMemoryCache
import com.yandex.pay.inapps.core.auth.repository.AuthTokenRepositoryImpl
import com.yandex.pay.inapps.core.finances.FinancialAmount
import com.yandex.pay.inapps.core.network.api.pay.PayApiBaseUrl
import com.yandex.pay.inapps.core.network.api.pay.YPayApiImpl
import com.yandex.pay.inapps.core.network.api.pay.YPayNetwork
import com.yandex.pay.inapps.core.network.common.NetworkFacade
import com.yandex.pay.inapps.core.network.common.NetworkName
import com.yandex.pay.inapps.core.network.connectivity.ConnectionProviderImpl
import com.yandex.pay.inapps.core.network.di.mapkeys.OkHttpClientKey.Authorization
import com.yandex.pay.inapps.core.network.interceptor.NetworkConnectionInterceptor
import com.yandex.pay.inapps.core.network.logger.RequestsLogger
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.network.models.time.TimeMark
import com.yandex.pay.inapps.core.network.models.transaction.PollTransactionParams
import com.yandex.pay.inapps.core.network.models.transaction.TransactionId
import com.yandex.pay.inapps.core.network.polling.Polling
import com.yandex.pay.inapps.core.network.polling.PollingException
import com.yandex.pay.inapps.core.network.polling.PollingOptions
import com.yandex.pay.inapps.core.network.polling.PollingStep
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.serializer.kotlin.KotlinSerializer
import com.yandex.pay.inapps.core.remoteconfig.models.RetryPolicyConfig
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.inapps.data.remoteconfig.RetriesPolicyProvider
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionError
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState
import com.yandex.pay.inapps.domain.usecases.transaction.models.toTransactionState
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.backend.BackendPollTransactionUseCase
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.runTest
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Polling a transaction as the payment processors do (the poll use case over the pay API and the
 * network facade) against a scripted backend, each backend status mapped to the payment's state.
 * Waits between polls run in virtual time.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionPollingTest {
    /**
     * Gives the shared preferences used by the token cache and the ConnectivityManager shadowed in
     * the network test.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The server starts when the test instance is created and is shut down after each test.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    /** Answers the n-th poll with [answers] (the last one repeated); [onPoll] may act first, or answer instead. */
    private fun backend(vararg answers: String, onPoll: (Int) -> MockResponse? = { null }) {
        // Each call installs a new dispatcher, so its poll counter starts at 0 again, while
        // `server.requestCount` keeps adding up across calls.
        server.dispatcher = object : Dispatcher() {
            var polls = 0
            override fun dispatch(request: RecordedRequest): MockResponse {
                // `n` is zero-based. With three answers, polls 0 to 2 get them in order and every
                // later poll gets the third again, because of `minOf(n, lastIndex)`.
                val n = polls++
                return onPoll(n) ?: MockResponse().setHeader("Content-Type", "application/json")
                    .setBody("""{"data":{"transaction":${answers[minOf(n, answers.lastIndex)]}}}""")
            }
        }
    }

    /**
     * `extra` is pasted raw after `transaction_id`, so it must start with a comma.
     */
    private fun tx(version: Int, status: String, extra: String = "") =
        """{"version":$version,"status":"$status","transaction_id":"tx-1"$extra}"""

    /** The states one polling run gives, described in short. */
    private suspend fun TestScope.poll(): List<String> {
        // All three dispatchers are the same test dispatcher on the test's scheduler, so delays in
        // the chain advance the virtual clock instead of sleeping.
        val dispatcher = StandardTestDispatcher(testScheduler)
        val dispatchers = object : CoroutineDispatchers {
            override val mainImmediate = dispatcher
            override val default = dispatcher
            override val io = dispatcher
        }
        val serializer = KotlinSerializer()
        // Tokens are cached in the "polling" preferences file.
        val auth = AuthFacadeImpl(
            AuthTokenRepositoryImpl(AuthTokenMemoryCache(), AuthTokenFileCache(context.getSharedPreferences("polling", 0)))
        )
        // Every request goes through the connection interceptor, which is given 3 retries and a 10
        // ms retry timeout.
        val client = OkHttpClient.Builder().addInterceptor(
            NetworkConnectionInterceptor(ConnectionProviderImpl(context), object : RetriesPolicyProvider {
                override val retriesPolicy = RetryPolicyConfig(maxRetriesCount = 3, retriesTimeoutMs = 10)
            })
        ).build()
        val network = YPayNetwork(
            PayApiBaseUrl(server.url("/pay/").toString()), mapOf(Authorization.YES to client, Authorization.NO to client), serializer,
        )
        val api = YPayApiImpl(
            NetworkFacade(dispatchers, mapOf(NetworkName.Pay to network), auth),
            object : RequestsLogger { override fun log(request: Request, result: Result<Any?>, duration: Duration) = Unit },
            serializer,
        )
        val metrica = object : Metrica() {
            override fun send(event: Event) = Unit
            override fun sendError(error: RtmError) = Unit
        }
        // The amount 250.00 RUB is passed to the state mapping; only the new-card state shows it,
        // as "new card p-1 250.00 RUB".
        return BackendPollTransactionUseCase(dispatchers, api, metrica, OperationsRepositoryImpl())
            .execute(PollTransactionParams.V1(TransactionId("tx-1"), OAuthToken("token-1")))
            .map { it.toTransactionState(FinancialAmount("250.00"), "RUB").describe() }
            .toList()
    }

    /**
     * Errors with a reason code show the code and whether the payment can be repeated; other
     * errors show their class name, as in "Error Other". Every other state shows its class name
     * only, such as "Initial", "Loading" or "Authorized".
     */
    private fun TransactionState.describe(): String = when (this) {
        is TransactionState.Error -> when (val error = exception) {
            is TransactionError.ErrorReasonCode -> "Error ${error.reasonCode} repeatable=${error.canRepeatPayment}"
            else -> "Error ${error.javaClass.simpleName}"
        }
        is TransactionState.ThreeDSChallenge -> "3DS $challengeUrl"
        is TransactionState.NewSbpTokenRequest -> "SBP $qrUrl"
        is TransactionState.TfaCodeChallenge -> "SMS code to ${phone?.value} submits=$submitBudget"
        is TransactionState.AddNewCardChallenge -> "new card $purchaseToken $orderAmount $currencyCode"
        else -> javaClass.simpleName
    }

    @Test
    fun finalStatusesEndPollingAsSuccessOrAsErrorWithTheReason() = runTest {
        // A status can carry more fields by closing its own quote. For example,
        // `FAILED","reason_code":"NOT_ENOUGH_FUNDS` inside `"status":"$status"` gives
        // `"status":"FAILED","reason_code":"NOT_ENOUGH_FUNDS"`.
        val cases = listOf(
            "AUTHORIZED" to "Authorized",
            "CONFIRMED" to "Authorized",
            "CHARGED" to "Authorized",
            """FAILED","reason_code":"NOT_ENOUGH_FUNDS""" to "Error NOT_ENOUGH_FUNDS repeatable=true",
            """FAILED","reason_code":"ORDER_EXPIRED_ERROR""" to "Error ORDER_EXPIRED_ERROR repeatable=false",
            "FAILED" to "Error Other",
            "REFUNDED" to "Error REFUNDED repeatable=false",
            "PARTIALLY_REFUNDED" to "Error PARTIALLY_REFUNDED repeatable=false",
        )
        // The same runTest scope and server are reused for every case, so counts and times are
        // taken as differences.
        for ((status, state) in cases) {
            backend(tx(1, "NEW"), tx(2, "PENDING"), tx(3, status))
            val (before, start) = server.requestCount to testScheduler.currentTime
            // NEW and PENDING add no state after "Initial"; only the final status adds one.
            assertEquals(status, listOf("Initial", state), poll())
            // three polls, a second apart, and no more after the final status
            assertEquals("polls of $status", 3, server.requestCount - before)
            // The first poll is immediate and two 1 000 ms waits come before the second and third,
            // so the third poll is 2 000 virtual ms after the start.
            assertEquals(2_000, testScheduler.currentTime - start)
        }
    }

    @Test
    fun challengeStatusesAskThePayerAndPollingGoesOn() = runTest {
        val acs = "https://acs.example/tx-1"
        // The repeated version-2 answer adds no state, so nine answers give eight states, and the
        // final AUTHORIZED stops polling at nine requests.
        backend(
            tx(1, "NEW"),
            tx(2, "THREEDS_CHALLENGE", ""","action":"THREEDS","action_url":"$acs""""),
            tx(2, "THREEDS_CHALLENGE", ""","action":"THREEDS","action_url":"$acs""""), // unchanged: nothing new
            tx(3, "THREEDS_CHALLENGE", ""","action":"SBP","sbp_params":{"qr_url":"https://qr.example/1"}"""),
            tx(4, "PASSPORT_TFA_CHALLENGE", ""","passport_tfa_params":{"state":"tfa_challenge_code_waited","retry_budget":3,"submit_budget":2,"phone":"+7 *** 04","time_to_retry":30}"""),
            tx(5, "CARD_DATA_REQUESTED", ""","action":"TOKENIZE_CARD","card_data_request_params":{"is_card_bind_available":true,"purchase_token":"p-1"}"""),
            tx(6, "CARD_DATA_REQUESTED", ""","action":"WAIT""""),
            tx(7, "CARD_CHALLENGE", ""","action":"CARD_CHALLENGE","card_challenge_params":{"threeds_url":"https://card.example/1"}"""),
            tx(8, "AUTHORIZED"),
        )
        // CARD_DATA_REQUESTED with action WAIT comes out as "Loading"; the same status with
        // TOKENIZE_CARD asks for a new card.
        assertEquals(
            listOf(
                "Initial", "3DS $acs", "SBP https://qr.example/1", "SMS code to +7 *** 04 submits=2",
                "new card p-1 250.00 RUB", "Loading", "3DS https://card.example/1", "Authorized",
            ),
            poll(),
        )
        assertEquals(9, server.requestCount)
    }

    @Test
    fun pollingGivesUpOnceFifteenMinutesHavePassed() = runTest {
        // the options the pay API polls transactions with; the polling clock is the wall clock, so the
        // start is set back instead of waiting
        val options = YPayApiImpl::class.java.getDeclaredField("TRANSACTION_POLLING_OPTIONS")
            .apply { isAccessible = true }.get(null) as PollingOptions
        // Runs a two-answer poll whose start mark is set back by `elapsed`, and returns the
        // outcome together with the number of polls made.
        suspend fun pollStartedAgo(elapsed: Duration): Pair<Result<String>, Int> {
            val answers = ArrayDeque(listOf("PENDING", "AUTHORIZED"))
            var polls = 0
            val polling = Polling(
                pollFunc = { polls++; answers.removeFirst() },
                nextStep = { if (it == "AUTHORIZED") PollingStep.Done else PollingStep.Retry },
                pollingOptions = options,
                startTimeMark = TimeMark(System.currentTimeMillis() - elapsed.inWholeMilliseconds),
            )
            return runCatching { polling.poll().getOrThrow() } to polls
        }

        // At 14 min 59 s, the PENDING answer still leads to a retry, and AUTHORIZED arrives on the
        // second poll.
        assertEquals(Result.success("AUTHORIZED") to 2, pollStartedAgo(14.minutes + 59.seconds))
        // At 15 min 1 s, the first PENDING answer is not retried, and polling fails with a
        // PollingException after a single poll.
        val (late, polls) = pollStartedAgo(15.minutes + 1.seconds)
        assertTrue("$late", late.exceptionOrNull() is PollingException)
        assertEquals(1, polls)
    }

    @Test
    fun networkLossDuringPolling() = runTest {
        // The Robolectric shadow lets the test change the active network that ConnectivityManager
        // reports.
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val connectivity = shadowOf(manager)
        // The online network info is kept so that it can be restored later.
        val online = manager.activeNetworkInfo
        // the device goes offline after the first poll and is back a moment later: polling waits and goes on
        backend(tx(1, "NEW"), tx(2, "PENDING"), tx(3, "AUTHORIZED")) { n ->
            if (n == 0) {
                // On the first poll the device goes offline, and a real thread restores the
                // network after 300 ms of wall time while the poll answers normally.
                connectivity.setActiveNetworkInfo(null)
                Thread { Thread.sleep(300); connectivity.setActiveNetworkInfo(online) }.start()
            }
            null
        }
        // Polls 0 to 2 answer NEW, PENDING and AUTHORIZED, so three requests are expected.
        val start = testScheduler.currentTime
        assertEquals(listOf("Initial", "Authorized"), poll())
        assertEquals(3, server.requestCount)
        // The run must take at least 7 000 virtual ms: the two 1 000 ms gaps between polls plus at
        // least 5 000 ms more.
        assertTrue("waited ${testScheduler.currentTime - start} ms", testScheduler.currentTime - start >= 5_000 + 2 * 1_000)

        // the connection breaks while polling: the payment ends with a network error
        backend(tx(1, "NEW")) { n -> if (n == 0) null else MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST) }
        // The dropped connection ends the run with a network-connection error state, not a retry.
        assertEquals(listOf("Initial", "Error ErrorNetworkConnection"), poll())
    }
}
