/*
 * Small view and resource helpers: theme-aware lookups, night-mode checks, screen height without
 * system bars, visibility and lock toggles, gradient and annotation-based text, and delayed layout
 * animation. They are independent wrappers: show and hide back setTextOrHide, and the debounce
 * helper wraps OnAwaitClickListener.
 */
package com.yandex.pay.inapps.core.design.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.LinearGradient
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

/**
 * Claiming every touch at the intercept step stops the list from scrolling or passing touches to
 * its children, and the touches are then consumed silently.
 */
private val RecyclerViewLockListener = object : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        return true
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}

/**
 * Masks uiMode to its night bits, giving UI_MODE_NIGHT_YES, UI_MODE_NIGHT_NO or
 * UI_MODE_NIGHT_UNDEFINED.
 */
fun Resources.getNightModeFlags(): Int = with(configuration) {
    uiMode and Configuration.UI_MODE_NIGHT_MASK
}

fun Resources.isDarkMode(): Boolean = getNightModeFlags() == Configuration.UI_MODE_NIGHT_YES

fun Context.getDimension(@DimenRes dimenId: Int): Float =
    resources.getDimension(dimenId)

fun Context.getCompatDrawable(@DrawableRes resId: Int): Drawable? {
    return ResourcesCompat.getDrawable(resources, resId, theme)
}

fun View.getCompatDrawable(@DrawableRes resId: Int): Drawable? {
    return ResourcesCompat.getDrawable(resources, resId, context.theme)
}

/**
 * Resolves the color against the view's theme; a missing resource throws
 * Resources.NotFoundException.
 */
fun View.getColor(@ColorRes colorRes: Int): Int {
    return ResourcesCompat.getColor(resources, colorRes, context.theme)
}

@Suppress("DEPRECATION")
fun Activity.getScreenHeight(): Int {
    // On API 30 and up, system-bar insets are subtracted from the window bounds whether or not the
    // bars are visible: bounds of 2400 px with insets of 100 at the top and 150 at the bottom give
    // 2150.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = windowManager.currentWindowMetrics
        val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
        windowMetrics.bounds.height() - insets.top - insets.bottom
    } else {
        // Before API 30 this uses the real display size minus stable insets, and rootWindowInsets
        // is null until the decor view is attached.
        val winInsets: WindowInsets = window.decorView.rootWindowInsets
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        point.y - winInsets.stableInsetTop - winInsets.stableInsetBottom
    }
}

/**
 * requireActivity throws when the fragment is detached.
 */
val Fragment.screenHeight: Int
    get() = requireActivity().getScreenHeight()

fun View.setVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * A null receiver does nothing, and a null or 0 resource hides the view instead of setting text.
 */
fun TextView?.setTextOrHide(@StringRes stringRes: Int?) {
    if (this == null) return
    if (stringRes == null || stringRes == 0) this.hide()
    else {
        this.show()
        setText(stringRes)
    }
}

fun TextView.setGradientText(text: CharSequence, colorsArray: IntArray) {
    // The bounds come from the plain string and the current paint, so set size and typeface first.
    val textWidth = Rect().also {
        this.paint.getTextBounds(
            text.toString(),
            0,
            text.toString().length,
            it
        )
    }
        .width()
        .toFloat()

    // The gradient runs diagonally from the origin to (text width, text size); null positions
    // spread the colors evenly, and CLAMP extends the end colors beyond that span.
    val linearGradient = LinearGradient(
        /* x0 = */ 0f,
        /* y0 = */ 0f,
        /* x1 = */ textWidth,
        /* y1 = */ this.textSize,
        colorsArray,
        null,
        Shader.TileMode.CLAMP
    )

    this.text = text
    // The shader stays on the paint, so later text in this view keeps this gradient and its width.
    this.paint.shader = linearGradient
}

/**
 * An EditText keeps full alpha when locked, while other views dim to 0.4.
 */
fun View.setLocked(value: Boolean) {
    isClickable = !value
    isEnabled = !value
    if (this !is EditText) this.alpha = if (value) 0.4f else 1.0f
}

@SuppressLint("NewApi")
fun ViewGroup.runLayoutChangesAnimation(duration: Long?) {
    val transition = ChangeBounds()
    duration?.let { transition.duration = duration }
    // Records the current bounds now and animates to the next layout, so call this before changing
    // children.
    TransitionManager.beginDelayedTransition(this, transition)
}

@SuppressLint("ClickableViewAccessibility")
fun View.setOnAwaitClickListener(
    minClickIntervalInMillis: Long,
    handler: () -> Unit
) {
    setOnClickListener(object : OnAwaitClickListener(minClickIntervalInMillis) {
        override fun onSingleClick(v: View?) {
            handler.invoke()
        }
    })
}

fun TextView.setAnnotationText(
    annotationText: CharSequence,
    @ColorRes colorRes: Int,
    onAnnotationClicked: ((annotation: Annotation) -> Unit)?,
) {
    // Annotation spans come from annotation tags in string resources; each one gets an underlined
    // clickable span and a color over its range.
    val text = SpannedString(annotationText)
    val spannableText = SpannableString(text)

    for (annotation in text.getSpans(0, text.length, Annotation::class.java).orEmpty()) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                onAnnotationClicked?.invoke(annotation)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }
        // Without a callback no spans are added. Clicks also need a link movement method on the
        // view, which this does not set.
        onAnnotationClicked?.let {
            spannableText.setLegalSpans(
                context = context,
                start = text.getSpanStart(annotation),
                end = text.getSpanEnd(annotation),
                span = clickableSpan,
                colorRes = colorRes,
            )
        }
    }

    this.text = spannableText
}

private fun SpannableString.setLegalSpans(
    context: Context,
    start: Int,
    end: Int,
    span: ClickableSpan,
    @ColorRes colorRes: Int,
) {
    // Exclusive-exclusive keeps text inserted at either edge out of the link.
    setSpan(
        span,
        start,
        end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    setSpan(
        ForegroundColorSpan(
            ResourcesCompat.getColor(
                context.resources,
                colorRes,
                context.theme
            )
        ),
        start,
        end,
        0
    )
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}
