/*
 * Supplies the EvaluateApis proxy. get() takes a Retrofit from its provider, passes it to
 * HttpModule.provideEvaluateService, and throws a NullPointerException on a null result. The
 * provider passed in decides which Retrofit arrives, and so which host the calls go to.
 */
package net.lornefen.qingse.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.api.EvaluateApis;

import retrofit2.Retrofit;

public final class HttpModule_ProvideEvaluateServiceFactory implements Factory<EvaluateApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideEvaluateServiceFactory(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EvaluateApis get() {
    // provideEvaluateService calls retrofit.create each time, so every get() yields a new proxy.
    EvaluateApis result = module.provideEvaluateService(retrofitProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<EvaluateApis> create(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideEvaluateServiceFactory(module, retrofitProvider);
  }
}
