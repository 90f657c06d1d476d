/*
 * Builds the app-level object graph by chaining Dagger factories. initialize() connects each
 * factory to the providers of its inputs, in this order: the Retrofit and OkHttp builders, the
 * shared OkHttpClient, six per-area Retrofit instances and their API services, and finally the
 * RetrofitHelper. Nothing is constructed during initialize(); each ScopedProvider creates its
 * value on the first get() and caches it. The first call to retrofitHelper() therefore pulls the
 * whole chain lazily, and later calls return the cached helper. Builder collects the modules, and
 * build() requires an AppModule to have been set.
 */
package net.lornefen.qingse.di.component;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import net.lornefen.qingse.di.module.AppModule;
import net.lornefen.qingse.di.module.AppModule_ProvideRetrofitHelperFactory;
import net.lornefen.qingse.di.module.HttpModule;
import net.lornefen.qingse.di.module.HttpModule_ProvideClientFactory;
import net.lornefen.qingse.di.module.HttpModule_ProvideEvaluateRetrofitFactory;
import net.lornefen.qingse.di.module.HttpModule_ProvideEvaluateServiceFactory;
import net.lornefen.qingse.di.module.HttpModule_ProvideGuildRetrofitFactory;
import net.lornefen.qingse.di.module.HttpModule_ProvideGuildServiceFactory;
import net.lornefen.qingse.di.module.HttpModule_ProvideMemberRetrofitFactory;
import net.lornefen.qingse.di.module.HttpModule_ProvideMemberServiceFactory;
import net.lornefen.qingse.di.module.HttpModule_ProvideOkHttpBuilderFactory;
import net.lornefen.qingse.di.module.HttpModule_ProvideRelationRetrofitFactory;
import net.lornefen.qingse.di.module.HttpModule_ProvideRelationServiceFactory;
import net.lornefen.qingse.di.module.HttpModule_ProvideRetrofitBuilderFactory;
import net.lornefen.qingse.di.module.HttpModule_ProvideSystemRetrofitFactory;
import net.lornefen.qingse.di.module.HttpModule_ProvideSystemServiceFactory;
import net.lornefen.qingse.di.module.HttpModule_ProvideUserRetrofitFactory;
import net.lornefen.qingse.di.module.HttpModule_ProvideUserServiceFactory;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.api.EvaluateApis;
import net.lornefen.qingse.model.http.api.GuildApis;
import net.lornefen.qingse.model.http.api.MemberApis;
import net.lornefen.qingse.model.http.api.RelationApis;
import net.lornefen.qingse.model.http.api.SystemApis;
import net.lornefen.qingse.model.http.api.UserApis;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements AppComponent. Every binding is @Singleton, so each factory is wrapped in a
 * ScopedProvider: the builders, the one OkHttpClient, the six Retrofits, the six API services and
 * the RetrofitHelper are each made once per component.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * This single Retrofit.Builder is fed to all six Retrofit factories, so every area's Retrofit
   * starts from the same scoped builder instance.
   */
  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  /**
   * Its only consumer is the client factory, which turns this one builder into the shared
   * OkHttpClient.
   */
  private Provider<OkHttpClient.Builder> provideOkHttpBuilderProvider;

  /**
   * One OkHttpClient is shared by all six Retrofit providers, so every area uses the same client
   * settings.
   */
  private Provider<OkHttpClient> provideClientProvider;

  /**
   * Each area has a Retrofit provider and a service provider built from it. The System, Member,
   * Relation, Guild and Evaluate pairs below follow the same pattern as User.
   */
  private Provider<Retrofit> provideUserRetrofitProvider;

  private Provider<UserApis> provideUserServiceProvider;

  private Provider<Retrofit> provideSystemRetrofitProvider;

  private Provider<SystemApis> provideSystemServiceProvider;

  private Provider<Retrofit> provideMemberRetrofitProvider;

  private Provider<MemberApis> provideMemberServiceProvider;

  private Provider<Retrofit> provideRelationRetrofitProvider;

  private Provider<RelationApis> provideRelationServiceProvider;

  private Provider<Retrofit> provideGuildRetrofitProvider;

  private Provider<GuildApis> provideGuildServiceProvider;

  private Provider<Retrofit> provideEvaluateRetrofitProvider;

  private Provider<EvaluateApis> provideEvaluateServiceProvider;

  /**
   * Top of the graph: it depends on all six service providers, so its first get() forces every
   * Retrofit and service to be created.
   */
  private Provider<RetrofitHelper> provideRetrofitHelperProvider;

  /**
   * Wiring happens in the constructor, so the component is complete as soon as Builder.build()
   * returns.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because Java passes each field's current value into create(). A provider must be
   * assigned before any factory that receives it; assigning a dependent first would hand its
   * factory a null provider.
   */
  private void initialize(final Builder builder) {
    this.provideRetrofitBuilderProvider = ScopedProvider.create(HttpModule_ProvideRetrofitBuilderFactory.create(builder.httpModule));
    this.provideOkHttpBuilderProvider = ScopedProvider.create(HttpModule_ProvideOkHttpBuilderFactory.create(builder.httpModule));
    // The client factory receives the scoped OkHttp builder provider, so the client is always
    // built from that one builder instance.
    this.provideClientProvider = ScopedProvider.create(HttpModule_ProvideClientFactory.create(builder.httpModule, provideOkHttpBuilderProvider));
    // Each service must be built from the Retrofit of its own qualifier, or it calls the wrong
    // host.
    this.provideUserRetrofitProvider = ScopedProvider.create(HttpModule_ProvideUserRetrofitFactory.create(builder.httpModule, provideRetrofitBuilderProvider, provideClientProvider));
    // Reads provideUserRetrofitProvider, which was assigned on the line above; moving this line
    // higher would pass null.
    this.provideUserServiceProvider = ScopedProvider.create(HttpModule_ProvideUserServiceFactory.create(builder.httpModule, provideUserRetrofitProvider));
    this.provideSystemRetrofitProvider = ScopedProvider.create(HttpModule_ProvideSystemRetrofitFactory.create(builder.httpModule, provideRetrofitBuilderProvider, provideClientProvider));
    this.provideSystemServiceProvider = ScopedProvider.create(HttpModule_ProvideSystemServiceFactory.create(builder.httpModule, provideSystemRetrofitProvider));
    this.provideMemberRetrofitProvider = ScopedProvider.create(HttpModule_ProvideMemberRetrofitFactory.create(builder.httpModule, provideRetrofitBuilderProvider, provideClientProvider));
    this.provideMemberServiceProvider = ScopedProvider.create(HttpModule_ProvideMemberServiceFactory.create(builder.httpModule, provideMemberRetrofitProvider));
    this.provideRelationRetrofitProvider = ScopedProvider.create(HttpModule_ProvideRelationRetrofitFactory.create(builder.httpModule, provideRetrofitBuilderProvider, provideClientProvider));
    this.provideRelationServiceProvider = ScopedProvider.create(HttpModule_ProvideRelationServiceFactory.create(builder.httpModule, provideRelationRetrofitProvider));
    this.provideGuildRetrofitProvider = ScopedProvider.create(HttpModule_ProvideGuildRetrofitFactory.create(builder.httpModule, provideRetrofitBuilderProvider, provideClientProvider));
    this.provideGuildServiceProvider = ScopedProvider.create(HttpModule_ProvideGuildServiceFactory.create(builder.httpModule, provideGuildRetrofitProvider));
    this.provideEvaluateRetrofitProvider = ScopedProvider.create(HttpModule_ProvideEvaluateRetrofitFactory.create(builder.httpModule, provideRetrofitBuilderProvider, provideClientProvider));
    this.provideEvaluateServiceProvider = ScopedProvider.create(HttpModule_ProvideEvaluateServiceFactory.create(builder.httpModule, provideEvaluateRetrofitProvider));
    // Uses the AppModule from the builder. The six service providers are passed in the order user,
    // system, member, relation, guild, evaluate, which matches the helper's constructor.
    this.provideRetrofitHelperProvider = ScopedProvider.create(AppModule_ProvideRetrofitHelperFactory.create(builder.appModule, provideUserServiceProvider, provideSystemServiceProvider, provideMemberServiceProvider, provideRelationServiceProvider, provideGuildServiceProvider, provideEvaluateServiceProvider));
  }

  @Override
  public RetrofitHelper retrofitHelper() {
    // The first call builds and caches the helper and everything it depends on; later calls return
    // that same instance.
    return provideRetrofitHelperProvider.get();
  }

  /**
   * appModule is required; httpModule has a no-argument constructor, so build() makes one if it
   * was not set.
   */
  public static final class Builder {
    /**
     * Required: build() throws IllegalStateException while this is still null.
     */
    private AppModule appModule;

    /**
     * Optional: build() fills it with a new HttpModule when it was left unset.
     */
    private HttpModule httpModule;

    private Builder() {
    }

    /**
     * Fills a missing httpModule on this Builder itself, so a second build() reuses that module.
     * Each build() still creates a separate component with its own singletons.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null immediately with NullPointerException instead of deferring the failure to
     * build(). Calling it again replaces the earlier module.
     */
    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    /**
     * As with appModule(), null is rejected immediately. A module supplied here overrides the
     * default that build() would otherwise create.
     */
    public Builder httpModule(HttpModule httpModule) {
      if (httpModule == null) {
        throw new NullPointerException("httpModule");
      }
      this.httpModule = httpModule;
      return this;
    }
  }
}
