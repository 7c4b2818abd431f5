package com.yandex.pay.inapps.core.widgets.payments.contracts

/**
 * An item of the payment methods carousel ([com.yandex.pay.inapps.core.widgets.payments.CarouselPaymentMethodsView]).
 */
public interface CarouselContract
