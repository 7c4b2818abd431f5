/*
 * Feeds NfcParser a simulated EMV card whose answers are made malformed, and expects reading to
 * stop with a TlvException. Only answers longer than the two-byte status word are altered.
 */
package com.yandex.pay.inapps.feature.nfc

import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.IProvider
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.NfcParser
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.exceptions.TlvException
import com.yandex.pay.inapps.stubs.nfc.SimulatedEmvCard
import org.junit.Assert.assertThrows
import org.junit.Test

class NfcParserTest {

    @Test
    fun malformedAnswersEndInTheErrorPath() {
        val card = SimulatedEmvCard("5555555555554444", "12/30")
        // Every answer with data claims a first TLV longer than what follows it.
        val broken = IProvider { apdu -> card.transceive(apdu).also { if (it.size > 2) it[1] = 0x7F } }

        // The exception must come out of `readEmvCard` itself, not be turned into a result.
        assertThrows(TlvException::class.java) { NfcParser(broken, contactLess = true).readEmvCard() }
    }
}
