/*
 * Supplies the application-wide bindings: the App passed in at construction, and a RetrofitHelper
 * assembled from the six API services. Both are singleton-scoped, so the component creates each at
 * most once.
 */
package net.lornefen.qingse.di.module;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import net.lornefen.qingse.app.App;
import net.lornefen.qingse.model.http.RetrofitHelper;
import net.lornefen.qingse.model.http.api.EvaluateApis;
import net.lornefen.qingse.model.http.api.GuildApis;
import net.lornefen.qingse.model.http.api.MemberApis;
import net.lornefen.qingse.model.http.api.RelationApis;
import net.lornefen.qingse.model.http.api.SystemApis;
import net.lornefen.qingse.model.http.api.UserApis;

@Module
public class AppModule {
    private final App application;

    public AppModule(App application) {
        this.application = application;
    }

    @Provides
    @Singleton
    App provideApplicationContext() {
        return application;
    }

    /**
     * Dagger resolves the six service arguments from the graph. The constructor call keeps them in
     * the order user, system, member, relation, guild, evaluate, so reordering either list
     * mismatches same-position parameters.
     */
    @Provides
    @Singleton
    RetrofitHelper provideRetrofitHelper(UserApis userApiService, SystemApis systemApiService,
                                         MemberApis memberService, RelationApis relationService,
                                         GuildApis guildService, EvaluateApis evaluateService) {
        return new RetrofitHelper(userApiService, systemApiService, memberService, relationService, guildService, evaluateService);
    }
}
