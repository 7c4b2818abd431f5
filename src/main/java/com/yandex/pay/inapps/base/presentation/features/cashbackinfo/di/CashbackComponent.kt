/*
 * Dagger subcomponent that exposes the CashbackViewModel factory; a parent component creates it
 * through the nested Factory, which builds on IComponentFactory.
 */
package com.yandex.pay.inapps.base.presentation.features.cashbackinfo.di

import com.yandex.pay.inapps.base.presentation.features.cashbackinfo.CashbackViewModel
import com.yandex.pay.inapps.core.di.components.abstrations.IComponentFactory
import dagger.Subcomponent

@Subcomponent
internal interface CashbackComponent {
    public fun getCashbackViewModelFactory(): CashbackViewModel.Factory

    @Subcomponent.Factory
    public interface Factory : IComponentFactory<CashbackComponent>
}
