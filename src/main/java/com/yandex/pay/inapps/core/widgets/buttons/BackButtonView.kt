/*
 * Builds a back button as a FrameLayout holding one ImageView made in code. The init block turns
 * resource ids into pixel sizes, a press animator, a transparent background, the back icon and a
 * spoken description, then adds the image as the frame's only child. The clickable, focusable and
 * click-listener setters pass each call on to the inner image as well, so the frame and the image
 * always share the same flags and listener.
 */
package com.yandex.pay.inapps.core.widgets.buttons

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.yandex.pay.inapps.core.design.R
import com.yandex.pay.inapps.core.strings.R as StringsR
import com.yandex.pay.inapps.core.typography.R as TypographyR

/**
 * Back button.
 *
 * You can customize it:
 * - in code by providing callback click listener with [setOnClickListener].
 */
class BackButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Declared before init, so it already exists when init configures it; property initializers
     * and init blocks run in source order.
     */
    private val backButtonImage: ImageView = ImageView(context)

    init {
        // Only resource ids are collected here; they are resolved to pixels, colors and strings
        // below.
        val background = android.R.color.transparent
        val inset = TypographyR.dimen.ypay_grid_8
        val size = TypographyR.dimen.ypay_grid_40
        val stateListAnimatorRes = R.animator.ypay_back_button_resize
        val drawable = R.drawable.ypay_ic_back
        val contentDescription = StringsR.string.ypay_back

        // Padding by the inset shrinks the drawn icon while the tap area keeps its full height; the
        // width follows the icon, which carries its word.
        val insetDimensionSize = resources.getDimensionPixelSize(inset)
        val sizeDimensionSize = resources.getDimensionPixelSize(size)
        backButtonImage.layoutParams =
            LayoutParams(LayoutParams.WRAP_CONTENT, sizeDimensionSize)
        backButtonImage.setPadding(
            insetDimensionSize,
            insetDimensionSize,
            insetDimensionSize,
            insetDimensionSize
        )

        // The animator is loaded from a state-list resource, so it plays as the image's own view
        // state changes, such as when it is pressed.
        backButtonImage.stateListAnimator =
            AnimatorInflater.loadStateListAnimator(context, stateListAnimatorRes)
        backButtonImage.isClickable = true
        backButtonImage.isFocusable = true
        backButtonImage.setBackgroundColor(context.getColor(background))
        backButtonImage.setImageResource(drawable)
        backButtonImage.contentDescription = context.getString(contentDescription)

        addView(backButtonImage)
    }

    /**
     * The image is clickable on its own and sits inside the frame, so each flag is set on both
     * views to keep them in step.
     */
    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        backButtonImage.isClickable = clickable
    }

    override fun setFocusable(focusable: Boolean) {
        super.setFocusable(focusable)
        backButtonImage.isFocusable = focusable
    }

    /**
     * The same listener goes on both views, so a tap on the image or on any uncovered part of the
     * frame calls it; the view passed to onClick is the one that was tapped.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        backButtonImage.setOnClickListener(listener)
    }
}
