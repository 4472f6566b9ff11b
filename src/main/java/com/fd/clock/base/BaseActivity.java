/*
 * Base activity that turns on dark status-bar text through ImmersionBar, inflates the binding the
 * subclass supplies, makes its root the content view and then calls initView. Each instance is in
 * the static activities list from onCreate until onDestroy.
 */
package com.fd.clock.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gyf.immersionbar.OSUtils;
import com.gyf.immersionbar.ImmersionBar;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {

    public T binding;
    public static final ArrayList activities = new ArrayList<>();

    /**
     * Replaces only when the fragment is non-null and not yet added, so repeated calls with a
     * fragment already shown do nothing.
     */
    public static void replaceFragment(FragmentManager fragmentManager, int layoutId, Fragment fragment) {
        if (fragment != null && !fragment.isAdded()) {
            fragmentManager.beginTransaction().replace(layoutId, fragment).commit();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        if (!OSUtils.isMIUI6Later() && OSUtils.isFlymeOS4Later())
        {

        }
        immersionBar.init();

        // createBinding must return a binding of type T because the cast is unchecked. initView
        // runs after setContentView, so subclasses can use the binding's views there.
        binding = (T) createBinding();
        setContentView(binding.getRoot());

        initView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        activities.remove(this);
    }

    public abstract ViewBinding createBinding();

    public abstract void initView();
}
