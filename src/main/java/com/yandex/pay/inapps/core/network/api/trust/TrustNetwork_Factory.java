/*
 * Builds TrustNetwork objects for Dagger from a TrustApiBaseUrl, a map of OkHttpClient instances
 * keyed by OkHttpClientKey.Authorization, and a Serializer. The three Providers are kept in
 * fields. Each get resolves them and passes the results through newInstance to the TrustNetwork
 * constructor.
 */
package com.yandex.pay.inapps.core.network.api.trust;

import com.yandex.pay.inapps.core.network.di.mapkeys.OkHttpClientKey;
import com.yandex.pay.inapps.core.network.serializer.Serializer;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TrustNetwork_Factory implements Factory<TrustNetwork> {
  private final Provider<TrustApiBaseUrl> trustApiBaseUrlProvider;

  private final Provider<Map<OkHttpClientKey.Authorization, OkHttpClient>> okHttpClientsProvider;

  private final Provider<Serializer> serializerProvider;

  public TrustNetwork_Factory(Provider<TrustApiBaseUrl> trustApiBaseUrlProvider,
      Provider<Map<OkHttpClientKey.Authorization, OkHttpClient>> okHttpClientsProvider,
      Provider<Serializer> serializerProvider) {
    this.trustApiBaseUrlProvider = trustApiBaseUrlProvider;
    this.okHttpClientsProvider = okHttpClientsProvider;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public TrustNetwork get() {
    // Each call queries the base URL, clients map and serializer providers in that order and
    // constructs a new TrustNetwork. Reuse of the inputs is up to the Providers.
    return newInstance(trustApiBaseUrlProvider.get(), okHttpClientsProvider.get(), serializerProvider.get());
  }

  public static TrustNetwork_Factory create(
      Provider<TrustApiBaseUrl> trustApiBaseUrlProvider,
      Provider<Map<OkHttpClientKey.Authorization, OkHttpClient>> okHttpClientsProvider,
      Provider<Serializer> serializerProvider) {
    return new TrustNetwork_Factory(trustApiBaseUrlProvider, okHttpClientsProvider, serializerProvider);
  }

  /**
   * Static entry point for callers that already have resolved values. It is also the single place
   * where the constructor is invoked.
   */
  public static TrustNetwork newInstance(TrustApiBaseUrl trustApiBaseUrl,
      Map<OkHttpClientKey.Authorization, OkHttpClient> okHttpClients, Serializer serializer) {
    return new TrustNetwork(trustApiBaseUrl, okHttpClients, serializer);
  }
}
