package com.yandex.pay.inapps.feature.nfc.impl.internal.tools.availability

import android.content.Context
import android.content.pm.PackageManager
import javax.inject.Inject

/**
 * Whether the device has NFC hardware at all, switched on or not.
 */
internal class IsNfcSupportedUseCase @Inject constructor(
    private val applicationContext: Context,
) {

    operator fun invoke(): Boolean =
        applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)
}
