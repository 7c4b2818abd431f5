package com.yandex.pay.inapps.feature.nfc.impl.internal.di

import com.yandex.pay.inapps.feature.nfc.impl.internal.presentation.NfcScannerViewModel
import dagger.Module
import dagger.Provides
import javax.inject.Provider

/**
 * The scanner screen's view model factory; each create builds a new view model.
 */
@Module
internal interface NfcScannerViewModelModule {

    companion object {
        @Provides
        fun provideViewModelFactory(viewModelProvider: Provider<NfcScannerViewModel>): NfcScannerViewModel.Factory =
            object : NfcScannerViewModel.Factory {
                override fun create(): NfcScannerViewModel = viewModelProvider.get()
            }
    }
}
