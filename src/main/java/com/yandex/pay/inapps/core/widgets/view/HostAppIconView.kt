/*
 * A thin image view whose render shows the given logo drawable as its image.
 */
package com.yandex.pay.inapps.core.widgets.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

internal class HostAppIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun render(logo: Drawable) {
        setImageDrawable(logo)
    }
}
