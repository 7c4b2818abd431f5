/*
 * Declares what the activity-level graph hands out: the activity view model factory, factories for
 * the onboarding, payment, web-view and splash subcomponents, and the navigation entries collected
 * by multibinding. It also extends the feature dependency interfaces, so the component object
 * itself can be given to features as their dependencies.
 */
package com.yandex.pay.inapps.di.activity

import com.yandex.pay.inapps.base.di.BaseActivityComponent
import com.yandex.pay.inapps.core.di.feature.FeatureNavigationProvider
import com.yandex.pay.inapps.core.di.feature.FeaturesComponentsStoreProvider
import com.yandex.pay.inapps.core.di.feature.ProjectFeatureDependencies
import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import com.yandex.pay.inapps.feature.auth.impl.api.dependencies.InitAuthDependencies
import com.yandex.pay.inapps.feature.nfc.api.NfcFeatureDependencies
import com.yandex.pay.inapps.presentation.features.onboarding.di.LoginOnBoardingComponent
import com.yandex.pay.inapps.presentation.features.paymentflow.di.PaymentComponent
import com.yandex.pay.inapps.presentation.features.paymentwebview.di.PaymentWebViewComponent
import com.yandex.pay.inapps.presentation.features.splashflow.di.SplashComponent
import com.yandex.pay.inapps.presentation.main.YPayActivityViewModel

internal abstract class YPayActivityComponent :
    BaseActivityComponent(),
    ProjectFeatureDependencies,
    NfcFeatureDependencies,
    InitAuthDependencies,
    FeaturesComponentsStoreProvider {

    abstract val activityViewModelFactory: YPayActivityViewModel.Factory

    abstract fun loginOnBoardingComponentFactory(): LoginOnBoardingComponent.Factory
    abstract fun paymentComponentFactory(): PaymentComponent.Factory
    abstract fun paymentWebViewComponentFactory(): PaymentWebViewComponent.Factory
    abstract fun splashComponentFactory(): SplashComponent.Factory

    /**
     * JvmSuppressWildcards keeps the Java signature free of a wildcard on the FeaturesGraph value
     * type, so Dagger matches this method to the map multibinding keyed by graph class.
     */
    abstract fun navigation(): Map<Class<out FeaturesGraph>, @JvmSuppressWildcards FeaturesGraph>
    /**
     * Returns every FeatureNavigationProvider contributed to the set multibinding, with wildcards
     * suppressed for the same reason.
     */
    abstract fun featuresNavigation(): Set<@JvmSuppressWildcards FeatureNavigationProvider>
}
