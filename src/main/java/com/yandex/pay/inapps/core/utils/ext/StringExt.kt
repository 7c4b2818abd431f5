/*
 * Turns empty strings into null, and inserts a character at an index unless that character is
 * already there.
 */
package com.yandex.pay.inapps.core.utils.ext

internal fun String?.nullIfEmpty(): String? = this?.ifEmpty { null }

/**
 * Example: "1234" with '-' at 2 gives "12-34"; the index must be below length, or get throws.
 */
internal fun String.appendSymbolIfNeed(ch: Char, index: Int): String {
    return if (get(index) != ch) {
        slice(0 until index) + ch + slice(index until length)
    } else {
        this
    }
}
