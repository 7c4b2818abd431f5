/*
 * Chooses between the bottom-sheet router and the fullscreen router based on a flag. Both routers
 * are injected as Providers, so only the router that is picked is obtained, on each call.
 */
package com.yandex.pay.inapps.core.navigation.feature

import com.yandex.pay.inapps.core.navigation.Router
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetRouter
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import javax.inject.Inject
import javax.inject.Provider

class FeatureRouterProvider @Inject constructor(
    private val bottomSheetRouter: Provider<BottomSheetRouter>,
    private val fullscreenRouter: Provider<FullscreenRouter>
) {

    fun getRouter(isBottomSheet: Boolean): Router =
        if (isBottomSheet) {
            bottomSheetRouter.get()
        } else {
            fullscreenRouter.get()
        }
}
