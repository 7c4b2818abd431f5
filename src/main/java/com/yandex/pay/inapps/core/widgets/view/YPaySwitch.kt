/*
 * Draws an on/off switch as a ConstraintLayout that holds a track view and a thumb view placed
 * over it. Setting isChecked or calling setEnabled runs refreshState. It retints the track for the
 * current pair of flags, anchors the thumb to the start or end edge through a ConstraintSet, and
 * then calls runLayoutChangesAnimation with animationDuration. The constraint rules address the
 * views by generated ids, so they only take effect on children that init has already added.
 */
package com.yandex.pay.inapps.core.widgets.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.yandex.pay.inapps.core.design.R
import com.yandex.pay.inapps.core.design.extensions.runLayoutChangesAnimation
import com.yandex.pay.inapps.core.typography.R.dimen as uiDR

class YPaySwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Ids come from View.generateViewId so they don't clash with ids from inflated layouts, and
     * the ConstraintSet keys its rules on them.
     */
    private val thumbViewId = View.generateViewId()
    private val thumb = View(context).also { view -> view.id = thumbViewId }

    private val sceneViewId = View.generateViewId()
    private val scene = ConstraintLayout(context).also { view -> view.id = sceneViewId }

    private val trackViewId = View.generateViewId()
    private val track = View(context).also { view -> view.id = trackViewId }

    /**
     * This is read on each refreshState call, so a new value applies from the next toggle or
     * enable change.
     */
    var animationDuration = DEFAULT_ANIMATION_DURATION

    /**
     * The initial false is stored without going through the setter, so nothing refreshes here;
     * init makes the first refreshState call.
     */
    var isChecked: Boolean = false
        set(value) {
            field = value
            refreshState()
        }

    init {
        // Clipping is off on the container and the thumb so the thumb's elevation shadow can draw
        // outside their bounds.
        clipChildren = false
        clipToOutline = false
        clipToPadding = false
        thumb.clipToOutline = false

        scene.layoutParams = LayoutParams(
            resources.getDimensionPixelSize(uiDR.ypay_switch_width),
            resources.getDimensionPixelSize(uiDR.ypay_switch_height),
        )

        with(resources.getDimensionPixelSize(uiDR.ypay_switch_padding_horizontal)) {
            setPadding(
                /* left = */ this,
                /* top = */ resources.getDimensionPixelSize(uiDR.ypay_switch_padding_vertical),
                /* right = */ this,
                /* bottom = */ resources.getDimensionPixelSize(uiDR.ypay_switch_padding_vertical),
            )
        }

        // The thumb reuses the track drawable, tinted once with the handle color; unlike the
        // track, it is never retinted afterwards.
        ContextCompat.getDrawable(context, R.drawable.ypay_bg_switch_track)?.let { drawable ->
            DrawableCompat.setTint(
                DrawableCompat.wrap(drawable),
                ContextCompat.getColor(context, R.color.ypay_control_handle_default)
            )
            thumb.background = drawable
        }

        thumb.elevation = resources.getDimensionPixelSize(uiDR.ypay_grid_4).toFloat()

        // Add track and thumb
        addView(
            /* child = */ track,
            /* params = */ LayoutParams(
                resources.getDimensionPixelSize(uiDR.ypay_switch_track_width),
                resources.getDimensionPixelSize(uiDR.ypay_switch_track_height),
            )
        )

        addView(
            /* child = */ thumb,
            /* params = */ LayoutParams(
                resources.getDimensionPixelSize(uiDR.ypay_switch_thumb_size),
                resources.getDimensionPixelSize(uiDR.ypay_switch_thumb_size),
            )
        )

        // This runs after both addView calls so that applyTo finds the track and the thumb among
        // the children.
        refreshState()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        refreshState()
    }

    private fun refreshState() {
        // Disabled wins over checked: enabled and checked gives active_dark, enabled and unchecked
        // gives default, and any disabled state gives the disabled color.
        val trackColor = when {
            isEnabled && isChecked -> R.color.ypay_control_active_dark
            isEnabled && !isChecked -> R.color.ypay_control_default
            else -> R.color.ypay_control_active_dark_disabled
        }

        // A drawable is fetched anew on each refresh and tinted, and the background is replaced
        // only when one comes back.
        ContextCompat.getDrawable(context, R.drawable.ypay_bg_switch_track)?.let { drawable ->
            DrawableCompat.setTint(
                DrawableCompat.wrap(drawable),
                ContextCompat.getColor(context, trackColor),
            )
            track.background = drawable
        }

        ConstraintSet().apply {
            // Cloning copies the constraints already applied, so the thumb's horizontal edge from
            // the previous state is still present.
            clone(this@YPaySwitch)

            connect(trackViewId, TOP, PARENT_ID, TOP)
            connect(trackViewId, BOTTOM, PARENT_ID, BOTTOM)
            connect(trackViewId, START, PARENT_ID, START)
            connect(trackViewId, END, PARENT_ID, END)

            // The opposite edge is cleared first, because with both START and END connected the
            // thumb would sit centered between them. Checked pins the thumb to END and unchecked
            // to START, and TOP plus BOTTOM center it vertically.
            if (isChecked) {
                clear(thumbViewId, START)
                connect(thumbViewId, TOP, PARENT_ID, TOP)
                connect(thumbViewId, BOTTOM, PARENT_ID, BOTTOM)
                connect(thumbViewId, END, PARENT_ID, END)
            } else {
                clear(thumbViewId, END)
                connect(thumbViewId, TOP, PARENT_ID, TOP)
                connect(thumbViewId, BOTTOM, PARENT_ID, BOTTOM)
                connect(thumbViewId, START, PARENT_ID, START)
            }

            applyTo(this@YPaySwitch)
        }

        runLayoutChangesAnimation(animationDuration)
    }

    companion object {
        private const val DEFAULT_ANIMATION_DURATION = 300L
    }
}
