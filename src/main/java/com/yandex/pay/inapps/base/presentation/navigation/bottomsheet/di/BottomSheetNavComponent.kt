/*
 * Dagger subcomponent that exposes the assisted factory for BottomSheetNavViewModel; it is created
 * through its own Factory, which follows the shared IComponentFactory contract.
 */
package com.yandex.pay.inapps.base.presentation.navigation.bottomsheet.di

import com.yandex.pay.inapps.base.presentation.navigation.bottomsheet.BottomSheetNavViewModel
import com.yandex.pay.inapps.core.di.components.abstrations.IComponentFactory
import dagger.Subcomponent

@Subcomponent
internal interface BottomSheetNavComponent {

    val bottomSheetNavViewModelFactory: BottomSheetNavViewModel.Factory

    @Subcomponent.Factory
    interface Factory : IComponentFactory<BottomSheetNavComponent>
}
