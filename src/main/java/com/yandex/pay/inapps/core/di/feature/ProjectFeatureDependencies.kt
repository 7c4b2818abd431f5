package com.yandex.pay.inapps.core.di.feature

/**
 * Dependencies the host offers to features; a feature casts them to its own dependencies
 * interface.
 */
interface ProjectFeatureDependencies
