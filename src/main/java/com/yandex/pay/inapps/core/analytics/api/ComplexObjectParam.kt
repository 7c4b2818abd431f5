/*
 * Empty type for the complex parameter an event may carry.
 */
package com.yandex.pay.inapps.core.analytics.api

class ComplexObjectParam
