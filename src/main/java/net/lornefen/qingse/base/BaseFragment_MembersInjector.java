/*
 * Component inject methods use this for fragments that extend BaseFragment. create pairs a
 * supertype injector of any type with the presenter provider, and injectMembers runs the two in
 * that order on every call.
 */
package net.lornefen.qingse.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for BaseFragment: writes the @Inject mPresenter field after the
 * supertype injector has run.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class BaseFragment_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseFragment<T>> {
  /**
   * The component passes a no-op injector typed on the presenter, so it is held untyped.
   */
  private final MembersInjector supertypeInjector;

  private final Provider<T> mPresenterProvider;

  public BaseFragment_MembersInjector(MembersInjector<?> supertypeInjector,
      Provider<T> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {
    // A null fragment is rejected before the supertype injector or the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This raw call is unchecked; it works only because the stored injector accepts any
    // BaseFragment instance at runtime.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again, so every fragment gets its own presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <T extends BasePresenter> MembersInjector<BaseFragment<T>> create(
      MembersInjector<?> supertypeInjector, Provider<T> mPresenterProvider) {
    return new BaseFragment_MembersInjector<T>(supertypeInjector, mPresenterProvider);
  }
}
