/*
 * Gives a String its own type, kept unboxed where possible and serialized as a string.
 */
package com.yandex.pay.inapps.core.network.models.cards

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
public value class TrustCardId(public val value: String)
