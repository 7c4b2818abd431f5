/*
 * Opens the split info and split error screens through their features on top of a signed-in
 * payment sheet. Each test waits for the sheet first, so the opened screen sits on top of it. The
 * info test follows the link to the in-SDK external link screen. The error test checks the title
 * text and that the main button returns to the sheet.
 */
package com.yandex.pay.inapps.jobs

import android.view.View
import android.widget.TextView
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.base.presentation.features.error.split.SplitErrorFragment
import com.yandex.pay.inapps.base.presentation.features.payment.split.splitinfo.presentation.SplitInfoFragment
import com.yandex.pay.inapps.base.presentation.navigation.api.ErrorFeature
import com.yandex.pay.inapps.base.presentation.navigation.api.SplitInfoFeature
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** U21, U22: the split info and split error screens (no code path opens them), from their routes. */
@RunWith(RobolectricTestRunner::class)
class SplitScreensJobTest {

    @Test
    fun splitInfoLinkOpensTheExternalLinkScreen() = SdkUnderTest(signedInToken = "token-1").use { sdk ->
        sdk.launch().awaitScreen("InappsPaymentFragment")
        // The feature is opened only after the sheet is shown, so the split info screen is pushed
        // on top of it.
        sdk.openFeature<SplitInfoFeature>()
        sdk.shown<SplitInfoFragment>().find<View>(R.id.ypay_textview_link).performClick()
        // The link must open the SDK's own external link screen.
        sdk.awaitScreen("ExternalLinkFragment")
    }

    @Test
    fun splitErrorSaysSplitIsNotAvailableAndGoesBack() = SdkUnderTest(signedInToken = "token-1").use { sdk ->
        sdk.launch().awaitScreen("InappsPaymentFragment")
        sdk.openFeature<ErrorFeature>()
        val view = sdk.shown<SplitErrorFragment>().requireView()
        // The expected title comes from the string resource, so the check holds in whatever locale
        // the test runs.
        assertEquals(
            sdk.context.getString(R.string.ypay_split_is_not_available_for_this_order),
            view.requireViewById<TextView>(R.id.ypay_error_title).text.toString(),
        )
        view.requireViewById<View>(R.id.ypay_error_main_button).performClick()
        // The main button has to lead back to the sheet the error screen was opened from.
        sdk.awaitScreen("InappsPaymentFragment")
    }
}
