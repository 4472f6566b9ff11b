/*
 * Drives the first screen from the isPrivacyAgree preference. If the user agreed before, it hides
 * the consent panel and posts a DelayedRunnable to run after 1000 ms. Otherwise the panel stays
 * visible until tv_agree or tv_cancel is tapped, each handled by SplashClickListener. The tv_link
 * text carries two blue clickable spans over the two bracketed titles.
 */
package com.fd.clock.activity;

import app.listener.DelayedRunnable;

import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.fd.clock.R;
import com.fd.clock.base.BaseActivity;

import databinding.ActivitySplashBinding;

import app.clock.PolicyClickableSpan;
import app.clock.SplashClickListener;

import storage.PrefsManager;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    /**
     * Set in initView. The binding holds only the root, so these child views are fetched with
     * findViewById.
     */
    public TextView linkText;
    public LinearLayout firstPrivacyLayout;
    public PrefsManager prefs;

    public static final int INITIAL_PRIVACY_STATE = 0;

    /**
     * Checks bottom_view and first_privacy_layout in the root, then tv_agree, tv_cancel and
     * tv_link inside the privacy layout. Inner and outer lookups track separate ids, so the
     * exception names the exact missing view, e.g. R.id.tv_cancel when only that one is absent.
     * Only the root goes into ActivitySplashBinding.
     */
    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // 逐个查找必需的控件，缺失时抛出异常
        int missingId = R.id.bottom_view;
        if (ViewBindings.findChildViewById(view, missingId) != null) {
            missingId = R.id.first_privacy_layout;
            View privacyView = ViewBindings.findChildViewById(view, missingId);
            if (privacyView != null) {
                int missingInnerId = R.id.tv_agree;
                if (ViewBindings.findChildViewById(privacyView, missingInnerId) != null) {
                    missingInnerId = R.id.tv_cancel;
                    if (ViewBindings.findChildViewById(privacyView, missingInnerId) != null) {
                        missingInnerId = R.id.tv_link;
                        if (ViewBindings.findChildViewById(privacyView, missingInnerId) != null) {
                            LinearLayout privacyLayout = (LinearLayout) privacyView;
                            RelativeLayout root = (RelativeLayout) view;
                            return new ActivitySplashBinding(root);
                        }
                    }
                }
                String resourceName = privacyView.getResources().getResourceName(missingInnerId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        prefs = PrefsManager.getInstance(getApplicationContext());
        // 获取视图控件
        firstPrivacyLayout = findViewById(R.id.first_privacy_layout);
        linkText = findViewById(R.id.tv_link);
        linkText.setText("详情请查看《服务协议》与《隐私条款》");

        // 创建要显示的文本 使用SpannableStringBuilder来拼接文本
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("详情请查看《服务协议》与《隐私条款》");
        // 创建可点击的Span 设置点击事件
        // 服务协议在文本中的起始位置是5 结束位置是11
        // 隐私条款在文本中的起始位置是12 结束位置是18
        ForegroundColorSpan userProtocolSpan = new ForegroundColorSpan(Color.parseColor("#667AFF"));
        // Indices count single Chinese characters. 《 sits at 5 and 》 at 10, so the end-exclusive
        // range 5..11 covers 《服务协议》 with its brackets. Likewise 12..18 covers 《隐私条款》 and ends at
        // the string's length of 18.
        spannableStringBuilder.setSpan(userProtocolSpan, 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each range carries both a colour span and a PolicyClickableSpan, with index 0 for the
        // first title and 1 for the second.
        spannableStringBuilder.setSpan(new PolicyClickableSpan(this, 0), 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan privacyPolicySpan = new ForegroundColorSpan(Color.parseColor("#667AFF"));
        spannableStringBuilder.setSpan(privacyPolicySpan, 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new PolicyClickableSpan(this, 1), 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置文本可点击
        linkText.setMovementMethod(LinkMovementMethod.getInstance());
        // 设置文本
        linkText.setText(spannableStringBuilder);

        // Defaults to false when the key has never been written, so a first launch always shows
        // the consent panel.
        if (prefs.preferences.getBoolean("isPrivacyAgree", false)) {
            firstPrivacyLayout.setVisibility(View.GONE);
            new Handler().postDelayed(new DelayedRunnable(13, this), 1000);
        } else {
            firstPrivacyLayout.setVisibility(View.VISIBLE);
        }

        // Both buttons get listeners in either branch, even when the panel is hidden.
        findViewById(R.id.tv_agree).setOnClickListener(new SplashClickListener(this, 0));
        findViewById(R.id.tv_cancel).setOnClickListener(new SplashClickListener(this, 1));
    }
}
