/*
 * Opens the bottom sheet container with a given screen by asking the BottomSheetNavFeature from
 * the destinations map to wrap the route, then navigating to the wrapped route.
 */
package com.yandex.pay.inapps.base.presentation.navigation.bottomsheet.extensions

import com.yandex.pay.inapps.base.presentation.navigation.api.BottomSheetNavFeature
import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import com.yandex.pay.inapps.core.navigation.Router
import com.yandex.pay.inapps.core.navigation.ScreenRoute

/**
 * Позволяет открыть контейнер Bottom Sheet с целью проброса в него необходимого
 * конечного экрана.
 */
public fun Router.openBottomSheetWith(
    destinations: Map<Class<out FeaturesGraph>, @JvmSuppressWildcards FeaturesGraph>,
    screenRoute: ScreenRoute
) {
    // The lookup is by class key and the cast is to a non-null type, so a map without a
    // BottomSheetNavFeature entry throws here.
    val bottomsheetNavFeature = destinations[BottomSheetNavFeature::class.java] as BottomSheetNavFeature
    navToScreen(bottomsheetNavFeature.createOpenBottomSheetWith(screenRoute))
}
