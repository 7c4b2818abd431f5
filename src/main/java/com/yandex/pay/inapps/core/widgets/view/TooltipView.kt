/*
 * Shows a rounded text bubble with a pointer that sits just below an anchor view and points at its
 * horizontal centre. Positions are computed in the parent's coordinates from on-screen locations,
 * and are redone on setAnchor, on appearWithAnim and on each layout pass. The pointer side depends
 * on how close the anchor centre is to the parent's edges. Fade-in and fade-out share
 * canChangeVisibleState as a lock, so visibility requests made while a fade runs are ignored.
 */
package com.yandex.pay.inapps.core.widgets.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import android.view.ViewPropertyAnimator
import android.widget.LinearLayout
import com.yandex.pay.inapps.core.typography.R
import com.yandex.pay.inapps.core.widgets.R as WidgetsR
import com.yandex.pay.inapps.core.widgets.databinding.YpayViewTooltipBinding

/**
 * View for showing long text near views.
 */
public class TooltipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private enum class PointerPosition {
        TOP_START,
        TOP_CENTER,
        TOP_END
    }

    private val binding = YpayViewTooltipBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * False while a fade runs; disappear, disappearWithAnim and appearWithAnim do nothing until
     * the end listener sets it back.
     */
    private var canChangeVisibleState = true

    private var anchor: View? = null

    private val defaultTooltipRadius =
        resources.getDimensionPixelSize(R.dimen.ypay_tooltip_view_radius)

    private val tooltipPointerWidth =
        resources.getDimensionPixelSize(R.dimen.ypay_tooltip_view_pointer_width)

    private val horizontalPadding =
        resources.getDimensionPixelSize(R.dimen.ypay_tooltip_view_horizontal_padding)

    private var tooltipRadius: Int = defaultTooltipRadius

    /**
     * Distance from the bubble's edge to the pointer's middle, e.g. radius 8, pointer width 16 and
     * padding 12 give 8 + 8 + 12 = 28; odd pointer widths lose half a pixel to integer division.
     */
    private fun getOffsetToMiddleOfPointer(): Int =
        tooltipRadius + tooltipPointerWidth / 2 + horizontalPadding

    /**
     * Smallest anchor centre at which a centred bubble still fits with padding on the left: width
     * 200 and padding 12 give 112.
     */
    private fun getMinTargetXForCenteringPointer(): Float =
        measuredWidth / 2f + horizontalPadding

    /**
     * Largest such centre on the right; parent width 400 with the same numbers gives 400 - 100 -
     * 12 = 288. The parent must be a View.
     */
    private fun getMaxTargetXForCenteringPointer(): Float =
        parent.getWidth() - measuredWidth / 2f - horizontalPadding

    /**
     * Runs after the dimension properties above are read, so defaultTooltipRadius is set before
     * extractRadius falls back to it; moving this block higher would see zeros.
     */
    init {
        canChangeVisibleState = true
        orientation = VERTICAL
        binding.ypayTooltipText.text = extractText(attrs)
        setRadius(extractRadius(attrs))
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
    }

    public fun setText(stringId: Int) {
        binding.ypayTooltipText.text = resources.getString(stringId)
    }

    private fun extractRadius(attrs: AttributeSet?): Int {
        val a: TypedArray =
            context.obtainStyledAttributes(attrs, WidgetsR.styleable.TooltipView, 0, 0)

        return a.getDimensionPixelSize(
            WidgetsR.styleable.TooltipView_ypay_radius,
            defaultTooltipRadius
        ).also { a.recycle() }
    }

    private fun extractText(attrs: AttributeSet?): String {
        val a: TypedArray =
            context.obtainStyledAttributes(attrs, WidgetsR.styleable.TooltipView, 0, 0)

        // A missing attribute yields empty text; the TypedArray is recycled after reading, as in
        // extractRadius.
        return (a.getString(WidgetsR.styleable.TooltipView_ypay_text) ?: "").also { a.recycle() }
    }

    public fun setAnchor(anchor: View?) {
        this.anchor = anchor
        moveTooltipToAnchor()
    }

    /**
     * The corner radius reaches the drawable only when the text background is a GradientDrawable,
     * but the value always feeds the pointer offset.
     */
    public fun setRadius(radius: Int) {
        tooltipRadius = radius
        (binding.ypayTooltipText.background as? GradientDrawable)?.cornerRadius = radius.toFloat()
    }

    public fun disappear() {
        if (canChangeVisibleState) {
            visibility = GONE
        }
    }

    /**
     * Returns true only when a fade-out was started, that is, the view was visible and no fade was
     * running; the view is hidden once the 400 ms fade ends.
     */
    public fun disappearWithAnim(): Boolean {
        if (visibility == VISIBLE && canChangeVisibleState) {
            canChangeVisibleState = false
            animate()
                .alpha(0.0f)
                .setDuration(400)
                .setOnAnimationEndListener {
                    canChangeVisibleState = true
                    visibility = View.GONE
                }
            return true
        }
        return false
    }

    public fun appearWithAnim() {
        if (anchor != null && visibility != View.VISIBLE) {
            if (canChangeVisibleState && anchor != null) {
                moveTooltipToAnchor()
                canChangeVisibleState = false
                alpha = 0f
                visibility = View.VISIBLE
                isClickable = true
                animate()
                    .alpha(1f)
                    .setDuration(400)
                    .setOnAnimationEndListener {
                        canChangeVisibleState = true
                    }
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        moveTooltipToAnchor()
    }

    private fun moveTooltipToAnchor() {
        // Does nothing without an anchor or while the anchor does not report isInLayout.
        anchor?.takeIf(View::isInLayout)?.let { anchorView ->
            val (anchorX, anchorY) = getViewLocationOnScreen(anchorView)
            val (parentX, parentY) = getViewLocationOnScreen(parent as View)

            // Anchor's horizontal centre in parent coordinates, from the difference of both
            // on-screen positions.
            val targetX = anchorX + anchorView.width / 2f - parentX

            measure(
                layoutParams.width,
                layoutParams.height,
            )

            with(layoutParams) {
                // With the numbers above, centre 50 gives TOP_START, 200 gives TOP_CENTER and 350
                // gives TOP_END; a negative centre falls to else and also gives TOP_END.
                val pointerPosition = when (targetX) {
                    in 0f..getMinTargetXForCenteringPointer() -> PointerPosition.TOP_START
                    in getMinTargetXForCenteringPointer()..getMaxTargetXForCenteringPointer() ->
                        PointerPosition.TOP_CENTER
                    else -> PointerPosition.TOP_END
                }
                updatePointerPosition(pointerPosition, targetX)

                // y is the view's own position, not a layout param: the anchor's bottom edge in
                // parent coordinates plus this view's top margin.
                y = (anchorY + anchorView.height).toFloat() - parentY +
                        ((this@TooltipView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
            }
        }
    }

    private fun updatePointerPosition(pointerPosition: PointerPosition, startX: Float) {
        when (pointerPosition) {
            PointerPosition.TOP_START -> {
                updateGravity(Gravity.START)
                x = startX - getOffsetToMiddleOfPointer()
            }

            PointerPosition.TOP_CENTER -> {
                updateGravity(Gravity.CENTER_HORIZONTAL)
                x = startX - (measuredWidth / 2f)
            }

            PointerPosition.TOP_END -> {
                updateGravity(Gravity.END)
                // Mirror of TOP_START, keeping the pointer's middle 28 px from the right edge in
                // the example above.
                x = startX - measuredWidth + getOffsetToMiddleOfPointer()
            }
        }
    }

    private fun updateGravity(gravity: Int) {
        // Given with TOP, as both setters store it: a value other than the stored one requests a
        // layout, and this runs in onLayout.
        this.gravity = gravity or Gravity.TOP
        binding.ypayTooltipPointer.foregroundGravity = gravity or Gravity.TOP
    }

    private fun getViewLocationOnScreen(view: View): Pair<Int, Int> {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location[0] to location[1]
    }

    private fun ViewPropertyAnimator.setOnAnimationEndListener(
        onEnd: () -> Unit
    ) {
        setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd.invoke()
                super.onAnimationEnd(animation)
            }

            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                onEnd.invoke()
                super.onAnimationEnd(animation, isReverse)
            }
        })
    }

    private companion object {
        fun ViewParent.getWidth() = (this as View).width
    }
}
