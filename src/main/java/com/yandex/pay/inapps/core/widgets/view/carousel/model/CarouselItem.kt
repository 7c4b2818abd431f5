/*
 * Defines the closed set of carousel entries: a login entry, user and Pay cards with an id, a user
 * SBP token, and singleton entries for adding a card or SBP.
 */
package com.yandex.pay.inapps.core.widgets.view.carousel.model

sealed interface CarouselItem {
    object LoginItem : CarouselItem
    /**
     * PaymentMethod does not extend CarouselItem. Each nested type implements CarouselItem
     * directly.
     */
    sealed interface PaymentMethod {
        sealed interface Card : CarouselItem {
            val id: String
            data class UserCard(
                override val id: String,
                val logoUrl: String?,
                val cardInfo: String,
                val bankName: String,
                val background: Background?,
            ) : Card

            data class PayCard(
                override val id: String,
                val cardInfo: String,
                val background: Background,
            ) : Card
        }

        data class UserSbpToken(
            val id: String,
            val logoUrl: String?,
            val bankName: String,
            val background: Background?,
        ) : CarouselItem

        object NewCard : CarouselItem

        object NewSbp : CarouselItem
    }
}
