package com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.models

/**
 * A tag with the length of the value asked for, as listed in a data object list such as the PDOL.
 */
internal class TagAndLength(
    val tag: INfcTag,
    val length: Int,
)
