package com.yandex.pay.inapps.di.sdk

import com.yandex.pay.inapps.base.di.BaseDeps
import com.yandex.pay.inapps.data.session.PaymentSessionFacade
import com.yandex.pay.inapps.feature.webview.api.WebViewFacadeProvider
import dagger.BindsInstance
import dagger.Component

/**
 * Component that represents a "global"/"service" layer of the Yandex Pay SDK
 * in contrast of [com.yandex.pay.inapps.di.session.SessionComponent] which is
 * represents the SDK layer within the session
 *
 * One instance per process
 */
@Component(
    modules = [
        SdkModule::class
    ]
)
/**
 * Holds no scope annotation, so bindings from SdkModule are not cached unless scoped there.
 */
internal interface SdkComponent {

    fun getPaymentSessionFacade(): PaymentSessionFacade

    /**
     * Both dependencies are supplied from outside the graph rather than constructed by SdkModule.
     */
    @Component.Factory
    interface Factory {

        fun create(
            @BindsInstance baseDeps: BaseDeps,
            @BindsInstance webViewProvider: WebViewFacadeProvider,
        ): SdkComponent
    }
}
