/*
 * Builds the auth feature's object graph from one InitAuthDependencies instance. The Factory
 * rejects a null argument and creates AuthFeatureComponentImpl, whose initialize chains providers.
 * Router, store config, metrica, auth facade and application context from the dependencies flow
 * into AuthFeatureImpl and into the AuthViewModel factory. The events manager, the feature and the
 * auth SDK sit behind DoubleCheck, so each is built lazily once per component. The single events
 * manager instance is shared by both the feature and the view model.
 */
package com.yandex.pay.inapps.feature.auth.impl.internal.di;

import android.content.Context;

import com.yandex.authsdk.YandexAuthSdk;
import com.yandex.pay.inapps.core.auth.repository.IAuthFacade;
import com.yandex.pay.inapps.core.mvi.components.StoreConfig;
import com.yandex.pay.inapps.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.inapps.core.network.metrica.Metrica;
import com.yandex.pay.inapps.feature.auth.api.AuthFeature;
import com.yandex.pay.inapps.feature.auth.impl.api.dependencies.InitAuthDependencies;
import com.yandex.pay.inapps.feature.auth.impl.internal.AuthFeatureImpl;
import com.yandex.pay.inapps.feature.auth.impl.internal.AuthFeatureImpl_Factory;
import com.yandex.pay.inapps.feature.auth.impl.internal.events.InternalAuthEventsManagerImpl;
import com.yandex.pay.inapps.feature.auth.impl.internal.events.InternalAuthEventsManagerImpl_Factory;
import com.yandex.pay.inapps.feature.auth.impl.internal.presentation.AuthResultContract;
import com.yandex.pay.inapps.feature.auth.impl.internal.presentation.AuthResultContract_Factory;
import com.yandex.pay.inapps.feature.auth.impl.internal.presentation.AuthViewModel;
import com.yandex.pay.inapps.feature.auth.impl.internal.presentation.AuthViewModel_Factory;
import com.yandex.pay.inapps.feature.auth.impl.internal.presentation.AuthViewModel_Factory_Impl;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings("unchecked")
public final class DaggerAuthFeatureComponent {
  /**
   * Each call returns a new stateless Factory, so separate components built from it share no
   * instances.
   */
  public static AuthFeatureComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements AuthFeatureComponent.Factory {
    @Override
    public AuthFeatureComponent create(InitAuthDependencies initAuthDependencies) {
      // Fails at creation on a null argument instead of later inside a provider's get.
      Preconditions.checkNotNull(initAuthDependencies);
      return new AuthFeatureComponentImpl(initAuthDependencies);
    }
  }

  private static final class AuthFeatureComponentImpl implements AuthFeatureComponent {
    private final AuthFeatureComponentImpl authFeatureComponentImpl = this;

    private Provider<FullscreenRouter> getRouterProvider;

    /**
     * Scoped in initialize, so AuthFeatureImpl and the view model factory receive the same events
     * manager object.
     */
    private Provider<InternalAuthEventsManagerImpl> internalAuthEventsManagerImplProvider;

    private Provider<AuthFeatureImpl> authFeatureImplProvider;

    private Provider<AuthFeature> bindAuthFeatureProvider;

    private Provider<StoreConfig> getStoreConfigProvider;

    private Provider<Metrica> getMetricaProvider;

    private Provider<IAuthFacade> getAuthFacadeProvider;

    private Provider<Context> getApplicationContextProvider;

    private Provider<YandexAuthSdk> provideAuthSdkProvider;

    private Provider<AuthResultContract> authResultContractProvider;

    /**
     * Held as the concrete factory type because AuthViewModel_Factory_Impl wraps it and supplies
     * the SavedStateHandle when a view model is created.
     */
    private AuthViewModel_Factory authViewModelProvider;

    private Provider<AuthViewModel.Factory> factoryProvider;

    private AuthFeatureComponentImpl(InitAuthDependencies initAuthDependencies) {

      // Every provider field is assigned here, so the getters are only usable because the
      // constructor runs initialize first.
      initialize(initAuthDependencies);

    }

