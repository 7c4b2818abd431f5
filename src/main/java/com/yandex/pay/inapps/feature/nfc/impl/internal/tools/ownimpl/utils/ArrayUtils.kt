package com.yandex.pay.inapps.feature.nfc.impl.internal.tools.ownimpl.utils

internal object ArrayUtils {

    /**
     * The bytes from [startIndex] (inclusive) to [endIndex] (exclusive); indices past either end are
     * clamped, so a range outside the array gives an empty array.
     */
    fun subarray(array: ByteArray, startIndex: Int, endIndex: Int): ByteArray {
        val start = startIndex.coerceAtLeast(0)
        val end = endIndex.coerceAtMost(array.size)
        return if (end <= start) ByteArray(0) else array.copyOfRange(start, end)
    }

    /**
     * A new array holding [array] followed by [elements].
     */
    fun <T> addAll(array: Array<T>, vararg elements: T): Array<T> = array + elements

    fun <T> contains(array: Array<out T>?, value: T): Boolean = array?.contains(value) == true
}
