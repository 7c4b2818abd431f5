/*
 * Exposes seven abstract accessors, each returning the Factory of a feature-level subcomponent.
 * Because the class is abstract, a subclass must supply these factories. Callers get a Factory
 * here and then call it to create the child component they need, so adding a feature means adding
 * another accessor of the same form.
 */
package com.yandex.pay.inapps.base.di

import com.yandex.pay.inapps.base.presentation.features.cart.impl.di.CartComponent
import com.yandex.pay.inapps.base.presentation.features.cashbackinfo.di.CashbackComponent
import com.yandex.pay.inapps.base.presentation.features.error.split.di.ErrorComponent
import com.yandex.pay.inapps.base.presentation.features.externallink.di.ExternalLinkComponent
import com.yandex.pay.inapps.base.presentation.features.payment.split.splitinfo.di.SplitInfoComponent
import com.yandex.pay.inapps.base.presentation.features.usersettings.di.UserSettingsComponent
import com.yandex.pay.inapps.base.presentation.navigation.bottomsheet.di.BottomSheetNavComponent

internal abstract class BaseActivityComponent {

    internal abstract fun cartComponentFactory(): CartComponent.Factory

    internal abstract fun externalLinkComponentFactory(): ExternalLinkComponent.Factory

    internal abstract fun bottomSheetNavComponentFactory(): BottomSheetNavComponent.Factory

    internal abstract fun errorComponentFactory(): ErrorComponent.Factory

    internal abstract fun cashbackComponentFactory(): CashbackComponent.Factory

    internal abstract fun splitInfoComponentFactory(): SplitInfoComponent.Factory

    internal abstract fun userSettingsComponentFactory(): UserSettingsComponent.Factory
}
