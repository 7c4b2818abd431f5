/*
 * Serializable tokenization result holding two public string fields, pmd and psd.
 */
package com.yandex.pay.inapps.core.network.models.trust.tokenization

import kotlinx.serialization.Serializable

@Serializable
internal data class TokenizeResult(
    val pmd: String,
    val psd: String,
)
