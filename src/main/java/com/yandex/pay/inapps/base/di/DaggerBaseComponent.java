/*
 * Builds the base dependency graph from a Context and an AnalyticsEnvironment. factory() returns a
 * Factory whose create rejects null arguments and constructs BaseComponentImpl, which wires all
 * providers once in initialize. The getters then read from those providers. Each getter except
 * getContext goes through a DoubleCheck wrapper, which keeps the first object it produces and
 * returns it on every later call for that component.
 */
package com.yandex.pay.inapps.base.di;

import android.content.Context;

import com.yandex.pay.inapps.core.analytics.MetricaReporterImpl;
import com.yandex.pay.inapps.core.analytics.MetricaReporterImpl_Factory;
import com.yandex.pay.inapps.core.analytics.api.AnalyticsEnvironment;
import com.yandex.pay.inapps.core.analytics.api.MetricaReporter;
import com.yandex.pay.inapps.core.analytics.api.MetricaUidProvider;
import com.yandex.pay.inapps.core.analytics.api.RumReporter;
import com.yandex.pay.inapps.core.mvi.components.DefaultStoreConfig;
import com.yandex.pay.inapps.core.mvi.components.DefaultStoreConfig_Factory;
import com.yandex.pay.inapps.core.mvi.components.StoreConfig;
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers;
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineScopes;
import com.yandex.pay.inapps.core.utils.coroutines.DefaultCoroutineDispatchers_Factory;
import com.yandex.pay.inapps.core.utils.coroutines.DefaultCoroutineScopes;
import com.yandex.pay.inapps.core.utils.coroutines.DefaultCoroutineScopes_Factory;
import com.yandex.pay.inapps.data.rum.RumReporterImpl;
import com.yandex.pay.inapps.data.rum.RumReporterImpl_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerBaseComponent {
  public static BaseComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements BaseComponent.Factory {
    @Override
    public BaseComponent create(Context context,
        AnalyticsEnvironment analyticsEnvironment) {
      // Both arguments are checked before any provider is built, so a null input throws
      // NullPointerException and no component is created.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(analyticsEnvironment);
      return new BaseComponentImpl(context, analyticsEnvironment);
    }
  }

  private static final class BaseComponentImpl implements BaseComponent {
    private final BaseComponentImpl baseComponentImpl = this;

    private final Context context;

    /**
     * Wraps the one context object so the factories that need a Context receive this instance.
     */
    private Provider<Context> contextProvider;

    private Provider<CoroutineDispatchers> coroutineDispatchersProvider;

    private Provider<DefaultCoroutineScopes> defaultCoroutineScopesProvider;

    private Provider<CoroutineScopes> coroutineScopesProvider;

    private Provider<DefaultStoreConfig> defaultStoreConfigProvider;

    private Provider<StoreConfig> storeConfigProvider;

    private Provider<RumReporterImpl> rumReporterImplProvider;

    private Provider<RumReporter> bindRumReporterProvider;

    private Provider<MetricaReporterImpl> metricaReporterImplProvider;

    private Provider<MetricaReporter> bindsMetricaReporterProvider;

    private Provider<MetricaUidProvider> bindsMetricaUidProvider;

    private BaseComponentImpl(Context contextParam,
        AnalyticsEnvironment analyticsEnvironment) {
      this.context = contextParam;
      // Runs inside the constructor because every getter except getContext dereferences a provider
      // field that stays null until initialize has set it.
      initialize(contextParam, analyticsEnvironment);
    }

    private void initialize(final Context contextParam,
        final AnalyticsEnvironment analyticsEnvironment) {
      // Order matters: each factory is given the provider objects it depends on at creation time,
      // so moving a line above the one that sets its input would pass in null.
      this.contextProvider = InstanceFactory.create(contextParam);
      // The cached dispatchers object is shared by the scopes, the store config and the RUM
      // reporter built below. The raw cast only adapts DoubleCheck's generic signature.
      this.coroutineDispatchersProvider = DoubleCheck.provider((Provider) DefaultCoroutineDispatchers_Factory.create());
      // This provider is not cached itself; it is used only through the wrapper on the next line,
      // so the component holds one DefaultCoroutineScopes.
      this.defaultCoroutineScopesProvider = DefaultCoroutineScopes_Factory.create(coroutineDispatchersProvider);
      this.coroutineScopesProvider = DoubleCheck.provider((Provider) defaultCoroutineScopesProvider);
      // Receives the cached scopes and dispatchers, so the store config uses the same coroutine
      // objects that the getters hand out.
      this.defaultStoreConfigProvider = DefaultStoreConfig_Factory.create(coroutineScopesProvider, coroutineDispatchersProvider);
      this.storeConfigProvider = DoubleCheck.provider((Provider) defaultStoreConfigProvider);
      this.rumReporterImplProvider = RumReporterImpl_Factory.create(coroutineDispatchersProvider);
      this.bindRumReporterProvider = DoubleCheck.provider((Provider) rumReporterImplProvider);
      // MetricaReporterImpl is built from the context provider and serves as both MetricaReporter
      // and MetricaUidProvider below.
      this.metricaReporterImplProvider = MetricaReporterImpl_Factory.create(contextProvider);
      this.bindsMetricaReporterProvider = DoubleCheck.provider((Provider) metricaReporterImplProvider);
      // This is a second DoubleCheck over the same provider, separate from the one above. Each
      // wrapper caches its own result, so the two getters share one object only if
      // metricaReporterImplProvider itself returns the same one.
      this.bindsMetricaUidProvider = DoubleCheck.provider((Provider) metricaReporterImplProvider);
    }

    @Override
    public Context getContext() {
      // Returns the stored argument directly; it is the same object that contextProvider supplies.
      return context;
    }

    @Override
    public CoroutineScopes getCoroutineScopes() {
      // The first call creates the scopes from the cached dispatchers; later calls return that
      // same object.
      return coroutineScopesProvider.get();
    }

    @Override
    public CoroutineDispatchers getCoroutineDispatchers() {
      return coroutineDispatchersProvider.get();
    }

    @Override
    public StoreConfig getStoreConfig() {
      return storeConfigProvider.get();
    }

    @Override
    public RumReporter getRumReporter() {
      return bindRumReporterProvider.get();
    }

    @Override
    public MetricaReporter getMetricaReporter() {
      return bindsMetricaReporterProvider.get();
    }

    @Override
    public MetricaUidProvider getMetricaUidProvider() {
      return bindsMetricaUidProvider.get();
    }
  }
}
