package com.yandex.pay.inapps.base.presentation.navigation.bottomsheet.di

import com.yandex.pay.inapps.base.presentation.navigation.bottomsheet.BottomSheetNavViewModel
import com.yandex.pay.inapps.core.di.components.abstrations.IComponentFactory

/**
 * Exposes the factory that builds BottomSheetNavViewModel with a SavedStateHandle.
 */
internal interface BottomSheetNavComponent {

    val bottomSheetNavViewModelFactory: BottomSheetNavViewModel.Factory

    interface Factory : IComponentFactory<BottomSheetNavComponent>
}
