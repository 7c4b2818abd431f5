package com.yandex.pay.inapps.core.di.feature

import dagger.MapKey
import kotlin.reflect.KClass

/**
 * Map key of a [FeatureFactory] contributed into the Map<Class<out Feature>, FeatureFactory>
 * multibinding.
 */
@MapKey
annotation class FeatureKey(val value: KClass<out Feature>)
