// Stand-in for Fragmentation (me.yokeyword.fragmentation): only what the app calls.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Fragment that reports when it really becomes visible to the user (resumed, not hidden, the
 * selected ViewPager page, and its parent visible): onLazyInitView once, then onSupportVisible /
 * onSupportInvisible on every change.
 */
public class SupportFragment extends Fragment {
    protected FragmentActivity _mActivity;
    private boolean mSupportVisible;
    private boolean mLazyInitDone;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisible();
    }

    private boolean computeVisible() {
        if (!isResumed() || isHidden() || !getUserVisibleHint()) return false;
        Fragment parent = getParentFragment();
        return !(parent instanceof SupportFragment) || ((SupportFragment) parent).isSupportVisible();
    }

    private void updateVisible() {
        boolean visible = computeVisible();
        if (visible == mSupportVisible) return;
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                // This always passes null. Fragmentation passes the fragment's saved instance
                // state here.
                onLazyInitView(null);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) ((SupportFragment) child).updateVisible();
            }
        }
    }

    public boolean isSupportVisible() {
        return mSupportVisible;
    }

    /** Called the first time the fragment becomes visible. */
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    /** Return true to consume the back press. */
    public boolean onBackPressedSupport() {
        return false;
    }

    boolean dispatchBackPressed() {
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment && !child.isHidden() && child.getUserVisibleHint()
                    && ((SupportFragment) child).dispatchBackPressed()) return true;
        }
        return onBackPressedSupport();
    }

    /** Opens toFragment in this fragment's container, hiding this one; back/pop() returns. */
    public void start(SupportFragment toFragment) {
        getParentFragmentManager().beginTransaction()
                .hide(this)
                .add(getId(), toFragment, toFragment.getClass().getName())
                .addToBackStack(toFragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /** Closes the fragment opened last with start(). */
    public void pop() {
        getParentFragmentManager().popBackStack();
    }

    /** Shows showFragment and hides the other visible fragments of its container (child fragments). */
    public void showHideFragment(SupportFragment showFragment) {
        SupportActivity.showHideFragment(getChildFragmentManager(), showFragment);
    }
}
