package com.yandex.pay.inapps.core.di.feature

/**
 * Public API of a feature; its class is the key of the feature's factory and component.
 */
interface Feature
