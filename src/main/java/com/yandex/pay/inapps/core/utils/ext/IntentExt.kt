/*
 * Builds an explicit Intent targeting the given class; T only bounds the class type.
 */
package com.yandex.pay.inapps.core.utils.ext

import android.content.Context
import android.content.Intent

internal inline fun <reified T> createIntent(ctx: Context, clazz: Class<out T>) =
    Intent(ctx, clazz)
