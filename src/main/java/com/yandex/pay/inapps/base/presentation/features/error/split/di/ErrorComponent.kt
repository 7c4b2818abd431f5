/*
 * Declares a Dagger subcomponent whose only job is to expose the split error view model factory,
 * created through the shared component factory interface.
 */
package com.yandex.pay.inapps.base.presentation.features.error.split.di

import com.yandex.pay.inapps.base.presentation.features.error.split.SplitErrorViewModel
import com.yandex.pay.inapps.core.di.components.abstrations.IComponentFactory
import dagger.Subcomponent

@Subcomponent
internal interface ErrorComponent {

    val splitErrorViewModelFactory: SplitErrorViewModel.Factory

    @Subcomponent.Factory
    interface Factory : IComponentFactory<ErrorComponent>
}
