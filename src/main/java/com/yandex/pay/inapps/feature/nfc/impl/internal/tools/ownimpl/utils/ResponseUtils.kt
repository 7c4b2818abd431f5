/*
 * Tells whether a card response ends in a given status word, such as 90 00 for a command that
 * succeeded.
 */
package com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.utils

import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.enums.SwEnum

/**
 * Reads the status word, the last two bytes of a card response.
 */
internal object ResponseUtils {

    fun isSucceed(response: ByteArray?): Boolean = isEqual(response, SwEnum.SW_9000)

    fun isEqual(response: ByteArray?, sw: SwEnum): Boolean {
        if (response == null || response.size < 2) return false
        // Masking reads the byte unsigned, so 0x90 compares as 144 and matches the enum's int.
        val sw1 = response[response.size - 2].toInt() and 0xFF
        val sw2 = response[response.size - 1].toInt() and 0xFF
        return sw1 == sw.sw1 && (sw.sw2 == null || sw2 == sw.sw2)
    }
}
