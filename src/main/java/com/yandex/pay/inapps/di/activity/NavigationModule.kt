/*
 * Builds one fullscreen router and one bottom-sheet router per activity component and publishes
 * each under two types: the router that screens use to issue navigation commands, and the
 * NavigatorHolder through which a navigator is attached. Both types resolve to the same
 * activity-scoped impl, so commands and the attached navigator meet in one object.
 */
package com.yandex.pay.inapps.di.activity

import com.yandex.pay.inapps.core.navigation.NavigatorHolder
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetNavigator
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetRouter
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetRouterImpl
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenNavigator
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouterImpl
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineScopes
import dagger.Module
import dagger.Provides

@Module
internal class NavigationModule {

    @Provides
    @ActivityScope
    fun provideFullscreenRouterImpl(
        coroutineScopes: CoroutineScopes,
    ): FullscreenRouterImpl = FullscreenRouterImpl(coroutineScopes)

    @Provides
    @ActivityScope
    fun provideBottomSheetRouterImpl(
        coroutineScopes: CoroutineScopes,
    ): BottomSheetRouterImpl = BottomSheetRouterImpl(coroutineScopes)

    /**
     * Returns the same scoped instance as provideBottomSheetRouter, so the holder view and the
     * router view never diverge.
     */
    @Provides
    @ActivityScope
    fun provideBottomSheetNavigatorHolder(
        impl: BottomSheetRouterImpl,
    ): NavigatorHolder<BottomSheetNavigator> = impl

    @Provides
    @ActivityScope
    fun provideBottomSheetRouter(
        impl: BottomSheetRouterImpl,
    ): BottomSheetRouter = impl

    /**
     * Shares the FullscreenRouterImpl instance with provideFullscreenRouter, in the same way as
     * the bottom-sheet pair.
     */
    @Provides
    @ActivityScope
    fun provideFullscreenNavigatorHolder(
        impl: FullscreenRouterImpl,
    ): NavigatorHolder<FullscreenNavigator> = impl

    @Provides
    @ActivityScope
    fun provideFullscreenRouter(
        impl: FullscreenRouterImpl,
    ): FullscreenRouter = impl
}
