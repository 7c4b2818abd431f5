package com.yandex.pay.inapps

import android.content.Context
import android.net.http.SslError
import android.util.Log
import com.yandex.pay.inapps.feature.webview.impl.NucErrorHandler

/**
 * Default [NucErrorHandler]: it offers no way to fix the certificate, so every SSL error is logged
 * and reported as cancelled; the web view then proceeds or cancels as it was configured.
 */
public class NucErrorHandlerImpl(context: Context) : NucErrorHandler(context) {

    override fun handleSslError(error: SslError, callback: Callback) {
        Log.w(TAG, "SSL error ${error.primaryError} at ${error.url}")
        callback.onCancelled()
    }

    private companion object {
        const val TAG = "NucErrorHandler"
    }
}
