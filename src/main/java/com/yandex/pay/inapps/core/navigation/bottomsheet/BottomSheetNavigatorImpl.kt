/*
 * Runs bottom sheet navigation commands against the NavController from the settings, one at a time
 * in list order. Forward moves build a ScreenRouteContext and navigate with shared-element extras
 * for the sheet container. They then copy the route's arguments into the entry left on top. Back
 * moves pop the stack, and both an empty stack and the close command dismiss the dialog fragment
 * that navFragmentResolver returns.
 */
package com.yandex.pay.inapps.core.navigation.bottomsheet

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavGraph
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.yandex.pay.inapps.core.navigation.tools.ScreenRouteContext
import com.yandex.pay.inapps.core.navigation.tools.createBottomSheetNavOptions

internal class BottomSheetNavigatorImpl(
    private val settings: BottomSheetNavigatorSettings
) : BottomSheetNavigator {

    /**
     * Commands are applied in list order, so each command sees the back stack left by the ones
     * before it.
     */
    override fun applyCommands(commands: List<BottomSheetCommand>) {
        commands.forEach {
            applyCommand(it)
        }
    }

    /**
     * Reached only when back() had nothing left to pop, so the sheet is dismissed rather than left
     * showing an empty stack.
     */
    private fun onEmptyBackstack() {
        closeBottomSheet()
    }

    /**
     * Sends each command to exactly one handler. DispatchResult only calls the result callback and
     * leaves the back stack alone.
     */
    private fun applyCommand(command: BottomSheetCommand) {
        when (command) {
            is BottomSheetCommand.Back -> {
                back()
            }

            is BottomSheetCommand.CloseBottomSheet -> {
                closeBottomSheet()
            }

            is BottomSheetCommand.BackToScreen -> {
                backToScreen(command)
            }

            is BottomSheetCommand.NavToGlobalScreen -> {
                navigateToFlow(command)
            }

            is BottomSheetCommand.NavLocalScreen -> {
                navigateToLocal(command)
            }

            is BottomSheetCommand.NewRootChain -> {
                newRootChain(command)
            }

            is BottomSheetCommand.RestartFlow -> {
                restartFlow(command)
            }

            is BottomSheetCommand.DispatchResult -> {
                dispatchResult(command)
            }
        }
    }

    private fun backToScreen(screen: BottomSheetCommand.BackToScreen) {
        // Undoes the fixed container height that getExtras sets, letting the sheet wrap the
        // content of the screen it returns to.
        resetAnimationArtifacts()

        val backStack = settings.navController.currentBackStack.value

        // findLast picks the topmost entry whose destination matches the rootLink deep link. For
        // example, if the same screen is on the stack twice, the upper copy is the target.
        val backStackEntry = backStack.findLast { destination ->
            destination.destination.hasDeepLink(Uri.parse(screen.rootLink))
        }

        // If no entry matches, nothing is popped and the current screen stays.
        if (backStackEntry != null) {
            // With inclusive set to false, the found entry stays and only the entries above it are
            // removed.
            settings.navController.popBackStack(backStackEntry.destination.id, false)
        }
    }

    private fun back() {
        // popBackStack returns false when it popped nothing, and only that case closes the sheet.
        if (!settings.navController.popBackStack()) {
            onEmptyBackstack()
        }
    }

    private fun dispatchResult(result: BottomSheetCommand.DispatchResult) {
        // Passes the result to the callback from settings without changing navigation state.
        settings.resultDispatcher(result.bottomSheetResult)
    }

    // Поиск самого верхнего NavGraph
    private fun getRootGraph(): NavGraph? {
        // Follows parent links from the controller's graph until it reaches a graph with no
        // parent, which is the top of the hierarchy.
        var graph: NavGraph? = settings.navController.graph
        while (graph?.parent != null) {
            graph = graph.parent
        }
        return graph
    }

    /**
     * Finds the container in the dialog fragment's view and pairs it with TRANSITION_NAME as
     * shared-element extras. Returns null if the fragment has no view or the id is not found.
     */
    private fun getExtras(): FragmentNavigator.Extras? {
        return settings.navFragmentResolver()
            .view
            ?.findViewById<View>(settings.bottomSheetContainerId)
            ?.let { view ->
                FragmentNavigatorExtras(view to TRANSITION_NAME).also {
                    // Pins the container to its current pixel height, so a 640 px container stays
                    // 640 px whatever the next screen holds. Only backToScreen restores
                    // WRAP_CONTENT through resetAnimationArtifacts.
                    val params = view.layoutParams
                    params.height = view.height
                    view.layoutParams = params
                }
            }
    }

    private fun closeBottomSheet() {
        // Dismisses whichever dialog fragment the resolver returns at the time of the call.
        settings.navFragmentResolver().dismiss()
    }

    /**
     * Does nothing when the fragment has no view or the container id is not found.
     */
    private fun resetAnimationArtifacts() {
        settings.navFragmentResolver()
            .view
            ?.findViewById<View>(settings.bottomSheetContainerId)
            ?.let { view ->
                val params = view.layoutParams
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                view.layoutParams = params
            }
    }

    private fun navigateToFlow(
        screen: BottomSheetCommand.NavToGlobalScreen,
    ) {
        ScreenRouteContext(
            screenRoute = screen.screenRoute,
            baseOptionsFactory = ::createBottomSheetNavOptions
        ).apply {
            startRouteNavigation(
                navController = settings.navController,
                extras = getExtras()
            )
            // Navigation runs first, so currentBackStackEntry is the entry it left on top, and the
            // route's arguments go into that entry's saved state.
            settings.navController.currentBackStackEntry?.savedStateHandle?.let {
                insertArgsToSavedStateHandle(it)
            }
            // Also writes the route's arguments into the back stack entry's arguments through the
            // controller, next to the saved state handle.
            insertArgsBackStackEntryArguments(settings.navController)
        }
    }

    private fun navigateToLocal(
        screen: BottomSheetCommand.NavLocalScreen,
    ) {
        ScreenRouteContext(
            screenRoute = screen.screenRoute,
            baseOptionsFactory = ::createBottomSheetNavOptions
        ).apply {
            getExtras()
            startRouteNavigation(
                navController = settings.navController,
                extras = getExtras()
            )
            settings.navController.currentBackStackEntry?.savedStateHandle?.let {
                insertArgsToSavedStateHandle(it)
            }
            insertArgsBackStackEntryArguments(settings.navController)
        }
    }

    private fun newRootChain(chain: BottomSheetCommand.NewRootChain) {
        // If no graph is available to climb from, the command is dropped.
        val rootDestination = getRootGraph() ?: return

        ScreenRouteContext(
            screenRoute = chain.screenRoute,
            baseOptionsFactory = ::createBottomSheetNavOptions
        ).apply {
            // The id of the topmost graph is passed as popUpToRoot, tying the new chain to the
            // root of the whole hierarchy.
            startRouteNavigation(
                navController = settings.navController,
                popUpToRoot = rootDestination.id,
                extras = getExtras()
            )
            settings.navController.currentBackStackEntry?.savedStateHandle?.let {
                insertArgsToSavedStateHandle(it)
            }
            insertArgsBackStackEntryArguments(settings.navController)
        }
    }

    /**
     * Passes the id of the graph that contains the current destination as popUpToRoot, unlike
     * newRootChain, which uses the topmost graph.
     */
    private fun restartFlow(flow: BottomSheetCommand.RestartFlow) {
        ScreenRouteContext(
            screenRoute = flow.screenRoute,
            baseOptionsFactory = ::createBottomSheetNavOptions
        ).apply {
            // popUpToRoot is null when there is no current entry or it has no parent.
            startRouteNavigation(
                navController = settings.navController,
                popUpToRoot = settings
                    .navController
                    .currentBackStackEntry
                    ?.destination
                    ?.parent
                    ?.id,
                extras = getExtras()
            )
            settings.navController.currentBackStackEntry?.savedStateHandle?.let {
                insertArgsToSavedStateHandle(it)
            }
            // The arguments are copied after navigation, as in the other forward moves.
            insertArgsBackStackEntryArguments(settings.navController)
        }
    }

    companion object {
        /**
         * Shared-element name paired with the sheet container in getExtras.
         */
        private const val TRANSITION_NAME = "paymentTransition"
    }
}
