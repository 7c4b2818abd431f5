package com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl

import java.io.IOException

/**
 * The channel to the card: sends one command APDU and returns the card's response, whose last two
 * bytes are the status word.
 */
internal fun interface IProvider {

    @Throws(IOException::class)
    fun transceive(command: ByteArray): ByteArray
}
