/*
 * Registers a fragment result listener that unpacks a BottomSheetResult and hands it to the
 * caller's callback.
 */
package com.yandex.pay.inapps.base.presentation.navigation.bottomsheet.extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetResult

/**
 * Позволяет обработать результат, возвращаемый из экрана, находящегося в bottomsheet контейнере.
 */
public fun Fragment.listenBottomSheetResult(processResult: (BottomSheetResult) -> Unit) {
    // Only results sent under "REQUEST_KEY" arrive here; if the Bundle holds no parcelable under
    // "BUNDLE_RESULT_KEY", the callback is not invoked.
    setFragmentResultListener("REQUEST_KEY") { _, bundle: Bundle ->
        bundle.getParcelable<BottomSheetResult>("BUNDLE_RESULT_KEY")?.let { result ->
            processResult(result)
        }
    }
}
