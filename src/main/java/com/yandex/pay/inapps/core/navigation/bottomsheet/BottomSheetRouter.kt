/*
 * A router that can also close the bottom sheet, optionally passing back a result.
 */
package com.yandex.pay.inapps.core.navigation.bottomsheet

import com.yandex.pay.inapps.core.navigation.Router

public interface BottomSheetRouter : Router {

    public fun closeBottomSheet()

    public fun closeBottomSheetWithResult(result: BottomSheetResult)
}
