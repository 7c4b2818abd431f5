/*
 * Wraps a plain string as a distinct identifier type using an inline value class.
 */
package com.yandex.pay.inapps.feature.splitview.model

@JvmInline
public value class ConstructorId(public val value: String)
