package com.yandex.pay.inapps.core.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.auth.repository.AuthFacadeImpl
import com.yandex.pay.inapps.core.auth.repository.AuthTokenFileCache
import com.yandex.pay.inapps.core.auth.repository.AuthTokenMemoryCache
import com.yandex.pay.inapps.core.auth.repository.AuthTokenRepositoryImpl
import com.yandex.pay.inapps.core.network.api.pay.YPayApiImpl
import com.yandex.pay.inapps.core.network.api.pay.YPayNetwork
import com.yandex.pay.inapps.core.network.common.NetworkFacade
import com.yandex.pay.inapps.core.network.common.NetworkName
import com.yandex.pay.inapps.core.network.connectivity.ConnectionProviderImpl
import com.yandex.pay.inapps.core.network.di.SessionNetworkModule
import com.yandex.pay.inapps.core.network.di.mapkeys.OkHttpClientKey.Authorization
import com.yandex.pay.inapps.core.network.interceptor.AuthInterceptor
import com.yandex.pay.inapps.core.network.interceptor.FormIdInterceptor
import com.yandex.pay.inapps.core.network.interceptor.NetworkConnectionInterceptor
import com.yandex.pay.inapps.core.network.interceptor.SessionIdInterceptor
import com.yandex.pay.inapps.core.network.interceptor.VersionInterceptor
import com.yandex.pay.inapps.core.network.logger.RequestsLogger
import com.yandex.pay.inapps.core.network.models.BrowserDataDto
import com.yandex.pay.inapps.core.network.models.GetOrderByUrlQueryParamsDto
import com.yandex.pay.inapps.core.network.models.GetOrderByUrlRequestDto
import com.yandex.pay.inapps.core.network.models.StartTransactionRequestDto
import com.yandex.pay.inapps.core.network.models.cards.CardId
import com.yandex.pay.inapps.core.network.models.environment.Environment
import com.yandex.pay.inapps.core.network.models.session.SessionId
import com.yandex.pay.inapps.core.network.polling.PollingStep
import com.yandex.pay.inapps.core.network.request.Request as ApiRequest
import com.yandex.pay.inapps.core.network.request.transaction.CheckTransactionRequest
import com.yandex.pay.inapps.core.network.request.transaction.GetOrderByUrlRequest
import com.yandex.pay.inapps.core.network.request.transaction.StartTransactionRequest
import com.yandex.pay.inapps.core.network.serializer.kotlin.KotlinSerializer
import com.yandex.pay.inapps.core.network.session.FormIdGenerator
import com.yandex.pay.inapps.core.network.session.FormIdHolder
import com.yandex.pay.inapps.core.remoteconfig.models.RetryPolicyConfig
import com.yandex.pay.inapps.core.utils.coroutines.DefaultCoroutineDispatchers
import com.yandex.pay.inapps.data.remoteconfig.RetriesPolicyProvider
import com.yandex.pay.inapps.stubs.backend.PaymentBackendStub
import kotlin.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The pay API through its real OkHttp clients and interceptors, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PayApiAgainstBackendStubTest {
    private val backend = PaymentBackendStub().start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val auth = AuthFacadeImpl(
        AuthTokenRepositoryImpl(AuthTokenMemoryCache(), AuthTokenFileCache(context.getSharedPreferences("net", 0)))
    )
    private val api: YPayApiImpl = run {
        System.setProperty(SessionNetworkModule.BACKEND_URL_PROPERTY, backend.rootUrl)
        val module = SessionNetworkModule()
        val sessionId = SessionId("session-1")
        val ssl = module.provideSslContentCreator(Environment.PROD)
        val session = SessionIdInterceptor(sessionId)
        val form = FormIdInterceptor(FormIdHolder(FormIdGenerator(sessionId)))
        val version = VersionInterceptor(context)
        val connection = NetworkConnectionInterceptor(ConnectionProviderImpl(context), object : RetriesPolicyProvider {
            override val retriesPolicy = RetryPolicyConfig(maxRetriesCount = 3, retriesTimeoutMs = 10)
        })
        val clients = mapOf(
            Authorization.YES to module.provideAuthOkHttpClient(ssl, AuthInterceptor(auth), session, form, version, connection),
            Authorization.NO to module.provideNoAuthOkHttpClient(ssl, session, form, version, connection),
        )
        val serializer = KotlinSerializer()
        val payNetwork = YPayNetwork(module.providePayApiBaseUrl(Environment.PROD), clients, serializer)
        val facade = NetworkFacade(DefaultCoroutineDispatchers(), mapOf(NetworkName.Pay to payNetwork), auth, serializer)
        val noLogging = object : RequestsLogger {
            override fun log(request: ApiRequest, result: Result<Any?>, duration: Duration) = Unit
        }
        YPayApiImpl(facade, noLogging, serializer)
    }

    @After
    fun tearDown() {
        backend.close()
        System.clearProperty(SessionNetworkModule.BACKEND_URL_PROPERTY)
    }

    private fun orderFor(paymentUrl: String) = runBlocking {
        api.getOrderByUrl(GetOrderByUrlRequest(GetOrderByUrlRequestDto(null, GetOrderByUrlQueryParamsDto(paymentUrl))))
    }.getOrThrow().order

    @Test
    fun anonymousPayerGetsTheOrderBuiltFromItsPaymentUrl() {
        val order = orderFor("https://merchant.example/pay/42?amount=1500.00&currency=EUR")

        assertEquals("1500.00", order.cart.total?.amount.toString())
        assertEquals("EUR", order.currencyCode.name)
    }

    @Test
    fun threeDsCardTransactionIsPolledToAuthorizedOnceThePageIsPassed() = runBlocking {
        val token = OAuthToken("token-1")
        auth.login(token)
        val order = orderFor("https://merchant.example/pay/43")
        val started = api.startTransaction(
            StartTransactionRequest(order.checkoutOrderId, transactionData(CardId("card-3003")), token)
        ).getOrThrow().transaction

        val statuses = mutableListOf<String>()
        val final = api.checkTransaction(CheckTransactionRequest(started.transactionId, token)) { dto ->
            statuses += dto.transaction.status
            // the payer passes the 3-D Secure page the challenge points to (a WebView in the app)
            dto.transaction.actionUrl?.let { OkHttpClient().newCall(Request.Builder().url(it).build()).execute().close() }
            if (dto.transaction.status in setOf("AUTHORIZED", "FAILED")) PollingStep.Done else PollingStep.Retry
        }.getOrThrow()

        assertEquals("AUTHORIZED", final.transaction.status)
        assertEquals(listOf("NEW", "PENDING", "THREEDS_CHALLENGE", "AUTHORIZED"), statuses)
    }

    private fun transactionData(cardId: CardId) = StartTransactionRequestDto(
        cardId = cardId,
        sbpTokenId = null,
        browserDataDto = BrowserDataDto(1000, 1000, 1000, 1000, -180, 24, "ru", false),
        challengeReturnPath = "",
        splitConstructor = null,
        isCredlim = false,
        isPrepayment = false,
        isIFrameless = true,
        isNewCardPayment = false,
        isAnonymousPayment = false,
        paymentMethodType = "CARD",
        displayedDiscounts = null,
    )
}
