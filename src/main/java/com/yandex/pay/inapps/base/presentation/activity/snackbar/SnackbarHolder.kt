/*
 * Shows and dismisses snackbars in response to events from a SnackbarDataObserver flow.
 * consumeSnackbars collects that flow in the given scope and sends Show events to showSnackbar and
 * Discard events to discardSnackbar. A snackbar is attached to the first visible dialog fragment
 * under the nav host, or else to the host view group. When no snackbar can be created, a short
 * toast is shown instead. Indefinite snackbars are remembered by title resource so that a later
 * Discard with the same id can dismiss them.
 */
package com.yandex.pay.inapps.base.presentation.activity.snackbar

import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarDataObserver
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarEvent
import com.yandex.pay.inapps.base.presentation.views.extentions.createSnackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SnackbarHolder(
    private val hostViewGroup: ViewGroup,
    private val lifecycleScope: CoroutineScope,
    private val snackbarDataChannel: SnackbarDataObserver,
    private val navHostFragment: NavHostFragment,
) {
    /**
     * Holds only indefinite snackbars, keyed by title resource. A second show with the same title
     * replaces the stored entry.
     */
    private val endlessSnackbars: MutableMap<Int, Snackbar?> = mutableMapOf()

    /**
     * Each call launches another collector, so every event would then be handled once per call.
     */
    fun consumeSnackbars() {
        lifecycleScope.launch {
            snackbarDataChannel.snackbarDataFlow.collect { event ->
                when (event) {
                    is SnackbarEvent.Show -> showSnackbar(event)
                    is SnackbarEvent.Discard -> discardSnackbar(event.titleRes)
                }
            }
        }
    }

    internal fun discardSnackbar(titleRes: Int) {
        // remove returns null for an id that was never stored or was already discarded, so such a
        // Discard does nothing.
        endlessSnackbars.remove(titleRes)?.dismiss()
    }

    internal fun showSnackbar(event: SnackbarEvent.Show) {
        val fragments = navHostFragment.childFragmentManager.fragments
        val visibleDialog = findVisibleDialogFragment(fragments)

        // Falls back to the host view group when no dialog is visible or the dialog has no view
        // yet.
        val view = visibleDialog?.view ?: hostViewGroup
        val materialSnackbar = view.createSnackbar(event)
        if (materialSnackbar == null) {
            return Toast.makeText(view.context, event.titleRes, Toast.LENGTH_SHORT).show()
        }

        // Timed snackbars close on their own and are not tracked.
        if (event.duration == BaseTransientBottomBar.LENGTH_INDEFINITE) {
            endlessSnackbars[event.titleRes] = materialSnackbar
        }
        materialSnackbar.show()
    }

    private fun findVisibleDialogFragment(fragments: List<Fragment>): Fragment? {
        for (fragment in fragments) {
            if (fragment is DialogFragment && fragment.isVisible) {
                return fragment
            }
        }
        return null
    }
}
