package com.yandex.pay.inapps.core.utils.ext

import android.util.Log

/**
 * Logcat output that only debug builds write.
 */
internal object DebugLog {

    fun d(tag: String, message: String) {
        if (isDebugBuild()) Log.d(tag, message)
    }

    fun e(tag: String, message: String) {
        if (isDebugBuild()) Log.e(tag, message)
    }
}
