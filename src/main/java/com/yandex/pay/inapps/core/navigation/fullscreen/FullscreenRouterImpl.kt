/*
 * Routes fullscreen navigation requests. Each public method wraps one command in a single-element
 * list and passes it to executeCommands, which applies it from a coroutine on the main scope. If a
 * navigator is attached, the list goes straight to it. Otherwise it is buffered and replayed in
 * arrival order when setNavigator is next called. After removeNavigator, later commands are
 * buffered again.
 */
package com.yandex.pay.inapps.core.navigation.fullscreen

import android.os.Parcelable

import com.yandex.pay.inapps.core.navigation.NavigatorHolder
import com.yandex.pay.inapps.core.navigation.ScreenRoute
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineScopes

import kotlinx.coroutines.launch

internal class FullscreenRouterImpl(
    private val coroutineScopes: CoroutineScopes,
) : FullscreenRouter, NavigatorHolder<FullscreenNavigator> {

    private var navigator: FullscreenNavigator? = null
    /**
     * Each entry holds one batch as it was issued, so a replay keeps the original call order batch
     * by batch.
     */
    private val pendingCommands = mutableListOf<List<FullscreenCommand>>()

    override fun setNavigator(navigator: FullscreenNavigator) {
        this.navigator = navigator
        // The navigator is already non-null here, so replayed batches go straight to it and
        // nothing is appended to the list during the loop; clearing afterwards stops a batch from
        // being applied twice.
        for (list in pendingCommands) {
            applyCommandsOnMain(list)
        }
        pendingCommands.clear()
    }

    override fun removeNavigator() {
        navigator = null
    }

    override fun goBack() {
        executeCommands(listOf(FullscreenCommand.Back))
    }

    override fun backToScreen(rootLink: String) {
        executeCommands(listOf(FullscreenCommand.BackToScreen(rootLink)))
    }

    override fun finish(result: Parcelable) {
        executeCommands(listOf(FullscreenCommand.Finish(result)))
    }

    override fun navToScreen(screenRoute: ScreenRoute) {
        executeCommands(listOf(FullscreenCommand.NavToGlobalScreen(screenRoute)))
    }

    override fun navToLocalScreen(screenRoute: ScreenRoute) {
        executeCommands(listOf(FullscreenCommand.NavLocalScreen(screenRoute)))
    }

    override fun newRootChain(screenRoute: ScreenRoute) {
        executeCommands(listOf(FullscreenCommand.NewRootChain(screenRoute)))
    }

    override fun restartFlow(screenRoute: ScreenRoute) {
        executeCommands(listOf(FullscreenCommand.RestartFlow(screenRoute)))
    }

    private fun executeCommands(commands: List<FullscreenCommand>) {
        // The call returns before the command is applied, so the navigator state seen by the
        // caller right after a router call is not yet updated.
        coroutineScopes.mainScope.launch {
            applyCommandsOnMain(commands)
        }
    }

    // Commands issued while no navigator is attached are kept until one is set.
    private fun applyCommandsOnMain(commands: List<FullscreenCommand>) {
        navigator?.applyCommands(commands) ?: run {
            pendingCommands += commands
        }
    }
}
