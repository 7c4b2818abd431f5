/*
 * Builds the navigation graph inside a bottom sheet container and opens the screen the sheet was
 * requested for. The owning screen calls createGraph with its NavController. That method reads the
 * start route, an optional start destination id and a Bundle of nested arguments from the
 * SavedStateHandle supplied through Factory. Feature graphs come from the injected destinations
 * map and provider set. setNavigator hands the navigator to the shared NavigatorHolder.
 */
package com.yandex.pay.inapps.base.presentation.navigation.bottomsheet

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.core.di.feature.FeatureNavigationProvider
import com.yandex.pay.inapps.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.inapps.core.mvi.BaseViewModel
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import com.yandex.pay.inapps.core.navigation.NavigatorHolder
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetNavigator
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetRouter
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * The SavedStateHandle is the only assisted parameter; the router, store config, holder and graph
 * collections come from the dependency graph.
 */
internal class BottomSheetNavViewModel @AssistedInject constructor(
    router: BottomSheetRouter,
    storeConfig: StoreConfig,
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val navigatorHolder: NavigatorHolder<BottomSheetNavigator>,
    private val destinations: Map<Class<out FeaturesGraph>, @JvmSuppressWildcards FeaturesGraph>,
    private val featureNavigationProvider: Set<@JvmSuppressWildcards FeatureNavigationProvider>
) : BaseViewModel<BottomSheetNavState, Any>(
    BottomSheetNavState(),
    storeConfig,
    router
) {

    // Создает навигационный граф, передает его в NavController и осуществляет первый роутинг до
    // помеченного стартового события
    internal fun createGraph(
        navController: NavController
    ) {
        val navGraph =
            navController.navInflater.inflate(R.navigation.ypay_bottom_sheet_container_graph)

        // Подключает все доступные навигационные графы фич
        destinations.forEach { (_, destination) ->
            navGraph.addDestination(destination.provideFeaturesGraph(navController))
        }

        // Подключает навигационные графы из провайдеров навигации фич
        featureNavigationProvider.forEach {
            navGraph.addDestination(it.provideFeatureNavGraph(navController))
        }
        // The nested argument Bundle is also passed as the start destination's arguments; when
        // none is stored, an empty Bundle is passed.
        navController.setGraph(navGraph, parseNestedArgsToBundle())

        // "start_route" and "nested_args_key" are the same keys that
        // BottomSheetNavDestination.createOpenBottomSheetWith puts into its route arguments.
        val startScreenRoute: String? = savedStateHandle.get("start_route")
        if (startScreenRoute != null) {
            // Осуществляет первый роутинг на тот экран, для которого был запрошен bottom sheet
            navController.navigate(
                deepLink = Uri.parse(startScreenRoute),
                navOptions = getNavOptions(navController)
            )
        }
        // This is checked independently of start_route, so when both are present two navigations
        // run in this order, each popping up to the graph's start destination.
        val startDestinationId: Int? = savedStateHandle.get("start_destination_id")
        if (startDestinationId != null) {
            navController.navigate(startDestinationId, null, getNavOptions(navController))
        }

        // установка аргументов, которые пришли извне bottom sheet графа
        navController.currentBackStackEntry?.savedStateHandle?.apply {
            // This runs after the navigations above, so the values land on the entry of the screen
            // just opened rather than on the container start; keys already present are
            // overwritten.
            val args = parseNestedArgsToBundle()
            for (key in args.keySet()) {
                set(key, args.get(key))
            }
        }
    }

    // Из SavedStateHandle распаковывает переданные аргументы в виде bundle
    private fun parseNestedArgsToBundle(): Bundle {
        return savedStateHandle.get("nested_args_key") ?: Bundle()
    }

    /**
     * Pops the back stack up to and including the graph's start destination, so going back from
     * the opened screen does not return to it. It reads navController.graph, so it is only called
     * after setGraph.
     */
    private fun getNavOptions(
        navController: NavController
    ): NavOptions {
        return NavOptions.Builder()
            .setPopUpTo(
                inclusive = true,
                destinationId = navController.graph.startDestinationId
            )
            .build()
    }

    internal fun setNavigator(bottomSheetNavigator: BottomSheetNavigator) {
        navigatorHolder.setNavigator(bottomSheetNavigator)
    }

    @AssistedFactory
    internal interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<BottomSheetNavViewModel> {}

    internal companion object {}
}
