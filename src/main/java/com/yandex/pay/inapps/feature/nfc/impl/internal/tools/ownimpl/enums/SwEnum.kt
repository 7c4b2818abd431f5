package com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.enums

/**
 * Status words (SW1 SW2) a card ends its responses with (ISO 7816-4). A null SW2 matches any
 * second byte, as in 6C XX, where XX is the length the card expects.
 */
internal enum class SwEnum(val sw1: Int, val sw2: Int?) {
    SW_9000(0x90, 0x00),
    SW_6C(0x6C, null),
}
