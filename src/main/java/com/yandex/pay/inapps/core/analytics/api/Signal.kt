package com.yandex.pay.inapps.core.analytics.api

/**
 * Marks an [Event] that is also reported to RUM, not only to the analytics reporter.
 */
internal interface Signal
