package com.yandex.pay.inapps.core.network.models.session

/**
 * Id of one payment session, sent with every request and reported to analytics. A plain class
 * rather than a value class, so that Dagger can provide it.
 */
data class SessionId(val value: String)
