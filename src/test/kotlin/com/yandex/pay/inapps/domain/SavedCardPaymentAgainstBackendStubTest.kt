package com.yandex.pay.inapps.domain

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.pay.inapps.base.api.MerchantData
import com.yandex.pay.inapps.base.api.MerchantId
import com.yandex.pay.inapps.base.api.MerchantName
import com.yandex.pay.inapps.base.core.repositories.cards.BankLogosRepository
import com.yandex.pay.inapps.base.core.repositories.cards.UserPaymentMethodsRepository
import com.yandex.pay.inapps.base.core.usecases.cashback.GetCashbackUseCase
import com.yandex.pay.inapps.base.data.repositories.cashback.CashbackBatchRepositoryImpl
import com.yandex.pay.inapps.base.data.repositories.operations.OperationsRepositoryImpl
import com.yandex.pay.inapps.base.data.repositories.order.RequiredFieldsRepositoryImpl
import com.yandex.pay.inapps.base.data.repositories.settings.UserSettingsRepository
import com.yandex.pay.inapps.base.data.repositories.user.UserDetailsRepository
import com.yandex.pay.inapps.base.network.converters.AgentConverter
import com.yandex.pay.inapps.base.network.converters.AuthMethodConverter
import com.yandex.pay.inapps.base.network.converters.BankLogosConverter
import com.yandex.pay.inapps.base.network.converters.CardConverter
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
import com.yandex.pay.inapps.base.network.converters.UserSettingsConverter
import com.yandex.pay.inapps.base.network.converters.YaBankConverter
import com.yandex.pay.inapps.base.network.di.NetworkMediationModule
import com.yandex.pay.inapps.base.network.usecases.cards.BackendGetBankLogosUseCase
import com.yandex.pay.inapps.base.network.usecases.cards.BackendGetUserPaymentMethodsUseCase
import com.yandex.pay.inapps.base.network.usecases.order.BackendGetOrderByUrlUseCase
import com.yandex.pay.inapps.base.network.usecases.sessionbinding.BackendSessionBindingUseCase
import com.yandex.pay.inapps.base.network.usecases.user.BackendGetUserDetailsUseCase
import com.yandex.pay.inapps.base.network.usecases.user.BackendGetUserSettingsUseCase
import com.yandex.pay.inapps.core.analytics.MetricaReporterImpl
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
import com.yandex.pay.inapps.core.network.models.cards.CardId
import com.yandex.pay.inapps.core.network.models.environment.Environment
import com.yandex.pay.inapps.core.network.models.session.SessionId
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.serializer.kotlin.KotlinSerializer
import com.yandex.pay.inapps.core.network.session.FormIdGenerator
import com.yandex.pay.inapps.core.network.session.FormIdHolder
import com.yandex.pay.inapps.core.network.tools.NetworkDrawableLoader
import com.yandex.pay.inapps.core.remoteconfig.models.RetryPolicyConfig
import com.yandex.pay.inapps.core.utils.coroutines.DefaultCoroutineDispatchers
import com.yandex.pay.inapps.core.utils.coroutines.DefaultCoroutineScopes
import com.yandex.pay.inapps.data.config.BoltConfig
import com.yandex.pay.inapps.data.metrica.MetricaImpl
import com.yandex.pay.inapps.data.remoteconfig.RetriesPolicyProvider
import com.yandex.pay.inapps.data.rum.RumReporterImpl
import com.yandex.pay.inapps.di.session.ProcessingModule
import com.yandex.pay.inapps.domain.repositories.order.url.OrderDetailsRepository
import com.yandex.pay.inapps.domain.usecases.billingemail.GetBillingEmailUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.PaymentInteractor
import com.yandex.pay.inapps.domain.usecases.transaction.PaymentInteractorUrlFlow
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionError
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState
import com.yandex.pay.inapps.domain.usecases.transaction.processors.CardAnonymousTransactionProcessor
import com.yandex.pay.inapps.domain.usecases.transaction.processors.CardTransactionProcessor
import com.yandex.pay.inapps.domain.usecases.transaction.processors.SbpAnonymousTransactionProcessor
import com.yandex.pay.inapps.domain.usecases.transaction.processors.SbpFullPaymentTransactionProcessor
import com.yandex.pay.inapps.domain.usecases.transaction.processors.SplitTransactionProcessor
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.backend.BackendPollTransactionUseCase
import com.yandex.pay.inapps.domain.usecases.transaction.usecases.backend.BackendStartTransactionUseCase
import com.yandex.pay.inapps.stubs.backend.PaymentBackendStub
import kotlin.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A signed-in payer's saved-card payment, run by the payment interactor over the processors as the
 * session's modules provide them, against the backend stand-in: session binding, start
 * transaction, polling, and the final state.
 */
