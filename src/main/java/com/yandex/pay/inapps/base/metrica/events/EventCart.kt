/*
 * Cart screen analytics events: an open base class forwarding name, parameters and description to
 * PayEvent, with two parameterless singletons for showing and closing the cart.
 */
package com.yandex.pay.inapps.base.metrica.events

internal open class EventCart(
    override val name: String,
    override val additionalParams: Map<String, String> = mapOf(),
    private val description: String
) : PayEvent(
    name = name,
    additionalParams = additionalParams,
    description = description,
) {
    object ShowScreen : EventCart(
        name = "cart_show_screen",
        description = "Пользователь открыл экран корзины",
    )

    object CloseScreen : EventCart(
        name = "cart_close_screen",
        description = "Пользователь закрыл экран корзины",
    )
}
