package com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.utils

import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.enums.EmvTags
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.exceptions.TlvException
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.models.INfcTag
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.models.TagAndLength
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.models.TagAndLengthValue

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/**
 * Implementation of `TLV` utilities
 */
internal class TlvUtil {

    /**
     * Search the TLV id in the known EMV tags
     *
     * @param tlvidBytes value
     * @return TLV object associated to the id
     */
    private fun searchTagById(tlvidBytes: ByteArray): INfcTag {
        // Which INfcTag comes back for an id is decided by EmvTags.getNotNull.
        return EmvTags.getNotNull(tlvidBytes)
    }

    /**
     * Read the tag id bytes of TLV object as specified by EMV spec (ISO/IEC 8825)
     *
     * @param stream TLV data input stream
     * @return data byte.
     */
    fun readTagIdBytes(stream: ByteArrayInputStream): ByteArray {
        val tlvIdBytes = ByteArrayOutputStream()

        // Read first tag id byte (required)
        var idByte = stream.read().toByte()
        tlvIdBytes.write(idByte.toInt())

        // All tag IDs have at least one byte
        // For multiple-byte tag id must Bit Number 1..5 are all set to 1
        if (idByte.toInt() and 31 == 31) {

            // next bytes are part of tag Id
            do {
                // End of stream ends the id, so a truncated id returns only the bytes read so far.
                val next = stream.read()
                if (next < 0) {
                    break
                }
                idByte = next.toByte()
                tlvIdBytes.write(idByte.toInt())
            } while (BytesUtils.matchBitByBitIndex(idByte, 7) && (!BytesUtils.matchBitByBitIndex(
                    idByte,
                    7
                ) || idByte.toInt() and 0x7f != 0)
            )
        }
        return tlvIdBytes.toByteArray()
    }

    /**
     * Read one or more bytes indicating the length of an TLV object, as specified by by EMV spec
     * (ISO/IEC 8825)
     *
     * @param stream TLV data input stream
     * @return The number of data bytes to follow, or 128 if the input length byte indicates
     * indefinite length.
     * @throws TlvException thrown when wrong format of TLV length.
     */
    @Throws(TlvException::class)
    fun readTagLength(stream: ByteArrayInputStream): Int {
        val lengthByte = stream.read()
        if (lengthByte < 0) {
            throw TlvException("Negative length: $lengthByte")
        }
        // 0x00..0x7F are the length itself; 0x80 is returned unchanged so callers can detect
        // indefinite length.
        if (lengthByte <= 127 || lengthByte == 128) {
            // Length byte is a 'short form' byte, so simply return it
            // 128 is a special case, indicating 'indefinite length'.
            return lengthByte
        }

        // Value of first byte encodes number of value bytes to follow
        // Bit number 8 is set to 1, so remove the high bit
        val cLenBytes = lengthByte and 0x7f
        var length = 0
        // cLenBytes is at least 1 here because 0x80 returned above. For example, 0x82 0x01 0x00
        // reads two bytes and gives 256.
        for (i in 0 until cLenBytes) {
            val subByte = stream.read()
            if (subByte < 0) {
                throw TlvException("EOS when reading length bytes")
            }
            // Each byte shifts the result left by 8, so with more than four length bytes the
            // earliest bytes are shifted out of the Int.
            length = length shl 8 or subByte
        }
        return length
    }

