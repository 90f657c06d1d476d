/*
 * Defines the singleton-scoped Dagger graph assembled from AppModule and HttpModule. Its only
 * exposed binding is the RetrofitHelper, so every caller of this component shares one helper
 * instance.
 */
package net.lornefen.qingse.di.component;

import javax.inject.Singleton;

import dagger.Component;

import net.lornefen.qingse.di.module.AppModule;
import net.lornefen.qingse.di.module.HttpModule;
import net.lornefen.qingse.model.http.RetrofitHelper;

/**
 * Application-wide component. The Activity and Fragment components depend on it for the
 * RetrofitHelper.
 */
@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {

    RetrofitHelper retrofitHelper();  //提供http的帮助类
}
