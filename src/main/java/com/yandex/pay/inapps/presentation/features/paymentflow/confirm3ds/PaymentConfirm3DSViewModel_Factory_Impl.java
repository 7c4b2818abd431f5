/*
 * Turns PaymentConfirm3DSViewModel_Factory into a PaymentConfirm3DSViewModel.Factory. create is a
 * no-argument call forwarded to the delegate's get. The static method packages one adapter into a
 * Provider so injection sites receive the factory interface.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.confirm3ds;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class PaymentConfirm3DSViewModel_Factory_Impl implements PaymentConfirm3DSViewModel.Factory {
  private final PaymentConfirm3DSViewModel_Factory delegateFactory;

  PaymentConfirm3DSViewModel_Factory_Impl(PaymentConfirm3DSViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PaymentConfirm3DSViewModel create() {
    // Nothing is cached here, so each create asks the delegate again.
    return delegateFactory.get();
  }

  public static Provider<PaymentConfirm3DSViewModel.Factory> createFactoryProvider(
      PaymentConfirm3DSViewModel_Factory delegateFactory) {
    // One adapter is shared by every get on this provider.
    return InstanceFactory.create(new PaymentConfirm3DSViewModel_Factory_Impl(delegateFactory));
  }
}
