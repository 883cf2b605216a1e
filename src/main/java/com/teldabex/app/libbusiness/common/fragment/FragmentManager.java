/*
 * Keeps one process-wide, insertion-ordered set of page classes and builds and shows pages from
 * it. newFragment resolves the requested type, creates it with its no-argument constructor and
 * attaches the arguments. startFragment puts that page in the activity's content area, optionally
 * after emptying the back stack.
 */
package com.teldabex.app.libbusiness.common.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Registered page classes; a type opens itself if registered, else its first registered subclass.
 */
public class FragmentManager {
    private static final FragmentManager INSTANCE = new FragmentManager();
    private final Set<Class<? extends Fragment>> mFragments = new LinkedHashSet<>();

    public static FragmentManager getInstance() {
        return INSTANCE;
    }

    public void registerFragment(Class<? extends Fragment> fragmentClass) {
        mFragments.add(fragmentClass);
    }

    public Fragment newFragment(Class<? extends Fragment> type, Bundle args) {
        // A registered type wins. Otherwise the first registered subclass in registration order is
        // used: with B then C registered, both extending A, asking for A gives B and asking for C
        // gives C.
        Class<? extends Fragment> found = mFragments.contains(type) ? type : null;
        for (Class<? extends Fragment> registered : mFragments) {
            if (found == null && type.isAssignableFrom(registered)) {
                found = registered;
            }
        }
        if (found == null) {
            throw new IllegalArgumentException(type.getName() + " is not registered");
        }
        try {
            Fragment fragment = found.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (ReflectiveOperationException e) {
            // An abstract class or one without a public no-argument constructor fails here, and it
            // is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public void startFragment(Activity activity, Class<? extends Fragment> type, Bundle args, boolean clear) {
        android.app.FragmentManager fm = activity.getFragmentManager();
        if (clear) {
            fm.popBackStack(null, android.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        android.app.FragmentTransaction transaction = fm.beginTransaction()
                .replace(android.R.id.content, newFragment(type, args));
        // The check runs before commit, so it sees the page being replaced. The first page in an
        // empty content area, and a page opened with clear, add no back-stack entry, so back never
        // returns to an empty screen.
        if (!clear && fm.findFragmentById(android.R.id.content) != null) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
