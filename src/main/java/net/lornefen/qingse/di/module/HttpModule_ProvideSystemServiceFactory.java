/*
 * Turns the system Retrofit into the SystemApis service through HttpModule.provideSystemService.
 * The component links it to the system Retrofit provider and caches the result.
 */
package net.lornefen.qingse.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.api.SystemApis;

import retrofit2.Retrofit;

public final class HttpModule_ProvideSystemServiceFactory implements Factory<SystemApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideSystemServiceFactory(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SystemApis get() {
    // The Retrofit must be resolved first, since it is the argument the module builds the service
    // from.
    SystemApis result = module.provideSystemService(retrofitProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<SystemApis> create(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideSystemServiceFactory(module, retrofitProvider);
  }
}
