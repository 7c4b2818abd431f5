/*
 * Builds MobilePaymentNetwork objects for Dagger from three inputs: a base URL, a map of
 * OkHttpClient instances keyed by OkHttpClientKey.Authorization, and a Serializer. The create
 * method stores the three Providers. Each get resolves them and passes the results to newInstance,
 * which calls the constructor.
 */
package com.yandex.pay.inapps.core.network.api.mobpayment;

import com.yandex.pay.inapps.core.network.di.mapkeys.OkHttpClientKey;
import com.yandex.pay.inapps.core.network.serializer.Serializer;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MobilePaymentNetwork_Factory implements Factory<MobilePaymentNetwork> {
  private final Provider<MobilePaymentApiBaseUrl> mobilePaymentApiBaseUrlProvider;

  private final Provider<Map<OkHttpClientKey.Authorization, OkHttpClient>> okHttpClientsProvider;

  private final Provider<Serializer> serializerProvider;

  public MobilePaymentNetwork_Factory(
      Provider<MobilePaymentApiBaseUrl> mobilePaymentApiBaseUrlProvider,
      Provider<Map<OkHttpClientKey.Authorization, OkHttpClient>> okHttpClientsProvider,
      Provider<Serializer> serializerProvider) {
    this.mobilePaymentApiBaseUrlProvider = mobilePaymentApiBaseUrlProvider;
    this.okHttpClientsProvider = okHttpClientsProvider;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public MobilePaymentNetwork get() {
    // Arguments are evaluated left to right, so the providers are queried in this order: base URL,
    // client map, serializer. Every call constructs a new MobilePaymentNetwork. Whether the three
    // inputs are shared between calls depends on what each Provider returns.
    return newInstance(mobilePaymentApiBaseUrlProvider.get(), okHttpClientsProvider.get(), serializerProvider.get());
  }

  public static MobilePaymentNetwork_Factory create(
      Provider<MobilePaymentApiBaseUrl> mobilePaymentApiBaseUrlProvider,
      Provider<Map<OkHttpClientKey.Authorization, OkHttpClient>> okHttpClientsProvider,
      Provider<Serializer> serializerProvider) {
    return new MobilePaymentNetwork_Factory(mobilePaymentApiBaseUrlProvider, okHttpClientsProvider, serializerProvider);
  }

  /**
   * Static route to the constructor for callers that already hold resolved values. It skips the
   * Providers entirely and passes the map through unchanged.
   */
  public static MobilePaymentNetwork newInstance(MobilePaymentApiBaseUrl mobilePaymentApiBaseUrl,
      Map<OkHttpClientKey.Authorization, OkHttpClient> okHttpClients, Serializer serializer) {
    return new MobilePaymentNetwork(mobilePaymentApiBaseUrl, okHttpClients, serializer);
  }
}
