/*
 * Lets a merchant view and edit the shop's basic details and save them to the server. setView
 * takes the ShopInfoLevel1 passed under "shopinfo" and gives a new Parameter its shop id, and
 * initDatas fills the title and form from that object. The category and address rows open child
 * screens, and onActivityResult writes their results into both the form and pm; the save button
 * copies the form into pm and posts it with request code 0. A 200 reply stores the new values in
 * RootApp, broadcasts that shop info changed, and closes the screen. Back presses compare the form
 * with the original values and either close at once or ask before discarding.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.mentity.ShopInfoLevel1;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.TimeChoose;
import com.valbenex.yunlianshop.utils.ToastUtil;

import org.json.JSONObject;

/**
 * 商家基本信息页面
 */

public class ShopInfoActivity extends RootActivity {

    /**
     * ShopInfoActivity$$ViewBinder fills these fields. The shop number, cv2, name and phone fields
     * are EditText so they can be typed into; address, category and business time are TextView and
     * change only through child screens or the time picker.
     */
    @Bind(R.id.iv_left_icon)     ImageView           ivLeftIcon;
    @Bind(R.id.rl_left_icon)     RelativeLayout      rlLeftIcon;
    @Bind(R.id.tv_middle_content)     TextView       tvMiddleContent;
    @Bind(R.id.rl_shopinfo_address)     RelativeLayout  rlShopinfoAddress;
    @Bind(R.id.tv_shopinfo_save)     TextView      tvShopinfoSave;
    @Bind(R.id.rl_shopinfo_Category)     RelativeLayout  rlShopinfoCategory;
    @Bind(R.id.rl_shopinfo_time)     RelativeLayout  rlShopinfoTime;
    @Bind(R.id.tv_right_txt)     TextView   tvRightTxt;
    @Bind(R.id.tv_shopinfo_no)     EditText      tvShopinfoNo;
    @Bind(R.id.tv_shopinfo_cv2)     EditText        tvShopinfoCv2;
    @Bind(R.id.tv_shopinfo_name)     EditText          tvShopinfoName;
    @Bind(R.id.tv_shopinfo_phone)     EditText           tvShopinfoPhone;
    @Bind(R.id.iv_login_are_rgiht)     ImageView          ivLoginAreRgiht;
    @Bind(R.id.tv_shopinfo_address)     TextView         tvShopinfoAddress;
    @Bind(R.id.tv_shopinfo_ctype)     TextView           tvShopinfoCtype;
    @Bind(R.id.tv_shopinfo_btime)     TextView             tvShopinfoBtime;

    private  static final String TAG="ShopInfoActivity";

    /**
     * The values the screen was opened with. Nothing here changes them, so they stay the baseline
     * for getJudgeEditContent and the source of the extras sent to the address screen.
     */
    private ShopInfoLevel1 info;
    /**
     * Collects the request fields. Shopid is set once in setView, ctype, areaName and addr are set
     * only when a child screen returns data, and the remaining fields are set at save time.
     */
    private Parameter pm;
    private TimeChoose mTimeChoose=null;

    @Override
    public void setView() {

        setContentView(R.layout.shopinfo_view);
        // The starting intent must carry a ShopInfoLevel1 under "shopinfo"; its shopId is read on
        // the next line.
        info= (ShopInfoLevel1) getIntent().getExtras().getSerializable("shopinfo");
        pm=new Parameter();
        pm.setShopid(info.shopId);
    }

