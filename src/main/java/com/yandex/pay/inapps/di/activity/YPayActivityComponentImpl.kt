/*
 * Turns the abstract activity component into a Dagger subcomponent. It installs the activity's
 * navigation, payment-data and feature modules along with one navigation module per screen, and it
 * is created through a factory that binds the payment data and feature flags for one activity.
 * Because the Dagger annotations sit on this concrete type, modules such as FeaturesModule can
 * bind it to the feature dependency interfaces.
 */
package com.yandex.pay.inapps.di.activity

import com.yandex.pay.inapps.base.api.bolt.PaymentData
import com.yandex.pay.inapps.base.presentation.navigation.di.BottomSheetNavNavigationModule
import com.yandex.pay.inapps.base.presentation.navigation.di.CartNavigationModule
import com.yandex.pay.inapps.base.presentation.navigation.di.CashbackNavigationModule
import com.yandex.pay.inapps.base.presentation.navigation.di.ErrorNavigationModule
import com.yandex.pay.inapps.base.presentation.navigation.di.ExternalLinkNavigationModule
import com.yandex.pay.inapps.base.presentation.navigation.di.SplitInfoNavigationModule
import com.yandex.pay.inapps.base.presentation.navigation.di.UserSettingsNavigationModule
import com.yandex.pay.inapps.core.network.models.features.FeatureFlag
import com.yandex.pay.inapps.di.activity.features.FeaturesModule
import com.yandex.pay.inapps.di.features.auth.AuthFeatureHostModule
import com.yandex.pay.inapps.feature.auth.impl.api.AuthFeatureModule
import com.yandex.pay.inapps.feature.nfc.impl.api.NfcFeatureModule
import com.yandex.pay.inapps.presentation.navigation.di.AuthorizationNavigationModule
import com.yandex.pay.inapps.presentation.navigation.di.BillingContactsNavigationModule
import com.yandex.pay.inapps.presentation.navigation.di.PaymentNavigationModule
import com.yandex.pay.inapps.presentation.navigation.di.PaymentWebViewNavigationModule
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * ActivityScope bindings in the listed modules are created once per instance of this component,
 * and each new create call starts a fresh set of them.
 */
@ActivityScope
@Subcomponent(
    modules = [
        NavigationModule::class,
        PaymentDataModule::class,
        FeaturesModule::class,
        AuthFeatureHostModule::class,
        AuthFeatureModule::class,
        NfcFeatureModule::class,
        PaymentNavigationModule::class,
        AuthorizationNavigationModule::class,
        PaymentWebViewNavigationModule::class,
        BottomSheetNavNavigationModule::class,
        CartNavigationModule::class,
        CashbackNavigationModule::class,
        ErrorNavigationModule::class,
        ExternalLinkNavigationModule::class,
        SplitInfoNavigationModule::class,
        UserSettingsNavigationModule::class,
        BillingContactsNavigationModule::class,
    ],
)
internal abstract class YPayActivityComponentImpl : YPayActivityComponent() {
    @Subcomponent.Factory
    interface Factory {
        /**
         * paymentData becomes the PaymentData binding that PaymentDataModule casts to its URL-flow
         * subtype. flags becomes the Set<FeatureFlag> binding that every module installed here can
         * inject.
         */
        fun create(
            @BindsInstance
            paymentData: PaymentData,

            @BindsInstance
            flags: Set<FeatureFlag>,
        ): YPayActivityComponentImpl
    }
}
