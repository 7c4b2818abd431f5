package com.yandex.pay.inapps.feature.nfc.impl.internal.di

import android.content.Context
import com.yandex.pay.inapps.feature.nfc.api.NfcFeature
import com.yandex.pay.inapps.feature.nfc.impl.internal.NfcFeatureImpl
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.NfcController
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.availability.IsNfcSupportedUseCase
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The card reader: one [NfcController] per component, so the feature that attaches it to the
 * activity and the scanner screen that opens its session hold the same one.
 */
@Module
internal interface NfcScannerModule {

    @Binds
    fun bindNfcFeature(impl: NfcFeatureImpl): NfcFeature

    companion object {
        @Provides
        @Singleton
        fun provideNfcController(
            applicationContext: Context,
            isNfcSupportedUseCase: IsNfcSupportedUseCase,
        ): NfcController = NfcController(applicationContext, isNfcSupportedUseCase)
    }
}
