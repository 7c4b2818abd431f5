/*
 * Builds a top-anchored custom snackbar from a SnackbarEvent.Show. createSnackbar resolves the
 * title with its format arguments and creates a Material Snackbar on the receiver view. It then
 * inflates a custom layout and fills it through fillSnackbar with the title, an optional subtitle
 * and an optional icon. Finally it inserts that layout into the snackbar's FrameLayout and moves
 * the snackbar through updateSnackbarHolderLayoutParams. The caller gets null when no snackbar
 * could be built, and must show the returned one itself.
 */
package com.yandex.pay.inapps.base.presentation.views.extentions

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarEvent
import com.yandex.pay.inapps.core.design.R as CoreDesignR
import com.yandex.pay.inapps.core.design.extensions.getCompatDrawable
import com.yandex.pay.inapps.core.design.extensions.getDimension
import com.yandex.pay.inapps.core.typography.R as CoreTypographyR

@SuppressLint("WrongConstant")
internal fun View.createSnackbar(data: SnackbarEvent.Show): Snackbar? {
    // titleArgs are spread as vararg format arguments, so a single element fills the first
    // placeholder of the title string.
    val text = resources.getString(data.titleRes, *data.titleArgs.toTypedArray())
    var snackbar: Snackbar? = null
    // Snackbar.make throws when no suitable parent view is found
    try {
        // The text is empty because the visible title is drawn by the custom view, not by the
        // snackbar's own text view.
        snackbar = Snackbar.make(this, "", data.duration)
    } catch (_: IllegalArgumentException) {
    }
    // Inflated without a parent; it is attached later by addView.
    val customView = LayoutInflater.from(context)
        .inflate(
            R.layout.ypay_view_snackbar,
            null
        )
    // Covers both a failed make (snackbar still null) and a snackbar view that is not a
    // FrameLayout.
    val snackbarLayout = snackbar?.view as? FrameLayout ?: return null

    snackbarLayout.background = snackbarLayout.getCompatDrawable(CoreDesignR.drawable.ypay_bg_snackbar)
    // iconRes is converted to Int before the drawable is resolved; a null iconRes passes a null
    // icon.
    customView.fillSnackbar(
        text,
        data.subtitleRes,
        data.iconRes
            ?.toInt()
            ?.let { snackbarLayout.getCompatDrawable(it) }
    )
    // Index 0 puts the custom view first in drawing order, behind the snackbar's default children.
    snackbarLayout.addView(customView, 0)
    snackbarLayout.updateSnackbarHolderLayoutParams()
    return snackbar
}

/**
 * Runs on the inflated custom view; each `!!` throws if the layout lacks that id.
 */
private fun View.fillSnackbar(
    text: String,
    @StringRes subText: Int?,
    icon: Drawable?
) {
    val titleTextView = findViewById<TextView>(R.id.ypay_snackbar_title)!!
    val subTextView = findViewById<TextView>(R.id.ypay_snackbar_subtitle)!!
    val iconView = findViewById<ImageView>(R.id.ypay_snackbar_icon)!!
    titleTextView.text = text
    // Visibility is set in both branches, so the outcome never depends on the layout's default.
    if (subText == null) {
        subTextView.visibility = View.GONE
    } else {
        subTextView.visibility = View.VISIBLE
        subTextView.text = context.getString(subText)
    }
    // With no icon, the image view keeps whatever the layout defines.
    if (icon != null) {
        iconView.setImageDrawable(icon)
    }
}

/**
 * Pins the snackbar to top-center with dimension-based top and side margins. Reassigning
 * layoutParams applies the changed values.
 */
private fun View.updateSnackbarHolderLayoutParams() {
    if (layoutParams is FrameLayout.LayoutParams) {
        val snackbarLayoutParams = layoutParams as FrameLayout.LayoutParams
        snackbarLayoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        snackbarLayoutParams.topMargin = context.getDimension(CoreTypographyR.dimen.ypay_snackbar_margin_top).toInt()
        snackbarLayoutParams.rightMargin = context.getDimension(CoreTypographyR.dimen.ypay_snackbar_margin_horizontal).toInt()
        snackbarLayoutParams.leftMargin = context.getDimension(CoreTypographyR.dimen.ypay_snackbar_margin_horizontal).toInt()
        layoutParams = snackbarLayoutParams
    } else {
        // Any params other than FrameLayout.LayoutParams are cast to
        // CoordinatorLayout.LayoutParams, so the snackbar's parent must be one of those two types.
        val snackbarLayoutParams = layoutParams as CoordinatorLayout.LayoutParams

        snackbarLayoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        snackbarLayoutParams.topMargin = context.getDimension(CoreTypographyR.dimen.ypay_snackbar_margin_top).toInt()
        snackbarLayoutParams.rightMargin = context.getDimension(CoreTypographyR.dimen.ypay_snackbar_margin_horizontal).toInt()
        snackbarLayoutParams.leftMargin = context.getDimension(CoreTypographyR.dimen.ypay_snackbar_margin_horizontal).toInt()
        layoutParams = snackbarLayoutParams
    }
}
