package com.yandex.pay.inapps.core.navigation.bottomsheet

import android.os.Parcelable

/**
 * What a screen shown in the bottom sheet hands back to the screen that opened the sheet; it
 * travels in a Bundle.
 */
interface BottomSheetResult : Parcelable
