package com.yandex.pay.inapps.feature.splitview.anim

/**
 * State of one item of an [AnimatedListLayout]. Items with the same [uuid] are the same item, so
 * a new state for it updates the existing view instead of adding a new one.
 */
internal interface AnimatedItemState {
    val uuid: String
}
