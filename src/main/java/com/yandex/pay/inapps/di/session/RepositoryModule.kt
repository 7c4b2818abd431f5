/*
 * Dagger module of the session layer. Each @Binds maps a contract to its implementation, so
 * callers depend on the interface while the implementation's injectable constructor builds the
 * instance. Only the remote-config pair is made session-scoped here. Every other binding is
 * unscoped in this module, so its lifetime is whatever scope the implementation class itself
 * declares. The six @IntoSet functions all add to one Set<Middleware>, and a middleware not listed
 * here is never part of that set. Including AuthModule places the auth bindings in the same
 * session graph.
 */
package com.yandex.pay.inapps.di.session

import com.yandex.pay.inapps.base.core.contracts.IPerfomanceLogger
import com.yandex.pay.inapps.base.core.contracts.ISessionEventsHandler
import com.yandex.pay.inapps.base.core.contracts.ISessionLifecycleObserver
import com.yandex.pay.inapps.base.core.repositories.cards.UserCardsRepository
import com.yandex.pay.inapps.base.core.repositories.cards.UserSbpTokensRepository
import com.yandex.pay.inapps.base.core.repositories.cashback.CashbackBatchRepository
import com.yandex.pay.inapps.base.core.repositories.contacts.BillingContactsRepository
import com.yandex.pay.inapps.base.core.repositories.operations.OperationsRepository
import com.yandex.pay.inapps.base.core.repositories.order.RequiredFieldsRepository
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarDataChannel
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarDataObserver
import com.yandex.pay.inapps.base.data.contracts.perfomance.MetricaPerfomanceLogger
import com.yandex.pay.inapps.base.data.contracts.session.SessionLifecycleObserver
import com.yandex.pay.inapps.base.data.middleware.AvailablePaymentsBanksMiddleware
import com.yandex.pay.inapps.base.data.middleware.Middleware
import com.yandex.pay.inapps.base.data.middleware.MiddlewareBinder
import com.yandex.pay.inapps.base.data.middleware.MiddlewareBinderImpl
import com.yandex.pay.inapps.base.data.middleware.UpdateBillingContactsMiddleware
import com.yandex.pay.inapps.base.data.middleware.UpdateUserPaymentMethodsMiddleware
import com.yandex.pay.inapps.base.data.middleware.authtoken.UserContactsMiddleware
import com.yandex.pay.inapps.base.data.middleware.authtoken.UserDetailsMiddleware
import com.yandex.pay.inapps.base.data.middleware.authtoken.UserSettingsMiddleware
import com.yandex.pay.inapps.base.data.middleware.update.MiddlewaresUpdateRepository
import com.yandex.pay.inapps.base.data.middleware.update.MiddlewaresUpdateTrigger
import com.yandex.pay.inapps.base.data.repositories.cards.UserCardsRepositoryImpl
import com.yandex.pay.inapps.base.data.repositories.cards.UserSbpTokensRepositoryImpl
import com.yandex.pay.inapps.base.data.repositories.cashback.CashbackBatchRepositoryImpl
import com.yandex.pay.inapps.base.data.repositories.contacts.BillingContactsRepositoryImpl
import com.yandex.pay.inapps.base.data.repositories.operations.OperationsRepositoryImpl
import com.yandex.pay.inapps.base.data.repositories.order.RequiredFieldsRepositoryImpl
import com.yandex.pay.inapps.core.auth.di.AuthModule
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.remoteconfig.RemoteConfig
import com.yandex.pay.inapps.data.metrica.MetricaImpl
import com.yandex.pay.inapps.data.remoteconfig.RemoteConfigImpl
import com.yandex.pay.inapps.data.remoteconfig.RemoteConfigProvider
import com.yandex.pay.inapps.data.remoteconfig.varioqub.VarioqubManager
import com.yandex.pay.inapps.data.repositories.paymentresult.PaymentResultRepositoryImpl
import com.yandex.pay.inapps.domain.repositories.paymentresult.IPaymentResultRepository
import com.yandex.pay.inapps.domain.usecases.session.SessionEventsHandlerImpl
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

