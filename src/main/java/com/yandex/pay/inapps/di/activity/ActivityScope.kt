package com.yandex.pay.inapps.di.activity

import javax.inject.Scope

/**
 * One instance per [YPayActivityComponentImpl], that is per payment form.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
