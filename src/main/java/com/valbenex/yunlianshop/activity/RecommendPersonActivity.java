/*
 * Last step of personal-account registration: the user enters a nickname and a referrer code for
 * the phone number passed in the intent. setView creates the shared Parameter pm and stores the
 * phone number in it. onClick checks that the nickname is not blank, adds the nickname and code to
 * pm, and sends the registration request with type 0. OnHttpTaskComplete handles that type-0 reply
 * by copying the member, shop and top-level fields into a User, saving it to the local user.db,
 * and posting two EventBus events. It then stores the Rong token, opens MainActivity and closes
 * this screen.
 */
package com.valbenex.yunlianshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.valbenex.yunlianshop.MainActivity;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.event.GroupCreatedEvent;
import com.valbenex.yunlianshop.event.RefreshMineViewEvent;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.IntentUtil;
import com.valbenex.yunlianshop.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendPersonActivity extends RootActivity {
    @Bind(R.id.tv_recommend_person_back)
    ImageView mTvRecommendPersonBack;
    @Bind(R.id.rl_recommend_person_back)
    RelativeLayout mRlRecommendPersonBack;
    @Bind(R.id.tv_recommend_person_name)
    TextView mTvRecommendPersonName;
    @Bind(R.id.bt_recommend_person_finish)
    Button mBtRecommendPersonFinish;
    @Bind(R.id.rl_register_title)
    RelativeLayout mRlRegisterTitle;
    @Bind(R.id.tv_recommend_person)
    TextView mTvRecommendPerson;

    /**
     * Request parameters shared by setView and onClick; they are created in setView, so onClick
     * depends on setView having run first.
     */
    private Parameter pm;
    /**
     * Comes from the "phoneNumber" intent extra and is null when the extra is absent; it is only
     * used to fill pm.
     */
    private String phonenumber;
    @Bind(R.id.et_recommend_name)
    EditText mEtRecommendName;
    @Bind(R.id.et_nickname)
    EditText mEtNickname;
    /**
     * Opened again on each successful registration reply rather than when the activity starts.
     */
    private DbUtils db;
    private Boolean isShop = false;

    @Override
    public void setView() {
        // The phone number is read before the layout is set and stored in pm once, so every later
        // submit reuses it.
        phonenumber = this.getIntent().getStringExtra("phoneNumber");
        setContentView(R.layout.activity_recommend_person);
        pm = new Parameter();
        pm.setMobiles(phonenumber);
    }

    @Override
    public void initDatas() {

    }

    /**
     * types echoes the last argument given to doRequest; onClick sends 0, and replies of any other
     * type fall through the switch without effect.
     */
    @Override
    public void OnHttpTaskComplete(String result, int types) {
        switch (types) {
            case 0:
                try {
                    JSONObject jb_content = new JSONObject(result);
                    // Only code 200 counts as success. Any other code shows the server's "message"
                    // and closes the screen, so the user has to start registration again.
                    if (jb_content.getInt("code") == 200) {
                        // The data value is read as a string and parsed again. org.json's
                        // getString returns the text form of a nested object, so this works
                        // whether the server sends an object or a JSON string.
                        JSONObject jb_data = new JSONObject(jb_content.getString("data"));
                        User user = new User();

                        // Each member key is copied only when present; absent keys leave the
                        // matching User field unset instead of throwing.
                        if (jb_data.has("member")) {
                            JSONObject jb_member = new JSONObject(jb_data.getString("member"));
                            if (jb_member.has("areaname")) {
                                user.setAreaname(jb_member.getString("areaname"));
                            }
                            if (jb_member.has("account")) {
                                user.setAccount(jb_member.getString("account"));
                            }
                            if (jb_member.has("babyState")) {
                                user.setBabyState(jb_member.getString("babyState"));
                            }
                            if (jb_member.has("utype")) {
                                user.setUtype(jb_member.getString("utype"));
                            }
                            if (jb_member.has("mobileno")) {
                                user.setMobileno(jb_member.getString("mobileno"));
                            }
                            if (jb_member.has("avatarPath")) {
                                user.setAvatarPath(jb_member.getString("avatarPath"));
                            }
                            if (jb_member.has("nickname")) {
                                user.setNickname(jb_member.getString("nickname"));
                            }
                            if (jb_member.has("memCard")) {
                                user.setMemCard(jb_member.getString("memCard"));
                            }
                            if (jb_member.has("memCard")) {
                                user.setMemCard(jb_member.getString("memCard"));
                            }
                            if (jb_member.has("level")) {
                                user.setLevel(jb_member.getString("level"));
                            }
                            if (jb_member.has("levelName")) {
                                user.setLevelName(jb_member.getString("levelName"));
                            }
                            if (jb_member.has("rcode")) {
                                user.setRcode(jb_member.getString("rcode"));
                            }

                        }
                        // Shop fields come from a separate "shop" object and fill the same User.
                        // Its "rongToken" goes into the shop token field, not the one later handed
                        // to RootApp.
                        if (jb_data.has("shop")) {
                            JSONObject jb_shop = new JSONObject(jb_data.getString("shop"));
                            if (jb_shop.has("rongToken")) {
                                user.setShopRongToken(jb_shop.getString("rongToken"));
                            }
                            if (jb_shop.has("addr")) {
                                user.setAddr(jb_shop.getString("addr"));
                            }
                            if (jb_shop.has("shopno")) {
                                user.setShopno(jb_shop.getString("shopno"));
                            }
                            if (jb_shop.has("btime")) {
                                user.setBtime(jb_shop.getString("btime"));
                            }
                            if (jb_shop.has("descp")) {
                                user.setDescp(jb_shop.getString("descp"));
                            }
                            if (jb_shop.has("isCollect")) {
                                user.setIsCollect(jb_shop.getString("isCollect"));
                            }
                            if (jb_shop.has("lat")) {
                                user.setLat(jb_shop.getString("lat"));
                            }
                            if (jb_shop.has("linkor")) {
                                user.setLinkor(jb_shop.getString("linkor"));
                            }
                            if (jb_shop.has("linktel")) {
                                user.setLinktel(jb_shop.getString("linktel"));
                            }
                            if (jb_shop.has("lng")) {
                                user.setLng(jb_shop.getString("lng"));
                            }
                            if (jb_shop.has("mainPicView")) {
                                user.setMainPicView(jb_shop.getString("mainPicView"));
                            }
                            if (jb_shop.has("name")) {
                                user.setName(jb_shop.getString("name"));
                            }
                            if (jb_shop.has("qq")) {
                                user.setQq(jb_shop.getString("qq"));
                            }
                            if (jb_shop.has("sfag")) {
                                user.setSfag(jb_shop.getString("sfag"));
                            }
                            if (jb_shop.has("shopId")) {
                                user.setShopId(jb_shop.getString("shopId"));
                            }
                            if (jb_shop.has("state")) {
                                user.setState(jb_shop.getString("state"));
                            }
                            if (jb_shop.has("stime")) {
                                user.setStime(jb_shop.getString("stime"));
                            }
                            if (jb_shop.has("cv2")) {
                                user.setCv2(jb_shop.getString("cv2"));
                            }
                            // These bank fields can also arrive at the top level of data. Those
                            // are read further down and overwrite these, so with shop bankno "A"
                            // and top-level bankno "B" the saved value is "B".
                            if (jb_shop.has("bankno")) {
                                user.setBankno(jb_shop.getString("bankno"));
                            }
                            if (jb_shop.has("bankname")) {
                                user.setBankname(jb_shop.getString("bankname"));
                            }
                            if (jb_shop.has("bankuname")) {
                                user.setBankuname(jb_shop.getString("bankuname"));
                            }
                            if (jb_shop.has("dtype")) {
                                user.setDtype(jb_shop.getString("dtype"));
                            }
                            if (jb_shop.has("servertel")) {
                                user.setServertel(jb_shop.getString("servertel"));
                            }
                            if (jb_shop.has("licensename")) {
                                user.setLicensename(jb_shop.getString("licensename"));
                            }
                            if (jb_shop.has("licensePicView")) {
                                user.setLicensePicView(jb_shop.getString("licensePicView"));
                            }
                            if (jb_shop.has("frcode")) {
                                user.setFrcode(jb_shop.getString("frcode"));
                            }
                        }
                        // Top-level keys are read after member and shop. For keys that also appear
                        // in the shop object, the top-level value wins.
                        if (jb_data.has("tokenid")) {
                            user.setTokenid(jb_data.getString("tokenid"));
                        }
                        if (jb_data.has("rongToken")) {
                            user.setRongToken(jb_data.getString("rongToken"));
                        }
                        if (jb_data.has("passId")) {
                            user.setPassId(jb_data.getString("passId"));
                        }
                        if (jb_data.has("bankno")) {
                            user.setBankno(jb_data.getString("bankno"));
                        }
                        if (jb_data.has("bankname")) {
                            user.setBankname(jb_data.getString("bankname"));
                        }
                        if (jb_data.has("bankuname")) {
                            user.setBankuname(jb_data.getString("bankuname"));
                        }

                        // The reply's User is written to the local user.db. A DbException is only
                        // printed, so navigation and the events below still run even when the save
                        // fails.
                        db = DbUtils.create(this, "user.db");
                        try {
                            db.save(user);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        // Subscribers on the default bus get a login check with firstLogin false
                        // once the account exists.
                        GroupCreatedEvent event = new GroupCreatedEvent();
                        event.setCheckLogin(true);
                        event.setFirstLogin(false);
                        EventBus.getDefault().post(event);

                        //注册成功后发送广播给mine页面,进行刷新界面
                        RefreshMineViewEvent refreshMineViewEvent = new RefreshMineViewEvent();
                        // firstLogin is false here as well, matching the GroupCreatedEvent posted
                        // above.
                        refreshMineViewEvent.setFirstLogin(false);
                        EventBus.getDefault().post(refreshMineViewEvent);
                        // Uses the top-level "rongToken"; if data had none, the value passed is
                        // whatever User holds for an unset token.
                        RootApp.setToken(user.getRongToken());
                        // Finishing right after starting MainActivity removes this screen from the
                        // back stack, so Back cannot return to the registration form.
                        IntentUtil.jump(this, MainActivity.class);
                        ToastUtil.show(this, "您已注册成功");
                        finish();
                    } else {
                        ToastUtil.show(this, jb_content.getString("message"));
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void OnHttpNetWork(String netMessage) {

    }

    @Override
    public void OnHttpFailure(String failureMessage) {

    }

    /**
     * Called by the binder's debounced listeners for the back row and the finish button, and
     * dispatches on the view id.
     */
    @OnClick({R.id.rl_recommend_person_back, R.id.bt_recommend_person_finish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_recommend_person_back:
                // The soft keyboard is closed before finishing so it does not remain open over the
                // previous screen.
                RootApp.setCloseKeyboard(this);
                finish();
                break;
            case R.id.bt_recommend_person_finish:
                // The nickname is trimmed first, so an empty or all-space entry shows a prompt and
                // returns before any request is built.
                if (mEtNickname.getText().toString().trim().equals("")) {
                    ToastUtil.show(this, "请输入昵称");
                    return;
                }

                RootApp.setCloseKeyboard(this);
                // The referrer code is trimmed but not checked, so an empty code is still placed
                // in pm and sent.
                String frcode = mEtRecommendName.getText().toString().trim();
                pm.setNickname(mEtNickname.getText().toString().trim());
                pm.setFrcode(frcode);
                // The 0 passed here is the type that OnHttpTaskComplete switches on. The string
                // argument is the progress text shown while the request runs. Tapping finish again
                // resubmits the same pm with the latest nickname and code.
                doRequest(NetGetAddress.getParams(RecommendPersonActivity.this, 1, pm, NetGetAddress.REISTER_PERSONAL_ACCOUNT), "https://www.shop.example/yun/api/member.reg.action?",
                        "正在注册...", 0, true);
                break;
        }
    }
}
