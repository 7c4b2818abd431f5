/*
 * Reads a drawable attribute and turns any failure while loading it into null, so callers only
 * handle the missing case.
 */
package com.yandex.pay.inapps.core.utils.ext

import android.content.res.TypedArray
import android.graphics.drawable.Drawable

internal fun TypedArray.extractDrawable(index: Int): Drawable? {
    return try {
        getDrawable(index)
    } catch (ignored: Throwable) {
        null
    }
}
