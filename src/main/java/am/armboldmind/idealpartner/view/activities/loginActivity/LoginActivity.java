package am.armboldmind.idealpartner.view.activities.loginActivity;

import am.armboldmind.idealpartner.IdealPartner;
import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.presenter.loginActivity.LoginActivityPresenter;
import am.armboldmind.idealpartner.shared.configurations.Constants;
import am.armboldmind.idealpartner.shared.helpers.SharedPreferencesHelper;
import am.armboldmind.idealpartner.shared.utils.PermissionUtil;
import am.armboldmind.idealpartner.view.activities.BaseActivity;
import am.armboldmind.idealpartner.view.activities.homeActivity.HomeActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import javax.inject.Inject;

/**
 * Launcher and sign-in screen. With a stored token it opens Home at once; otherwise it asks for the
 * phone, requests an SMS code, and signs in with the phone and the typed or received code.
 */
public class LoginActivity extends BaseActivity implements ILoginActivityView {

    @Inject
    LoginActivityPresenter mPresenter;

    private EditText mPhone;
    private Button mSendCodeButton;
    private LinearLayout mCodeLayout;
    private EditText mCode;
    private Button mLoginButton;
    private TextView mError;
    private String mSentPhone;
    private LocalBroadcastManager mLocalBroadcastManager;
    /**
     * SMSReceive forwards the SMS body as the "code" extra; it goes into the code field as is.
     */
    private BroadcastReceiver mSmsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getStringExtra("code");
            if (code != null) {
                mCode.setText(code.trim());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String token = new SharedPreferencesHelper(this).getStringSharedPreferences("token");
        if (token != null && !token.isEmpty()) {
            // Already signed in: nothing of this screen is built, so onDestroy finds no presenter.
            openHomeActivity();
            return;
        }
        setContentView(R.layout.activity_login);
        IdealPartner.getInstance().getAuthorizationComponent().inject(this);
        mPresenter.onCreateView(this);
        initView();
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mLocalBroadcastManager.registerReceiver(mSmsReceiver, new IntentFilter("SMSBroadcastReceiverName"));
        // Without RECEIVE_SMS the code can still be typed by hand.
        PermissionUtil.testReceivesSMSPermission(this, Constants.RECEIVE_SMS_CODE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.stopSubscriptions();
            IdealPartner.getInstance().releaseAuthorizationComponent();
            mLocalBroadcastManager.unregisterReceiver(mSmsReceiver);
        }
    }

    private void initView() {
        mPhone = findViewById(R.id.activity_login_phone);
        mSendCodeButton = findViewById(R.id.activity_login_send_code_button);
        mCodeLayout = findViewById(R.id.activity_login_code_layout);
        mCode = findViewById(R.id.activity_login_code);
        mLoginButton = findViewById(R.id.activity_login_button);
        mError = findViewById(R.id.activity_login_error);
        mCodeLayout.setVisibility(View.GONE);
        mError.setVisibility(View.GONE);
        mSendCodeButton.setOnClickListener(v -> sendCode());
        mLoginButton.setOnClickListener(v -> login());
    }

    private void sendCode() {
        String phone = mPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            return;
        }
        mSentPhone = phone;
        mError.setVisibility(View.GONE);
        // Disabled until the presenter answers, so one tap sends one request.
        mSendCodeButton.setEnabled(false);
        mPresenter.verificationCode(phone);
    }

    private void login() {
        String code = mCode.getText().toString().trim();
        if (mSentPhone == null || code.isEmpty()) {
            return;
        }
        mError.setVisibility(View.GONE);
        mLoginButton.setEnabled(false);
        // The code belongs to the phone it was sent to, not to what the phone field holds now.
        mPresenter.login(mSentPhone, code);
    }

    private void openHomeActivity() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void verificationCodeSuccessSent() {
        mSendCodeButton.setEnabled(true);
        mCodeLayout.setVisibility(View.VISIBLE);
        mCode.requestFocus();
    }

    @Override
    public void onError(String message) {
        mSendCodeButton.setEnabled(true);
        mLoginButton.setEnabled(true);
        mError.setText(message);
        mError.setVisibility(View.VISIBLE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loginResponse(String accessToken) {
        // The presenter has already stored the token.
        openHomeActivity();
    }
}
