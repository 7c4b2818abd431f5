/*
 * Cart feature graph whose implementations map CartArgs to the ScreenRoute that navigation uses to
 * show the cart.
 */
package com.yandex.pay.inapps.base.presentation.navigation.api

import com.yandex.pay.inapps.base.presentation.features.cart.api.models.CartArgs
import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import com.yandex.pay.inapps.core.navigation.ScreenRoute

public interface CartFeature : FeaturesGraph {
    public fun createCartRoute(args: CartArgs): ScreenRoute
}
