/*
 * Gives access to the sheet container view, its coordinator layout, resources and a way to hide
 * the sheet.
 */
package com.yandex.pay.inapps.core.navigation.bottomsheet

import android.content.res.Resources
import android.view.View

internal interface BottomSheetContainerHolder {

    val bottomSheetContainer: View

    val coordinatorLayout: View

    val res: Resources

    fun hideBottomSheet()
}
