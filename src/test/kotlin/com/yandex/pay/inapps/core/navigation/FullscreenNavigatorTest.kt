/*
 * Checks that the fullscreen navigator turns its commands into moves of a real NavHostController.
 * The controller is built by hand with a resumed lifecycle owner, its own view model store and a
 * graph of bare screen destinations that are reached through their deep links. TestNavigator
 * records whatever `finish` receives instead of closing anything, so a non-empty `results` would
 * mean a command ended the whole flow. The test opens the card route twice, checks that one entry
 * was pushed and carries its argument, then sends Back and checks that the controller is back on
 * home and nothing finished.
 */
package com.yandex.pay.inapps.core.navigation

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import com.yandex.pay.inapps.core.navigation.arguments.toNavArg
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenCommand
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenNavigatorImpl
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenNavigatorSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FullscreenNavigatorTest {

    /** Screens that are only entries of the back stack. */
    @Navigator.Name("screen")
    private class ScreenNavigator : Navigator<NavDestination>() {
        /**
         * Destinations have no content; only their ids and deep links matter to the navigation
         * under test.
         */
        override fun createDestination() = NavDestination(this)
    }

    private class ResumedOwner : LifecycleOwner {
        /**
         * The owner starts in RESUMED, so the controller sees an active host from the first
         * command on.
         */
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    /**
     * Keeps `finish` from ending anything and records its result instead; `cancelResult` is an
     * empty Bundle.
     */
    private class TestNavigator(settings: FullscreenNavigatorSettings) : FullscreenNavigatorImpl(settings) {
        val results = mutableListOf<Parcelable>()
        override val cancelResult: Parcelable = Bundle()
        override fun finish(result: Parcelable) {
            results += result
        }
    }

    private fun navController(): NavHostController {
        val navController = NavHostController(ApplicationProvider.getApplicationContext<Context>())
        navController.setLifecycleOwner(ResumedOwner())
        navController.setViewModelStore(ViewModelStore())
        val screens = ScreenNavigator()
        navController.navigatorProvider.addNavigator(screens)
        // The graph must be built with the graph navigator of the same provider that the screen
        // navigator was added to.
        val graph = NavGraph(navController.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            id = GRAPH
            addDestination(screens.createDestination().apply { id = HOME; addDeepLink("yandex-pay://home") })
            addDestination(screens.createDestination().apply { id = CARD; addDeepLink("yandex-pay://card") })
            // The stack starts as [GRAPH, HOME], so after Back from CARD there is still a screen
            // to return to.
            setStartDestination(HOME)
        }
        navController.graph = graph
        return navController
    }

    @Test
    fun routeIsOpenedWithItsArgumentsAndBackReturns() {
        val navController = navController()
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).get()
        val navigator = TestNavigator(FullscreenNavigatorSettings({ activity }, navController))
        val cardRoute = ScreenRoute("yandex-pay://card", args = mapOf("card_id" to "card-7".toNavArg()))

        navigator.applyCommands(listOf(FullscreenCommand.NavLocalScreen(cardRoute)))
        // The same local route right after is not pushed again.
        navigator.applyCommands(listOf(FullscreenCommand.NavLocalScreen(cardRoute)))

        assertEquals(CARD, navController.currentDestination?.id)
        assertEquals("card-7", navController.currentBackStackEntry?.savedStateHandle?.get<String>("card_id"))
        // The graph itself is the first entry, so one push gives three ids; pushing the same route
        // twice would give four.
        assertEquals(listOf(GRAPH, HOME, CARD), navController.currentBackStack.value.map { it.destination.id })

        navigator.applyCommands(listOf(FullscreenCommand.Back))
        assertEquals(HOME, navController.currentDestination?.id)
        // Back with HOME below only pops, so `finish` is never called and `results` stays empty.
        assertTrue(navigator.results.isEmpty())
    }

    /**
     * Plain distinct ids for the graph and its two destinations.
     */
    private companion object {
        const val GRAPH = 1
        const val HOME = 2
        const val CARD = 3
    }
}
