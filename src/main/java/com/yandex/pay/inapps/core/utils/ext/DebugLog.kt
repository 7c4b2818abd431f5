package com.yandex.pay.inapps.core.utils.ext

import android.util.Log

/**
 * Logcat output that only debug builds write.
 */
internal object DebugLog {

    fun d(target: String, message: String) {
        if (isDebugBuild()) Log.d(target, message)
    }

    fun e(target: String, message: String) {
        if (isDebugBuild()) Log.e(target, message)
    }
}
