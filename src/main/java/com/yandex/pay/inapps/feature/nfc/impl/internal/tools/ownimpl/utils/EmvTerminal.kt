package com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.utils

import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.enums.EmvTags
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.models.TagAndLength
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The terminal side of a contactless read: the values it gives for the data objects a card asks
 * for in its PDOL. The read only looks at the card, so the amount is zero and the transaction a
 * purchase (both all-zero values, as is every data object it does not know).
 */
internal class EmvTerminal {

    private val random = SecureRandom()

    /**
     * The value for one requested data object, exactly as many bytes as the card asked for.
     */
    fun constructValue(tagAndLength: TagAndLength): ByteArray {
        val value = when (tagAndLength.tag) {
            // qVSDC and contact EMV supported, online PIN and signature supported; consumer device
            // CVM supported.
            EmvTags.TERMINAL_TRANSACTION_QUALIFIERS -> byteArrayOf(0x36, 0x00, 0x40, 0x00)
            // Russia (ISO 3166-1 numeric 643) and the rouble (ISO 4217 numeric 643), as BCD.
            EmvTags.TERMINAL_COUNTRY_CODE, EmvTags.TRANSACTION_CURRENCY_CODE -> byteArrayOf(0x06, 0x43)
            // Attended, online only, operated by a merchant.
            EmvTags.TERMINAL_TYPE -> byteArrayOf(0x21)
            EmvTags.TRANSACTION_DATE ->
                BytesUtils.fromString(SimpleDateFormat("yyMMdd", Locale.US).format(Date()))
            EmvTags.UNPREDICTABLE_NUMBER -> ByteArray(tagAndLength.length).also(random::nextBytes)
            else -> ByteArray(0)
        }
        // A value shorter than asked for is padded with zero bytes, a longer one cut.
        return value.copyOf(tagAndLength.length)
    }
}
