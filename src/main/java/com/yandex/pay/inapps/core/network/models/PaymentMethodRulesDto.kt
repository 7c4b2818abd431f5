/*
 * Carries decoded rules listing available payment methods and those allowed anonymously.
 */
package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing anonymous key decodes to an empty list, while available must be present.
 */
@Serializable
internal data class PaymentMethodRulesDto(
    @SerialName("available") val availablePaymentMethods: List<String>,
    @SerialName("anonymous") val anonymousPaymentMethods: List<String> = listOf()
)
