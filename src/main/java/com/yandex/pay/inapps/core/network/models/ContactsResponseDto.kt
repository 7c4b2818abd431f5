/*
 * Holds the contacts list, deserialized from the JSON key "results".
 */
package com.yandex.pay.inapps.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ContactsResponseDto(
    @SerialName("results") val contacts: List<ContactDto>,
)
