/*
 * Turns off change animations on a RecyclerView's item animator.
 */
package com.yandex.pay.inapps.core.widgets.recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

internal fun RecyclerView.disableUpdatesAnimation() {
    (itemAnimator as? SimpleItemAnimator)?.run {
        // Add, move and remove animations still run.
        supportsChangeAnimations = false
    }
}
