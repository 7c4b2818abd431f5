/*
 * Stores a FinancialAmount as a single string for kotlinx.serialization: the amount's BigDecimal
 * text is written, and the read string is parsed back through toFinancialAmount.
 */
package com.yandex.pay.inapps.core.finances

import com.yandex.pay.inapps.core.finances.builders.toFinancialAmount
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class FinancialAmountSerializer : KSerializer<FinancialAmount> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("amount", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: FinancialAmount) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): FinancialAmount {
        // Input that does not parse throws NumberFormatException, and a negative value throws
        // AmountException.NegativeAmount; neither is caught here.
        return decoder.decodeString().toFinancialAmount()
    }
}
