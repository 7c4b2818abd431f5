/*
 * Carousel item for adding a new card, holding optional cashback text.
 */
package com.yandex.pay.inapps.core.widgets.payments.contracts

internal data class AddNewCardContract(
    private val isSelected: Boolean = false,
    val cashback: String? = null,
) : CarouselContract
