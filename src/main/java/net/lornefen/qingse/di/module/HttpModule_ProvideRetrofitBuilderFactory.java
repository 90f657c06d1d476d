/*
 * Exposes HttpModule.provideRetrofitBuilder as a dependency-free Dagger Factory; its builder is
 * the starting point passed to all six Retrofit factories.
 */
package net.lornefen.qingse.di.module;

import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class HttpModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final HttpModule module;

  public HttpModule_ProvideRetrofitBuilderFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    // This factory is unscoped on its own: each get() asks the module again, and only the
    // component's ScopedProvider keeps one instance.
    Retrofit.Builder result = module.provideRetrofitBuilder();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Retrofit.Builder> create(HttpModule module) {
    return new HttpModule_ProvideRetrofitBuilderFactory(module);
  }
}
