package com.yandex.pay.inapps.base.metrica.events

/**
 * The cashback screen's events. Each extends EventCart, so it sends only its name, with no extra
 * params.
 */
internal object EventCashback {

    object ShowScreen : EventCart(
        name = "casdhback_show_screen",
        description = "Пользователь открыл экран корзины",
    )

    object CloseScreen : EventCart(
        name = "cashback_close_screen",
        description = "Пользователь закрыл экран корзины",
    )
}
