/*
 * Wires the network stack by hand, from OkHttp clients and interceptors through NetworkFacade and
 * YPayApiImpl to the order converters, against the backend PaymentBackendStub starts, then checks
 * the loaded order field by field. The backend address goes in through a system property named by
 * SessionNetworkModule, so it is set before any client is built and cleared after each test. Calls
 * run inside runBlocking, so the test thread waits for the result.
 */
package com.yandex.pay.inapps.base

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.pay.inapps.base.api.CurrencyCode
import com.yandex.pay.inapps.base.core.models.contacts.Field
import com.yandex.pay.inapps.base.core.models.order.OrderByUrlParams
import com.yandex.pay.inapps.base.core.usecases.network.order.GetOrderByUrlUseCase
import com.yandex.pay.inapps.base.network.converters.AgentConverter
import com.yandex.pay.inapps.base.network.converters.CartConverter
import com.yandex.pay.inapps.base.network.converters.CartItemQuantityConverter
import com.yandex.pay.inapps.base.network.converters.CartItemsConverter
import com.yandex.pay.inapps.base.network.converters.CartTotalConverter
import com.yandex.pay.inapps.base.network.converters.CouponsConverter
import com.yandex.pay.inapps.base.network.converters.CurrencyCodeConverter
import com.yandex.pay.inapps.base.network.converters.DiscountsConverter
import com.yandex.pay.inapps.base.network.converters.MarkQuantityConverter
import com.yandex.pay.inapps.base.network.converters.MeasurementsConverter
import com.yandex.pay.inapps.base.network.converters.MetadataConverter
import com.yandex.pay.inapps.base.network.converters.OrderRequiredFieldsConverter
import com.yandex.pay.inapps.base.network.converters.PaymentsOperatorConverter
import com.yandex.pay.inapps.base.network.converters.ReceiptConverter
import com.yandex.pay.inapps.base.network.converters.SupplierConverter
import com.yandex.pay.inapps.base.network.converters.TransferOperatorConverter
import com.yandex.pay.inapps.base.network.usecases.order.BackendGetOrderByUrlUseCase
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
import com.yandex.pay.inapps.core.network.models.environment.Environment
import com.yandex.pay.inapps.core.network.models.paymentsheet.PaymentMethodType
import com.yandex.pay.inapps.core.network.models.session.SessionId
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.serializer.kotlin.KotlinSerializer
import com.yandex.pay.inapps.core.network.session.FormIdGenerator
import com.yandex.pay.inapps.core.network.session.FormIdHolder
import com.yandex.pay.inapps.core.remoteconfig.models.RetryPolicyConfig
import com.yandex.pay.inapps.core.utils.coroutines.DefaultCoroutineDispatchers
import com.yandex.pay.inapps.data.remoteconfig.RetriesPolicyProvider
import com.yandex.pay.inapps.stubs.backend.PaymentBackendStub
import kotlin.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The order the payment sheet shows, loaded by its payment URL from the backend stand-in through
 * the use case and its converters.
 */
@RunWith(RobolectricTestRunner::class)
class OrderByUrlAgainstBackendStubTest {
    /**
     * A field, so each test instance gets its own running backend before the use case below is
     * built from its rootUrl.
     */
    private val backend = PaymentBackendStub().start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val dispatchers = DefaultCoroutineDispatchers()

