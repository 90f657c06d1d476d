/*
 * Builds a RetrofitHelper for Dagger from the six API interfaces. get() pulls one instance from
 * each stored Provider and hands them to AppModule.provideRetrofitHelper. A null result becomes a
 * NullPointerException, so callers never receive null. The only state kept is the module and the
 * providers given at construction.
 */
package net.lornefen.qingse.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.api.EvaluateApis;
import net.lornefen.qingse.model.http.api.GuildApis;
import net.lornefen.qingse.model.http.api.MemberApis;
import net.lornefen.qingse.model.http.api.RelationApis;
import net.lornefen.qingse.model.http.api.SystemApis;
import net.lornefen.qingse.model.http.api.UserApis;

public final class AppModule_ProvideRetrofitHelperFactory implements Factory<RetrofitHelper> {
  /**
   * Module whose provideRetrofitHelper does the actual construction; get() calls it on every
   * request for a helper.
   */
  private final AppModule module;

  /**
   * One provider per API interface. Each is queried on every get(), so whether the same API object
   * is reused depends on the provider passed in, not on this class.
   */
  private final Provider<UserApis> userApiServiceProvider;

  private final Provider<SystemApis> systemApiServiceProvider;

  private final Provider<MemberApis> memberServiceProvider;

  private final Provider<RelationApis> relationServiceProvider;

  private final Provider<GuildApis> guildServiceProvider;

  private final Provider<EvaluateApis> evaluateServiceProvider;

  public AppModule_ProvideRetrofitHelperFactory(AppModule module,
      Provider<UserApis> userApiServiceProvider, Provider<SystemApis> systemApiServiceProvider,
      Provider<MemberApis> memberServiceProvider,
      Provider<RelationApis> relationServiceProvider, Provider<GuildApis> guildServiceProvider,
      Provider<EvaluateApis> evaluateServiceProvider) {
    this.module = module;
    this.userApiServiceProvider = userApiServiceProvider;
    this.systemApiServiceProvider = systemApiServiceProvider;
    this.memberServiceProvider = memberServiceProvider;
    this.relationServiceProvider = relationServiceProvider;
    this.guildServiceProvider = guildServiceProvider;
    this.evaluateServiceProvider = evaluateServiceProvider;
  }

  @Override
  public RetrofitHelper get() {
    // Java evaluates arguments left to right, so the providers are asked in the order user,
    // system, member, relation, guild, evaluate. A provider that throws stops the remaining
    // lookups, and no helper is built.
    RetrofitHelper result = module.provideRetrofitHelper(userApiServiceProvider.get(), systemApiServiceProvider.get(), memberServiceProvider.get(), relationServiceProvider.get(), guildServiceProvider.get(), evaluateServiceProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Same as the constructor, with the arguments in the same order.
   */
  public static Factory<RetrofitHelper> create(AppModule module,
      Provider<UserApis> userApiServiceProvider, Provider<SystemApis> systemApiServiceProvider,
      Provider<MemberApis> memberServiceProvider,
      Provider<RelationApis> relationServiceProvider, Provider<GuildApis> guildServiceProvider,
      Provider<EvaluateApis> evaluateServiceProvider) {
    return new AppModule_ProvideRetrofitHelperFactory(module, userApiServiceProvider, systemApiServiceProvider, memberServiceProvider, relationServiceProvider, guildServiceProvider, evaluateServiceProvider);
  }
}
