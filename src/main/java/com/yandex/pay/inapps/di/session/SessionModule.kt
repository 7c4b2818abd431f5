/*
 * Derives the session-wide values from the BaseConfig bound when the session component is created:
 * merchant data, environment, a generated session id, a form-id holder, per-environment
 * preferences, the public SessionConfig, remote-config inputs, a retry policy and a reporter for
 * config sync. SessionScope providers run once per session component. SessionConfig and
 * RemoteConfigDependencies are unscoped and rebuilt on each injection, but only from scoped
 * inputs, so their values stay the same within a session.
 */
package com.yandex.pay.inapps.di.session

import android.content.Context
import android.content.SharedPreferences
import com.yandex.pay.inapps.MerchantId
import com.yandex.pay.inapps.SessionConfig
import com.yandex.pay.inapps.YPayApiEnvironment
import com.yandex.pay.inapps.base.api.MerchantData
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import com.yandex.pay.inapps.base.metrica.events.ConfigSynced
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.network.models.environment.Environment
import com.yandex.pay.inapps.core.network.models.session.SessionId
import com.yandex.pay.inapps.core.network.session.FormIdGenerator
import com.yandex.pay.inapps.core.network.session.FormIdHolder
import com.yandex.pay.inapps.core.remoteconfig.RemoteConfig
import com.yandex.pay.inapps.data.remoteconfig.BoltRetriesPolicyProvider
import com.yandex.pay.inapps.data.remoteconfig.RemoteConfigDependencies
import com.yandex.pay.inapps.data.remoteconfig.RetriesPolicyProvider
import com.yandex.pay.inapps.data.remoteconfig.metrica.RemoteConfigReporter
import com.yandex.pay.inapps.session.SessionIdGenerator
import dagger.Module
import dagger.Provides

@Module
internal interface SessionModule {

    companion object {

        @Provides
        @SessionScope
        fun provideMerchantData(
            config: BaseConfig
        ): MerchantData = config.merchantData

        @Provides
        @SessionScope
        fun provideEnvironment(
            config: BaseConfig
        ): Environment = config.environment

        /**
         * Scoping means generateSessionId runs once per session, and every consumer, SessionConfig
         * included, sees the same id.
         */
        @Provides
        @SessionScope
        fun provideSessionId(
            sessionIdGenerator: SessionIdGenerator,
        ): SessionId = sessionIdGenerator.generateSessionId()

        @Provides
        @SessionScope
        fun provideFormIdHolder(
            generator: FormIdGenerator
        ): FormIdHolder = FormIdHolder(generator = generator)

        /**
         * The file name carries the environment name, for example PROD gives YandexPay_PROD, which
         * keeps stored values of different environments apart.
         */
        @Provides
        @SessionScope
        fun provideSharedPreferences(
            context: Context,
            payEnvironment: Environment,
        ): SharedPreferences = context.getSharedPreferences(
            "YandexPay_${payEnvironment.name}",
            Context.MODE_PRIVATE,
        )

        @Provides
        fun provideSessionConfig(
            config: BaseConfig,
            sessionId: SessionId,
        ): SessionConfig {
            return SessionConfig(
                sessionId = sessionId.value,
                merchantId = MerchantId(config.merchantData.id.value),
                environment = when (config.environment) {
                    // Only PROD maps to the production API environment, and every other
                    // environment value is reported as SANDBOX.
                    Environment.PROD -> YPayApiEnvironment.PROD
                    else -> YPayApiEnvironment.SANDBOX
                },
            )
        }

        @Provides
        fun provideRemoteConfigDependencies(
            config: SessionConfig,
        ): RemoteConfigDependencies = RemoteConfigDependencies(
            merchantId = config.merchantId.value
        )

        /**
         * Wraps the injected RemoteConfig in a BoltRetriesPolicyProvider, created once per
         * session.
         */
        @Provides
        @SessionScope
        fun bindRetryPolicyProvider(remoteConfigImpl: RemoteConfig): RetriesPolicyProvider {
            return BoltRetriesPolicyProvider(remoteConfigImpl)
        }

        @Provides
        @SessionScope
        fun provideSyncConfigReporter(
            metrica: Metrica,
        ): RemoteConfigReporter = object : RemoteConfigReporter {
            // Forwards each sync report to Metrica as a ConfigSynced event, passing synced as
            // isSuccess and time as syncTimeMs.
            override fun sendSyncTime(time: Long, synced: Boolean) {
                metrica.send(
                    ConfigSynced(
                        isSuccess = synced,
                        syncTimeMs = time,
                    )
                )
            }
        }
    }
}
