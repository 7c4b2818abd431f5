package com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.models

/**
 * One Application File Locator entry: the short file identifier, the range of records to read, and
 * whether records take part in offline data authentication.
 */
internal class Afl {
    var sfi: Int = 0
    var firstRecord: Int = 0
    var lastRecord: Int = 0
    var offlineAuthentication: Boolean = false
}
