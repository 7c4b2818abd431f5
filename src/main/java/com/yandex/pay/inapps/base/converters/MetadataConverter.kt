/*
 * Wraps the base metadata value in the public Metadata type.
 */
package com.yandex.pay.inapps.base.converters

import com.yandex.pay.inapps.Metadata
import com.yandex.pay.inapps.base.api.Metadata as BaseMetadata

internal fun BaseMetadata.toBoltMetadata() = Metadata(value)
