/*
 * Groups three payment-result item models: error and repeat-payment items with optional text and
 * image resource ids, and a loading-error marker.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.result.adapter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal object PaymentResultItem {

    data class Error(
        @StringRes val titleTextId: Int?,
        @StringRes val subtitleTextId: Int?,
        @DrawableRes val imageId: Int?,
    )

    /**
     * Holds no data, so one instance serves every use.
     */
    object ErrorLoading

    data class RepeatPayment(
        @StringRes val titleTextId: Int?,
        @StringRes val subtitleTextId: Int?,
        @DrawableRes val imageId: Int?,
    )
}
