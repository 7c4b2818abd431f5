/*
 * Wraps a raw string in the API Metadata type without parsing its content.
 */
package com.yandex.pay.inapps.base.network.converters

import com.yandex.pay.inapps.base.api.Metadata
import javax.inject.Inject

internal class MetadataConverter @Inject constructor() {

    fun convert(from: String): Metadata {
        return Metadata(from)
    }
}
