package com.yandex.pay.inapps.feature.webview.impl

import android.content.Context
import android.net.http.SslError

/**
 * Handler for SSL errors in web view.
 */
public abstract class NucErrorHandler(context: Context) {

    /**
     * Callback for handling results
     */
    public interface Callback {

        /**
         * Error was cancelled
         */
        public fun onCancelled()
    }

    /**
     * Handle SSL error and invoke [callback] with some result
     */
    public abstract fun handleSslError(error: SslError, callback: Callback)
}
