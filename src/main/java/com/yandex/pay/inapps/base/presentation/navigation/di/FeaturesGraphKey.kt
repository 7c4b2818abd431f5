package com.yandex.pay.inapps.base.presentation.navigation.di

import com.yandex.pay.inapps.core.navigation.FeaturesGraph
import dagger.MapKey
import kotlin.reflect.KClass

/**
 * Map key of a [FeaturesGraph] contributed into the Map<Class<out FeaturesGraph>, FeaturesGraph>
 * multibinding ("destinations"), under the feature interface screens look it up by.
 */
@MapKey
annotation class FeaturesGraphKey(val value: KClass<out FeaturesGraph>)