    @Override
    public void initDatas() {
        tvMiddleContent.setText("基本信息");
        ivLeftIcon.setImageResource(R.drawable.back_black);

        // Created in initDatas and shown only from the business-time row click, so its listener is
        // registered before any dialog can appear.
        mTimeChoose=new TimeChoose(this);
        // The time picker writes "startTime-endTime" into the business-time field. Save sends that text
        // as btime, and the edit check compares it with info.btime.
        mTimeChoose.setOnItemListeners(new TimeChoose.OnItemAreaListener() {
            @Override
            public void updateArea(String endTime, String startTime) {
                // The callback passes endTime first, so the arguments are swapped here; for
                // example, startTime "09:00" and endTime "22:00" give "09:00-22:00".
                tvShopinfoBtime.setText(startTime+"-"+endTime);
            }
        });
        if (null!=info){
            // Each field is filled only when its value is non-null. setSelection with the length
            // puts the cursor at the end; for example, shopno "A123" puts it at index 4.
            if (null!=info.shopno){
                tvShopinfoNo.setText(info.shopno);
                tvShopinfoNo.setSelection(info.shopno.length());
            }
            if (null!=info.cv2){
                tvShopinfoCv2.setText(info.cv2);
                tvShopinfoCv2.setSelection(info.cv2.length());
            }
            if (null!=info.name){
                tvShopinfoName.setText(info.name);
                tvShopinfoName.setSelection(info.name.length());
            }
            if (null!=info.servertel){
                tvShopinfoPhone.setText(info.servertel);
                tvShopinfoPhone.setSelection(info.servertel.length());
            }
            // The address is shown as areaName followed directly by addr with no separator, and
            // only when both exist. getJudgeEditContent and onActivityResult build the same joined
            // form.
            if (null!=info.areaName&&null!=info.addr){
                tvShopinfoAddress.setText(info.areaName+info.addr);
            }
            if (null!=info.ctypename){
                tvShopinfoCtype.setText(info.ctypename);
            }
            if (null!=info.btime){
                tvShopinfoBtime.setText(info.btime);
            }
        }
    }

    @Override
    public void OnHttpTaskComplete(String result, int requestCode) {
        // Only request code 0, the save request, is handled; replies with any other code are
        // ignored.
        switch (requestCode){
            case 0:
                JSONObject jb_content=null;
                try {
                    jb_content=new JSONObject(result);
                    if (jb_content.getInt("code")==200){
                        // getString returns the nested "data" value as text, which is then parsed
                        // into its own JSONObject.
                        JSONObject jb_data=new JSONObject(jb_content.getString("data"));
                        // Five of the returned fields are stored through RootApp; address and
                        // category are not among them. getString throws when a key is missing,
                        // which jumps to the catch, so then there is no broadcast and the screen
                        // stays open.
                        RootApp.setUpdataInfo(this,jb_data.getString("shopno"),jb_data.getString("cv2"),
                                jb_data.getString("name"),jb_data.getString("btime"),jb_data.getString("servertel"));
                        // The broadcast goes out before finish so that screens listening for this
                        // action can refresh with the saved info.
                        Intent intent=new Intent("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.updata.shopinfo");
                        sendBroadcast(intent);
                        finish();
                    }else {
                        // Any code other than 200 shows the server's message and keeps the screen
                        // open with the user's edits.
                        ToastUtil.show(this,jb_content.getString("message"));
                    }
                } catch (Exception e) {
                    // A parse failure is only printed; the screen stays open and pm keeps its
                    // values.
                    e.printStackTrace();

                }
                break;
        }
    }

    @Override
    public void OnHttpNetWork(String msg) {

    }

