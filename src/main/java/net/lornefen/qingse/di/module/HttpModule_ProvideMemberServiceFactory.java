/*
 * Produces the MemberApis service by passing the Retrofit from its provider to
 * HttpModule.provideMemberService. The component hands it the member Retrofit provider. Each get()
 * resolves the Retrofit first, then the service, and rejects a null result.
 */
package net.lornefen.qingse.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.api.MemberApis;

import retrofit2.Retrofit;

public final class HttpModule_ProvideMemberServiceFactory implements Factory<MemberApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideMemberServiceFactory(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MemberApis get() {
    // The Retrofit is fetched on every call; the component's scoped provider returns the same
    // cached instance each time.
    MemberApis result = module.provideMemberService(retrofitProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<MemberApis> create(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideMemberServiceFactory(module, retrofitProvider);
  }
}
