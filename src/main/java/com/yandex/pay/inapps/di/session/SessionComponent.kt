package com.yandex.pay.inapps.di.session

import com.yandex.pay.inapps.PaymentSessionKey
import com.yandex.pay.inapps.SessionConfig
import com.yandex.pay.inapps.base.core.contracts.ISessionLifecycleObserver
import com.yandex.pay.inapps.base.core.models.config.BaseConfig
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.di.activity.YPayActivityComponentImpl
import com.yandex.pay.inapps.presentation.navigation.IntentFactory
import dagger.BindsInstance
import dagger.Subcomponent
import javax.inject.Singleton

/**
 * Everything scoped with SessionScope (or with Singleton, the scope of base's session-lived
 * classes) lives exactly as long as this component instance. A child of SdkComponent, whose
 * SdkModule installs it.
 */
@Singleton
@SessionScope
@Subcomponent(
    modules = [
        SessionModule::class,
        NetworkModule::class,
        RepositoryModule::class,
        ProcessingModule::class,
    ],
)
internal interface SessionComponent {

    val sessionConfig: SessionConfig

    val sessionLifecycleObserver: ISessionLifecycleObserver

    fun metrica(): Metrica

    /**
     * Activity components are subcomponents, so they see all session-scoped bindings of this
     * session.
     */
    fun activityComponentFactory(): YPayActivityComponentImpl.Factory

    val intentFactory: IntentFactory

    /**
     * The session key and config are bound as instances and cannot change within a session.
     */
    @Subcomponent.Factory
    interface Factory {
        fun create(
            @BindsInstance paymentSessionKey: PaymentSessionKey,
            @BindsInstance baseConfig: BaseConfig,
        ): SessionComponent
    }
}
