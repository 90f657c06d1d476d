/*
 * Wraps a Fragment and exposes its host Activity as a fragment-scoped binding. getActivity() is
 * read when the binding is first requested, not at construction.
 */
package net.lornefen.qingse.di.module;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import dagger.Module;
import dagger.Provides;

import net.lornefen.qingse.di.scope.FragmentScope;

@Module
public class FragmentModule {
    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The Activity the fragment is attached to; null if it is read before onAttach.
     */
    @Provides
    @FragmentScope
    public Activity provideActivity() {
        return fragment.getActivity();
    }
}