    /**
     * Built in a run block so the property is set before the module creates anything.
     */
    private val getOrderByUrl = run {
        // Must precede every SessionNetworkModule call below; tearDown clears it so it does not
        // leak into other tests.
        System.setProperty(SessionNetworkModule.BACKEND_URL_PROPERTY, backend.rootUrl)
        // Tokens are held in memory and in the shared preferences file named base, opened in
        // private mode (0).
        val auth = AuthFacadeImpl(
            AuthTokenRepositoryImpl(AuthTokenMemoryCache(), AuthTokenFileCache(context.getSharedPreferences("base", 0)))
        )
        val module = SessionNetworkModule()
        val sessionId = SessionId("session-1")
        // One SSL context creator is shared by both clients.
        val ssl = module.provideSslContextCreator(Environment.PROD)
        val session = SessionIdInterceptor(sessionId)
        // The form id generator gets the same session id as the session interceptor.
        val form = FormIdInterceptor(FormIdHolder(FormIdGenerator(sessionId)))
        val version = VersionInterceptor(context)
        // A retry policy of at most 3 retries and a 10 ms timeout keeps failing attempts short.
        val connection = NetworkConnectionInterceptor(ConnectionProviderImpl(context), object : RetriesPolicyProvider {
            override val retriesPolicy = RetryPolicyConfig(maxRetriesCount = 3, retriesTimeoutMs = 10)
        })
        // Both client kinds are registered: the authorized one adds AuthInterceptor to the same
        // interceptors the other uses.
        val clients = mapOf(
            Authorization.YES to module.provideAuthOkHttpClient(ssl, AuthInterceptor(auth), session, form, version, connection),
            Authorization.NO to module.provideNoAuthOkHttpClient(ssl, session, form, version, connection),
        )
        val serializer = KotlinSerializer()
        val payNetwork = YPayNetwork(module.providePayApiBaseUrl(Environment.SANDBOX), clients, serializer)
        // The facade knows only the Pay network.
        val facade = NetworkFacade(dispatchers, mapOf(NetworkName.Pay to payNetwork), auth)
        // A logger that ignores every request.
        val noLogging = object : RequestsLogger {
            override fun log(request: Request, result: Result<Any?>, duration: Duration) = Unit
        }
        // One MeasurementsConverter instance is shared by the item converter and the cart
        // converter.
        val measurements = MeasurementsConverter()
        val receipts = ReceiptConverter(
            SupplierConverter(),
            AgentConverter(TransferOperatorConverter(), PaymentsOperatorConverter()),
            MarkQuantityConverter(),
        )
        val cart = CartConverter(
            CartItemsConverter(CartItemQuantityConverter(), measurements, receipts),
            CartTotalConverter(),
            measurements,
            CouponsConverter(),
            DiscountsConverter(),
        )
        // The public use case wraps the backend one, which fetches through YPayApiImpl and
        // converts cart, metadata, required fields and currency.
        GetOrderByUrlUseCase(
            BackendGetOrderByUrlUseCase(
                dispatchers,
                YPayApiImpl(facade, noLogging, serializer),
                cart,
                MetadataConverter(),
                OrderRequiredFieldsConverter(),
                CurrencyCodeConverter(),
            )
        )
    }

    @After
    fun tearDown() {
        // Closes the backend, then clears the property, leaving neither server nor address for the
        // next test.
        backend.close()
        System.clearProperty(SessionNetworkModule.BACKEND_URL_PROPERTY)
    }

    @Test
    fun orderLoadedByUrlComesBackAsThePaymentSheetReadsIt() {
        // The amount, currency and required email in this query are what the assertions below
        // expect back.
        val url = "https://merchant.example/pay/7?amount=1500.00&currency=EUR&email=required"

        // getOrThrow rethrows a failed load, so a network or conversion error fails the test here
        // with its cause.
        val order = runBlocking { getOrderByUrl.execute(OrderByUrlParams(url, null)) }.getOrThrow()

        // Compared as a string, so the trailing zeros of 1500.00 must survive conversion.
        assertEquals("1500.00", order.cart.total.amount.toString())
        assertEquals(CurrencyCode.EUR, order.currencyCode)
        assertEquals(listOf("item-1"), order.cart.items.map { it.productId })
        // The previous line ensures exactly one item, so single() cannot throw; its count is the
        // string 1.
        assertEquals("1", order.cart.items.single().quantity.count)
        // SPLIT is among the available methods but not among the anonymous ones.
        assertEquals(setOf(PaymentMethodType.CARD, PaymentMethodType.SBP, PaymentMethodType.SPLIT), order.availablePaymentMethods)
        assertEquals(setOf(PaymentMethodType.CARD, PaymentMethodType.SBP), order.anonymousPaymentMethods)
        // EMAIL is the only required billing field, matching email=required in the query.
        assertEquals(listOf(Field.EMAIL), order.requiredFields.billingFields)
    }
}
