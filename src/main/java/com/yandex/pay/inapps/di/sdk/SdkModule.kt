/*
 * Dagger module of the SDK-wide component. Declaring SessionComponent as a subcomponent is what
 * makes SessionComponent.Factory injectable into the facade provider. Each BaseDeps member is
 * exposed as its own binding, so consumers inject Context, reporters and coroutine helpers
 * directly. None of the BaseDeps providers is scoped, so each injection reads the property again
 * from the bound BaseDeps; any sharing of those objects comes from BaseDeps itself.
 */
package com.yandex.pay.inapps.di.sdk

import android.content.Context
import com.yandex.pay.inapps.base.di.BaseDeps
import com.yandex.pay.inapps.core.analytics.api.MetricaReporter
import com.yandex.pay.inapps.core.analytics.api.MetricaUidProvider
import com.yandex.pay.inapps.core.analytics.api.RumReporter
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineScopes
import com.yandex.pay.inapps.data.config.ConfigConverter
import com.yandex.pay.inapps.data.session.PaymentSessionFacade
import com.yandex.pay.inapps.di.session.SessionComponent
import dagger.Module
import dagger.Provides
import dagger.Reusable

/**
 * The process-wide layer: the shared [BaseDeps] members, and the session facade, which builds
 * each [SessionComponent] as a child of [SdkComponent].
 */
@Module(subcomponents = [SessionComponent::class])
internal interface SdkModule {

    /**
     * Providers live in the companion because the module is an interface, which cannot hold
     * function bodies as provider instances.
     */
    companion object {

        /**
         * Reusable, so the component keeps one facade and every caller sees the same sessions.
         */
        @Provides
        @Reusable
        fun providePaymentSessionFacade(
            sessionComponentFactory: SessionComponent.Factory,
            configConverter: ConfigConverter,
        ): PaymentSessionFacade = PaymentSessionFacade(sessionComponentFactory, configConverter)

        /**
         * Requires BaseDeps to be bound in the component, as all the providers below read from it.
         */
        @Provides
        fun provideContext(baseDeps: BaseDeps): Context = baseDeps.context

        @Provides
        fun provideStoreConfig(baseDeps: BaseDeps): StoreConfig = baseDeps.storeConfig

        @Provides
        fun provideCoroutineDispatchers(baseDeps: BaseDeps): CoroutineDispatchers = baseDeps.coroutineDispatchers

        @Provides
        fun provideCoroutineScopes(baseDeps: BaseDeps): CoroutineScopes = baseDeps.coroutineScopes

        @Provides
        fun provideRumReporter(baseDeps: BaseDeps): RumReporter = baseDeps.rumReporter

        @Provides
        fun provideMetricaReporter(baseDeps: BaseDeps): MetricaReporter = baseDeps.metricaReporter

        @Provides
        fun provideMetricaUidProvider(baseDeps: BaseDeps): MetricaUidProvider = baseDeps.metricaUidProvider
    }
}
