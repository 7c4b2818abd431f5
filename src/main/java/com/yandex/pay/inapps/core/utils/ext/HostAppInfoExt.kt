package com.yandex.pay.inapps.core.utils.ext

import android.content.Context
import android.content.pm.PackageInfo

internal fun Context.hostAppVersion(): String {
    val ctx = this
    // Flags 0 request only basic package info, which includes versionName.
    val pInfo: PackageInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
    return pInfo.versionName.orEmpty()
}
