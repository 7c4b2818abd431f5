package com.yandex.pay.inapps.base.core.models.cards

/**
 * Минимальные данные, необходимые для выполнения операций с ними.
 */
data class SbpTokenData(
    val id: Id,
    val name: String,
    val memberId: MemberId,
    val memberName: String,
    val memberNameRus: String,
    val issuerBank: String,
) {
    /**
     * Separate wrappers over String keep token ids and member ids from being interchanged.
     */
    @JvmInline
    value class Id(val value: String)

    @JvmInline
    value class MemberId(val value: String)
}
