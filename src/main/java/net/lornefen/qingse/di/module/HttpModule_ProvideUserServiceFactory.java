/*
 * Supplies UserApis by passing the user Retrofit to HttpModule.provideUserService. The component
 * hands it provideUserRetrofitProvider and wraps the factory so the service is made only once.
 */
package net.lornefen.qingse.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.api.UserApis;

import retrofit2.Retrofit;

public final class HttpModule_ProvideUserServiceFactory implements Factory<UserApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideUserServiceFactory(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApis get() {
    UserApis result = module.provideUserService(retrofitProvider.get());
    if (result == null) {
      // Fails fast on null, so RetrofitHelper never receives a missing user service.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<UserApis> create(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideUserServiceFactory(module, retrofitProvider);
  }
}
