package com.yandex.pay.inapps.feature.webview.impl.extensions

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The [BottomSheetBehavior] of the nearest view, this one or an ancestor, laid out by it in a
 * [CoordinatorLayout]; null when the view is in no bottom sheet.
 */
internal fun View.findWebViewBottomSheetBehavior(): BottomSheetBehavior<*>? {
    var view: View? = this
    while (view != null) {
        val behavior = (view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
        if (behavior is BottomSheetBehavior<*>) return behavior
        view = view.parent as? View
    }
    return null
}