    /**
     * Get one TLV object as specified by EMV spec (ISO/IEC 8825) from a TLV data input stream.
     *
     * @param stream TLV data input stream
     * @return one TLV object.
     * @throws TlvException when the data can't be parsed.
     */
    fun getNextTLV(stream: ByteArrayInputStream): TagAndLengthValue {
        // At least one tag byte and one length byte are needed.
        if (stream.available() < 2) {
            throw TlvException("Error parsing data. Available bytes < 2 . Length=" + stream.available())
        }

        // skip padding bytes (0x00 or 0xFF) before the tag
        stream.mark(0)
        // The mark is moved before every read, so reset lands on the first byte that is not 0x00
        // or 0xFF.
        var peekByte = stream.read()
        while (peekByte != -1 && (peekByte.toByte().toInt() == -1 || peekByte.toByte().toInt() == 0)) {
            // advance the marked position by setting a new 'mark'
            stream.mark(0)
            peekByte = stream.read()
        }

        // rewind to last set position: the position of the first non-padding byte
        stream.reset()
        // If the rest was all padding, reset leaves the stream at its end and this check throws.
        if (stream.available() < 2) {
            throw TlvException("Error parsing data. Available bytes < 2 . Length=" + stream.available())
        }
        val tagIdBytes = readTagIdBytes(stream)

        // Determine how many bytes hold the value length,
        // so we can read the length indicator itself afterwards.
        stream.mark(0)
        val availableBefore = stream.available()
        var valueLength = readTagLength(stream)
        val availableAfter = stream.available()
        stream.reset()

        val lengthByteCount = availableBefore - availableAfter
        val lengthBytes = ByteArray(lengthByteCount)
        if (lengthByteCount < 1 || lengthByteCount > 4) {
            throw TlvException("Number of length bytes must be from 1 to 4. Found $lengthByteCount")
        }
        // store the indicated number of bytes
        stream.read(lengthBytes, 0, lengthByteCount)

        // convert byte array to integer
        val length = BytesUtils.byteArrayToInt(lengthBytes)

        val tagId = searchTagById(tagIdBytes)
        // indefinite length?
        val valueBytes: ByteArray
        if (length == 128) {
            // Search for end of data: two immediately following 0x00 bytes
            stream.mark(0)
            var len = 0
            // starts non-zero so the first byte alone can't end the search
            var prevOctet = 1
            while (true) {
                len++
                val current = stream.read()
                if (current < 0) {
                    throw TlvException(
                        "Error parsing data. TagAndLengthValue length byte indicated indefinite length, " +
                                "but EOS was reached before 0x0000 was found" + stream.available()
                    )
                }
                if (prevOctet == 0 && current == 0) {
                    // actually, length = len, but we have already advanced 2 bytes beyond
                    valueLength = len - 2
                    break
                }
                prevOctet = current
            }
            valueBytes = ByteArray(valueLength)

            // we have already advanced 2 bytes beyond the end of the value,
            // so rewind now.
            stream.reset()
            stream.read(valueBytes, 0, valueLength)
        } else {
            // length was definite
            if (stream.available() < valueLength) {
                throw TlvException(
                    ("Length byte(s) indicated " + valueLength + " value bytes, but only " + stream.available() + " "
                            + (if (stream.available() > 1) "are" else "is")
                            + " available")
                )
            }
            valueBytes = ByteArray(valueLength)
            stream.read(valueBytes, 0, valueLength)
        }

        // skip padding bytes (0x00 or 0xFF) that follow the value bytes of this TLV object
        stream.mark(0)
        var next = stream.read()
        while (next != -1 && (next.toByte().toInt() == -1 || next.toByte().toInt() == 0)) {
            stream.mark(0)
            next = stream.read()
        }
        // reset the stream to last set mark, so that the stream
        // points to the first non-padding byte that follows
        // the value bytes of the preceding TLV object
        stream.reset()
        // The decoded value length is passed together with the raw length bytes.
        return TagAndLengthValue(tagId, valueLength, lengthBytes, valueBytes)
    }

    /**
     * Reads tag/length pairs that have no value bytes. For example, 5A 0A gives tag 5A with length
     * 10. Null data gives an empty list.
     */
    @Throws(TlvException::class)
    fun parseTagAndLength(data: ByteArray?): List<TagAndLength> {
        val tal: MutableList<TagAndLength> = ArrayList()
        if (data != null) {
            val `in` = ByteArrayInputStream(data)
            while (`in`.available() > 0) {
                // Each pair needs at least one id byte and one length byte, so a single leftover
                // byte throws.
                if (`in`.available() < 2) {
                    throw TlvException("Data length < 2 : " + `in`.available())
                }
                val aux = readTagIdBytes(`in`)
                val tagid = searchTagById(aux)
                val taglength = readTagLength(`in`)
                tal.add(TagAndLength(tagid, taglength))
            }
        }
        return tal
    }

    /**
     * Parse TLV data and get a list of TagAndLengthValue objects which contain pTag
     *
     * @param data byte buffer with the TLV data to parse
     * @param pTag one or more pTag
     * @return list of matching TLV objects
     */
    fun getlistTLV(
        data: ByteArray?,
        vararg pTag: INfcTag?
    ): List<TagAndLengthValue> {
        val arrRet: MutableList<TagAndLengthValue> = ArrayList()
        val `in` = ByteArrayInputStream(data)
        while (`in`.available() > 0) {
            val temp = getNextTLV(`in`)
            // A matching constructed tag is returned whole and not searched further. Only
            // non-matching constructed tags are searched depth-first.
            if (ArrayUtils.contains(pTag, temp.tag)) {
                arrRet.add(temp)
            } else  // to get nested tags as well..
                if (temp.tag.isConstructed()) {
                    arrRet.addAll(getlistTLV(temp.valueBytes, *pTag))
                }
        }
        return arrRet
    }

    /**
     * Parse TLV data and get value of first occurrence of any one of pTag
     *
     * @param data byte buffer with the TLV data to parse
     * @param pTag one or more pTag
     * @return value bytes of the first match, or null if none is found
     */
    fun getValue(data: ByteArray?, vararg pTag: INfcTag?): ByteArray? {
        if (data == null) {
            return null
        }
        val `in` = ByteArrayInputStream(data)
        while (`in`.available() > 0) {
            val temp = getNextTLV(`in`)
            // Returns the first match in stream order, searching depth-first into non-matching
            // constructed tags. A TlvException from getNextTLV propagates.
            if (ArrayUtils.contains(pTag, temp.tag)) {
                return temp.valueBytes
            } else if (temp.tag.isConstructed()) {
                val retVal = getValue(temp.valueBytes, *pTag)
                if (retVal != null) {
                    return retVal
                }
            }
        }
        return null
    }

    /**
     * Get total value byte length
     *
     * @param tal
     * @return value byte length
     */
    fun getLength(tal: List<TagAndLength>?): Int {
        // Null gives 0. Lengths 6 and 2 give 8. An indefinite-length entry counts as 128.
        var length = 0
        if (tal != null) {
            for (tlv in tal) {
                length += tlv.length
            }
        }
        return length
    }
}
