/*
 * Runs FullscreenCommands against a NavController. Subclasses supply the finish action and the
 * result used for cancellation. applyCommands handles commands in list order, dispatching each by
 * type to a private handler. After any handler returns, lastExecutedCommand is updated, including
 * when the handler did nothing. Each handler that navigates to a route builds a
 * ScreenRouteContext, starts its navigation, and then copies the route's arguments into the
 * savedStateHandle of the back-stack entry that is current afterwards.
 */
package com.yandex.pay.inapps.core.navigation.fullscreen

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.core.net.toUri
import androidx.navigation.NavGraph
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenCommand.Back
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenCommand.BackToScreen
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenCommand.Finish
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenCommand.NavLocalScreen
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenCommand.NavToGlobalScreen
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenCommand.NewRootChain
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenCommand.RestartFlow
import com.yandex.pay.inapps.core.navigation.tools.ScreenRouteContext
import com.yandex.pay.inapps.core.navigation.tools.createFullscreenNavOptions

internal abstract class FullscreenNavigatorImpl(
    private val settings: FullscreenNavigatorSettings
) : FullscreenNavigator {

    @Volatile
    private var lastExecutedCommand: FullscreenCommand? = null

    override fun applyCommands(commands: List<FullscreenCommand>) {
        // Commands run in list order. An identical NavLocalScreen that follows another in the same
        // list is therefore skipped.
        commands.forEach(::applyCommand)
    }

    /**
     * Result passed to [finish] when there is nothing left to pop.
     */
    protected abstract val cancelResult: Parcelable

    /**
     * This is called both for an explicit Finish command and when Back finds nothing to pop.
     */
    protected abstract fun finish(result: Parcelable)

    @SuppressLint("RestrictedApi")
    private fun applyCommand(command: FullscreenCommand) {
        when (command) {
            is Back -> {
                back()
            }

            is BackToScreen -> {
                backToScreen(command)
            }

            is Finish<*> -> {
                finish(command.result)
            }

            is NavToGlobalScreen -> {
                navigateToFlow(command)
            }

            is NavLocalScreen -> {
                navigateToLocal(command)
            }

            is NewRootChain -> {
                newRootChain(command)
            }

            is RestartFlow -> {
                restartFlow(command)
            }
        }

        // This is set even when the command was a no-op, such as a skipped NavLocalScreen or a
        // BackToScreen with no matching entry.
        lastExecutedCommand = command
    }

    // Back stack is empty: finish with the cancel result
    private fun onEmptyBackstack() {
        finish(cancelResult)
    }

    private fun back() {
        // popBackStack returns false when nothing was popped, which is taken to mean the back
        // stack is empty.
        val isEmptyBackStack = !settings.navController.popBackStack()
        if (isEmptyBackStack) {
            onEmptyBackstack()
        }
    }

    private fun backToScreen(command: BackToScreen) {
        val backStackEntry =
            settings.navController.currentBackStack.value.findLast {
                it.destination.hasDeepLink(command.rootLink.toUri())
            }

        if (backStackEntry == null) return

        // Because inclusive is false, the matched destination stays on top. For a stack A, B, C
        // with A matching, B and C are popped.
        settings.navController.popBackStack(backStackEntry.destination.id, inclusive = false)
    }

    private fun navigateToFlow(command: NavToGlobalScreen) {
        ScreenRouteContext(command.screenRoute, ::createFullscreenNavOptions)
            .startRouteNavigation(
                settings.navController
            )
            .also { context ->
                settings.navController.currentBackStackEntry?.savedStateHandle?.let { stateHandle ->
                    context.insertArgsToSavedStateHandle(savedStateHandle = stateHandle)
                }
            }
    }

    private fun navigateToLocal(command: NavLocalScreen) {
        ScreenRouteContext(command.screenRoute, ::createFullscreenNavOptions)
            .apply {
                // apply is inline, so this return leaves navigateToLocal entirely. No navigation
                // happens and no arguments are inserted.
                if (command == lastExecutedCommand) {
                    return
                }
            }.startRouteNavigation(
                settings.navController
            )
            .also { context ->
                settings.navController.currentBackStackEntry?.savedStateHandle?.let { stateHandle ->
                    context.insertArgsToSavedStateHandle(savedStateHandle = stateHandle)
                }
            }
    }

    private fun newRootChain(command: NewRootChain) {
        // If no root graph is found, the command is silently dropped.
        getRootGraph()?.let { rootGraph ->
            ScreenRouteContext(command.screenRoute, ::createFullscreenNavOptions)
                .startRouteNavigation(
                    settings.navController,
                    popUpToRoot = rootGraph.id
                )
                .also { context ->
                    settings.navController.currentBackStackEntry?.savedStateHandle?.let { stateHandle ->
                        context.insertArgsToSavedStateHandle(savedStateHandle = stateHandle)
                    }
                }
        }
    }

    /**
     * Navigates to the route using the parent graph of the current destination.
     */
    private fun restartFlow(command: FullscreenCommand.RestartFlow) {
        ScreenRouteContext(command.screenRoute, ::createFullscreenNavOptions)
            .startRouteNavigation(
                settings.navController,
                popUpToRoot = settings.navController.currentBackStackEntry?.destination?.parent?.id
            )
            .also { context ->
                settings.navController.currentBackStackEntry?.savedStateHandle?.let { stateHandle ->
                    context.insertArgsToSavedStateHandle(savedStateHandle = stateHandle)
                }
            }
    }

    private fun getRootGraph(): NavGraph? {
        var graph: NavGraph? = settings.navController.graph
        // The loop climbs parent links until it reaches a graph with no parent.
        while (graph?.parent != null) {
            graph = graph.parent
        }
        return graph
    }
}
