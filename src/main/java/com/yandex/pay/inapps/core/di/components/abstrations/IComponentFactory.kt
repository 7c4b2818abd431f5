package com.yandex.pay.inapps.core.di.components.abstrations

/**
 * Shared contract of the screen component factories: a component built from nothing but its
 * parent's bindings.
 */
interface IComponentFactory<out T> {
    fun create(): T
}
