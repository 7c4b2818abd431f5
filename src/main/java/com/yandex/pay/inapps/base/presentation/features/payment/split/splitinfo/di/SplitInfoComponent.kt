/*
 * Dagger subcomponent that exposes the assisted factory for the split info view model. The
 * fragment builds it through its argument-less Factory, which it gets from the activity component.
 */
package com.yandex.pay.inapps.base.presentation.features.payment.split.splitinfo.di

import com.yandex.pay.inapps.base.presentation.features.payment.split.splitinfo.presentation.SplitInfoViewModel
import com.yandex.pay.inapps.core.di.components.abstrations.IComponentFactory
import dagger.Subcomponent

@Subcomponent
internal interface SplitInfoComponent {

    val splitInfoViewModelFactory: SplitInfoViewModel.Factory

    @Subcomponent.Factory
    interface Factory : IComponentFactory<SplitInfoComponent>
}
