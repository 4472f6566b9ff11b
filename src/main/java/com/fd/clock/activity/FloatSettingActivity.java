/*
 * Hosts the floating-window style settings: a title bar, a switch and a container for fragments.
 * initView gets the support fragment manager and registers this activity as the switch's listener.
 * It then creates three style fragments, keeps each in a field and places the clock-style fragment
 * in the container as the starting page.
 */
package com.fd.clock.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import androidx.viewbinding.ViewBindings;
import com.fd.clock.R;
import com.fd.clock.base.BaseActivity;
import com.fd.clock.plugin.Switch;
import com.fd.clock.plugin.WhiteTopView;

import androidx.viewbinding.ViewBinding;

import databinding.FloatSettingBinding;

import fragment.FloatColorFragment;
import app.clock.color.ClockStyleFragment;
import app.clock.color.CountDownStyleFragment;

import ui.SwitchListener;

public class FloatSettingActivity extends BaseActivity<FloatSettingBinding> implements SwitchListener {

    public FloatColorFragment floatColorFragment;
    public ClockStyleFragment clockStyleFragment;
    public CountDownStyleFragment countDownStyleFragment;

    public FragmentManager fragmentManager;

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_float_setting, null, false);
        int id = R.id.clockSwitch;
        Switch clockSwitch = ViewBindings.findChildViewById(view, id);
        if (clockSwitch != null) {
            id = R.id.floatSettingFragment;
            // The container must exist, but it is not kept in the binding. It is referred to by
            // its ID when fragments are placed.
            if (ViewBindings.findChildViewById(view, id) != null) {
                id = R.id.title;
                WhiteTopView title = ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    // The root is cast to LinearLayout, so the layout's top element must be one.
                    return new FloatSettingBinding((LinearLayout) view, clockSwitch, title);
                }
            }
        }
        // id names the first required view that was missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        binding.title.setOnBackClickListener(v->finish());
        fragmentManager = getSupportFragmentManager();

        binding.clockSwitch.setListener(this);

        floatColorFragment = new FloatColorFragment();
        clockStyleFragment = new ClockStyleFragment();
        countDownStyleFragment = new CountDownStyleFragment();

        // 默认显示时钟样式
        replaceFragment(fragmentManager, R.id.floatSettingFragment, clockStyleFragment);
    }
}
