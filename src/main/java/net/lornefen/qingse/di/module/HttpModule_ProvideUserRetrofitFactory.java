/*
 * Creates the user-area Retrofit from the shared Retrofit.Builder and OkHttpClient via
 * HttpModule.provideUserRetrofit. It is the first Retrofit factory the component wires, and both
 * the user service and the RetrofitHelper depend on its result.
 */
package net.lornefen.qingse.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class HttpModule_ProvideUserRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public HttpModule_ProvideUserRetrofitFactory(HttpModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // On the first call this pulls the scoped builder and client, so those objects are created
    // here if no other area was resolved earlier.
    Retrofit result = module.provideUserRetrofit(builderProvider.get(), clientProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Retrofit> create(HttpModule module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new HttpModule_ProvideUserRetrofitFactory(module, builderProvider, clientProvider);
  }
}
