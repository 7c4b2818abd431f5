package com.yandex.pay.inapps.core.design.extensions

import android.graphics.Bitmap
import android.graphics.Color

/**
 * Determines the dominant (accent) color in a bitmap.
 *
 * @param hueBuckets The desired number of hue buckets for quantization of image colors.
 * @param downScaleTo (Optional) Quality/speed tradeoff option, downscaling bitmap to this size.
 *        Default is `100`.
 *
 * @return The dominant color in the bitmap or `null` if it couldn't be determined.
 */
fun Bitmap.getAccentColor(
    hueBuckets: Int,
    downScaleTo: Int? = 100,
): Int? {
    // Scales to a square, so aspect ratio is not kept. Passing null reads every pixel of the
    // original.
    val image = if (downScaleTo != null) {
        Bitmap.createScaledBitmap(
            /* src = */ this,
            /* dstWidth = */ downScaleTo,
            /* dstHeight = */ downScaleTo,
            /* filter = */ false
        )
    } else this

    val buckets = IntArray(hueBuckets)
    // hueBuckets must be at least 1. Integer division keeps bucketRange * hueBuckets at or below
    // 360. For example, 7 buckets give a range of 51.
    val bucketRange = 360 / hueBuckets

    val pixels = IntArray(image.width * image.height)
    image.getPixels(
        /* pixels = */ pixels,
        /* offset = */ 0,
        /* stride = */ image.width,
        /* x = */ 0,
        /* y = */ 0,
        /* width = */ image.width,
        /* height = */ image.height
    )

    try {
        var max: Int? = null

        for (i in pixels.indices) {
            val pixel = pixels[i]

            val hsv = FloatArray(3)
            Color.RGBToHSV(Color.red(pixel), Color.green(pixel), Color.blue(pixel), hsv)

            // With 7 buckets, hue 359 gives 359 / 51 = 7, which is clamped to the last index, 6.
            val bucketIndex = (hsv[0] / bucketRange).toInt().coerceAtMost(hueBuckets - 1)
            // Greys, washed-out colours and dark pixels are skipped. If every pixel is skipped,
            // the result is null.
            if (hsv[1] <= 0.3f || hsv[2] <= 0.3f) {
                continue
            }

            buckets[bucketIndex]++

            val max0 = buckets[bucketIndex]
            // Only the incremented bucket can overtake the leader. The strict > lets the first
            // bucket to reach a count win ties.
            if (max == null) {
                max = bucketIndex
            } else if (max0 > buckets[max]) {
                max = bucketIndex
            }
        }

        return if (max != null) {
            // Returns the bucket centre at full saturation and brightness. For example, with 12
            // buckets, bucket 3 gives 15 + 90 = 105°.
            Color.HSVToColor(floatArrayOf((bucketRange / 2 + max * (360f / hueBuckets)), 1f, 1f))
        } else null

    } catch (ignored: Exception) {}

    return null
}
