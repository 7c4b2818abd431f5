/*
 * Describes a payments operator decoded from JSON.
 */
package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.Serializable

/**
 * An absent phones key decodes as null rather than an empty list.
 */
@Serializable
internal data class PaymentsOperatorDto(val phones: List<String>? = null)
