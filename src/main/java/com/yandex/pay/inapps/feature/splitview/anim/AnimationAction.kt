package com.yandex.pay.inapps.feature.splitview.anim

/**
 * Why an item of an [AnimatedListLayout] is animated: it joins the list, leaves it, or stays with
 * a new state.
 */
internal enum class AnimationAction {
    ADD,
    REMOVE,
    UPDATE,
}