    @Override
    public void OnHttpFailure(String msg) {

    }
    //-------------点击事件-----------------
    @OnClick({R.id.rl_left_icon,R.id.iv_left_icon,R.id.tv_shopinfo_save,
            R.id.rl_shopinfo_Category,R.id.rl_shopinfo_address,R.id.rl_shopinfo_time})
    public void onClick(View view){
        switch (view.getId()){
            // Both back ids run the unsaved-edit check rather than closing at once.
            case R.id.rl_left_icon:
            case R.id.iv_left_icon:
                getJudgeEditContent();
                break;
            case R.id.tv_shopinfo_save:
                // The six text fields are read and trimmed when save is tapped. ctype, areaName
                // and addr reach pm only if the category or address screen has returned data.
                pm.setBtime(tvShopinfoBtime.getText().toString().trim());
                pm.setCtypename(tvShopinfoCtype.getText().toString().trim());
                pm.setShopno(tvShopinfoNo.getText().toString().trim());
                pm.setCv2(tvShopinfoCv2.getText().toString().trim());
                pm.setName(tvShopinfoName.getText().toString().trim());
                pm.setServertel(tvShopinfoPhone.getText().toString().trim());

                // Request code 0 routes the reply to the case 0 branch of OnHttpTaskComplete; the
                // text argument is the progress message shown while saving.
                doRequest(NetGetAddress.getParams(this,0, pm, NetGetAddress.AMEND_SHOPINFO),
                        "https://api.shop.example/yun/api/shopInfo.updateShopAttr.action?","正在保存...",0,true);
                break;
            case R.id.rl_shopinfo_Category:
                Intent intent=new Intent(this,ShopInfoCategoryActivity.class);
                // Request code 1000 matches the category branch of onActivityResult, which reads
                // the "name" and "ctype" extras that ShopInfoCategoryActivity returns.
                startActivityForResult(intent,1000);
                break;
            case R.id.rl_shopinfo_address:
                // The address screen is always pre-filled from the original info values, not from
                // an address picked earlier on this screen.
                if (null!=info) {
                    Intent intent_address = new Intent(this, AddAddressActivity.class);
                    intent_address.putExtra("addr", info.addr);
                    intent_address.putExtra("area", info.areaName);
                    startActivityForResult(intent_address, 2000);
                }
                break;
            case R.id.rl_shopinfo_time:
                mTimeChoose.showDialog(rlShopinfoTime,getWindow());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode is checked, not resultCode. data is null when the child screen finishes
        // without setting a result, for example the category screen's back button, so the form and
        // pm stay as they were.
        if (requestCode==1000) {
            if (null != data) {
                tvShopinfoCtype.setText(data.getStringExtra("name"));
                pm.setCtype(data.getStringExtra("ctype"));
            }
        }else if (requestCode==2000){
            if (null!=data){
                // The new address is joined as area followed by details, the same format initDatas
                // uses, so the edit check compares like with like.
                tvShopinfoAddress.setText(data.getStringExtra("area")+data.getStringExtra("details"));
                pm.setAreaName(data.getStringExtra("area"));
                pm.setAddr(data.getStringExtra("details"));
            }
        }
    }

    //----------判断是否走动过编辑------------
    private boolean is_unchanged=true;
    /**
     * Compares each trimmed form value with its original using String.equals. A null original
     * never equals the text, so that field counts as edited.
     */
    public void getJudgeEditContent(){
        if (!tvShopinfoNo.getText().toString().trim().equals(info.shopno)){
            is_unchanged=false;
        }
        if (!tvShopinfoCv2.getText().toString().trim().equals(info.cv2)){
            is_unchanged=false;
        }
        if (!tvShopinfoName.getText().toString().trim().equals(info.name)){
            is_unchanged=false;
        }
        if (!tvShopinfoPhone.getText().toString().trim().equals(info.servertel)){
            is_unchanged=false;
        }
        // The original address is joined the same way as in initDatas; string joining turns a null
        // part into "null", so areaName "X" with addr null compares against "Xnull".
        if (!tvShopinfoAddress.getText().toString().trim().equals(info.areaName+info.addr)){
            is_unchanged=false;
        }
        if (!tvShopinfoCtype.getText().toString().trim().equals(info.ctypename)){
            is_unchanged=false;
        }
        if (!tvShopinfoBtime.getText().toString().trim().equals(info.btime)){
            is_unchanged=false;
        }
        // If anything changed, the user is asked before the edits are discarded; otherwise the
        // screen closes and the keyboard is hidden.
        if (is_unchanged==false){
            setHint();
        }else {
            finish();
            RootApp.setCloseKeyboard(this);
        }
    }
    public void setHint(){
        final RelativeLayout item = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_commodity, null);
        // The custom layout is placed on the dialog window after show(), so it replaces the
        // AlertDialog's default content.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        // The back key does not close this dialog, but a touch outside it does; either way the
        // screen stays open.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow().setContentView(item);
        TextView tv_dialog_content = (TextView) item.findViewById(R.id.tv_dialog_content);
        TextView dialog_ok = (TextView) item.findViewById(R.id.tv_dialog_ok);
        TextView tv_dialog_cancel = (TextView) item.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_content.setText("是否放弃编辑内容");
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming dismisses the dialog and closes the screen without saving; cancel
                // only dismisses it and leaves the form as it was.
                dialog.dismiss();
                finish();
            }
        });
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true uses up the back key so the default finish does not run, and the same
        // edit check as the back icon decides what happens.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            getJudgeEditContent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
