package com.yandex.pay.inapps.core.utils.ext

/**
 * Lazy without synchronization, for values only touched from one thread (views, fragments).
 */
internal fun <T> lazyUnsafe(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
