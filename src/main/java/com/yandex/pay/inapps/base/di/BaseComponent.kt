/*
 * Declares the singleton-scoped Dagger root component built from BaseModule and exposing BaseDeps;
 * its factory binds the Context and AnalyticsEnvironment as instances.
 */
package com.yandex.pay.inapps.base.di

import android.content.Context
import com.yandex.pay.inapps.core.analytics.api.AnalyticsEnvironment
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [BaseModule::class])
internal interface BaseComponent : BaseDeps {

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance context: Context, @BindsInstance analyticsEnvironment: AnalyticsEnvironment): BaseComponent
    }
}
