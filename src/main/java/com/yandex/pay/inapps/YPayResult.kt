package com.yandex.pay.inapps

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a result can travel in an Intent or Bundle; sealed, so a when over Success,
 * Failure and Cancelled needs no else branch.
 */
sealed interface YPayResult : Parcelable {

    /**
     * Basic in-app contract result, that represents the [YPayResult] result code. The API User
     * should perform this result parsing to retrieve basic result details.
     *
     * @param orderId it relates to the merchant's order. For more details see [OrderId].
     *
     * @param metadata the data from the merchant.
     */
    @Parcelize
    data class Success(
        val orderId: OrderId,
        val metadata: Metadata?
    ) : YPayResult

    /**
     * @param metadata see [YPayResult.Success.metadata].
     *
     */
    @Parcelize
    data class Failure(
        val errorMsg: String,
        val metadata: Metadata?
    ) : YPayResult

    /**
     * This variation of result type reflects a non-exceptional situation, when no order is returned
     * to the host app. I.e. a user has denied the payment.
     */
    @Parcelize
    object Cancelled : YPayResult
}
