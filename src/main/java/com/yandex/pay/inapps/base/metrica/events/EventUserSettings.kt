/*
 * Declares the settings-screen analytics events for opening and closing as singletons, each
 * passing a fixed name and description to EventCart.
 */
package com.yandex.pay.inapps.base.metrica.events

/**
 * Holds no state; callers reference events as EventUserSettings.ShowScreen or
 * EventUserSettings.CloseScreen.
 */
internal object EventUserSettings {

    /**
     * Пользователь закрыл [ShowScreen].
     */
    object CloseScreen : EventCart(
        name = "user_settings_close_screen",
        description = "Пользователь закрыл экран настроек"
    )

    /**
     * Пользователь открыл экран настроек.
     */
    object ShowScreen : EventCart(
        name = "user_settings_show_screen",
        description = "Пользователь открыл экран настроек"
    )
}
