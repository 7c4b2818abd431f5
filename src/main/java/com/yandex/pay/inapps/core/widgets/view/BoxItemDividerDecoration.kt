/*
 * Draws a horizontal divider strip under every RecyclerView child except the last. It uses one
 * drawable, inset from the list's padding by the given left and right paddings. Each strip starts
 * at the child's bottom edge and is dividerSize pixels tall. No item offsets are added, so a strip
 * paints over whatever lies directly below the child.
 */
package com.yandex.pay.inapps.core.widgets.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.RecyclerView

import com.yandex.pay.inapps.core.design.R
import com.yandex.pay.inapps.core.design.extensions.getCompatDrawable

internal class BoxItemDividerDecoration(
    context: Context,
    private val dividerLeftPadding: Int,
    private val dividerRightPadding: Int,
    private val dividerSize: Int = 2,
) : RecyclerView.ItemDecoration() {

    /**
     * requireNotNull makes construction throw if the drawable cannot be loaded.
     */
    @Suppress("ForbiddenMethodCall")
    private val divider: Drawable = requireNotNull(context.getCompatDrawable(R.drawable.ypay_bg_line_divider_decorator))

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With zero or one child the range is empty and nothing is drawn.
        val dividerCount = parent.childCount - 1
        for (i in 0 until dividerCount) {
            val child = parent.getChildAt(i)
            val top = child.bottom
            val bottom = top + dividerSize
            val start = parent.paddingStart + dividerLeftPadding
            val end = parent.width - parent.paddingEnd - dividerRightPadding
            divider.setBounds(start, top, end, bottom)
            divider.draw(c)
        }
    }
}
