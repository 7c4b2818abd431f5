/*
 * Represents the outcomes of preloading: authorization is required, the order is already paid with
 * its details, native payment should open, or an error that can also be thrown.
 */
package com.yandex.pay.inapps.presentation.features.splashflow.splash.model

import com.yandex.pay.inapps.domain.usecases.paymentdetails.SuccessPaymentDetailsResponse

internal sealed interface PreloadingResult {

    object NeedAuthorize : PreloadingResult

    data class AlreadyPaid(val successPaymentDetails: SuccessPaymentDetailsResponse) : PreloadingResult

    object OpenNativePayment : PreloadingResult

    class Error(override val message: String) : PreloadingResult, Throwable()
}
