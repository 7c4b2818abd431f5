package com.yandex.pay.inapps.base.metrica.events

/**
 * Extends EventCart, so it sends only its name, with no extra params.
 */
internal object `EventCashback$ShowScreen` : EventCart(
    name = "casdhback_show_screen",
    description = "Пользователь открыл экран корзины",
)
