/*
 * Supplies the OkHttpClient: each get() takes a builder from the provider, passes it to
 * HttpModule.provideClient, and throws a NullPointerException rather than return null. Every call
 * to get() runs provideClient again on whatever builder the provider returns.
 */
package net.lornefen.qingse.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public HttpModule_ProvideClientFactory(HttpModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    // provideClient adds its interceptors and TLS settings to the builder it receives.
    OkHttpClient result = module.provideClient(builderProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<OkHttpClient> create(HttpModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new HttpModule_ProvideClientFactory(module, builderProvider);
  }
}
