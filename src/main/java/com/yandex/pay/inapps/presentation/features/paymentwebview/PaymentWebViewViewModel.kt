/*
 * Drives a payment page shown in a web view and turns what the page does into a saved payment
 * result. On creation, initialize records a redirect ID, builds the mobile SDK page URL and emits
 * a LoadTargetURL side effect, which is kept so it can be sent again after the view is destroyed.
 * The view then reports page loads, URL navigations and JavaScript messages through the public
 * callbacks. Any URL whose host matches the result applink is parsed, saved and ends the flow.
 * Polling, relogin and open-URL work each runs in its own job field: a new request of the same
 * kind cancels the previous one, and cancelEverything stops all three.
 */
package com.yandex.pay.inapps.presentation.features.paymentwebview

import android.net.Uri

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.viewModelScope

import com.yandex.pay.inapps.MerchantId
import com.yandex.pay.inapps.SessionConfig
import com.yandex.pay.inapps.base.api.bolt.PaymentData
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.inapps.base.data.channels.snackbar.SnackbarEvent
import com.yandex.pay.inapps.base.metrica.events.PayEvent
import com.yandex.pay.inapps.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.inapps.core.mvi.BaseViewModel
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.mvi.components.intent
import com.yandex.pay.inapps.core.mvi.components.reducer
import com.yandex.pay.inapps.core.mvi.components.sideEffect
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.core.network.metrica.Metrica
import com.yandex.pay.inapps.core.remoteconfig.RemoteConfig
import com.yandex.pay.inapps.core.remoteconfig.models.WebViewPaymentConfig
import com.yandex.pay.inapps.core.utils.ext.DebugLog
import com.yandex.pay.inapps.domain.repositories.paymentresult.IPaymentResultRepository
import com.yandex.pay.inapps.domain.usecases.redirect.CreateRedirectIdUseCase
import com.yandex.pay.inapps.domain.usecases.redirect.GetPaymentUrlMetaInfoUseCase
import com.yandex.pay.inapps.feature.auth.api.AuthFeature
import com.yandex.pay.inapps.feature.webview.api.WebViewFacadeProvider
import com.yandex.pay.inapps.presentation.features.paymentflow.payment.FinishPaymentHandler
import com.yandex.pay.inapps.presentation.features.paymentwebview.data.PaymentUrlBuilder
import com.yandex.pay.inapps.presentation.features.paymentwebview.data.PaymentUrlResultParser
import com.yandex.pay.inapps.presentation.features.paymentwebview.data.buildMobSdkPaymentUrl
import com.yandex.pay.inapps.presentation.features.paymentwebview.data.buildResultApplinkUrl
import com.yandex.pay.inapps.presentation.features.paymentwebview.js.AmJavascriptMessage

