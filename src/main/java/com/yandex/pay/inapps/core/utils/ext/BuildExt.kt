package com.yandex.pay.inapps.core.utils.ext

import com.yandex.pay.inapps.core.utils.BuildConfig

internal fun isDebugBuild(): Boolean = BuildConfig.DEBUG

internal fun isReleaseBuild(): Boolean = !BuildConfig.DEBUG

internal fun isInternalBuild(): Boolean = BuildConfig.IS_INTERNAL
