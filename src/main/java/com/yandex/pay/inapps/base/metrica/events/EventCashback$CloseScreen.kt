package com.yandex.pay.inapps.base.metrica.events

/**
 * Extends EventCart, so it sends only its name, with no extra params.
 */
internal object `EventCashback$CloseScreen` : EventCart(
    name = "cashback_close_screen",
    description = "Пользователь закрыл экран корзины",
)
