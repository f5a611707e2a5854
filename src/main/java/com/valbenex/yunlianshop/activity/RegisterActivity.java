/*
 * Runs a phone-number registration screen in two steps: request an SMS code, then have the server
 * check the entered code before moving on to RecommendPersonActivity with the number. onClick
 * validates the inputs, fills the shared Parameter pm and calls doRequest with a type tag, 0 for
 * sending and 1 for checking, and OnHttpTaskComplete switches on that tag to handle each reply.
 * The get-code label doubles as state: the TimeCount countdown rewrites it, and a new send only
 * starts while it still contains 获取验证码. pm and time are created in setView and used by every later
 * handler.
 */
package com.valbenex.yunlianshop.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.activity.merchant.AuthenticationActivity;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.ToastUtil;

import org.json.JSONObject;

public class RegisterActivity extends RootActivity {

    @Bind(R.id.tv_register_back)
    ImageView mTvRegisterBack;
    @Bind(R.id.rl_register_back)
    RelativeLayout mRlRegisterBack;
    @Bind(R.id.tv_register_name)
    TextView mTvRegisterName;
    @Bind(R.id.bt_register_next)
    Button mBtRegisterNext;
    @Bind(R.id.rl_register_title)
    RelativeLayout mRlRegisterTitle;
    @Bind(R.id.tv_register_phone_number)
    TextView mTvRegisterPhoneNumber;
    @Bind(R.id.et_register_phone_number)
    EditText mEtRegisterPhoneNumber;
    @Bind(R.id.tv_register_auth_code)
    TextView mTvRegisterAuthCode;
    @Bind(R.id.et_register_auth_code)
    EditText mEtRegisterAuthCode;
    @Bind(R.id.tv_register_get_auth_code)
    TextView mTvRegisterGetAuthCode;
    @Bind(R.id.ck_ok_agreement)
    CheckBox mCkOkAgreement;
    @Bind(R.id.tv_register_deal)
    TextView mTvRegisterDeal;
    @Bind(R.id.ll_deal)
    LinearLayout mLlDeal;

    /**
     * One Parameter object is reused for both requests; the mobile number is set again before each
     * send or check, and the auth code only before a check.
     */
    private Parameter pm;

    private TimeCount time;

    /**
     * Starts as true, so Next passes the agreement check until the box is unchecked; the listener
     * in initDatas keeps it in step with the checkbox afterwards.
     */
    private boolean isAgreed = true;

    @Override
    public void setView()
    {
        setContentView(R.layout.activity_register);
        pm = new Parameter();
        // 60000 ms in total with a 1000 ms interval gives about sixty onTick calls before
        // onFinish.
        time = new TimeCount(60000, 1000);//构造CountDownTimer对象
    }

