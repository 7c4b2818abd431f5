package com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl

/**
 * Header bytes of the commands the reader sends (ISO 7816-4 / EMV). P1 and P2 are those used when
 * the command carries data; READ RECORD takes its own from the caller.
 */
internal enum class Command(val cla: Int, val ins: Int, val p1: Int, val p2: Int) {
    // Select by name (P1 04), first or only occurrence.
    SELECT(0x00, 0xA4, 0x04, 0x00),
    READ_RECORD(0x00, 0xB2, 0x00, 0x00),
    GPO(0x80, 0xA8, 0x00, 0x00),
}
