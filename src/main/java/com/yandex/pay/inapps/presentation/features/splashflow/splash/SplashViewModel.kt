package com.yandex.pay.inapps.presentation.features.splashflow.splash

import com.yandex.pay.inapps.OrderId
import com.yandex.pay.inapps.YPayResult
import com.yandex.pay.inapps.base.api.bolt.PaymentData
import com.yandex.pay.inapps.base.converters.toBoltMetadata
import com.yandex.pay.inapps.base.presentation.features.splash.BaseSplashViewModel
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade
import com.yandex.pay.inapps.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.inapps.core.mvi.components.StoreConfig
import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import com.yandex.pay.inapps.core.navigation.ScreenRoute
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.inapps.core.remoteconfig.RemoteConfig
import com.yandex.pay.inapps.domain.repositories.paymentresult.IPaymentResultRepository
import com.yandex.pay.inapps.domain.usecases.paymentdetails.GetSuccessPaymentDetailsUseCase
import com.yandex.pay.inapps.domain.usecases.paymentdetails.IsPaymentCompletedUseCase
import com.yandex.pay.inapps.domain.usecases.paymentdetails.SuccessPaymentDetailsResponse
import com.yandex.pay.inapps.presentation.features.paymentflow.payment.FinishPaymentHandler
import com.yandex.pay.inapps.presentation.features.paymentflow.result.success.toPaymentResultSuccessData
import com.yandex.pay.inapps.presentation.features.splashflow.splash.model.PreloadingResult
import com.yandex.pay.inapps.presentation.navigation.api.AuthorizationFeature
import com.yandex.pay.inapps.presentation.navigation.api.PaymentFeature
import com.yandex.pay.inapps.presentation.navigation.api.PaymentWebViewFeature
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first

/**
 * First screen of the payment form: finds out where the payer goes next. A paid order opens the
 * success screen; a signed-out payer the login onboarding; otherwise the payment sheet, or the
 * payment page in a web view when the remote config forces it. A failure opens the server error
 * screen, whose retry comes back here.
 */
internal class SplashViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    override val router: FullscreenRouter,
    private val paymentUrlFlowData: PaymentData.PaymentUrlFlowData,
    private val authFacade: IAuthFacade,
    private val isPaymentCompletedUseCase: IsPaymentCompletedUseCase,
    private val getSuccessPaymentDetailsUseCase: GetSuccessPaymentDetailsUseCase,
    private val remoteConfig: RemoteConfig,
    private val paymentResultRepository: IPaymentResultRepository,
    private val finishPaymentHandler: FinishPaymentHandler,
    private val destinations: Map<Class<out FeaturesGraph>, @JvmSuppressWildcards FeaturesGraph>,
) : BaseSplashViewModel<PreloadingResult>(storeConfig, router) {

    override suspend fun preloadRequiredData(): PreloadingResult {
        val paymentUrl = paymentUrlFlowData.paymentUrl
        return try {
            // The order is loaded first: a backend that can't give it is a server error whatever
            // the payment's state (the completion check reads a failed request as "not paid"), and
            // the check asks by the loaded order's id.
            val details = getSuccessPaymentDetailsUseCase.execute(paymentUrl) as? SuccessPaymentDetailsResponse.Success
                ?: throw PreloadingResult.Error("order not loaded")
            when {
                isPaymentCompletedUseCase.execute(details.orderId.value) -> PreloadingResult.AlreadyPaid(details)
                !authFacade.isAuthorized -> PreloadingResult.NeedAuthorize
                else -> PreloadingResult.OpenNativePayment
            }
        } catch (error: PreloadingResult.Error) {
            error
        } catch (@Suppress("TooGenericExceptionCaught") t: Exception) {
            PreloadingResult.Error(t.message ?: t::class.java.simpleName)
        }
    }

    /**
     * Waits until the splash is resumed, then replaces it with the next screen.
     */
    override suspend fun navigateToNextFlow(data: PreloadingResult) {
        isNavigationAllowed.first { it }

        val paymentFeature = destinations[PaymentFeature::class.java] as PaymentFeature
        val route: ScreenRoute = when (data) {
            PreloadingResult.NeedAuthorize ->
                (destinations[AuthorizationFeature::class.java] as AuthorizationFeature).createFeatureRoute()

            is PreloadingResult.AlreadyPaid -> {
                val details = data.successPaymentDetails as SuccessPaymentDetailsResponse.Success
                paymentResultRepository.save(
                    YPayResult.Success(
                        orderId = OrderId(details.orderId.value),
                        metadata = details.metadata?.toBoltMetadata(),
                    )
                )
                paymentFeature.createSuccessScreenRoute(details.toPaymentResultSuccessData())
            }

            PreloadingResult.OpenNativePayment ->
                if (remoteConfig.webViewPaymentConfig.forceWebViewPayment) {
                    (destinations[PaymentWebViewFeature::class.java] as PaymentWebViewFeature).createFeatureRoute()
                } else {
                    paymentFeature.createPaymentRoute()
                }

            is PreloadingResult.Error -> paymentFeature.createSplashScreenServerErrorRoute()
        }
        router.newRootChain(route)
    }

    /**
     * Leaving the splash closes the whole form with the stored result (Cancelled by default).
     */
    override fun onBackPressed() {
        finishPaymentHandler.finish()
    }

    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<SplashViewModel>
}
