@file:JvmName("EnvironmentExtKt")

package com.yandex.pay.inapps.core.network.utils

import com.yandex.pay.inapps.core.network.models.environment.Environment

/**
 * True for the development environment, whose hosts use test certificates and stage keys.
 */
internal fun Environment.isDevBuild(): Boolean = this == Environment.DEV
