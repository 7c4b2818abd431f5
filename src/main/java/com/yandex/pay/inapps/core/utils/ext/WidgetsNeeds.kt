package com.yandex.pay.inapps.core.utils.ext

import com.yandex.pay.inapps.core.utils.BuildConfig

/**
 * Whether this is an internal (debug) build of the SDK, e.g. to allow debugging web views.
 */
internal fun isDebugBuild(): Boolean = BuildConfig.IS_INTERNAL
