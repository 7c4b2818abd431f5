package com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.models

/**
 * A BER-TLV tag, identified by its id bytes.
 */
internal interface INfcTag {

    val idBytes: ByteArray

    /**
     * Bit 6 of the first id byte marks a constructed tag, whose value is itself TLV data.
     */
    fun isConstructed(): Boolean = idBytes.isNotEmpty() && idBytes[0].toInt() and 0x20 != 0
}
