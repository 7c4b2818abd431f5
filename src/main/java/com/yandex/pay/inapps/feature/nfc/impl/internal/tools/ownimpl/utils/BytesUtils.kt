package com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.utils

internal object BytesUtils {

    private const val HEX_DIGITS = "0123456789ABCDEF"

    /**
     * Upper-case hex digits of the bytes with nothing between them; null gives "".
     */
    fun bytesToStringNoSpace(bytes: ByteArray?): String {
        if (bytes == null) return ""
        val builder = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            val value = b.toInt() and 0xFF
            builder.append(HEX_DIGITS[value shr 4]).append(HEX_DIGITS[value and 0x0F])
        }
        return builder.toString()
    }

    /**
     * Bytes of a string of hex digit pairs, e.g. "9F38" gives 9F 38.
     */
    fun fromString(hex: String): ByteArray {
        require(hex.length % 2 == 0) { "Odd number of hex digits: $hex" }
        return ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }

    /**
     * The bytes read as an unsigned big-endian number, e.g. 01 00 gives 256.
     */
    fun byteArrayToInt(bytes: ByteArray): Int {
        var result = 0
        for (b in bytes) {
            result = result shl 8 or (b.toInt() and 0xFF)
        }
        return result
    }

    /**
     * Whether bit [index] of the byte is set, 0 being the lowest bit and 7 the highest.
     */
    fun matchBitByBitIndex(value: Byte, index: Int): Boolean {
        require(index in 0..7) { "Bit index out of a byte: $index" }
        return value.toInt() and (1 shl index) != 0
    }
}
