/*
 * Extensions that replace a view's accessibility delegate to change the node info it reports, plus
 * a lock helper that keeps the view unclickable.
 */
package com.yandex.pay.inapps.core.design.extensions

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Setting a delegate replaces any earlier one, so this and setAccessibilityNodeClassInfo override
 * each other on the same view.
 */
fun View.setAccessibilityNodeClass(clazz: Class<out View>) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = clazz.name
        }
    })
}

/**
 * Clears isClickable after setLocked, so even unlocking leaves the view unclickable.
 */
fun View.setLockedButAlwaysDisableIsClickable(locked: Boolean) {
    setLocked(locked)
    isClickable = false
}

fun View.setAccessibilityNodeClassInfo(infoFun: (AccessibilityNodeInfoCompat) -> Unit) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            infoFun(info)
        }
    })
}
