/*
 * Creates RelationApis from the relation Retrofit via HttpModule.provideRelationService. The
 * component wires it to provideRelationRetrofitProvider, so requests go through that Retrofit's
 * configuration.
 */
package net.lornefen.qingse.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.api.RelationApis;

import retrofit2.Retrofit;

public final class HttpModule_ProvideRelationServiceFactory implements Factory<RelationApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideRelationServiceFactory(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RelationApis get() {
    RelationApis result = module.provideRelationService(retrofitProvider.get());
    // A null service from the module fails fast here instead of reaching RetrofitHelper as a
    // missing argument.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<RelationApis> create(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideRelationServiceFactory(module, retrofitProvider);
  }
}