@RunWith(RobolectricTestRunner::class)
class SavedCardPaymentAgainstBackendStubTest {
    private val backend = PaymentBackendStub().start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val dispatchers = DefaultCoroutineDispatchers()
    private val scopes = DefaultCoroutineScopes(dispatchers)
    private val token = OAuthToken("token-1")
    private val auth = AuthFacadeImpl(
        AuthTokenRepositoryImpl(AuthTokenMemoryCache(), AuthTokenFileCache(context.getSharedPreferences("domain", 0)))
    )
    private val sessionId = SessionId("session-1")
    private val formIdHolder = FormIdHolder(FormIdGenerator(sessionId))
    private val serializer = KotlinSerializer()

    private val api = run {
        System.setProperty(SessionNetworkModule.BACKEND_URL_PROPERTY, backend.rootUrl)
        val module = SessionNetworkModule()
        val ssl = module.provideSslContentCreator(Environment.PROD)
        val session = SessionIdInterceptor(sessionId)
        val form = FormIdInterceptor(formIdHolder)
        val version = VersionInterceptor(context)
        val connection = NetworkConnectionInterceptor(ConnectionProviderImpl(context), object : RetriesPolicyProvider {
            override val retriesPolicy = RetryPolicyConfig(maxRetriesCount = 3, retriesTimeoutMs = 10)
        })
        val clients = mapOf(
            Authorization.YES to module.provideAuthOkHttpClient(ssl, AuthInterceptor(auth), session, form, version, connection),
            Authorization.NO to module.provideNoAuthOkHttpClient(ssl, session, form, version, connection),
        )
        val payNetwork = YPayNetwork(module.providePayApiBaseUrl(Environment.PROD), clients, serializer)
        val facade = NetworkFacade(dispatchers, mapOf(NetworkName.Pay to payNetwork), auth, serializer)
        YPayApiImpl(facade, object : RequestsLogger {
            override fun log(request: Request, result: Result<Any?>, duration: Duration) = Unit
        }, serializer)
    }

