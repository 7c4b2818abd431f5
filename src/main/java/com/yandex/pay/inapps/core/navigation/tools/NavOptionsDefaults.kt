/*
 * Builds the default NavOptions used when a route carries none. The fullscreen variant adds slide
 * animations and single-top launching; the bottom-sheet variant adds neither. Both pop up to
 * popUpToRoot inclusively when it is not null.
 */
package com.yandex.pay.inapps.core.navigation.tools

import androidx.navigation.NavOptions

import com.yandex.pay.inapps.core.design.R

public fun createFullscreenNavOptions(popUpToRoot: Int?): NavOptions =
    NavOptions.Builder()
        .setEnterAnim(R.animator.ypay_slide_in_to_left)
        .setExitAnim(R.animator.ypay_slide_out_to_left)
        .setPopEnterAnim(R.animator.ypay_slide_in_to_right)
        .setPopExitAnim(R.animator.ypay_slide_out_to_right)
        .setLaunchSingleTop(true)
        .apply { if (popUpToRoot != null) setPopUpTo(popUpToRoot, inclusive = true) }
        .build()

public fun createBottomSheetNavOptions(popUpToRoot: Int?): NavOptions =
    NavOptions.Builder()
        .apply { if (popUpToRoot != null) setPopUpTo(popUpToRoot, inclusive = true) }
        .build()
