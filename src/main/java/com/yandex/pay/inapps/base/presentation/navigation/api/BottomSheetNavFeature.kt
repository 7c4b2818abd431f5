/*
 * Feature graph that turns a given screen route into a route opening a bottom sheet with it.
 */
package com.yandex.pay.inapps.base.presentation.navigation.api

import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import com.yandex.pay.inapps.core.navigation.ScreenRoute

public interface BottomSheetNavFeature : FeaturesGraph {
    public fun createOpenBottomSheetWith(route: ScreenRoute): ScreenRoute
}
