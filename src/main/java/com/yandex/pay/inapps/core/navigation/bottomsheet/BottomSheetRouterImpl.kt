/*
 * Routes bottom-sheet navigation requests as batches of commands to whichever navigator is
 * currently attached. Each public navigation method wraps one or two commands in a list and
 * launches delivery on the main coroutine scope. If a navigator is attached when the batch runs,
 * the batch goes straight to it. Otherwise it is stored in pendingCommands. setNavigator replays
 * the stored batches in their original order and then clears them.
 */
package com.yandex.pay.inapps.core.navigation.bottomsheet

import com.yandex.pay.inapps.core.navigation.NavigatorHolder
import com.yandex.pay.inapps.core.navigation.ScreenRoute
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineScopes
import kotlinx.coroutines.launch

internal class BottomSheetRouterImpl(
    private val coroutineScopes: CoroutineScopes,
) : BottomSheetRouter, NavigatorHolder<BottomSheetNavigator> {

    private var navigator: BottomSheetNavigator? = null
    /**
     * Whole batches are queued, not single commands, so multi-step requests such as
     * dispatch-then-close are replayed together and in order.
     */
    private val pendingCommands = mutableListOf<List<BottomSheetCommand>>()

    override fun setNavigator(navigator: BottomSheetNavigator) {
        this.navigator = navigator
        // Runs on the caller's thread rather than through mainScope, so queued batches reach the
        // new navigator before anything launched later.
        pendingCommands.forEach(::applyCommandsOnMain)
        pendingCommands.clear()
    }

    override fun removeNavigator() {
        navigator = null
    }

    override fun goBack() {
        executeCommands(listOf(BottomSheetCommand.Back))
    }

    override fun closeBottomSheet() {
        executeCommands(listOf(BottomSheetCommand.CloseBottomSheet))
    }

    /**
     * The result is dispatched before the close within the same batch, so the navigator handles
     * the result while the sheet still exists.
     */
    override fun closeBottomSheetWithResult(result: BottomSheetResult) {
        executeCommands(
            listOf(
                BottomSheetCommand.DispatchResult(result),
                BottomSheetCommand.CloseBottomSheet,
            )
        )
    }

    override fun navToScreen(screenRoute: ScreenRoute) {
        executeCommands(listOf(BottomSheetCommand.NavToGlobalScreen(screenRoute)))
    }

    override fun navToLocalScreen(screenRoute: ScreenRoute) {
        executeCommands(listOf(BottomSheetCommand.NavLocalScreen(screenRoute)))
    }

    override fun newRootChain(screenRoute: ScreenRoute) {
        executeCommands(listOf(BottomSheetCommand.NewRootChain(screenRoute)))
    }

    override fun restartFlow(screenRoute: ScreenRoute) {
        executeCommands(listOf(BottomSheetCommand.RestartFlow(screenRoute)))
    }

    override fun backToScreen(rootLink: String) {
        executeCommands(listOf(BottomSheetCommand.BackToScreen(rootLink)))
    }

    /**
     * Launching on mainScope means the command is applied asynchronously, not before this method
     * returns.
     */
    private fun executeCommands(data: List<BottomSheetCommand>) {
        coroutineScopes.mainScope.launch {
            applyCommandsOnMain(data)
        }
    }

    private fun applyCommandsOnMain(data: List<BottomSheetCommand>) {
        // When no navigator is attached, the batch is parked until the next setNavigator call
        // instead of being dropped.
        navigator?.applyCommands(data) ?: pendingCommands.add(data)
    }
}
