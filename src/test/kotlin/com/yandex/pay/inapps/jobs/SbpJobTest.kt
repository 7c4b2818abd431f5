/*
 * Covers two SBP paths. In the first, the payer picks new SBP and chooses the first bank in the
 * bottom sheet. The test checks that a VIEW intent with the bank's scheme was started and that the
 * loading screen waits for the bank, then fetches the backend's sbp link for the intent's last
 * path segment and expects Success. In the second, the bank sheet is hidden through its
 * BottomSheetBehavior. The test expects the payment sheet back with the transaction NotStarted,
 * then confirms the kept QR url and checks for three seconds that nothing changes.
 */
package com.yandex.pay.inapps.jobs

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.YPayResult
import com.yandex.pay.inapps.core.widgets.view.carousel.model.CarouselItem
import com.yandex.pay.inapps.domain.usecases.transaction.models.TransactionState
import com.yandex.pay.inapps.presentation.features.paymentflow.bankselection.BankSelectionFragment
import com.yandex.pay.inapps.presentation.features.paymentflow.loading.PaymentLoadingFragment
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** U13: SBP, the payer picks a bank, its app is opened, the bank confirms. U24: leaving the bank sheet stops the payment. */
@RunWith(RobolectricTestRunner::class)
class SbpJobTest {

    @Test
    fun pickedBankAppIsOpenedAndItsConfirmationPays() = SdkUnderTest(signedInToken = "token-1").use { sdk ->
        sdk.launch().payWith { it == CarouselItem.PaymentMethod.NewSbp }
        sdk.awaitScreen("BottomSheetNavFragment/BankSelectionFragment")
        // The bank list loads asynchronously. findViewById returns null while it is missing, where
        // find would throw.
        sdk.awaitUntil { sdk.shown<BankSelectionFragment>().requireView().findViewById<View>(R.id.ypayItemBankContainerRoot) != null }
        sdk.shown<BankSelectionFragment>().find<View>(R.id.ypayItemBankContainerRoot).performClick()
        sdk.idle()

        // The bank app's start is recorded on the application's shadow. nextStartedActivity takes
        // the next recorded start.
        val bankApp = shadowOf(sdk.context as Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, bankApp.action)
        assertEquals("standinbank", bankApp.data!!.scheme)
        val loading = sdk.shown<PaymentLoadingFragment>()
        assertEquals("Waiting for the bank", loading.find<TextView>(R.id.ypayLoadingTitle).text.toString())

        // the bank app opens the SBP link it was given: the payment is confirmed
        URL("${sdk.backend.rootUrl}sbp/${bankApp.data!!.lastPathSegment}").readText()
        // Success arrives only after the SDK's polling sees the confirmation and the activity
        // finishes; result() waits for that.
        assertTrue(sdk.result() is YPayResult.Success)
    }

    @Test
    fun swipingTheBankSheetAwayStopsThePayment() = SdkUnderTest(signedInToken = "token-1").use { sdk ->
        val payment = sdk.launch().payWith { it == CarouselItem.PaymentMethod.NewSbp }
        sdk.awaitScreen("BottomSheetNavFragment/BankSelectionFragment")
        // At this point the state must be NewSbpTokenRequest, or the cast fails. Its qrUrl is kept
        // for the late confirmation below.
        val qrUrl = (payment.transactionState().value as TransactionState.NewSbpTokenRequest).qrUrl
        // BankSelectionFragment lives in a nav host inside the dialog fragment, so two
        // parentFragment hops reach the DialogFragment.
        val sheet = sdk.shown<BankSelectionFragment>().parentFragment!!.parentFragment as DialogFragment
        (sheet.dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_HIDDEN

        sdk.awaitScreen("InappsPaymentFragment")
        sdk.awaitUntil(message = { "payment still runs: ${payment.transactionState().value}" }) {
            payment.transactionState().value == TransactionState.NotStarted
        }
        // a bank confirming now pays nothing: the stopped payment polls no more (it polls every second)
        URL(qrUrl).readText()
        // The condition below is met by time alone, so the looper runs for three seconds of real
        // time. Polling once a second would have about three chances to pick up the confirmation.
        val until = System.currentTimeMillis() + 3000
        sdk.awaitUntil { System.currentTimeMillis() > until }
        assertEquals(TransactionState.NotStarted, payment.transactionState().value)
        // The activity staying open shows that the late confirmation produced no result.
        assertFalse(sdk.isFinished())
    }
}