    @Override
    public void initDatas()
    {
        mCkOkAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                isAgreed = b;
            }
        });
    }

    @Override
    public void OnHttpTaskComplete(String result, int type)
    {
        // type is the tag passed as the fourth argument of doRequest in onClick: 0 for sending the
        // code, 1 for checking it.
        switch (type)
        {
            case 0://发送验证码
                try
                {
                    JSONObject jb_content = new JSONObject(result);
                    // A code of 200 counts as success; a missing code or message key, or a body
                    // that is not JSON, throws and ends up in the catch below.
                    if (jb_content.getInt("code") == 200)
                    {
                        ToastUtil.show(RegisterActivity.this, "发送成功");
                    } else
                    {
                        ToastUtil.show(RegisterActivity.this, jb_content.getString("message"));
                        // When the server rejects the send, the countdown is cancelled and the
                        // label restored so the get-code branch of onClick accepts a new tap;
                        // cancel does not run onFinish.
                        time.cancel();
                        mTvRegisterGetAuthCode.setText("获取验证码");
                    }
                } catch (Exception e)
                {
                    // A malformed reply is only logged: no toast is shown and the countdown keeps
                    // running.
                    e.printStackTrace();
                }
                break;
            case 1://验证验证码

                try
                {
                    JSONObject jb_content = new JSONObject(result);
                    if (jb_content.getInt("code") == 200)
                    {
                        Intent intent = new Intent(RegisterActivity.this, RecommendPersonActivity.class);
                        // The number is read again from the field, so the trimmed text at the time
                        // of the reply is what gets passed on.
                        intent.putExtra("phoneNumber", mEtRegisterPhoneNumber.getText().toString().trim());
                        startActivity(intent);
                        // finish removes this screen so going back from the next step does not
                        // return here.
                        finish();
                    } else
                    {
                        ToastUtil.show(RegisterActivity.this, jb_content.getString("message"));
                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Left empty, as is OnHttpFailure below, so these callbacks have no effect on this screen.
     */
    @Override
    public void OnHttpNetWork(String result)
    {

    }

    @Override
    public void OnHttpFailure(String result)
    {

    }

    /*定义一个倒计时的内部类*/
    class TimeCount extends CountDownTimer
    {
        public TimeCount(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish()
        {//计时完毕时触发
            // Restoring the 获取验证码 text is what reopens the send branch in onClick, since that
            // branch checks the label.
            mTvRegisterGetAuthCode.setEnabled(true);
            mTvRegisterGetAuthCode.setBackgroundColor(RegisterActivity.this.getResources().getColor(R.color.merchant_home_page_head_color));
            mTvRegisterGetAuthCode.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished)
        {//计时过程显示
            // Integer division drops the fraction: for example 42700 ms left gives 42700 / 1000 =
            // 42, shown as 重新发送(42).
            mTvRegisterGetAuthCode.setText("重新发送(" + millisUntilFinished / 1000 + ")");
        }
    }

    @OnClick({R.id.rl_register_back, R.id.bt_register_next, R.id.tv_register_get_auth_code, R.id.ck_ok_agreement, R.id.tv_register_deal})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.rl_register_back:
                // Hides the soft keyboard before finishing, as the next-step branch also does
                // before validating.
                RootApp.setCloseKeyboard(RegisterActivity.this);
                finish();
                break;
            case R.id.bt_register_next:
                RootApp.setCloseKeyboard(RegisterActivity.this);
                // Checks run in order: phone number present, exactly 11 characters after trimming,
                // code present, agreement ticked. The first failing check shows its toast and no
                // request is sent. Only the length is checked, not whether the characters are
                // digits.
                if (mEtRegisterPhoneNumber.getText().toString().trim() != null && !mEtRegisterPhoneNumber.getText().toString().trim().equals(""))
                {
                    if (mEtRegisterPhoneNumber.getText().toString().trim().length() == 11)
                    {
                        if (mEtRegisterAuthCode.getText().toString().trim() != null && !mEtRegisterAuthCode.getText().toString().trim().equals(""))
                        {
                            if (isAgreed)
                            {
                                pm.setMobiles(mEtRegisterPhoneNumber.getText().toString().trim());
                                pm.setAuthcode(mEtRegisterAuthCode.getText().toString().trim());
                                // Sent with type 1 and a progress message, so the reply is handled
                                // by case 1 of OnHttpTaskComplete.
                                doRequest(NetGetAddress.getParams(RegisterActivity.this, 1, pm, NetGetAddress.ISVERIFY_CODE),
                                        "https://www.shop-server.example/yun/api/messageSms.checkAutoCode.action?", "正在验证...", 1, true);

                            } else
                            {
                                ToastUtil.show(RegisterActivity.this, "请确认协议");
                            }

                        } else
                        {
                            ToastUtil.show(RegisterActivity.this, "请输入验证码");

                        }
                    } else
                    {
                        ToastUtil.show(RegisterActivity.this, "手机号不合法");

                    }

                } else
                {
                    ToastUtil.show(RegisterActivity.this, "请输入手机号码");
                }


                break;
            case R.id.tv_register_get_auth_code:

                if (mEtRegisterPhoneNumber.getText().toString().trim() != null && !mEtRegisterPhoneNumber.getText().toString().trim().equals(""))
                {
                    if (mEtRegisterPhoneNumber.getText().toString().trim().length() == 11)
                    {
                        pm.setMobiles(mEtRegisterPhoneNumber.getText().toString().trim());
                        // Acts as a repeat-send guard: during the countdown the label reads
                        // 重新发送(n), so taps pass the phone checks but start no new request.
                        if (mTvRegisterGetAuthCode.getText().toString().trim().contains("获取验证码"))
                        {
                            // The timer starts before the request, so the label changes at once; a
                            // rejected send cancels it in OnHttpTaskComplete.
                            time.start();
                            mTvRegisterGetAuthCode.setBackgroundColor(RegisterActivity.this.getResources().getColor(R.color.home_content_txt_color));
                            // Sent with type 0, no progress message and false as the last flag, so
                            // the user can keep typing the code while the SMS request is in
                            // flight.
                            doRequest(NetGetAddress.getParams(RegisterActivity.this, 1, pm, NetGetAddress.USER_ERGISTER),
                                    "https://www.shop-server.example/yun/api/messageSms.sendRegSms.action?", null, 0, false);

                        }

                    } else
                    {
                        ToastUtil.show(RegisterActivity.this, "手机号不合法");

                    }

                } else
                {
                    ToastUtil.show(RegisterActivity.this, "请输入手机号码");
                }


                break;

            case R.id.tv_register_deal:
                // Opens AuthenticationActivity with a title and a ctypes value as extras.
                Intent intent = new Intent(RegisterActivity.this, AuthenticationActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("ctypes", "02");
                startActivity(intent);
                break;

            // Clicks on the agreement checkbox end up here, because isAgreed is updated by its
            // change listener instead.
            default:
                break;
        }

    }
}
