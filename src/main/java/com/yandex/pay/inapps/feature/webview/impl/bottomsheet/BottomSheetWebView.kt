package com.yandex.pay.inapps.feature.webview.impl.bottomsheet

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.webkit.WebView
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * [WebView] shown in a bottom sheet. Once bound to the sheet's behavior, the sheet can be dragged
 * only while the page is scrolled to its top, so scrolling the page up does not drag the sheet.
 */
internal class BottomSheetWebView(context: Context) : WebView(context) {

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    fun bindToBottomSheetBehavior(behavior: BottomSheetBehavior<*>) {
        bottomSheetBehavior = behavior
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        bottomSheetBehavior?.isDraggable = scrollY == 0
        return super.onTouchEvent(event)
    }
}
