/*
 * Converts phone numbers between a compact server form without spaces and a masked display form.
 */
package com.yandex.pay.inapps.base.utils

import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser

internal fun String.toPhoneServerStyle(): String {
    // Removes only space characters, so tabs or dashes inside the number stay.
    return trim().replace(" ", "")
}

internal fun String.phoneToUiStyle(): String {
    val serverStylePhone = toPhoneServerStyle()
    return defaultPhoneMask().apply { insertFront(serverStylePhone) }.toString()
}

/**
 * Eleven digit slots follow a plus, grouped 1-3-3-2-2, and the leading plus stays hidden while the
 * mask is empty.
 */
internal fun defaultPhoneMask(): MaskImpl =
    MaskImpl.createNonTerminated(UnderscoreDigitSlotsParser().parseSlots("+_ ___ ___ __ __"))
        .also { it.setHideHardcodedHead(true) }
