/*
 * Builds one BaseComponent lazily per process and returns it as BaseDeps. Only the first call's
 * arguments are used; later calls get the cached component.
 */
package com.yandex.pay.inapps.base.di

import android.content.Context
import com.yandex.pay.inapps.core.analytics.api.AnalyticsEnvironment

internal object BaseDepsProvider {

    @Volatile
    private var sdkComponent: BaseComponent? = null

    fun getBaseDeps(context: Context, analyticsEnvironment: AnalyticsEnvironment): BaseDeps =
        getComponent(context, analyticsEnvironment)

    private fun getComponent(
        context: Context,
        environment: AnalyticsEnvironment
    ): BaseComponent {
        val sdkComponent = sdkComponent
        return if (sdkComponent != null) {
            sdkComponent
        } else synchronized(this) {
            // Checks again under the lock, so two threads that both saw null still build only one
            // component.
            this.sdkComponent ?: buildComponent(context, environment).also {
                this.sdkComponent = it
            }
        }
    }

    private fun buildComponent(
        context: Context,
        environment: AnalyticsEnvironment
    ): BaseComponent = DaggerBaseComponent.factory().create(context.applicationContext, environment)
}
