/*
 * Wraps a constructor name string in its own distinct type.
 */
package com.yandex.pay.inapps.base.core.models.split

import kotlin.jvm.JvmInline

/**
 * Inline, so it is usually stored as a bare String at runtime.
 */
@JvmInline
value class SplitPlanConstructor(
    val constructorName: String
)
