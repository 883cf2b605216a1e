/*
 * Starts the welcome page only on a fresh start; after the activity is recreated, the saved
 * fragment state is restored instead. Back first pops the fragment back stack and finishes the
 * activity only when there was nothing to pop.
 */
package com.teldabex.operator.activity;

import android.app.Activity;
import android.os.Bundle;

import com.teldabex.app.libbusiness.common.fragment.FragmentManager;
import com.teldabex.operator.fragment.WelcomeFragment;

/**
 * The app's one activity: every page is a fragment shown in it.
 */
public class LaunchActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            FragmentManager.getInstance().startFragment(this, WelcomeFragment.class, null, true);
        }
    }

    @Override
    public void onBackPressed() {
        if (!getFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }
}
