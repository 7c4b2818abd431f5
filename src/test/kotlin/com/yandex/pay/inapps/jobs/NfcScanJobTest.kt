/*
 * Enables NFC in Robolectric, opens the scanner from the new-card screen and delivers a mock
 * ISO-DEP tag. The tag's transceive calls are answered by a simulated card through a custom IsoDep
 * shadow. Once the scanner returns to the new-card screen, the number and expiry fields must hold
 * the card's values. The shadow is installed through @Config and reads the card from a companion
 * field, which must be set before the tag is dispatched.
 */
package com.yandex.pay.inapps.jobs

import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.nfc.tech.TagTechnology
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.core.widgets.view.carousel.model.CarouselItem
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.IProvider
import com.yandex.pay.inapps.presentation.features.paymentflow.newcard.NewCardChallengeFragment
import com.yandex.pay.inapps.stubs.nfc.SimulatedEmvCard
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowIsoDep
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** U9: the NFC icon on the new-card screen opens the scanner; a card held to the device fills number and expiry. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NfcScanJobTest.CardBehindIsoDep::class])
class NfcScanJobTest {

    /** The IsoDep link of the tag Robolectric delivers: the simulated card answers the reader's commands. */
    @Implements(IsoDep::class)
    class CardBehindIsoDep : ShadowIsoDep() {
        /**
         * Every command the SDK sends over the tag's IsoDep link is forwarded to the card in the
         * companion. The !! throws if no card has been set.
         */
        @Implementation
        override fun transceive(data: ByteArray): ByteArray = card!!.transceive(data)

        companion object {
            // Kept in the companion so the shadow instance Robolectric creates for the tag can
            // reach the card the test chose.
            internal var card: IProvider? = null
        }
    }

    @Test
    fun scannedCardFillsNumberAndExpiry() = SdkUnderTest(signedInToken = "token-1").use { sdk ->
        shadowOf(sdk.context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        // The system feature, hardware presence and enabled state are all set, so the adapter
        // fetched below exists and reports NFC as on.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        val adapter = NfcAdapter.getDefaultAdapter(sdk.context)
        shadowOf(adapter).setEnabled(true)

        sdk.launch().payWith { it == CarouselItem.PaymentMethod.NewCard }
        val screen = sdk.shown<NewCardChallengeFragment>()
        screen.find<View>(R.id.ypayNfcIcon).performClick()
        sdk.awaitScreen("NfcScannerFragment")
        // The tag is dispatched only after the scanner has put the adapter into reader mode.
        // Before that, no reader callback is registered to receive it.
        sdk.awaitUntil { shadowOf(adapter).isInReaderMode }

        CardBehindIsoDep.card = SimulatedEmvCard("4111111111111111", "12/30")
        shadowOf(adapter).dispatchTagDiscovered(isoDepTag())
        sdk.awaitScreen("NewCardChallengeFragment")
        // The test waits on the expiry field because it is filled after the scanner returns. The
        // number is then compared by digits only, since the field may add spacing.
        sdk.awaitUntil { screen.find<EditText>(R.id.ypayExpirationDateInputText).text.isNotEmpty() }
        assertEquals("4111111111111111", screen.find<EditText>(R.id.ypayPanInputText).text.filter(Char::isDigit).toString())
        assertEquals("12/30", screen.find<EditText>(R.id.ypayExpirationDateInputText).text.toString())
    }

    /**
     * Builds a Tag through the hidden static Tag.createMockTag, called by reflection. Its
     * arguments are an id of four bytes, ISO_DEP as the only technology with an empty extras
     * Bundle, and a long of 0.
     */
    private fun isoDepTag(): Tag = ReflectionHelpers.callStaticMethod(
        Tag::class.java, "createMockTag",
        ClassParameter.from(ByteArray::class.java, byteArrayOf(1, 2, 3, 4)),
        ClassParameter.from(IntArray::class.java, intArrayOf(TagTechnology.ISO_DEP)),
        ClassParameter.from(Array<Bundle>::class.java, arrayOf(Bundle())),
        ClassParameter.from(Long::class.javaPrimitiveType, 0L),
    )
}
