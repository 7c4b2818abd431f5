package com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.models

/**
 * One decoded TLV object: its tag, the decoded value length, the length bytes as they were encoded,
 * and the value.
 */
internal class TagAndLengthValue(
    val tag: INfcTag,
    val length: Int,
    val rawEncodedLengthBytes: ByteArray,
    val valueBytes: ByteArray,
)
