/*
 * Gives a String its own type, serialized as a plain string.
 */
package com.yandex.pay.inapps.core.network.models.cards

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
public value class CardId(public val value: String)
