package com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.exceptions

/**
 * Card data that is not well-formed BER-TLV.
 */
internal class TlvException(message: String) : Exception(message)
