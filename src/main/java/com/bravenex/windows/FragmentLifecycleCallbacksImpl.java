/*
 * Applies the current AutoAdaptStrategy to each fragment when it is created, started and resumed,
 * passing the fragment as target along with its host activity. A null strategy skips the call.
 */
package com.bravenex.windows;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentLifecycleCallbacksImpl extends FragmentManager.FragmentLifecycleCallbacks {
    private AutoAdaptStrategy strategy;

    public FragmentLifecycleCallbacksImpl(AutoAdaptStrategy strategy) {
        this.strategy = strategy;
    }

    /**
     * Called from AutoAdaptLifecycle.setStrategy, so later fragment events use the new strategy.
     */
    public void setStrategy(AutoAdaptStrategy strategy) {
        this.strategy = strategy;
    }
    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        if (strategy != null) {
            strategy.adapt(f, f.getActivity());
        }
    }

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        // The base class methods do nothing, so calling super first does not change the result.
        super.onFragmentResumed(fm, f);
        if (strategy != null) {
            strategy.adapt(f, f.getActivity());
        }
    }

    @Override
    public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentStarted(fm, f);
        if (strategy != null) {
            strategy.adapt(f, f.getActivity());
        }
    }
}
