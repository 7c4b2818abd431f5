package com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.enums

import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.utils.BytesUtils

/**
 * Payment schemes and the application identifiers (RID + PIX) of their card applications, tried in
 * this order when the card has no payment directory.
 */
internal enum class EmvCardScheme(vararg aids: String) {
    MIR("A0000006581010", "A0000006582010"),
    VISA("A0000000031010", "A0000000032010", "A0000000038010"),
    MASTERCARD("A0000000041010"),
    MAESTRO("A0000000043060"),
    UNIONPAY("A000000333010101", "A000000333010102", "A000000333010103"),
    JCB("A0000000651010"),
    AMERICAN_EXPRESS("A00000002501");

    val aidByte: List<ByteArray> = aids.map(BytesUtils::fromString)
}
