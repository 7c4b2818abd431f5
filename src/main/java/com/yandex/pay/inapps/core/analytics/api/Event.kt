/*
 * An analytics event: a name, string params, and an optional complex param that is null by
 * default.
 */
package com.yandex.pay.inapps.core.analytics.api

internal abstract class Event {
    abstract val name: String
    abstract val additionalParams: Map<String, String>
    open val additionalParamsComplex: ComplexObjectParam?
        get() = null
}
