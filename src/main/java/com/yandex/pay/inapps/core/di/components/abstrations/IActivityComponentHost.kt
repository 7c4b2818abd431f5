package com.yandex.pay.inapps.core.di.components.abstrations

/**
 * An activity that holds the DI component its fragments find through ComponentFinder.
 */
interface IActivityComponentHost<out T> {
    val component: T
}
