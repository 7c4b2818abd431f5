/*
 * Holds a merchant's id, name and optional URL as a value type with structural equality and copy.
 */
package com.yandex.pay.inapps

public data class MerchantData(
    val id: MerchantId,
    val name: MerchantName,
    val url: MerchantUrl?,
)
