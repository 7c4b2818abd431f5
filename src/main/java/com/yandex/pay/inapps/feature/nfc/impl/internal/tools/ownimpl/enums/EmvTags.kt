package com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.enums

import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.models.INfcTag
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.utils.BytesUtils

/**
 * The EMV tags the reader looks for or fills in (EMV Book 3 annex A, contactless kernels).
 */
internal enum class EmvTags(id: String) : INfcTag {
    TRACK_2_EQV_DATA("57"),
    RESPONSE_MESSAGE_TEMPLATE_1("80"),
    COMMAND_TEMPLATE("83"),
    SFI("88"),
    AID_CARD("4F"),
    APPLICATION_FILE_LOCATOR("94"),
    TRANSACTION_DATE("9A"),
    TRANSACTION_CURRENCY_CODE("5F2A"),
    TERMINAL_COUNTRY_CODE("9F1A"),
    KERNEL_IDENTIFIER("9F2A"),
    TERMINAL_TYPE("9F35"),
    UNPREDICTABLE_NUMBER("9F37"),
    PDOL("9F38"),
    TERMINAL_TRANSACTION_QUALIFIERS("9F66"),
    TRACK2_DATA("9F6B");

    override val idBytes: ByteArray = BytesUtils.fromString(id)

    companion object {

        /**
         * The known tag with these id bytes, or a tag that only carries the id when it is not one of
         * them.
         */
        fun getNotNull(idBytes: ByteArray): INfcTag =
            entries.firstOrNull { it.idBytes.contentEquals(idBytes) } ?: UnknownTag(idBytes.copyOf())
    }
}

private class UnknownTag(override val idBytes: ByteArray) : INfcTag {

    override fun equals(other: Any?): Boolean = other is UnknownTag && other.idBytes.contentEquals(idBytes)

    override fun hashCode(): Int = idBytes.contentHashCode()
}
