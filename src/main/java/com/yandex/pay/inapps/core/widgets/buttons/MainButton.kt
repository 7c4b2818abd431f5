/*
 * Draws a button whose whole look comes from a MainButtonStateView. Every assignment to state
 * calls render, which styles the button for ENABLED, DISABLED or LOADING. It then shows either the
 * title container or the icon depending on size, and sets the title and subline text. On
 * construction the layout is inflated into this view, and size, title and the inverse-colors flag
 * are read from XML attributes into the first state; the view is then clipped to a rounded
 * outline. updateState replaces only the button state and does nothing when it is unchanged.
 */
package com.yandex.pay.inapps.core.widgets.buttons

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.yandex.pay.inapps.core.design.R
import com.yandex.pay.inapps.core.design.extensions.getCompatDrawable
import com.yandex.pay.inapps.core.design.extensions.hide
import com.yandex.pay.inapps.core.design.extensions.show
import com.yandex.pay.inapps.core.typography.R as TypographyR
import com.yandex.pay.inapps.core.widgets.buttons.MainButtonStateView.Size
import com.yandex.pay.inapps.core.widgets.buttons.MainButtonStateView.Size.FULL
import com.yandex.pay.inapps.core.widgets.buttons.MainButtonStateView.Size.SMALL
import com.yandex.pay.inapps.core.widgets.buttons.MainButtonStateView.State
import com.yandex.pay.inapps.core.widgets.buttons.MainButtonStateView.State.DISABLED
import com.yandex.pay.inapps.core.widgets.buttons.MainButtonStateView.State.ENABLED
import com.yandex.pay.inapps.core.widgets.buttons.MainButtonStateView.State.LOADING
import com.yandex.pay.inapps.core.widgets.databinding.YpayViewMainButtonBinding

/**
 * Main button view.
 *
 * You can customize it:
 * - in code with [state] property,
 * - in code with [updateState] function,
 * - with XML attributes.
 */
class MainButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    @Volatile
    var state: MainButtonStateView = MainButtonStateView.default()
        set(value) {
            // The field is stored before render runs, because setEnabled and setLoading read
            // this.state rather than their argument.
            field = value
            render(value)
        }

    private val binding: YpayViewMainButtonBinding

    init {
        // Passing this as the parent attaches the inflated views directly to this FrameLayout.
        binding = YpayViewMainButtonBinding.inflate(LayoutInflater.from(context), this)
        background = getCompatDrawable(R.drawable.ypay_box_bg_main_button)

        // The default buttonState is ENABLED, so this first render calls setEnabled, which
        // replaces the background according to the inverse flag. With null attrs the values are
        // size FULL (index 0), title "" and inverse false.
        state = state.copy(
            size = extractButtonSize(attrs),
            titleText = extractTitleString(attrs),
            isInverseColors = extractIsInverseColors(attrs)
        )

        // With the provider below, this clips the background, the loading shimmer and the children
        // to rounded corners.
        clipToOutline = true
        outlineProvider = MainButtonOutlineProvider()
    }

    /**
     * Update current [MainButtonStateView]
     *
     * @param state - new state
     */
    fun updateState(state: State) {
        // Skipping an unchanged state avoids a new render, so setting LOADING twice does not
        // create and restart another shimmer.
        if (this.state.buttonState == state) {
            return
        }
        this.state = this.state.copy(buttonState = state)
    }

    private fun render(state: MainButtonStateView) {
        when (state.buttonState) {
            ENABLED -> setEnabled()
            DISABLED -> setDisabled()
            LOADING -> setLoading()

        }
        when (state.size) {
            SMALL -> {
                binding.ypayContainerMainbutton.hide()
                binding.icon.show()
            }

            FULL -> {
                binding.ypayContainerMainbutton.show()
                binding.icon.hide()
            }
        }
        binding.ypayTitleText.text = state.titleText
        // A null subline hides the subtext as GONE, so it takes no space; any non-null text, even
        // an empty one, makes it visible.
        state.sublineText?.let {
            binding.ypayTitleSubtext.text = it
            binding.ypayTitleSubtext.isVisible = true
        } ?: run { binding.ypayTitleSubtext.isGone = true }
    }

    private fun setEnabled() {
        binding.ypayTitleText.setTextColor(
            context.getColor(
                if (state.isInverseColors) R.color.ypay_text_primary
                else R.color.ypay_text_primary_inverted
            )
        )
        binding.ypayTitleSubtext.setTextColor(
            context.getColor(R.color.ypay_text_secondary_inverted)
        )
        // Inverse colors pair the primary text color with the inverted background; otherwise the
        // inverted text color goes on the regular background.
        background = getCompatDrawable(
            if (state.isInverseColors) R.drawable.ypay_box_bg_main_button_inverted
            else R.drawable.ypay_box_bg_main_button
        )
        isEnabled = true
        isClickable = true
        // This clears any shimmer left as the foreground by setLoading.
        foreground = null
    }

    /**
     * The background is not touched here, so it stays as the last enabled render left it.
     */
    private fun setDisabled() {
        binding.ypayTitleText.setTextColor(context.getColor(R.color.ypay_text_quaternary))
        binding.ypayTitleSubtext.setTextColor(context.getColor(R.color.ypay_text_quaternary))
        isEnabled = false
        isClickable = false
        foreground = null
    }

    /**
     * isEnabled and the subtext color are not changed, so they keep their last rendered values;
     * for example, ENABLED to LOADING leaves the view enabled but not clickable.
     */
    private fun setLoading() {
        binding.ypayTitleText.setTextColor(
            context.getColor(
                if (state.isInverseColors) R.color.ypay_text_tertiary
                else R.color.ypay_text_tertiary_inverted
            )
        )
        isClickable = false
        // If creation returns null, the foreground is cleared and start is skipped through the
        // safe call.
        val shimmer = AnimatedVectorDrawableCompat.create(
            context,
            R.drawable.ypay_bg_button_shimmer
        )
        foreground = shimmer
        shimmer?.start()
    }

    /**
     * The try/finally recycles the TypedArray even if reading throws; a missing attribute gives
     * "".
     */
    private fun extractTitleString(attrs: AttributeSet?): String {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.MainButton,
            0,
            0
        )
        return try {
            array.getString(R.styleable.MainButton_ypay_main_button_title) ?: ""
        } finally {
            array.recycle()
        }
    }

    private fun extractIsInverseColors(attrs: AttributeSet?): Boolean {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.MainButton,
            0,
            0
        )
        return try {
            array.getBoolean(R.styleable.MainButton_ypay_main_button_is_inverse_colors, false)
        } finally {
            array.recycle()
        }
    }

    /**
     * The attribute is read as an enum ordinal: 0 gives FULL and 1 gives SMALL. Any other value
     * throws IllegalStateException while the view is being built.
     */
    private fun extractButtonSize(attrs: AttributeSet?): Size {
        val sizeOrdinal: Int
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.MainButton,
            0,
            0
        )
        sizeOrdinal = try {
            array.getInt(R.styleable.MainButton_ypay_main_button_size, 0)
        } finally {
            array.recycle()
        }

        return Size.values()
            .getOrNull(sizeOrdinal)
            ?: error("Unsupported size: $sizeOrdinal")

    }

    /**
     * This is an inner class so it can reach context; the radius is read once, when the provider
     * is created in init.
     */
    private inner class MainButtonOutlineProvider : ViewOutlineProvider() {
        private val cornerRadius =
            context.resources.getDimensionPixelSize(TypographyR.dimen.ypay_button_corner_radius)

        override fun getOutline(view: View, outline: Outline) {
            // The outline is computed from the view's current size; for example, a 300×48 px view
            // gets a rounded rectangle from (0,0) to (300,48).
            outline.setRoundRect(0, 0, view.width, view.height, cornerRadius.toFloat())
        }
    }
}
