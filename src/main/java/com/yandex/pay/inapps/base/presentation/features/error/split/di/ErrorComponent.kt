package com.yandex.pay.inapps.base.presentation.features.error.split.di

import com.yandex.pay.inapps.base.presentation.features.error.split.SplitErrorViewModel
import com.yandex.pay.inapps.core.di.components.abstrations.IComponentFactory

/**
 * Exposes the split error view model factory; built through Factory.
 */
internal interface ErrorComponent {

    val splitErrorViewModelFactory: SplitErrorViewModel.Factory

    interface Factory : IComponentFactory<ErrorComponent>
}
