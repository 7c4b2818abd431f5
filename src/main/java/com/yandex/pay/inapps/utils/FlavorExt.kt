package com.yandex.pay.inapps.utils

import com.yandex.pay.inapps.core.utils.ext.isInternalBuild

/**
 * The stage flavor is the internal build, which talks to test hosts (and so may accept their
 * certificates).
 */
internal fun isStageFlavor(): Boolean = isInternalBuild()
