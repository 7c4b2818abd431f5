/*
 * Holds four Float dimensions, length, height, width and weight, and compares, hashes and prints
 * them. Both cart and item carry it.
 */
package com.yandex.pay.inapps.base.core.models.renderdetails

internal class Measurements(
    private val length: Float,
    private val height: Float,
    private val width: Float,
    private val weight: Float
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Measurements) return false

        // Uses Float.equals rather than ==. NaN then equals NaN, and 0.0f does not equal -0.0f,
        // which keeps equals consistent with Float.hashCode.
        if (!length.equals(other.length)) return false
        if (!height.equals(other.height)) return false
        if (!width.equals(other.width)) return false
        return weight.equals(other.weight)
    }

    /**
     * Hashes each Float through Float.hashCode, which works on the bit pattern, matching the
     * bitwise equality above.
     */
    override fun hashCode(): Int {
        var result = length.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + weight.hashCode()
        return result
    }

    override fun toString(): String {
        return "Measurements(" +
                "length=$length, " +
                "height=$height, " +
                "width=$width, " +
                "weight=$weight" +
                ")"
    }
}
