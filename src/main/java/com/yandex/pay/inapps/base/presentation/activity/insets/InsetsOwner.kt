package com.yandex.pay.inapps.base.presentation.activity.insets

/**
 * A screen host that routes window insets through its own [InsetsController]; the bottom sheet
 * releases the activity's controller while it is shown and sets it up again when it goes.
 */
internal interface InsetsOwner {
    val insetsController: InsetsController
}
