/*
 * Describes a PUT that writes user settings to the mobile user_settings endpoint. The given
 * UserSettingsDto is serialized into the params object with Body encoding. The class keeps the
 * base Request defaults and adds no headers here.
 */
package com.yandex.pay.inapps.core.network.request.transaction

import com.yandex.pay.inapps.core.network.common.RestMethod
import com.yandex.pay.inapps.core.network.models.UserSettingsDto
import com.yandex.pay.inapps.core.network.request.Request
import com.yandex.pay.inapps.core.network.request.RequestEncoding
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

internal class SetUserSettingsRequest(
    private val userSettings: UserSettingsDto
) : Request() {

    override val requestName = "set_user_settings"

    override val method: RestMethod = RestMethod.PUT

    override val requestPath = "api/mobile/v1/user_settings"

    override val requestEncoding: RequestEncoding = RequestEncoding.Body

    override fun params(): JsonObject = Json.encodeToJsonElement(userSettings).jsonObject
}
