package com.yandex.pay.inapps.base.di

import android.content.Context
import com.yandex.pay.inapps.core.analytics.api.AnalyticsEnvironment
import dagger.Component

internal interface BaseComponent : BaseDeps {

    @Component.Factory
    interface Factory {
        /**
         * Both arguments are runtime inputs supplied when the graph is built.
         */
        fun create(context: Context, analyticsEnvironment: AnalyticsEnvironment): BaseComponent
    }
}
