package com.yandex.pay.inapps.feature.auth.impl.internal.di

import android.content.Context
import com.yandex.authsdk.YandexAuthOptions
import com.yandex.authsdk.YandexAuthSdk

internal interface AuthFeatureModule {

    companion object {
        /**
         * Every call creates a new SDK instance configured from the given context.
         */
        fun provideAuthSdk(context: Context): YandexAuthSdk = YandexAuthSdk.create(YandexAuthOptions(context))
    }
}
