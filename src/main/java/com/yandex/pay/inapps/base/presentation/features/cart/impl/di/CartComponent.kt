package com.yandex.pay.inapps.base.presentation.features.cart.impl.di

import com.yandex.pay.inapps.base.presentation.features.cart.impl.presentation.CartViewModel
import com.yandex.pay.inapps.core.di.components.abstrations.IComponentFactory

/**
 * Supplies the CartViewModel factory, which CartFragment builds inside its own fragment scope.
 */
internal interface CartComponent {

    val cartViewModelFactory: CartViewModel.Factory

    interface Factory : IComponentFactory<CartComponent>
}
