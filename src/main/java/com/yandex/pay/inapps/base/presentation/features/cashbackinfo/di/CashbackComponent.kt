package com.yandex.pay.inapps.base.presentation.features.cashbackinfo.di

import com.yandex.pay.inapps.base.presentation.features.cashbackinfo.CashbackViewModel
import com.yandex.pay.inapps.core.di.components.abstrations.IComponentFactory

/**
 * Exposes the factory for building CashbackViewModel instances; Factory builds this component.
 */
public interface CashbackComponent {
    public fun getCashbackViewModelFactory(): CashbackViewModel.Factory

    public interface Factory : IComponentFactory<CashbackComponent>
}
