/*
 * Holds what the navigator needs: the container view id, the NavController, a lookup for the
 * current dialog fragment and a callback that receives sheet results.
 */
package com.yandex.pay.inapps.core.navigation.bottomsheet

import androidx.navigation.NavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

internal data class BottomSheetNavigatorSettings(
    val bottomSheetContainerId: Int,
    val navController: NavController,
    val navFragmentResolver: () -> BottomSheetDialogFragment,
    val resultDispatcher: (BottomSheetResult) -> Unit,
)