    private val interactor: PaymentInteractor = run {
        val merchant = MerchantData(MerchantId("merchant-1"), MerchantName("Shop"), null)
        val config = BoltConfig(merchant, Environment.PROD)
        val metrica = MetricaImpl(
            merchant, context, MetricaReporterImpl(context), sessionId, formIdHolder, RumReporterImpl(dispatchers), scopes,
        )
        val measurements = MeasurementsConverter()
        val cart = CartConverter(
            CartItemsConverter(
                CartItemQuantityConverter(),
                measurements,
                ReceiptConverter(
                    SupplierConverter(),
                    AgentConverter(TransferOperatorConverter(), PaymentsOperatorConverter()),
                    MarkQuantityConverter(),
                ),
            ),
            CartTotalConverter(),
            measurements,
            CouponsConverter(),
            DiscountsConverter(),
        )
        val orders = OrderDetailsRepository(
            scopes,
            NetworkMediationModule.provideGetOrderByUrlUseCase(
                BackendGetOrderByUrlUseCase(
                    dispatchers, api, cart, MetadataConverter(), OrderRequiredFieldsConverter(), CurrencyCodeConverter(),
                )
            ),
            RequiredFieldsRepositoryImpl(),
        )
        val methods = UserPaymentMethodsRepository(
            scopes,
            NetworkMediationModule.providesGetUserCardsUseCase(
                BackendGetUserPaymentMethodsUseCase(dispatchers, CardConverter(AuthMethodConverter(), YaBankConverter()), api)
            ),
            BankLogosRepository(
                scopes,
                NetworkMediationModule.providesGetBankLogosUseCase(BackendGetBankLogosUseCase(dispatchers, BankLogosConverter(), api)),
            ),
        )
        val billingEmail = GetBillingEmailUseCase(
            dispatchers,
            UserDetailsRepository(
                scopes,
                NetworkMediationModule.providesGetUserDetailsUseCase(
                    BackendGetUserDetailsUseCase(dispatchers, api, NetworkDrawableLoader(context, dispatchers))
                ),
            ),
            UserSettingsRepository(
                scopes,
                NetworkMediationModule.providesGetUserSettingsUseCase(
                    BackendGetUserSettingsUseCase(dispatchers, UserSettingsConverter(), api)
                ),
            ),
        )
        val cashback = GetCashbackUseCase(dispatchers, CashbackBatchRepositoryImpl())
        val binding = NetworkMediationModule.provideSessionBindingUseCase(BackendSessionBindingUseCase(dispatchers, api))
        val start = ProcessingModule.providesStartTransactionUseCase(BackendStartTransactionUseCase(dispatchers, api))
        val poll = ProcessingModule.providesPollTransactionUseCase(
            BackendPollTransactionUseCase(dispatchers, api, metrica, OperationsRepositoryImpl())
        )
        ProcessingModule.providePaymentInteractor(
            PaymentInteractorUrlFlow(
                metrica,
                CardTransactionProcessor(config, cashback, auth, billingEmail, orders, binding, start, poll, metrica, methods),
                SplitTransactionProcessor(config, cashback, auth, billingEmail, orders, binding, start, poll, serializer, metrica),
                SbpFullPaymentTransactionProcessor(
                    config, cashback, auth, billingEmail, orders, binding, start, poll, metrica, methods,
                ),
                CardAnonymousTransactionProcessor(config, cashback, auth, billingEmail, orders, start, poll, metrica),
                SbpAnonymousTransactionProcessor(config, cashback, auth, billingEmail, orders, start, poll, metrica),
                scopes,
            )
        )
    }

    @After
    fun tearDown() {
        interactor.reset()
        backend.close()
        System.clearProperty(SessionNetworkModule.BACKEND_URL_PROPERTY)
    }

    /** Pays the order of [paymentUrl] with the payer's saved card [cardId]; returns the state it ends in. */
    private fun payWithSavedCard(cardId: String, paymentUrl: String): TransactionState = runBlocking {
        auth.login(token)
        val method = PaymentInteractor.Method.Card.AuthorizedCard(CardId(cardId), token)
        withTimeout(30_000) {
            interactor.processPayment(method, null, paymentUrl)
                .first { it is TransactionState.Success || it is TransactionState.Error }
        }
    }

    @Test
    fun savedCardPaymentEndsInSuccessWithTheOrderAndTheCard() {
        val state = payWithSavedCard("card-1111", "https://merchant.example/pay/61?amount=250.00")

        assertTrue("ended in $state", state is TransactionState.Success)
        val data = (state as TransactionState.Success).successData
        assertEquals("250.00", data.cart.total.amount.toString())
        assertTrue(data.userCard != null)
        assertTrue(data.metaInfo.isTransactionStateSuccess)
    }

    @Test
    fun declinedCardEndsInErrorWithItsReason() {
        val state = payWithSavedCard("card-0002", "https://merchant.example/pay/62")

        assertTrue("ended in $state", state is TransactionState.Error)
        val error = (state as TransactionState.Error).exception as TransactionError.ErrorReasonCode
        assertEquals(TransactionError.ErrorReasonCode.Code.NOT_ENOUGH_FUNDS, error.reasonCode)
        assertTrue(error.canRepeatPayment)
    }
}
