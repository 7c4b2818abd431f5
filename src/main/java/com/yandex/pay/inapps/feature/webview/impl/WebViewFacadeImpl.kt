/*
 * Implements the web view facade on a platform WebView, or on its bottom-sheet variant. init must
 * run before any other member, because it creates the lateinit webView that every other member
 * uses. init registers the JavaScript interfaces and turns JavaScript on and file access, content
 * access and caching off. It also installs a client that routes SSL errors through
 * NucErrorHandlerImpl, injects a postMessage bridge after each page finishes and opens market
 * links in another app. loadUrl seeds cookies before loading, and destroy tears the view down and
 * clears all cookies.
 */
package com.yandex.pay.inapps.feature.webview.impl

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.yandex.pay.inapps.NucErrorHandlerImpl
import com.yandex.pay.inapps.core.utils.ext.isDebugBuild
import com.yandex.pay.inapps.feature.webview.api.WebViewFacade
import com.yandex.pay.inapps.feature.webview.api.models.WebViewCookie
import com.yandex.pay.inapps.feature.webview.api.postmessages.PayJavascriptInterface
import com.yandex.pay.inapps.feature.webview.api.postmessages.PostMessageJavascriptInterface
import com.yandex.pay.inapps.feature.webview.impl.bottomsheet.BottomSheetWebView
import com.yandex.pay.inapps.feature.webview.impl.extensions.findWebViewBottomSheetBehavior
import java.net.URI

/**
 * [WebViewFacade] backed by a [WebView].
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebViewFacadeImpl(
    internal val proceedSslError: Boolean,
) : WebViewFacade {

    /**
     * Created by init. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var webView: WebView

    override val url: String?
        get() = webView.url

    override val view: View
        get() = webView

    @SuppressLint("JavascriptInterface")
    override fun init(
        context: Context,
        javascriptInterfaces: List<PayJavascriptInterface>,
        userAgentProvider: (baseUserAgent: String) -> String?,
        shouldOverrideRequest: (WebResourceRequest) -> Boolean,
        isBottomSheet: Boolean,
    ) {
        val nucErrorHandler = NucErrorHandlerImpl(context)
        webView = if (isBottomSheet) {
            BottomSheetWebView(context)
        } else {
            WebView(context)
        }
        // Each interface is exposed to page scripts as a global under its interfaceName, which the
        // injected bridge script relies on.
        javascriptInterfaces.forEach { jsInterface ->
            webView.addJavascriptInterface(jsInterface, jsInterface.interfaceName)
        }

        webView.apply {
            isFocusable = true
            isFocusableInTouchMode = true

            // Requires webView to be a BottomSheetWebView, which the branch above guarantees when
            // isBottomSheet is true.
            if (isBottomSheet) {
                setUpBottomSheetWebView()
            }

            settings.apply {
                javaScriptEnabled = true
                allowFileAccess = false
                allowContentAccess = false
                cacheMode = WebSettings.LOAD_NO_CACHE
                // The provider receives the platform user agent. A null result keeps it unchanged,
                // and the default lambda returns it as it is.
                userAgentProvider(userAgentString)?.let { userAgentString = it }
            }
            webViewClient = object : WebViewClient() {
                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError,
                ) {
                    // The handler is resolved only through onCancelled. If proceedSslError is
                    // true, the load continues despite the error. Otherwise the load is cancelled.
                    nucErrorHandler.handleSslError(
                        error = error,
                        callback = object : NucErrorHandler.Callback {
                            override fun onCancelled() {
                                if (proceedSslError) {
                                    handler?.proceed()
                                } else {
                                    handler?.cancel()
                                }
                            }
                        },
                    )
                }

                override fun onPageFinished(v: WebView?, url: String?) {
                    // The bridge is injected after every finished page, because a new page starts
                    // without the previously injected listener.
                    v?.let { webView ->
                        javascriptInterfaces.filterIsInstance<PostMessageJavascriptInterface>()
                            .forEach { postMessageJavascriptInterface ->
                                initPostMessageScript(
                                    webView = webView,
                                    postMessageJavascriptInterface = postMessageJavascriptInterface,
                                )
                            }
                    }
                    super.onPageFinished(v, url)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest,
                ): Boolean {
                    // The caller's predicate runs first, and true keeps the WebView from loading
                    // the request.
                    val shouldOverrideUrlLoading = shouldOverrideRequest(request)

                    if (shouldOverrideUrlLoading) return true

                    // A market link goes to an installed app through ACTION_VIEW. If no app
                    // exists, false lets the WebView load it itself. Other schemes get the default
                    // handling.
                    return when (request.url.scheme) {
                        "market" -> try {
                            context.startActivity(Intent(Intent.ACTION_VIEW, request.url))
                            true
                        } catch (e: ActivityNotFoundException) {
                            false // There is no app for this intent
                        }
                        else -> super.shouldOverrideUrlLoading(view, request)
                    }
                }
            }
        }
        // This setting applies to all WebViews in the process. Remote debugging is on only in
        // debug builds.
        WebView.setWebContentsDebuggingEnabled(isDebugBuild())
    }

    override fun loadUrl(
        url: String,
        additionalHttpHeaders: Map<String, String>,
        additionalCookies: List<WebViewCookie>,
    ) {
        additionalCookies.forEach { cookie ->
            CookieManager.getInstance().setCookie(URI(cookie.url).host, cookie.value)
        }
        webView.loadUrl(url, additionalHttpHeaders)
    }

    /**
     * Removes every cookie in the app's CookieManager, not only those set by loadUrl. flush
     * persists the removal.
     */
    override fun destroy() {
        webView.destroy()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    /**
     * Returns false when there is no history to go back to, so the caller can handle back itself.
     */
    override fun handleBack(): Boolean = when {
        webView.canGoBack() -> {
            webView.goBack()
            true
        }
        else -> false
    }

    private fun setUpBottomSheetWebView() {
        // Throws IllegalStateException when webView is a plain WebView.
        val bottomSheetWebView = webView as? BottomSheetWebView
            ?: error("Provided WebView is not BottomSheetWebView")
        // Binding is skipped when no bottom sheet behaviour is found.
        bottomSheetWebView.findWebViewBottomSheetBehavior()?.let { behavior ->
            bottomSheetWebView.bindToBottomSheetBehavior(behavior)
        }
    }

    private fun initPostMessageScript(
        webView: WebView,
        postMessageJavascriptInterface: PostMessageJavascriptInterface,
    ) {
        // Listens for message events on window.parent and forwards each event's data,
        // JSON-stringified, to receiveMessage on the interface registered under its name.
        val contentHandlerScriptInjection =
            "javascript:(function() {" +
                "window.parent.addEventListener " +
                "('message', function(event) { " +
                "${postMessageJavascriptInterface.interfaceName}.receiveMessage(JSON.stringify(event.data));});" +
                "})()"
        // Loading a javascript: URL runs the script inside the current page.
        webView.loadUrl(contentHandlerScriptInjection)
    }
}
