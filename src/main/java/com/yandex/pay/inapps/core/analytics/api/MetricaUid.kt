/*
 * Inline wrapper that gives a user identifier string its own type.
 */
package com.yandex.pay.inapps.core.analytics.api

@JvmInline
value class MetricaUid(val value: String)
