/*
 * Paints a radial gradient whose tint comes from a logo drawable. render turns the drawable into a
 * bitmap on Dispatchers.Default, averages its visible pixels, brightens that color and pushes it
 * into colorFlow. A collector started in onScopeCreated combines colorFlow with sizeFlow, which
 * onSizeChanged fills. Once a size is known, each emission recomputes the radius, center and
 * bounds, rebuilds the shader and invalidates the view. onDraw fills the bounds with that paint
 * only while colorFlow holds a non-zero color.
 */
package com.yandex.pay.inapps.core.widgets.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.annotation.VisibleForTesting
import androidx.core.graphics.drawable.toBitmapOrNull

import com.yandex.pay.inapps.core.widgets.layouts.coroutunes.CoroutinesView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

internal class BlendingGradientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoroutinesView(context, attrs, defStyleAttr) {
    /**
     * Kept so a new onScopeCreated cancels the previous collector before starting another, leaving
     * one collector at a time.
     */
    private var subscription: Job? = null

    private val paint = Paint().apply {
        isAntiAlias = true
        isDither = true
    }

    @VisibleForTesting
    internal var gradientRadius: Int = 0
    @VisibleForTesting
    internal var gradientCenter: Point = Point(0, 0)
    @VisibleForTesting
    internal var rect: Rect = Rect()

    private val sizeFlow = MutableStateFlow<SizeInfo>(SizeInfo.Idle)
    @VisibleForTesting
    internal val colorFlow = MutableStateFlow<Int?>(null)

    fun render(logo: Drawable) {
        scope.launch(Dispatchers.Default) {
            val image = logo.toBitmapOrNull()
                ?: (logo as? BitmapDrawable)?.bitmap
            // A null bitmap, or a bitmap with no pixel at alpha 25 or more, emits null, and onDraw
            // then draws nothing.
            val logoColor = image?.let { calculateAverageColor(it) }
                ?.let { makeAccentColor(it) }
            colorFlow.tryEmit(logoColor)
        }
    }

    override fun onScopeCreated(coroutineScope: CoroutineScope) {
        super.onScopeCreated(coroutineScope)
        subscription?.cancel()
        subscription = coroutineScope.launch {
            combine(
                colorFlow,
                sizeFlow
            ) { color, sizeInfo ->
                if (sizeInfo is SizeInfo.SizeLoaded) {
                    // The radius reaches past the half-width by 26% of the width. For example, a
                    // width of 400 gives 200 + 104 = 304.
                    gradientRadius = ((sizeInfo.width / 2 + sizeInfo.width * 0.26f).toInt())
                    // The center sits at the top middle, so the gradient fans downward from the
                    // top edge.
                    gradientCenter = Point(width / 2, 0)
                    rect = Rect(0, 0, width, height)
                    // A null color leaves the old shader in place, but onDraw skips drawing in
                    // that case.
                    color?.let { updateGradientShader(it) }
                    invalidate()
                }
            }.collect()
        }
    }

    override fun onSizeChanged(
        width: Int,
        height: Int,
        oldWidth: Int,
        oldHeight: Int
    ) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        sizeFlow.tryEmit(SizeInfo.SizeLoaded(width, height))
    }

    override fun onDraw(canvas: Canvas) {
        // Color.TRANSPARENT is 0, so an all-zero color also suppresses drawing.
        colorFlow.value?.takeIf { it != Color.TRANSPARENT }?.let {
            canvas.drawRect(rect, paint)
        }
    }

    @VisibleForTesting
    internal fun updateGradientShader(mainColor: Int) {
        // Zero means no size has been applied yet, and RadialGradient rejects a radius that is not
        // positive.
        if (gradientRadius != 0) {
            paint.shader = RadialGradient(
                gradientCenter.x.toFloat(),
                gradientCenter.y.toFloat(),
                gradientRadius.toFloat(),
                makeGradientColors(mainColor, maxFigureAlpha = 0x99),
                gradientStoppers,
                Shader.TileMode.CLAMP
            )
        }
    }

    private fun makeGradientColors(color: Int, maxFigureAlpha: Int): IntArray {
        // Each scaler sets the alpha byte over a color whose alpha is already zero. With 0x99
        // (153), the alphas are 153, 91, 61, 30 and 0.
        return alphaGradientScalers.map { stopKoeff ->
            ((maxFigureAlpha * stopKoeff).toInt() shl 24) or color
        }.toIntArray()
    }

    // The resulting color will be more light according to the image color
    @VisibleForTesting
    internal fun makeAccentColor(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        val increasingSaturation = 0.2f
        val increasingLightness = 0.4f
        hsv[1] = (hsv[1] + increasingSaturation).coerceAtMost(1f)
        hsv[2] = (hsv[2] + increasingLightness).coerceAtMost(1f)
        // Alpha is cleared so makeGradientColors can OR its own alpha into the top byte.
        return Color.HSVToColor(hsv) and 0x00ffffff
    }

    /**
     * There might be transparent parts in the image which affects the final average color as if it was dark-colored.
     * Don't consider it during calculation the average color, by alpha.
     */
    @VisibleForTesting
    internal fun calculateAverageColor(bitmap: Bitmap): Int? {
        // For example, two kept pixels (255,0,0) and (0,0,255) average to (127,0,127), because
        // integer division truncates.
        val pixelsCount = bitmap.width * bitmap.height
        val pixels = IntArray(pixelsCount)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        var count = 0L
        var sumR: Long = 0
        var sumG: Long = 0
        var sumB: Long = 0
        for (i in 0 until pixelsCount) {
            val pixel = pixels[i]
            val alpha = (pixel shr 24) and 0xff
            // Pixels below alpha 25 count neither toward the sums nor toward the divisor.
            if (alpha < 25) continue // ~10%
            count++

            sumR += (pixel shr 16) and 0xff
            sumG += (pixel shr 8) and 0xff
            sumB += pixel and 0xff
        }
        // Zero counted pixels, from an empty or fully transparent bitmap, yield null instead of
        // dividing by zero.
        return if (count == 0L) {
            null
        } else {
            (
                    ((sumR / count) shl 16) or
                        ((sumG / count) shl 8) or
                        (sumB / count)
                ).toInt() and 0x00ffffff
        }
    }

    // It shouldn't be changed cause gradientStoppers and alphaGradientScalers describe each other
    // See the docs of RadialGradient
    private companion object {
        /**
         * Both getters build a new array on each access. Entries pair by index: stop 0.4 gets
         * scaler 0.6, and so on, so both must keep five entries.
         */
        val gradientStoppers: FloatArray
            get() = floatArrayOf(0f, 0.4f, 0.6f, 0.8f, 1f)
        val alphaGradientScalers: List<Float>
            get() = listOf(1f, 0.6f, 0.4f, 0.2f, 0f)
    }

    internal data class Point(val x: Int, val y: Int)

    /**
     * Idle holds until the first onSizeChanged, so colors that arrive earlier wait in the combine
     * until a size exists.
     */
    private sealed interface SizeInfo {
        object Idle : SizeInfo
        data class SizeLoaded(val width: Int, val height: Int) : SizeInfo
    }
}
