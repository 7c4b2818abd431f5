/*
 * With a signed-out payer on the login onboarding, the test swaps the active network info for a
 * disconnected Wi-Fi one and tells every registered network callback the network was lost. It then
 * expects a visible text showing the network error string. It restores the saved info, reports the
 * network available again, and expects that text gone. noNetworkShown searches the whole window
 * view tree level by level.
 */
package com.yandex.pay.inapps.jobs

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.ViewGroup
import android.widget.TextView
import com.yandex.pay.inapps.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** U25: while the device is offline the payer sees a "no network" snackbar; it goes once back online. */
@RunWith(RobolectricTestRunner::class)
class OfflineJobTest {

    @Test
    fun noNetworkSnackbarShowsWhileOffline() = SdkUnderTest().use { sdk ->
        sdk.launch().awaitScreen("LoginOnBoardingFragment")
        val connectivity = sdk.context.getSystemService(ConnectivityManager::class.java)!!
        // The same Network object is handed to both onLost and onAvailable.
        val network = checkNotNull(connectivity.activeNetwork)
        // The online info is saved before it is replaced, so it can be restored below.
        val online = connectivity.activeNetworkInfo

        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false,
                NetworkInfo.State.DISCONNECTED,
            )
        )
        // Each callback registered with the manager is told directly that the network was lost.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        sdk.awaitUntil(message = { "no snackbar while offline" }) { noNetworkShown(sdk) }

        shadowOf(connectivity).setActiveNetworkInfo(online)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }
        sdk.awaitUntil(message = { "the snackbar stayed once online" }) { !noNetworkShown(sdk) }
    }

    /**
     * generateSequence yields one list per depth: the decor view, then all its children, then
     * theirs. takeIf ends the sequence at the first level with no children. The flattened views
     * are then checked for a shown TextView whose text equals the network error string.
     */
    private fun noNetworkShown(sdk: SdkUnderTest): Boolean =
        generateSequence(listOf(sdk.activity.window.decorView)) { views ->
            views.filterIsInstance<ViewGroup>().flatMap { group -> List(group.childCount) { group.getChildAt(it) } }
                .takeIf { it.isNotEmpty() }
        }.flatten().any { it is TextView && it.isShown && it.text.toString() == sdk.context.getString(R.string.ypay_payment_error_network) }
}
