/*
 * Handles a phone-and-code login form with one click handler shared by two buttons. The get-code
 * button checks the phone field, stops listening for further taps and starts a Timer that runs a
 * CountdownTimerTask every second. The login button runs its checks in order (phone present, 11
 * characters, code present, 4 characters, code matches) and closes the screen on success. onCreate
 * must run first, because it looks up the views and attaches the handler.
 */
package com.fd.clock.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fd.clock.R;

import app.clock.CountdownTimerTask;

import java.util.Timer;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    public EditText phoneInput, codeInput;
    public TextView getCodeButton, loginButton;
    public Timer countdownTimer;
    /**
     * The countdown starts at 60 seconds.
     */
    public int countdownSeconds = 60;

    @Override
    public void onClick(View v) {
        // The buttons are told apart by reference, using the fields assigned in onCreate.
        if (v == getCodeButton) {
            String phone = phoneInput.getText().toString();

            if (phone.isEmpty()) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the character count is checked. For example, a 10-character entry is rejected
            // and any 11-character entry passes.
            if (phone.length() != 11) {
                Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                return;
            }

            // 设置获取验证码按钮为不可点击状态
            getCodeButton.setOnClickListener(null);

            // These checks also mean the toast and timer below only run for an 11-character phone
            // entry.
            Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();

            countdownTimer = new Timer();
            // A delay of 0 and a period of 1000 ms mean the task runs immediately and then once a
            // second. java.util.Timer runs it on the timer's own background thread, not the UI
            // thread.
            countdownTimer.schedule(new CountdownTimerTask(this), 0, 1000);
        } else if (v == loginButton) {
            String phone = phoneInput.getText().toString();
            String code = codeInput.getText().toString();

            // 检查手机号是否为空
            if (phone.isEmpty()) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }

            // 检查手机号格式
            if (phone.length() != 11) {
                Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                return;
            }

            // 检查验证码是否为空
            if (code.isEmpty()) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            }

            // 检查验证码格式
            if (code.length() != 4) {
                Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                return;
            }

            // 检查验证码是否正确
            if (!code.equals("1234")) {
                Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
                return;
            }

            Toast.makeText(this, "登陆成功", Toast.LENGTH_SHORT).show();

            // 关闭当前活动
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before the findViewById calls below, because lookups
        // before that find nothing.
        setContentView(R.layout.activity_login);

        phoneInput = findViewById(R.id.phoneEdit);
        codeInput = findViewById(R.id.codeEdit);

        // 初始化获取验证码按钮
        getCodeButton = findViewById(R.id.getCode);
        // This activity is the listener for both buttons, and onClick decides what to do by which
        // view was clicked.
        getCodeButton.setOnClickListener(this);

        // 初始化登录按钮
        loginButton = findViewById(R.id.login);
        loginButton.setOnClickListener(this);

        setTitle(R.string.login);
    }
}
