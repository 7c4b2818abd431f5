/*
 * Backend feature settings; public_constructor is optional and arrives as a string.
 */
package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FeaturesDto(
    @SerialName("public_constructor")
    val publicConstructor: String? = null,
)
