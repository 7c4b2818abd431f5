/*
 * Adds version and platform headers to every request: fixed SDK and library versions, the host
 * app's versionName, and a platform value. The app version is looked up once at construction and
 * reused for all requests.
 */
package com.yandex.pay.inapps.core.network.interceptor

import android.content.Context
import com.yandex.pay.inapps.core.network.common.Header
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Интерсептор, который добавляет заголовки версий.
 */
internal class VersionInterceptor @Inject constructor(private val context: Context) : Interceptor {
    private val clientVersionName : String

    /**
     * Any lookup failure, or a null versionName, leaves the app version empty, and the header is
     * still sent.
     */
    init {
        var name = ""
        try {
            name = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        } catch (_: Exception) {
        }
        clientVersionName = name
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends, so these values are added to any same-named headers already on the
        // request.
        val newRequest: Request = chain.request().newBuilder()
            .addHeader(Header.SdkVersion.value, "1.2.0")
            .addHeader(Header.LibVersion.value, "1.2.0")
            .addHeader(Header.AppVersion.value, clientVersionName)
            .addHeader(Header.Platform.value, "android")
            .addHeader(Header.PlatformSdk.value, "android")
            .build()
        return chain.proceed(newRequest)
    }
}
