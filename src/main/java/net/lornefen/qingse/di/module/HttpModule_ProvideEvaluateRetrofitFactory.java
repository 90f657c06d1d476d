/*
 * Supplies the Retrofit bound to EvaluateApis.HOST. get() fetches a Retrofit.Builder and an
 * OkHttpClient from the two providers and passes them to HttpModule.provideEvaluateRetrofit. A
 * null result becomes a NullPointerException, so injection sites never see null.
 */
package net.lornefen.qingse.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class HttpModule_ProvideEvaluateRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public HttpModule_ProvideEvaluateRetrofitFactory(HttpModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // The builder is requested before the client, following Java's left-to-right argument order,
    // and each get() repeats both lookups.
    Retrofit result = module.provideEvaluateRetrofit(builderProvider.get(), clientProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Retrofit> create(HttpModule module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new HttpModule_ProvideEvaluateRetrofitFactory(module, builderProvider, clientProvider);
  }
}
