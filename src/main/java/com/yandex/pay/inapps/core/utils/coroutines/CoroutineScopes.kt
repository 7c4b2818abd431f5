package com.yandex.pay.inapps.core.utils.coroutines

import kotlinx.coroutines.CoroutineScope

interface CoroutineScopes {
    val appScope: CoroutineScope
    val mainScope: CoroutineScope
}
