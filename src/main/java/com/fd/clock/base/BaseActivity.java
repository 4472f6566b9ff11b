package com.fd.clock.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.m0_2;
import androidx.fragment.app.v_2;

import com.gyf.immersionbar.OSUtils;
import com.gyf.immersionbar.j_2;

import i1.a_2;

import java.util.ArrayList;

/**
 * Subclasses supply the binding through createBinding. onCreate is final, so the order is fixed:
 * immersion bar, then binding, then content view, then initView.
 */
public abstract class BaseActivity<T extends a_2> extends AppCompatActivity {

    public T binding;
    /**
     * Each activity is added in onCreate and removed in onDestroy, so the list holds a strong
     * reference to every activity that is not yet destroyed.
     */
    public static final ArrayList activities = new ArrayList<>();

    public static void replaceFragment(m0_2 fragmentManager, int layoutId, v_2 fragment) {
        if (fragment != null && !fragment.p()) {
            fragmentManager.getClass();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.h(layoutId, fragment);
            transaction.d(false);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
        j_2 immersionBar = j_2.k(this);
        immersionBar.h.c = true;
        if (!OSUtils.isMIUI6Later() && OSUtils.isFlymeOS4Later())
        {

        }
        immersionBar.h.getClass();
        immersionBar.h.getClass();
        immersionBar.d();

        // The binding must exist before setContentView and initView, because initView may read it.
        binding = createBinding();
        setContentView(binding.a());

        initView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        activities.remove(this);
    }

    public abstract T createBinding();

    public abstract void initView();
}