/**
 * The session's stores and channels behind their contracts, and the middlewares that
 * [MiddlewareBinderImpl] binds when the session starts (prefetch of banks, payment methods,
 * contacts, user details and settings).
 */
@Module(includes = [AuthModule::class])
internal interface RepositoryModule {

    @Binds
    fun bindMetrica(impl: MetricaImpl): Metrica

    @Binds
    fun bindPaymentResultRepository(impl: PaymentResultRepositoryImpl): IPaymentResultRepository

    @Binds
    fun bindSessionLifecycleObserver(impl: SessionLifecycleObserver): ISessionLifecycleObserver

    @Binds
    fun bindSessionEventsHandler(impl: SessionEventsHandlerImpl): ISessionEventsHandler

    @Binds
    fun bindPerfomanceLogger(impl: MetricaPerfomanceLogger): IPerfomanceLogger

    /**
     * SnackbarDataChannel backs both the emitter and observer contracts. Emitted data reaches
     * observers only when both bindings resolve to the same instance. Because these bindings are
     * unscoped, that depends on the scope SnackbarDataChannel declares.
     */
    @Binds
    fun bindSnackbarDataEmitter(impl: SnackbarDataChannel): SnackbarDataEmitter

    @Binds
    fun bindSnackbarDataObserver(impl: SnackbarDataChannel): SnackbarDataObserver

    /**
     * Session-scoped, so the config is fetched once per session and read by every screen.
     */
    @Binds
    @SessionScope
    fun bindRemoteConfig(impl: RemoteConfigImpl): RemoteConfig

    /**
     * Also session-scoped, so every consumer in one session gets the same VarioqubManager,
     * matching the single RemoteConfig above.
     */
    @Binds
    @SessionScope
    fun bindRemoteConfigProvider(impl: VarioqubManager): RemoteConfigProvider

    /**
     * MiddlewaresUpdateRepository is exposed only through the trigger contract, so callers can
     * fire updates without seeing the repository.
     */
    @Binds
    fun bindMiddlewaresUpdateTrigger(impl: MiddlewaresUpdateRepository): MiddlewaresUpdateTrigger

    /**
     * Injecting MiddlewareBinder yields MiddlewareBinderImpl, whose constructor can take the
     * Set<Middleware> assembled below.
     */
    @Binds
    fun bindMiddlewareBinder(impl: MiddlewareBinderImpl): MiddlewareBinder

    @Binds
    fun bindUserCardsRepository(impl: UserCardsRepositoryImpl): UserCardsRepository

    @Binds
    fun bindUserSbpTokensRepository(impl: UserSbpTokensRepositoryImpl): UserSbpTokensRepository

    @Binds
    fun bindBillingContactsRepository(impl: BillingContactsRepositoryImpl): BillingContactsRepository

    @Binds
    fun bindRequiredFieldsRepository(impl: RequiredFieldsRepositoryImpl): RequiredFieldsRepository

    @Binds
    fun bindOperationsRepository(impl: OperationsRepositoryImpl): OperationsRepository

    @Binds
    fun bindCashbackBatchRepository(impl: CashbackBatchRepositoryImpl): CashbackBatchRepository

    @Binds
    @IntoSet
    fun availablePaymentsBanksMiddleware(impl: AvailablePaymentsBanksMiddleware): Middleware

    @Binds
    @IntoSet
    fun updateUserPaymentMethodsMiddleware(impl: UpdateUserPaymentMethodsMiddleware): Middleware

    /**
     * The three middlewares from the authtoken package join the same set as the rest; they are not
     * kept apart in a set of their own.
     */
    @Binds
    @IntoSet
    fun userContactsMiddleware(impl: UserContactsMiddleware): Middleware

    @Binds
    @IntoSet
    fun userDetailsMiddleware(impl: UserDetailsMiddleware): Middleware

    @Binds
    @IntoSet
    fun userSettingsMiddleware(impl: UserSettingsMiddleware): Middleware

    @Binds
    @IntoSet
    fun updateBillingContactsMiddleware(impl: UpdateBillingContactsMiddleware): Middleware
}