    private void initialize(final InitAuthDependencies initAuthDependencies) {
      this.getRouterProvider = new GetRouterProvider(initAuthDependencies);
      // DoubleCheck caches the first instance it builds and returns it on every later get for this
      // component.
      this.internalAuthEventsManagerImplProvider = DoubleCheck.provider(InternalAuthEventsManagerImpl_Factory.create());
      // The raw Provider cast hands the implementation-typed provider to a parameter whose
      // declared type differs; the class-level unchecked suppression covers it.
      this.authFeatureImplProvider = AuthFeatureImpl_Factory.create(getRouterProvider, (Provider) internalAuthEventsManagerImplProvider);
      // authFeatureImplProvider itself does no caching here, so this wrapper is what makes
      // repeated getFeature calls return one AuthFeatureImpl.
      this.bindAuthFeatureProvider = DoubleCheck.provider((Provider) authFeatureImplProvider);
      // This provider and the three after it call the dependencies' getter on every get, with no
      // caching of their own.
      this.getStoreConfigProvider = new GetStoreConfigProvider(initAuthDependencies);
      this.getMetricaProvider = new GetMetricaProvider(initAuthDependencies);
      this.getAuthFacadeProvider = new GetAuthFacadeProvider(initAuthDependencies);
      this.getApplicationContextProvider = new GetApplicationContextProvider(initAuthDependencies);
      // The auth SDK is built from the application context on first use and then reused.
      this.provideAuthSdkProvider = DoubleCheck.provider(AuthFeatureModule_Companion_ProvideAuthSdkFactory.create(getApplicationContextProvider));
      this.authResultContractProvider = AuthResultContract_Factory.create(provideAuthSdkProvider);
      // Field values are read at this call, so every provider passed must already be assigned
      // above; moving this earlier would pass nulls.
      this.authViewModelProvider = AuthViewModel_Factory.create(getStoreConfigProvider, getRouterProvider, getMetricaProvider, getAuthFacadeProvider, authResultContractProvider, (Provider) internalAuthEventsManagerImplProvider);
      // InstanceFactory holds one adapter instance, so getAuthViewModelFactory always returns the
      // same factory object.
      this.factoryProvider = AuthViewModel_Factory_Impl.createFactoryProvider(authViewModelProvider);
    }

    @Override
    public AuthFeature getFeature() {
      return bindAuthFeatureProvider.get();
    }

    @Override
    public AuthViewModel.Factory getAuthViewModelFactory() {
      return factoryProvider.get();
    }

    /**
     * The null check runs on each get, not at component creation, so a null router surfaces only
     * when something first asks for it.
     */
    private static final class GetRouterProvider implements Provider<FullscreenRouter> {
      private final InitAuthDependencies initAuthDependencies;

      GetRouterProvider(InitAuthDependencies initAuthDependencies) {
        this.initAuthDependencies = initAuthDependencies;
      }

      @Override
      public FullscreenRouter get() {
        return Preconditions.checkNotNullFromComponent(initAuthDependencies.getRouter());
      }
    }

    private static final class GetStoreConfigProvider implements Provider<StoreConfig> {
      private final InitAuthDependencies initAuthDependencies;

      GetStoreConfigProvider(InitAuthDependencies initAuthDependencies) {
        this.initAuthDependencies = initAuthDependencies;
      }

      @Override
      public StoreConfig get() {
        return Preconditions.checkNotNullFromComponent(initAuthDependencies.getStoreConfig());
      }
    }

    private static final class GetMetricaProvider implements Provider<Metrica> {
      private final InitAuthDependencies initAuthDependencies;

      GetMetricaProvider(InitAuthDependencies initAuthDependencies) {
        this.initAuthDependencies = initAuthDependencies;
      }

      @Override
      public Metrica get() {
        return Preconditions.checkNotNullFromComponent(initAuthDependencies.getMetrica());
      }
    }

    private static final class GetAuthFacadeProvider implements Provider<IAuthFacade> {
      private final InitAuthDependencies initAuthDependencies;

      GetAuthFacadeProvider(InitAuthDependencies initAuthDependencies) {
        this.initAuthDependencies = initAuthDependencies;
      }

      @Override
      public IAuthFacade get() {
        return Preconditions.checkNotNullFromComponent(initAuthDependencies.getAuthFacade());
      }
    }

    private static final class GetApplicationContextProvider implements Provider<Context> {
      private final InitAuthDependencies initAuthDependencies;

      GetApplicationContextProvider(InitAuthDependencies initAuthDependencies) {
        this.initAuthDependencies = initAuthDependencies;
      }

      @Override
      public Context get() {
        // A null application context fails here, which happens the first time the auth SDK is
        // built.
        return Preconditions.checkNotNullFromComponent(initAuthDependencies.getApplicationContext());
      }
    }
  }
}
