/*
 * Click listener that drops clicks arriving too soon after the last forwarded one.
 */
package com.yandex.pay.inapps.core.design.extensions

import android.view.View

abstract class OnAwaitClickListener(
    private val minClickIntervalInMillis: Long,
) : View.OnClickListener {
    private var lastClickTimeMillis: Long? = null

    abstract fun onSingleClick(v: View?)

    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        lastClickTimeMillis?.let {
            // The check is strictly greater, and rejected clicks keep the old time: with 500 ms,
            // clicks at 0, 300 and 600 forward only 0 and 600.
            if (currentTimeMillis - it > minClickIntervalInMillis) {
                lastClickTimeMillis = currentTimeMillis
                onSingleClick(v)
            }
        } ?: run {
            lastClickTimeMillis = currentTimeMillis
            onSingleClick(v)
        }
    }
}
