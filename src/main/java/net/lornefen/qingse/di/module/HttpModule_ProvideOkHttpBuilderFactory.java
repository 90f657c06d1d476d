/*
 * Wraps HttpModule.provideOkHttpBuilder as a Dagger Factory with no dependencies; the component
 * feeds its result to the client factory.
 */
package net.lornefen.qingse.di.module;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final HttpModule module;

  public HttpModule_ProvideOkHttpBuilderFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Each call invokes the module again; only the component's ScopedProvider keeps a single
    // builder.
    OkHttpClient.Builder result = module.provideOkHttpBuilder();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<OkHttpClient.Builder> create(HttpModule module) {
    return new HttpModule_ProvideOkHttpBuilderFactory(module);
  }
}
