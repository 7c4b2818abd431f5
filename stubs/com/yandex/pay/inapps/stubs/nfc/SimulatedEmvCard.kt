/*
 * Stand-in for a contactless EMV payment card held to the device, the other end of the IsoDep link
 * that NfcController reads through. It answers the reader's command APDUs with BER-TLV built from
 * the card number and expiry ("MM/YY") it is given: SELECT of the PPSE gives the directory with its
 * one application, SELECT of that AID its FCI with a PDOL, GET PROCESSING OPTIONS the AIP and AFL
 * (SFI 1, records 1-2), READ RECORD record 1 the PAN (5A) and expiry date (5F24), record 2 the
 * track 2 equivalent data (57). Anything else gets the ISO 7816-4 error status a card would give.
 */
package com.yandex.pay.inapps.stubs.nfc

import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.IProvider
import java.io.ByteArrayOutputStream
import java.time.YearMonth

internal class SimulatedEmvCard(cardNumber: String, expiry: String) : IProvider {

    private val aid: ByteArray
    private val label: String
    private val records: Map<Int, ByteArray>
    private var applicationSelected = false
    private var processingStarted = false

    init {
        require(cardNumber.matches(Regex("[0-9]{12,19}"))) { "Card number must be 12-19 digits" }
        val (month, year) = requireNotNull(Regex("(0[1-9]|1[0-2])/([0-9]{2})").matchEntire(expiry)) {
            "Expiry must be MM/YY"
        }.destructured
        when {
            cardNumber.startsWith("4") -> { aid = hex("A0000000031010"); label = "VISA" }
            cardNumber.take(4).toInt() in 2200..2204 -> { aid = hex("A0000006581010"); label = "MIR" }
            else -> { aid = hex("A0000000041010"); label = "MASTERCARD" }
        }
        val lastDay = YearMonth.of(2000 + year.toInt(), month.toInt()).lengthOfMonth()
        records = mapOf(
            1 to tlv("70", tlv("5A", hex(padded(cardNumber))) + tlv("5F24", hex("$year$month$lastDay"))),
            2 to tlv("70", tlv("57", hex(padded("${cardNumber}D$year${month}2010000000000")))),
        )
    }

    override fun transceive(command: ByteArray): ByteArray {
        if (command.size < 4) return status(0x6700)
        val cla = command[0].toInt() and 0xFF
        val ins = command[1].toInt() and 0xFF
        val p1 = command[2].toInt() and 0xFF
        val p2 = command[3].toInt() and 0xFF
        // Header and Le only (5 bytes) carries no data; otherwise byte 4 is Lc.
        val data = if (command.size > 5) {
            val lc = command[4].toInt() and 0xFF
            if (5 + lc > command.size) return status(0x6700)
            command.copyOfRange(5, 5 + lc)
        } else ByteArray(0)
        return when {
            cla == 0x00 && ins == 0xA4 -> select(p1, data)
            cla == 0x80 && ins == 0xA8 -> getProcessingOptions(data)
            cla == 0x00 && ins == 0xB2 -> readRecord(p1, p2)
            cla != 0x00 && cla != 0x80 -> status(0x6E00)
            else -> status(0x6D00)
        }
    }

    private fun select(p1: Int, name: ByteArray): ByteArray {
        applicationSelected = false
        processingStarted = false
        if (p1 != 0x04) return status(0x6A86)
        return when {
            name.contentEquals(PPSE) -> tlv(
                "6F",
                tlv("84", PPSE) + tlv("A5", tlv("BF0C", tlv("61", tlv("4F", aid) + tlv("50", label.toByteArray()) + tlv("87", hex("01")))))
            ) + status(0x9000)

            name.contentEquals(aid) -> {
                applicationSelected = true
                tlv("6F", tlv("84", aid) + tlv("A5", tlv("50", label.toByteArray()) + tlv("9F38", PDOL))) + status(0x9000)
            }

            else -> status(0x6A82)
        }
    }

    private fun getProcessingOptions(data: ByteArray): ByteArray {
        if (!applicationSelected) return status(0x6985)
        // The command template 83 must hold exactly the values the PDOL asked for.
        if (data.size != 2 + PDOL_VALUES_LENGTH || data[0] != 0x83.toByte() || data[1].toInt() != PDOL_VALUES_LENGTH) {
            return status(0x6700)
        }
        processingStarted = true
        // AIP, then one AFL entry: SFI 1 (08 = 1 shl 3), records 1 to 2, none for offline authentication.
        return tlv("77", tlv("82", hex("0080")) + tlv("94", hex("08010200"))) + status(0x9000)
    }

    private fun readRecord(record: Int, p2: Int): ByteArray {
        if (!processingStarted) return status(0x6985)
        if (p2 and 0x07 != 0x04) return status(0x6A86)
        if (p2 shr 3 != 1) return status(0x6A82)
        return records[record]?.plus(status(0x9000)) ?: status(0x6A83)
    }

    private companion object {
        val PPSE = "2PAY.SYS.DDF01".toByteArray()

        // TTQ (4), amount authorised (6), unpredictable number (4), currency (2), transaction date (3).
        val PDOL = hex("9F66049F02069F37045F2A029A03")
        const val PDOL_VALUES_LENGTH = 19

        fun status(sw: Int) = byteArrayOf((sw shr 8).toByte(), sw.toByte())

        // Digits padded with F to whole bytes, as BCD fields are.
        fun padded(digits: String) = if (digits.length % 2 == 0) digits else digits + "F"

        fun hex(digits: String) = ByteArray(digits.length / 2) { digits.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

        fun tlv(tag: String, value: ByteArray): ByteArray {
            val out = ByteArrayOutputStream()
            out.write(hex(tag))
            if (value.size > 0x7F) out.write(0x81)
            out.write(value.size)
            out.write(value)
            return out.toByteArray()
        }
    }
}
