/*
 * Exposes the activity's PaymentData as its URL-flow subtype, and the cast throws
 * ClassCastException if another subtype was bound.
 */
package com.yandex.pay.inapps.di.activity

import com.yandex.pay.inapps.base.api.bolt.PaymentData
import dagger.Module
import dagger.Provides

@Module
internal interface PaymentDataModule {

    companion object {
        @Provides
        @ActivityScope
        fun providePaymentDataUrlFlow(
            paymentData: PaymentData
        ): PaymentData.PaymentUrlFlowData = paymentData as PaymentData.PaymentUrlFlowData
    }
}
