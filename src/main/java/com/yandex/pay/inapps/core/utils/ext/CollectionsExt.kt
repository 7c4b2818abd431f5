/*
 * Null values are skipped, leaving the collection or any existing map entry unchanged.
 */
package com.yandex.pay.inapps.core.utils.ext

internal fun <T : Any> MutableCollection<T>.addIfNotNull(value: T?) {
    value?.let(::add)
}

internal fun <K, V : Any> MutableMap<K, V>.putIfNotNull(key: K, value: V?) {
    value?.let { put(key, value) }
}
