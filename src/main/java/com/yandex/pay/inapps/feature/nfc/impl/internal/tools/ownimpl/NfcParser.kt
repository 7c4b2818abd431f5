/*
 * Reads a payment card's number and expiry over an IProvider link and returns them as CardData.
 * readEmvCard first tries a directory select (PPSE when contactLess, else PSE) to list application
 * ids, and falls back to trying every AID of every EmvCardScheme in order. For each AID,
 * extractPublicData selects it and sends a processing-options command built from the card's PDOL.
 * It then either finds track data in that reply or walks the AFL records with READ_RECORD until
 * one holds track data. Every command goes through iProvider.transceive.
 */
package com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl

import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.enums.EmvCardScheme
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.enums.EmvTags
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.enums.SwEnum
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.exceptions.TlvException
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.models.Afl
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.models.INfcTag
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.utils.ArrayUtils
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.utils.BytesUtils
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.utils.EmvTerminal
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.utils.ResponseUtils
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.utils.TlvUtil

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * contactLess picks which directory name selectPaymentEnvironment sends; tlvUtil and emvTerminal
 * are per-instance helpers for TLV lookup and building PDOL values.
 */
internal class NfcParser(
    private val iProvider: IProvider,
    private val contactLess: Boolean
) {
    private val tlvUtil = TlvUtil()
    private val emvTerminal = EmvTerminal()

    /**
     * Returns null when neither path yields track data; exceptions on the PSE path are swallowed,
     * while those from the AID loop reach the caller.
     */
    @Throws(TlvException::class, IOException::class)
    fun readEmvCard(): CardData? = readWithPSE() ?: readWithAID()

    @Throws(TlvException::class, IOException::class)
    private fun readWithAID(): CardData? {
        // Stops at the first AID whose public data parses; null entries in aidByte are skipped.
        EmvCardScheme.values().forEach {
            it.aidByte.filterNotNull().forEach { aid ->
                extractPublicData(aid)?.let { cardData -> return cardData }
            }
        }
        return null
    }

    @Throws(TlvException::class, IOException::class)
    private fun extractPublicData(aid: ByteArray): CardData? {
        val selectAID = selectAID(aid)
        // A failed select returns null at once and sends no further commands for this AID.
        if (ResponseUtils.isSucceed(selectAID)) {
            // The PDOL value, possibly null, becomes the GPO data; if the card rejects it, the
            // command is resent built from null, and a second failure gives up on this AID.
            var responseApplicationData = tlvUtil.getValue(selectAID, EmvTags.PDOL).let {
                getGetProcessingOptions(it, iProvider)
            }
            if (!ResponseUtils.isSucceed(responseApplicationData)) {
                responseApplicationData = getGetProcessingOptions(null, iProvider)
                if (!ResponseUtils.isSucceed(responseApplicationData)) {
                    return null
                }
            }
            var tag: ByteArray? =
                tlvUtil.getValue(responseApplicationData, EmvTags.RESPONSE_MESSAGE_TEMPLATE_1)
            // In a template 1 reply the first two bytes are dropped so the rest parses as AFL
            // entries; otherwise track data may already sit in the reply, else the AFL comes from
            // its own tag.
            if (tag != null) {
                tag = ArrayUtils.subarray(tag, 2, tag.size)
            } else {
                extractCardDataFromTrack(responseApplicationData)?.let { return it }
                tag = tlvUtil.getValue(responseApplicationData, EmvTags.APPLICATION_FILE_LOCATOR)
            }
            for (afl in extractAfl(tag)) {
                for (index in afl.firstRecord..afl.lastRecord) {
                    // P2 packs the SFI into the top five bits with 4 in the low bits, so sfi 2
                    // gives 0x14; the first try asks with Le 0.
                    val commandApdu = OwnCommandApdu(Command.READ_RECORD, index, afl.sfi shl 3 or 4, 0)
                    var responseR = iProvider.transceive(commandApdu.toBytes())
                    // On a 6C status the read is repeated with the response's last byte as Le.
                    if (ResponseUtils.isEqual(responseR, SwEnum.SW_6C)) {
                        responseR = iProvider.transceive(
                            OwnCommandApdu(
                                Command.READ_RECORD,
                                index,
                                afl.sfi shl 3 or 4,
                                responseR[responseR.size - 1].toInt()
                            ).toBytes()
                        )
                    }
                    if (ResponseUtils.isSucceed(responseR)) {
                        // The first record with parseable track data ends the whole search.
                        extractCardDataFromTrack(responseR)?.let { return it }
                    }
                }
            }
        }
        return null
    }

    /**
     * Each group of four bytes becomes one Afl, and trailing bytes short of four are ignored; for
     * example 10 01 03 00 gives sfi 2, records 1..3, offlineAuthentication false.
     */
    private fun extractAfl(bytes: ByteArray?): List<Afl> {
        val list = ArrayList<Afl>()
        val stream = ByteArrayInputStream(bytes)
        while (stream.available() >= 4) {
            list.add(Afl().apply {
                sfi = stream.read() shr 3
                firstRecord = stream.read()
                lastRecord = stream.read()
                offlineAuthentication = stream.read() == 1
            })
        }
        return list
    }

    /**
     * Takes track data from either tag, turns it into a string with BytesUtils and matches
     * TRACK2_PATTERN; 1111222233334444D2709101 gives number 1111222233334444 and cardExpire 09/27.
     */
    private fun extractCardDataFromTrack(responseData: ByteArray?): CardData? {
        val trackData = tlvUtil.getValue(responseData, EmvTags.TRACK_2_EQV_DATA, EmvTags.TRACK2_DATA)
        val string = BytesUtils.bytesToStringNoSpace(trackData)
        val matcher: Matcher = TRACK2_PATTERN.matcher(string)
        if (!matcher.find()) {
            return null
        }
        val cardNumber = matcher.group(1)
        val cardExpirationMonth = matcher.group(2)?.substring(2, 4)
        val cardExpirationYear = matcher.group(2)?.substring(0, 2)
        return if (cardNumber != null && cardExpirationMonth != null && cardExpirationYear != null) {
            CardData(cardNumber = cardNumber, cardExpire = "$cardExpirationMonth/$cardExpirationYear")
        } else null
    }

    /**
     * Any exception while reading the directory yields null, so readEmvCard falls back to the AID
     * list; listed AIDs are tried in order, and a failure on one moves on to the next.
     */
    private fun readWithPSE(): CardData? {
        runCatching {
            selectPaymentEnvironment()
                .takeIf(ResponseUtils::isSucceed)
                ?.let { parseFCIProprietaryTemplate(it) }
                ?.let { response ->
                    if (ResponseUtils.isSucceed(response)) {
                        getAids(response)
                            .forEach { aid ->
                                runCatching { extractPublicData(aid) }
                                    .getOrNull()
                                    ?.let { return it }
                            }
                    }
                }
        }
        return null
    }

    @Throws(TlvException::class, IOException::class)
    private fun getGetProcessingOptions(value: ByteArray?, provider: IProvider): ByteArray {
        // The data field is the COMMAND_TEMPLATE tag, then a one-byte length from getLength, then
        // one terminal-built value for each PDOL entry.
        val tlvs = tlvUtil.parseTagAndLength(value)
        val byteArrayOut = ByteArrayOutputStream()
        runCatching {
            byteArrayOut.write(EmvTags.COMMAND_TEMPLATE.idBytes)
            val length = tlvUtil.getLength(tlvs)
            byteArrayOut.write(length)
            for (tlv in tlvs) {
                val bytes = emvTerminal.constructValue(tlv)
                byteArrayOut.write(bytes)
            }
        }
        // GPO takes P1 and P2 from the Command and asks for Le 0.
        val apdu = OwnCommandApdu(Command.GPO, byteArrayOut.toByteArray(), 0x00)
        return provider.transceive(apdu.toBytes())
    }

    /**
     * A KERNEL_IDENTIFIER after an AID adds a new entry made of the previous entry followed by the
     * kernel bytes and keeps the plain AID too, so [A1 A2] then kernel [K1] yields [A1 A2] and [A1
     * A2 K1]; a kernel id with no earlier AID is added on its own.
     */
    private fun getAids(responseData: ByteArray): List<ByteArray> {
        val aids: MutableList<ByteArray> = ArrayList()
        val tlvs = tlvUtil.getlistTLV(responseData, EmvTags.AID_CARD, EmvTags.KERNEL_IDENTIFIER)
        for (tlv in tlvs) {
            if (tlv.tag == EmvTags.KERNEL_IDENTIFIER && aids.size != 0) {
                val aid = aids[aids.size - 1]
                val array = ArrayUtils.addAll(aid.toTypedArray(), *tlv.valueBytes.toTypedArray())
                aids.add(array.toByteArray())
            } else aids.add(tlv.valueBytes)
        }
        return aids
    }

    @Throws(IOException::class)
    private fun parseFCIProprietaryTemplate(responseData: ByteArray): ByteArray {
        // When the reply names an SFI, that number serves both as the record number and, shifted
        // into P2, as the file to read; without it the select reply is returned unchanged.
        val value = tlvUtil.getValue(responseData, EmvTags.SFI)
        return if (value != null) {
            val sfiAsInt = BytesUtils.byteArrayToInt(value)
            val commandApdu = OwnCommandApdu(
                Command.READ_RECORD,
                sfiAsInt,
                sfiAsInt shl 3 or 4,
                0x00
            )
            val response = iProvider.transceive(commandApdu.toBytes())

            // Same 6C retry as in extractPublicData, using the status's last byte as Le.
            if (ResponseUtils.isEqual(response, SwEnum.SW_6C)) {
                iProvider.transceive(
                    OwnCommandApdu(
                        Command.READ_RECORD,
                        sfiAsInt,
                        sfiAsInt shl 3 or 4,
                        response[response.size - 1].toInt()
                    ).toBytes()
                )
            } else response
        } else responseData
    }

    @Throws(IOException::class)
    private fun selectPaymentEnvironment(): ByteArray {
        // contactLess chooses PPSE over PSE as the directory name to select.
        return iProvider.transceive(OwnCommandApdu(Command.SELECT, if (contactLess) PPSE else PSE, 0x00).toBytes())
    }

    @Throws(IOException::class)
    private fun selectAID(aidBytes: ByteArray): ByteArray {
        return iProvider.transceive(OwnCommandApdu(Command.SELECT, aidBytes, 0x00).toBytes())
    }

    companion object {
        private val PPSE = "2PAY.SYS.DDF01".toByteArray()
        private val PSE = "1PAY.SYS.DDF01".toByteArray()
        /**
         * Group 1 is the card number and group 2 is YYMM; the optional three digits and the rest
         * are not used.
         */
        private val TRACK2_PATTERN: Pattern = Pattern.compile("([0-9]{1,19})D([0-9]{4})([0-9]{3})?(.*)")
    }
}
