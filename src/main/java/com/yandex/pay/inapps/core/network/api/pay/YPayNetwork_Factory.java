/*
 * Builds YPayNetwork objects for Dagger from a PayApiBaseUrl, a map of OkHttpClient instances
 * keyed by OkHttpClientKey.Authorization, and a Serializer. The Providers are stored at
 * construction. Each get resolves all three and hands the values to newInstance, which calls the
 * YPayNetwork constructor.
 */
package com.yandex.pay.inapps.core.network.api.pay;

import com.yandex.pay.inapps.core.network.di.mapkeys.OkHttpClientKey;
import com.yandex.pay.inapps.core.network.serializer.Serializer;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class YPayNetwork_Factory implements Factory<YPayNetwork> {
  private final Provider<PayApiBaseUrl> payApiBaseUrlProvider;

  private final Provider<Map<OkHttpClientKey.Authorization, OkHttpClient>> okHttpClientsProvider;

  private final Provider<Serializer> serializerProvider;

  public YPayNetwork_Factory(Provider<PayApiBaseUrl> payApiBaseUrlProvider,
      Provider<Map<OkHttpClientKey.Authorization, OkHttpClient>> okHttpClientsProvider,
      Provider<Serializer> serializerProvider) {
    this.payApiBaseUrlProvider = payApiBaseUrlProvider;
    this.okHttpClientsProvider = okHttpClientsProvider;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public YPayNetwork get() {
    // The providers are queried in argument order: base URL, clients map, serializer. A new
    // YPayNetwork is made on every call. Any sharing of the inputs depends on the Providers.
    return newInstance(payApiBaseUrlProvider.get(), okHttpClientsProvider.get(), serializerProvider.get());
  }

  public static YPayNetwork_Factory create(
      Provider<PayApiBaseUrl> payApiBaseUrlProvider,
      Provider<Map<OkHttpClientKey.Authorization, OkHttpClient>> okHttpClientsProvider,
      Provider<Serializer> serializerProvider) {
    return new YPayNetwork_Factory(payApiBaseUrlProvider, okHttpClientsProvider, serializerProvider);
  }

  /**
   * Lets a caller with values already resolved build a YPayNetwork directly, without going through
   * the Providers.
   */
  public static YPayNetwork newInstance(PayApiBaseUrl payApiBaseUrl,
      Map<OkHttpClientKey.Authorization, OkHttpClient> okHttpClients, Serializer serializer) {
    return new YPayNetwork(payApiBaseUrl, okHttpClients, serializer);
  }
}
