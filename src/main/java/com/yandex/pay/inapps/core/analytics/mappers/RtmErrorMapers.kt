/*
 * Formats an RtmError title as the bracketed type name, a dash, then the details.
 */
package com.yandex.pay.inapps.core.analytics.mappers

import com.yandex.pay.inapps.core.analytics.api.errors.RtmError

internal val RtmError.errorTitle: String
    get() = "[$errorTypeName] - $titleDetails"
