package com.yandex.pay.inapps.base.presentation.views.cardbinding.contract

/**
 * A sealed interface representing the expiry date of a card.
 *
 * [ExpiryDate] has two implementations:
 * - [NonEmpty]: Represents a non-empty expiry date with a month and year value.
 * - [Empty]: Represents an empty expiry date.
 */
sealed interface ExpiryDate {

    /**
     * Data class representing a non-empty expiry date with a month and year value.
     */
    data class NonEmpty(
        val month: Int,
        val year: Int,
    ) : ExpiryDate

    /**
     * Object representing an empty expiry date.
     */
    object Empty : ExpiryDate
}
