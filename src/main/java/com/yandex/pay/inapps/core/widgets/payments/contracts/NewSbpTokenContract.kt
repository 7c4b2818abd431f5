/*
 * Carousel item for a new SBP token, with optional cashback text and an accessory state.
 */
package com.yandex.pay.inapps.core.widgets.payments.contracts

internal data class NewSbpTokenContract(
    val cashback: String? = null,
    private val accessoryState: AccessoryState? = null,
) : CarouselContract {

    enum class AccessoryState {
        SELECTED, UNSELECTED, LOCKED
    }
}
