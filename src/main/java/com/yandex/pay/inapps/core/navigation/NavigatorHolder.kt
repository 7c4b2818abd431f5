package com.yandex.pay.inapps.core.navigation

/**
 * The Any bound keeps TNavigator non-null, so clearing goes through removeNavigator rather than
 * null.
 */
interface NavigatorHolder<TNavigator : Any> {
    /**
     * Set navigator.
     *
     * @param navigator navigator instance
     */
    fun setNavigator(navigator: TNavigator)

    /**
     * Remove navigator.
     */
    fun removeNavigator()
}
