package com.yandex.pay.inapps.core.navigation.fullscreen

import android.os.Parcelable
import com.yandex.pay.inapps.core.navigation.Router

/*
    Router that represents Activity level screen navigation.
 */
interface FullscreenRouter : Router {

    /**
     * Return result and close activity.
     */
    fun finish(result: Parcelable)
}
