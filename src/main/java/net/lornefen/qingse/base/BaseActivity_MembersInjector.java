/*
 * Component inject methods use this for activities that extend BaseActivity. create is the factory
 * the component calls; it pairs a supertype injector with the presenter provider, and the provider
 * is queried once on every injectMembers call.
 */
package net.lornefen.qingse.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for BaseActivity: writes the @Inject mPresenter field after the
 * supertype injector has run.
 */
public final class BaseActivity_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseActivity<T>> {
  private final MembersInjector<? super BaseActivity<T>> supertypeInjector;

  private final Provider<T> mPresenterProvider;

  public BaseActivity_MembersInjector(MembersInjector<? super BaseActivity<T>> supertypeInjector,
      Provider<T> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    // A null target fails at once with a NullPointerException, before the supertype injector or
    // the provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are written first, following Dagger's top-down order through the class
    // hierarchy.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again, so every activity gets its own presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <T extends BasePresenter> MembersInjector<BaseActivity<T>> create(
      MembersInjector<? super BaseActivity<T>> supertypeInjector, Provider<T> mPresenterProvider) {
    return new BaseActivity_MembersInjector<T>(supertypeInjector, mPresenterProvider);
  }
}
