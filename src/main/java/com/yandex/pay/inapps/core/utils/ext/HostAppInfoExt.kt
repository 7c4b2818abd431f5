/*
 * Reads the host app's versionName from its own package info, and returns an empty string when
 * that name is null.
 */
package com.yandex.pay.inapps.core.utils.ext

import android.content.Context
import android.content.pm.PackageInfo

internal fun Context.hostAppVersion(): String {
    val pInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
    return pInfo.versionName.orEmpty()
}
