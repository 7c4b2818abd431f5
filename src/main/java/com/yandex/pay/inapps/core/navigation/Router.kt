/*
 * Declares navigation operations on ScreenRoute targets; backToScreen takes only a route string.
 */
package com.yandex.pay.inapps.core.navigation

interface Router {
    fun newRootChain(route: ScreenRoute)

    fun restartFlow(route: ScreenRoute)

    fun navToLocalScreen(route: ScreenRoute)

    fun navToScreen(route: ScreenRoute)

    fun backToScreen(route: String)

    fun goBack()
}
