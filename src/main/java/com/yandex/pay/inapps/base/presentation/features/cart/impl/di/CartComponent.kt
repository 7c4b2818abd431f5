/*
 * Dagger subcomponent that gives CartFragment the factory it uses to build its CartViewModel from
 * a SavedStateHandle.
 */
package com.yandex.pay.inapps.base.presentation.features.cart.impl.di

import com.yandex.pay.inapps.base.presentation.features.cart.impl.presentation.CartViewModel
import com.yandex.pay.inapps.core.di.components.abstrations.IComponentFactory
import dagger.Subcomponent

@Subcomponent
internal interface CartComponent {

    val cartViewModelFactory: CartViewModel.Factory

    @Subcomponent.Factory
    interface Factory : IComponentFactory<CartComponent>
}
