/*
 * Gives a String its own type that serializes as a bare string.
 */
package com.yandex.pay.inapps.core.network.models.cards

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
public value class PurchaseToken(public val value: String)
