/*
 * Opens user settings over a signed-in sheet whose payment query requires an email. It then walks
 * the billing email screen and the hidden development section. Lists are read with the texts
 * helper, which only sees laid-out children, so every check polls with awaitUntil until the
 * expected titles appear. After the billing screen closes, the settings fragment and its list are
 * looked up again, because the earlier references belonged to the view that was shown before.
 */
package com.yandex.pay.inapps.jobs

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.base.presentation.features.usersettings.UserSettingsFragment
import com.yandex.pay.inapps.base.presentation.features.usersettings.WizardSettingsFragment
import com.yandex.pay.inapps.base.presentation.navigation.api.UserSettingsFeature
import com.yandex.pay.inapps.presentation.features.paymentflow.billingemail.AddBillingEmailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * U19, U20: user settings (no code path opens them) list the payer's items; the billing item opens the
 * billing contact screen, which refuses an empty email and goes back with a valid one;
 * 5 title taps unlock the wizard.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp") // the four wizard items fit on the screen
class UserSettingsJobTest {

    @Test
    fun settingsListAccountAndBillingAndTitleTapsUnlockTheWizard() =
        SdkUnderTest(paymentQuery = "amount=1000.00&email=required", signedInToken = "token-1").use { sdk ->
            sdk.launch().awaitScreen("InappsPaymentFragment")
            sdk.openFeature<UserSettingsFeature>()
            var settings = sdk.shown<UserSettingsFragment>().requireView()
            var list = settings.requireViewById<RecyclerView>(R.id.ypay_recycler_settings)
            val titles = { list.texts(R.id.ypayTextTitleUserSettings) }
            // The receipt contact item comes first and Account second; Development is not listed
            // yet.
            sdk.awaitUntil(message = { "settings list ${titles()}" }) { titles() == listOf("Contact for receipts", "Account") }

            // Child 0 is the receipt contact item, going by the order just checked.
            list.getChildAt(0).performClick()
            val billing = sdk.shown<AddBillingEmailFragment>()
            billing.find<View>(R.id.ypay_main_button).performClick()
            // Runs pending main-looper work so the error view reflects the empty submit before it
            // is checked.
            sdk.idle()
            assertEquals(View.VISIBLE, billing.find<TextView>(R.id.ypayInputError).visibility)
            billing.find<EditText>(R.id.ypayInputText).setText("payer@example.com")
            billing.find<View>(R.id.ypay_main_button).performClick()
            // A valid email sends the payer back to settings, so the fragment and its list are
            // fetched again from the screen now shown.
            settings = sdk.shown<UserSettingsFragment>().requireView()
            list = settings.requireViewById(R.id.ypay_recycler_settings)
            sdk.awaitUntil(message = { "settings list ${titles()}" }) { titles() == listOf("Contact for receipts", "Account") }

            // Five taps on the settings title are what this test expects to unlock the Development
            // item.
            repeat(5) { settings.requireViewById<TextView>(R.id.ypay_text_title_settings).performClick() }
            sdk.awaitUntil(message = { "settings list ${titles()}" }) { titles() == listOf("Contact for receipts", "Account", "Development") }
            // Child 2 is Development, the third title in the list just checked.
            list.getChildAt(2).performClick()

            val wizard = sdk.shown<WizardSettingsFragment>().find<RecyclerView>(R.id.ypay_recycler_content_wizard_settings)
            // Four wizard items are expected as children; the h1000dp qualifier on the class gives
            // them room to be laid out.
            sdk.awaitUntil(message = { "the wizard lists ${wizard.childCount} items" }) { wizard.childCount == 4 }
            // Titles and subtitles are paired by child index, so shown[i] describes the i-th item.
            val shown = wizard.texts(R.id.ypayTextTitleWizardSettings).zip(wizard.texts(R.id.ypayTextSubtitleWizardSettings))
            assertEquals("Session ID", shown[0].first)
            assertTrue(shown[0].second.isNotBlank())
            // The fourth item's subtitle carries the SDK version and the api level.
            assertEquals("Sdk version:" to "1.2.0 (api level 1)", shown[3])
        }

    /**
     * Reads the given text view of each laid-out child in order; items outside the laid-out range
     * would be missing from the result.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).map { getChildAt(it).requireViewById<TextView>(id).text.toString() }
}
