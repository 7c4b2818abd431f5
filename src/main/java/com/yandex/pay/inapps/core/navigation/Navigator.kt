package com.yandex.pay.inapps.core.navigation

/**
 * Provides behavior based on list of commands.
 */
interface Navigator<T> {

    /**
     * Method to apply commands.
     */
    fun applyCommands(commands: List<T>)
}
