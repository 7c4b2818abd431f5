package com.yandex.pay.inapps.base.presentation.navigation.bottomsheet.extensions

import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetResult

// Задает результат bottom sheet, возвращаемый при закрытии свайпом.
internal interface BottomSheetResultSetter<T : BottomSheetResult> {

    /**
     * The result reported when the sheet is closed by a swipe; null reports nothing.
     */
    val swipeOutResult: T?
}