import dagger.Lazy
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class PaymentWebViewViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    router: FullscreenRouter,
    private val sessionConfig: SessionConfig,
    private val authFeature: AuthFeature,
    private val paymentUrlFlowData: Lazy<PaymentData.PaymentUrlFlowData>,
    private val webViewFacadeProvider: WebViewFacadeProvider,
    private val createRedirectIdUseCase: CreateRedirectIdUseCase,
    private val getPaymentUrlMetaInfoUseCase: GetPaymentUrlMetaInfoUseCase,
    private val paymentResultRepository: IPaymentResultRepository,
    private val finishPaymentHandler: FinishPaymentHandler,
    private val snackbarDataEmitter: SnackbarDataEmitter,
    private val metrica: Metrica,
    @Suppress("Unused")
    private val remoteConfig: RemoteConfig
) : BaseViewModel<PaymentWebViewState, PaymentWebViewSideEffect>(
    initialState = PaymentWebViewState.Initial,
    storeConfig = storeConfig,
    router = router
) {
    /**
     * Read once, when the instance is built, and used for every URL and side effect it produces.
     */
    private val webViewConfig = remoteConfig.webViewPaymentConfig
    /**
     * Built from the session environment and the web view client ID; only its host is used, by
     * isResultApplink, to recognise result URLs.
     */
    private val resultApplink = getResultApplinkUrl(webViewConfig, sessionConfig)

    /**
     * Each job field holds at most one running coroutine of its kind; a newer request cancels the
     * older one, and cancelEverything cancels and clears all three.
     */
    private var openUrlJob: Job? = null
    private var pollingJob: Job? = null
    private var reloginJob: Job? = null
    /**
     * Null until initialize emits the page load; onDestroyView sends it again with a new facade.
     */
    private var loadTargetUrl: PaymentWebViewSideEffect.LoadTargetURL? = null

    init {
        DebugLog.d(
            tag = LOG_TAG,
            message = "Initializing with config: $webViewConfig"
        )
        // Runs from init, which comes after the property declarations, so webViewConfig and
        // resultApplink are already set when initialize reads them.
        initialize()
    }

    private fun initialize() = intent {
        metrica.send(PayEvent.InitWebViewForm)

        val paymentUrlFlowData = paymentUrlFlowData.get()

        // The outcome is only logged; a failure does not stop the flow, and the page is loaded
        // either way.
        createRedirectIdUseCase
            .execute(paymentUrlFlowData.paymentUrl)
            .onSuccess { DebugLog.d(tag = LOG_TAG, message = "RedirectID completed successfully") }
            .onFailure { DebugLog.d(tag = LOG_TAG, message = "RedirectID failed to complete") }

        // Within this one intent the state goes Initial, then WaitForRedirectID, then
        // WaitForPaymentResult once the page URL is built.
        reducer { PaymentWebViewState.WaitForRedirectID }

        val webViewFacade = webViewFacadeProvider.provideWebViewFacade()
        val mobSdkPaymentUrl = getMobSdkPaymentUrl(
            config = webViewConfig,
            sessionConfig = sessionConfig,
            paymentUrlFlowData = paymentUrlFlowData
        )
        reducer { PaymentWebViewState.WaitForPaymentResult }

        // The page is loaded with no extra headers or cookies; the same side effect object is
        // stored in loadTargetUrl for reuse.
        sideEffect(
            PaymentWebViewSideEffect.LoadTargetURL(
                webViewFacade = webViewFacade,
                webViewConfig = webViewConfig,
                paymentUrl = paymentUrlFlowData.paymentUrl,
                targetUrl = mobSdkPaymentUrl.url,
                extraHeaders = emptyMap(),
                extraCookies = emptyList(),
            ).also { loadTargetUrl = it }
        )
    }

    /**
     * Emits BackPressed rather than calling the base back handling; the flow is finished only when
     * onHandleBackPressed is called.
     */
    override fun onBackPressed() = intent {
        sideEffect(PaymentWebViewSideEffect.BackPressed)
    }

    //
    // Callbacks from view
    //

    fun onPaymentLoadingStarted(paymentUrl: String) {
        metrica.send(PayEvent.StartLoadWebViewForm)

        // Cancels the meta info request from an earlier page load, so only the latest one runs;
        // its result is only logged.
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
            getPaymentUrlMetaInfoUseCase
                .execute(paymentUrl)
                .onSuccess { info -> DebugLog.d(tag = LOG_TAG, message = "Got payment meta info with status ${info.orderStatus}") }
                .onFailure { DebugLog.d(tag = LOG_TAG, message = "Failed to get payment meta info") }
        }
    }

    fun onShouldOverrideUrlLoading(url: Uri): Boolean {
        DebugLog.d(tag = LOG_TAG, message = "Intercepting URL :: $url")
        // True only when the URL is a result applink, which has then been saved and the payment
        // finished; false leaves the URL to the web view.
        return interceptPaymentResultUrl(url)
    }

    fun onHandleBackPressed() {
        // Finishes the payment before the base class handles back.
        finishPaymentHandler.finish()
        super.onBackPressed()
    }

    fun onAmJavascriptMessage(message: AmJavascriptMessage) {
        // Each message kind goes to its own handler.
        when (message) {
            is AmJavascriptMessage.Close ->
                handleCloseMessage()
            is AmJavascriptMessage.Ready ->
                handleReadyMessage(message)
            is AmJavascriptMessage.Relogin ->
                handleReloginMessage()
            is AmJavascriptMessage.OpenUrl ->
                handleOpenUrlMessage(message)
            is AmJavascriptMessage.Error ->
                handleErrorMessage(message)
        }
    }

    fun onFailedToOpenUrl(url: String) {
        DebugLog.d(tag = LOG_TAG, message = "Failed to open: $url")

        // The user sees only a default error snackbar; the failing URL goes to the debug log
        // alone.
        snackbarDataEmitter.emitSnackbarData(
            snackbarEvent = SnackbarEvent.createDefaultErrorSnackbarEvent()
        )
    }

    /**
     * The view can be destroyed before this view model is cleared, so running jobs are cancelled
     * here and not left to viewModelScope. The web view goes with the view, so the page is sent
     * again, in a new facade, for the next view to load.
     */
    fun onDestroyView() {
        DebugLog.d(tag = LOG_TAG, message = "The view is destroyed")
        // Jobs started for the old view are stopped before the page load is sent again.
        cancelEverything()
        // If initialize has not emitted a page load yet, nothing is resent.
        loadTargetUrl?.let { load ->
            intent { sideEffect(load.copy(webViewFacade = webViewFacadeProvider.provideWebViewFacade())) }
        }
    }

    //
    // Interaction implementations
    //

    private fun handleCloseMessage() = intent {
        DebugLog.d(tag = LOG_TAG, message = "Handle message :: close")

        // A close request from the page does the same as a handled back press: it finishes the
        // payment, then runs the base back handling.
        onHandleBackPressed()
    }

    private fun handleReadyMessage(message: AmJavascriptMessage.Ready) = intent {
        DebugLog.d(tag = LOG_TAG, message = "Handle message :: ready (${message.status})")

        metrica.send(PayEvent.FinishLoadWebViewForm(message.status))
    }

    private fun handleReloginMessage() = intent {
        DebugLog.d(tag = LOG_TAG, message = "Handle message :: relogin")

        // A repeated relogin message cancels the earlier auth start before launching a new one.
        reloginJob?.cancel()
        reloginJob = viewModelScope.launch {
            metrica.send(PayEvent.ReloginFromWebViewForm)
            authFeature.startAuth()
        }
    }

    private fun handleOpenUrlMessage(message: AmJavascriptMessage.OpenUrl) = intent {
        DebugLog.d(tag = LOG_TAG, message = "Handle message :: open URL (${message.url})")

        // A result applink sent as an open URL message is taken as the payment result and is not
        // opened externally; interceptPaymentResultUrl has already cancelled the jobs and
        // finished.
        if (interceptPaymentResultUrl(message.url)) return@intent

        openUrlJob?.cancel()
        openUrlJob = viewModelScope.launch {
            metrica.send(PayEvent.OpenUrlFromWebViewForm)
            sideEffect(
                PaymentWebViewSideEffect.OpenExternalUrl(
                    url = message.url.toString()
                )
            )
            // When the message says the web view is closed, the flow is finished after the
            // external URL side effect has been emitted.
            if (message.isWebViewClosed) onHandleBackPressed()
        }
    }

    private fun handleErrorMessage(message: AmJavascriptMessage.Error) {
        // Only the class name of the reason is logged and reported, not its content.
        DebugLog.e(tag = LOG_TAG, message = "Failed to parse message :: ${message.reason::class.java.simpleName}")
        metrica.reportLogicError(details = "Failed to parse web page message: ${message.reason::class.java.simpleName}")
    }

    private fun cancelEverything() {
        pollingJob?.cancel()
        pollingJob = null
        reloginJob?.cancel()
        reloginJob = null
        openUrlJob?.cancel()
        openUrlJob = null
    }

    //
    // Helper methods
    //

    @VisibleForTesting
    fun interceptPaymentResultUrl(uri: Uri): Boolean {
        if (!isResultApplink(uri)) return false

        // Once a result arrives, pending polling, relogin and open-URL work is stopped, so none of
        // it can act after the payment finishes.
        cancelEverything()

        val result = PaymentUrlResultParser.convertResult(uri)
        DebugLog.d(tag = LOG_TAG, message = "Got redirect result: ${result::class.java.simpleName}")

        // The parsed result is saved before finish is called.
        paymentResultRepository.save(result)
        finishPaymentHandler.finish()

        return true
    }

    private fun isResultApplink(uri: Uri): Boolean {
        // Only hosts are compared, so any path or query on a URL with the applink's host still
        // matches; an incoming URI with no host, or a parse failure, gives false.
        return runCatching {
            val resultApplinkHost = Uri.parse(resultApplink.url).host
            uri.host?.equals(resultApplinkHost) == true
        }.getOrElse { false }
    }

    private companion object {
        const val LOG_TAG = "WebViewRedirect"

        /**
         * Depends on the environment and the web view client ID only.
         */
        private fun getResultApplinkUrl(
            config: WebViewPaymentConfig,
            sessionConfig: SessionConfig
        ): PaymentUrlBuilder.Info {
            return buildResultApplinkUrl(
                sessionConfig.environment,
                config.webViewClientID,
            )
        }

        private fun getMobSdkPaymentUrl(
            config: WebViewPaymentConfig,
            sessionConfig: SessionConfig,
            paymentUrlFlowData: PaymentData.PaymentUrlFlowData,
        ): PaymentUrlBuilder.Info {
            // The environment is passed on its own; the query parameters come from the block built
            // by mobSdkPaymentUrlBlock.
            return buildMobSdkPaymentUrl(
                environment = sessionConfig.environment,
                block = mobSdkPaymentUrlBlock(
                    merchantId = sessionConfig.merchantId,
                    paymentUrlFlowData = paymentUrlFlowData,
                    config = config,
                    sessionConfig = sessionConfig,
                )
            )
        }

        /**
         * Query of the mobile SDK payment page: the payment link, the session, the web view client,
         * the merchant, the contract version and the merchant's metadata when there is any.
         */
        private fun mobSdkPaymentUrlBlock(
            merchantId: MerchantId,
            paymentUrlFlowData: PaymentData.PaymentUrlFlowData,
            config: WebViewPaymentConfig,
            sessionConfig: SessionConfig,
        ): PaymentUrlBuilder.() -> Unit = {
            setPaymentUrl(paymentUrlFlowData.paymentUrl)
            setSessionId(sessionConfig.sessionId)
            setClientId(config.webViewClientID)
            setMerchantId(merchantId.value)
            setContractVersion(config.webViewContractVersion)
            paymentUrlFlowData.metadata?.let { setMetadata(it.value) }
        }
    }

    /**
     * Takes no assisted arguments, so every dependency comes from injection.
     */
    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<PaymentWebViewViewModel>
}
