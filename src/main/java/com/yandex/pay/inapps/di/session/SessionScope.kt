package com.yandex.pay.inapps.di.session

import javax.inject.Scope

/**
 * One instance per payment session: bindings with this scope live as long as their
 * [SessionComponent].
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SessionScope
