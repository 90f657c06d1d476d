/*
 * Supplies the App object to Dagger: each get() asks AppModule.provideApplicationContext and
 * throws a NullPointerException rather than passing on null, because that provides method is not
 * declared nullable.
 */
package net.lornefen.qingse.di.module;

import dagger.internal.Factory;

import net.lornefen.qingse.app.App;

public final class AppModule_ProvideApplicationContextFactory implements Factory<App> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    App result = module.provideApplicationContext();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Equivalent to calling the constructor with the same module.
   */
  public static Factory<App> create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }
}
