/*
 * Pairs the two strings pmd and psd as one immutable value with value equality.
 */
package com.yandex.pay.inapps.base.core.models.tokenization

internal data class TokenizedCardData(
    val pmd: String,
    val psd: String,
)
