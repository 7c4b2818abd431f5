/*
 * Switch widget whose thumb and track drawables, padding and minimum width are fixed in code
 * rather than taken from the theme. During construction it builds two ColorStateLists, one for the
 * track and one for the thumb. Each list covers every combination of checked and enabled. Each
 * entry is a SwitchColorState pairing a color resource with two state attributes.
 * createColorStateList turns these entries into the parallel spec and color arrays that
 * ColorStateList expects.
 */
package com.yandex.pay.inapps.core.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import com.yandex.pay.inapps.core.design.R
import com.yandex.pay.inapps.core.design.extensions.getColor
import com.yandex.pay.inapps.core.typography.R as TypographyR
import com.yandex.pay.inapps.core.widgets.R as WidgetsR

public class SwitchToggle(
    context: Context,
    attrs: AttributeSet?,
) : SwitchCompat(context, attrs) {

    init {
        setThumbResource(WidgetsR.drawable.ypay_bg_switch_thumb)
        setTrackResource(WidgetsR.drawable.ypay_bg_switch_track)
        // Lets the width follow switchMinWidth and the drawables, instead of being forced to the
        // switch's own default width.
        setEnforceSwitchWidth(false)
        thumbTextPadding = 0
        switchPadding = 0
        background = null
        switchMinWidth = resources.getDimensionPixelSize(TypographyR.dimen.ypay_switch_toggle_width)

        setSwitchColors()
    }

    private fun setSwitchColors() {
        // A negative attribute means that state must be absent. For example, a checked but
        // disabled switch has state_checked and lacks state_enabled, so it matches the second
        // entry and gets ypay_control_active_dark_disabled.
        trackTintList = createColorStateList(
            SwitchColorState(
                colorRes = R.color.ypay_control_active_dark,
                checkedAttributeState = android.R.attr.state_checked,
                enableAttributeState = android.R.attr.state_enabled,
            ),
            SwitchColorState(
                colorRes = R.color.ypay_control_active_dark_disabled,
                checkedAttributeState = android.R.attr.state_checked,
                enableAttributeState = -android.R.attr.state_enabled,
            ),
            SwitchColorState(
                colorRes = R.color.ypay_control_default,
                checkedAttributeState = -android.R.attr.state_checked,
                enableAttributeState = android.R.attr.state_enabled,
            ),
            SwitchColorState(
                colorRes = R.color.ypay_control_default_disabled,
                checkedAttributeState = -android.R.attr.state_checked,
                enableAttributeState = -android.R.attr.state_enabled,
            ),
        )

        val activeHandleColorRes = R.color.ypay_control_handle_default
        val disabledHandleColorRes = R.color.ypay_control_handle_disabled
        // The thumb color depends only on enabled: both checked rows and both unchecked rows share
        // a color, so toggling does not recolor the handle.
        thumbTintList = createColorStateList(
            SwitchColorState(
                colorRes = activeHandleColorRes,
                checkedAttributeState = android.R.attr.state_checked,
                enableAttributeState = android.R.attr.state_enabled,
            ),
            SwitchColorState(
                colorRes = disabledHandleColorRes,
                checkedAttributeState = android.R.attr.state_checked,
                enableAttributeState = -android.R.attr.state_enabled,
            ),
            SwitchColorState(
                colorRes = activeHandleColorRes,
                checkedAttributeState = -android.R.attr.state_checked,
                enableAttributeState = android.R.attr.state_enabled,
            ),
            SwitchColorState(
                colorRes = disabledHandleColorRes,
                checkedAttributeState = -android.R.attr.state_checked,
                enableAttributeState = -android.R.attr.state_enabled,
            ),
        )
    }

    /**
     * Builds two arrays with one slot per entry, so index i in both arrays refers to the same
     * SwitchColorState. Each spec is [checkedAttributeState, enableAttributeState], and its color
     * comes from getColor.
     */
    private fun createColorStateList(vararg states: SwitchColorState) = ColorStateList(
        Array(states.count()) { intArrayOf() }.apply {
            states.forEachIndexed { index, state ->
                this[index] = intArrayOf(
                    state.checkedAttributeState,
                    state.enableAttributeState,
                )
            }
        },
        IntArray(states.count()).apply {
            states.forEachIndexed { index, state ->
                this[index] = getColor(state.colorRes)
            }
        },
    )

    /**
     * One row of a ColorStateList. Attribute values are Android state ids, negated when that state
     * must be off.
     */
    private inner class SwitchColorState(
        val colorRes: Int,
        val checkedAttributeState: Int,
        val enableAttributeState: Int,
    )
}
