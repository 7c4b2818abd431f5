/*
 * Builds the byte form of an APDU command for NfcParser: a four-byte header of class, instruction,
 * P1 and P2, then an optional length byte with data, then an optional Le byte. One constructor
 * sets P1 and P2 explicitly with no data, as READ_RECORD needs. The other takes P1 and P2 from the
 * Command and carries data. toBytes sizes a fixed buffer first and fills it in that order.
 */
package com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl

import java.io.IOException
import java.io.OutputStream

internal class OwnCommandApdu {

    private var mCla = 0
    private var mIns = 0

    private var mP1 = 0
    private var mP2 = 0

    private var mData: ByteArray = ByteArray(0)
    private var mLe = 0

    private var mLc = 0
    private var mLeUsed = false

    /**
     * Example: READ_RECORD with p1 1, p2 0x0C and le 0 becomes the four header bytes followed by a
     * single 00 Le byte, five bytes in all.
     */
    constructor(pEnum: Command, p1: Int, p2: Int, le: Int) {
        mCla = pEnum.cla
        mIns = pEnum.ins
        mP1 = p1
        mP2 = p2
        mLe = le
        mLeUsed = true
    }

    constructor(pEnum: Command, data: ByteArray, le: Int) {
        mCla = pEnum.cla
        mIns = pEnum.ins
        mP1 = pEnum.p1
        mP2 = pEnum.p2
        mLc = data.size
        mData = data
        mLe = le
        mLeUsed = true
    }

    @Throws(IOException::class)
    fun toBytes(): ByteArray {
        val header = commandRequestToBytes()

        // Data adds its own bytes plus one length byte, and that length byte keeps only the low
        // eight bits of mData.size.
        val dataLength = if (mData.isEmpty()) 0 else mData.size + 1
        val leByteLength = if (mLe >= 0) 1 else 0

        val capacity = header.size + dataLength + leByteLength

        val retStream = RequestBuilderStream(capacity)

        retStream.use { stream ->
            with(stream) {
                // write header
                write(header)
                if (mData.isNotEmpty()) {
                    write((mData.size.toByte()))
                    write(mData)
                }
                // Le is masked to its low byte, so le 0 is written as 00.
                if (mLe != -1) {
                    write((mLe and 0xFF).toByte())
                }
            }
        }

        return retStream.toByteArray()
    }

    private fun commandRequestToBytes(): ByteArray {
        val result = ByteArray(REQUEST_HEADER_SIZE)

        result[REQUEST_CLA_OFFSET] = mCla.toByte()
        result[REQUEST_INS_OFFSET] = mIns.toByte()
        result[REQUEST_P1_OFFSET] = mP1.toByte()
        result[REQUEST_P2_OFFSET] = mP2.toByte()

        return result
    }

    /**
     * Fixed-size output stream used to assemble an APDU request.
     */
    private class RequestBuilderStream(size: Int) : OutputStream() {

        private val bytes: ByteArray = ByteArray(size)
        private var pos = 0

        /**
         * Writing past the fixed size throws IOException instead of growing the buffer.
         */
        @Throws(IOException::class)
        fun write(b: Byte) {
            if (pos < bytes.size) {
                bytes[pos] = b
                pos++
            } else throw IOException("stream was teared")
        }

        /**
         * Writes all four bytes of the Int, high byte first; toBytes passes Byte and ByteArray
         * values, so it never reaches this overload.
         */
        @Throws(IOException::class)
        override fun write(i: Int) {
            write(((i shr 24) and 0xFF).toByte())
            write(((i shr 16) and 0xFF).toByte())
            write(((i shr 8) and 0xFF).toByte())
            write((i and 0xFF).toByte())
        }

        @Throws(IOException::class)
        override fun write(b: ByteArray) {
            write(b, 0, b.size)
        }

        /**
         * The third argument is an end index, not a count; write(ByteArray) passes b.size, so the
         * whole array is copied.
         */
        @Throws(IOException::class)
        override fun write(b: ByteArray, off: Int, end: Int) {
            for (i in off until end) {
                write(b[i])
            }
        }

        /**
         * Copies only the pos bytes written so far.
         */
        fun toByteArray(): ByteArray {
            val result = ByteArray(pos)
            System.arraycopy(bytes, 0, result, 0, pos)
            return result
        }

        /**
         * Nothing to release; close exists so that use {} can wrap the stream.
         */
        @Throws(IOException::class)
        override fun close() {
        }

    }


    private companion object {
        const val REQUEST_CLA_OFFSET = 0x00
        const val REQUEST_INS_OFFSET = 0x01
        const val REQUEST_P1_OFFSET = 0x02
        const val REQUEST_P2_OFFSET = 0x03
        const val REQUEST_HEADER_SIZE = 4
    }

}
