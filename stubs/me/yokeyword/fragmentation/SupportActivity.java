// Stand-in for Fragmentation (me.yokeyword.fragmentation): only what the app calls.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Activity that loads, shows/hides, starts and pops SupportFragments through its
 * FragmentManager. Back goes to the top fragment first, then to onBackPressedSupport().
 */
public class SupportActivity extends AppCompatActivity {

    /** Adds one root fragment to the container and shows it. */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, toFragment, toFragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /** Adds all fragments to the container; only the one at showPosition stays visible. */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            SupportFragment f = toFragments[i];
            ft.add(containerId, f, f.getClass().getName() + "#" + i);
            if (i != showPosition) ft.hide(f);
        }
        ft.commitAllowingStateLoss();
    }

    /** Shows the given fragment and hides every other visible fragment in its container. */
    public void showHideFragment(SupportFragment showFragment) {
        showHideFragment(getSupportFragmentManager(), showFragment);
    }

    static void showHideFragment(FragmentManager fm, SupportFragment showFragment) {
        FragmentTransaction ft = fm.beginTransaction().show(showFragment);
        for (Fragment f : fm.getFragments()) {
            if (f != showFragment && !f.isHidden() && f.getId() == showFragment.getId()) ft.hide(f);
        }
        ft.commitAllowingStateLoss();
    }

    /** Opens the fragment on top of the current one in the same container; pop() goes back. */
    public void start(SupportFragment toFragment) {
        SupportFragment top = getTopFragment();
        if (top == null) throw new IllegalStateException("start() needs a loaded root fragment");
        top.start(toFragment);
    }

    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    public SupportFragment getTopFragment() {
        java.util.List<Fragment> list = getSupportFragmentManager().getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof SupportFragment && !f.isHidden() && f.isAdded()) return (SupportFragment) f;
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        SupportFragment top = getTopFragment();
        if (top != null && top.dispatchBackPressed()) return;
        onBackPressedSupport();
    }

    /** Called on back when no fragment used it: pops a started fragment, else finishes. */
    public void onBackPressedSupport() {
        // The root fragment is not put on the back stack here, so a single entry is popped.
        // Fragmentation adds the root to the back stack, pops only above one entry, and otherwise
        // finishes with finishAfterTransition.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
