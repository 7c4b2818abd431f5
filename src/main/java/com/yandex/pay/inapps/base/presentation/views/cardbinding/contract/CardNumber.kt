package com.yandex.pay.inapps.base.presentation.views.cardbinding.contract

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * Value class representing a card number.
 *
 * @property value The actual card number as the identification number.
 */
@Serializable
@JvmInline
value class CardNumber(
    val value: String,
) {
    /**
     * Companion object for the [CardNumber] class.
     */
    companion object Companion
}
