/*
 * Base for API request descriptions: subclasses fix name, path, method, encoding, extra headers
 * and JSON params, while a constructor lambda adjusts the shared Configuration.
 */
package com.yandex.pay.inapps.core.network.request

import com.yandex.pay.inapps.core.auth.model.OAuthToken
import com.yandex.pay.inapps.core.network.common.Header
import com.yandex.pay.inapps.core.network.common.RestMethod
import kotlinx.serialization.json.JsonObject

abstract class Request(requestInit: (Configuration.() -> Unit)? = null) {
    private val configuration = Configuration()

    /**
     * Must come after the configuration property, since initializers and init blocks run in
     * declaration order; subclass properties are not yet set when the lambda runs.
     */
    init {
        requestInit?.invoke(this.configuration)
    }

    fun getConfiguration(): Configuration = configuration

    abstract val requestName: String

    abstract val requestPath: String

    abstract val method: RestMethod

    abstract val requestEncoding: RequestEncoding

    open fun additionalHeaders(): Map<String, String> = emptyMap()

    open fun params(): JsonObject = JsonObject(emptyMap())

    /**
     * Returns a new map with the Header.Authorization entry set to "OAuth " plus the token value,
     * replacing any earlier value for that key and leaving the input map unchanged.
     */
    fun addAuthorization(
        headers: Map<String, String>,
        token: OAuthToken,
    ): Map<String, String> = headers.plus(mapOf(Pair(Header.Authorization.value, "OAuth " + token.value)))

    inner class Configuration {
        // Defaults to true; subclasses turn it off through the constructor lambda.
        var useAuth: Boolean = true
    }
}
