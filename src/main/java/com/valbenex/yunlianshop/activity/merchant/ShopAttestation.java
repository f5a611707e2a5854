/*
 * Edits a shop's physical-store certification: licence name, licence number, contact name, contact
 * phone and licence picture. A ShopInfoLevel1 arrives under the "shopinfo" extra and fills the
 * edit boxes. Changes are gathered into a Parameter whose shop id is set up front. A picked photo
 * is uploaded at once as request type 1, and the returned picture URL goes into the Parameter. The
 * save button sends that Parameter as request type 0. Leaving by the back key or the header arrow
 * first checks for edits and asks before discarding them.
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

import com.lidroid.xutils.http.RequestParams;
import com.valbenex.photopicker.PhotoPickerActivity;
import com.valbenex.photopicker.utils.ImageLoader;
import com.valbenex.photopicker.utils.OtherUtils;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.mentity.LoadPhoto;
import com.valbenex.yunlianshop.mentity.ShopInfoLevel1;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.BitmapUtil;
import com.valbenex.yunlianshop.utils.JsonUtils;
import com.valbenex.yunlianshop.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class ShopAttestation extends RootActivity {
    @Bind(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @Bind(R.id.rl_left_icon)
    RelativeLayout rlLeftIcon;
    @Bind(R.id.tv_right_txt)
    TextView tvRightTxt;
    @Bind(R.id.tv_middle_content)
    TextView tvMiddleContent;
    @Bind(R.id.tv_shopinfo_save)
    TextView tvShopinfoSave;
    @Bind(R.id.et_attestation_name)
    EditText etAttestationName;
    @Bind(R.id.et_attestation_number)
    EditText etAttestationNumber;
    @Bind(R.id.et_attestation_principalname)
    EditText etAttestationPrincipalname;
    @Bind(R.id.et_attestation_principalphone)
    EditText etAttestationPrincipalphone;
    @Bind(R.id.iv_shopattestation_add_picture)
    ImageView ivShopattestationAddPicture;
    /**
     * Request code passed to startActivityForResult. onActivityResult acts only when it sees this
     * same value back.
     */
    private static final int PICK_PHOTO = 1;//选择到的照片
    /**
     * Side length, in pixels, of the square thumbnail for a picked photo. For a screen width of
     * 1080 where dip2px returns 12, it is (1080 - 12) / 3 = 356.
     */
    private int mColumnWidth;  //加载图片显示大小
    private ShopInfoLevel1 info;
    /**
     * Collects the request fields in stages: the shop id in setView, the picture URL after a
     * successful upload, and the four text fields at save time.
     */
    private Parameter pm;
    /**
     * Starts true and is only ever set to false, either by picking a photo or by a field differing
     * in getJudgeEditContent. Once it is false, every later exit asks for confirmation.
     */
    private boolean is_unchanged = true;

    @Override
    public void setView() {
        setContentView(R.layout.shopattestation_view);
        // The launching Intent must carry a ShopInfoLevel1 under "shopinfo", because the next
        // lines dereference it.
        info = (ShopInfoLevel1) getIntent().getExtras().getSerializable("shopinfo");
        pm = new Parameter();
        pm.setShopid(info.shopId);//店铺id
    }

    @Override
    public void initDatas() {
        int screenWidth = OtherUtils.getWidthInPx(getApplicationContext());
        mColumnWidth = (screenWidth - OtherUtils.dip2px(getApplicationContext(), 4)) / 3;
        ivLeftIcon.setImageResource(R.drawable.back_black);
        tvRightTxt.setText("认证规则");
        tvMiddleContent.setText("实体店认证");
        if(info != null){
            etAttestationName.setText(info.licensename);
            etAttestationNumber.setText(info.licenseno);
            etAttestationPrincipalname.setText(info.linkor);
            etAttestationPrincipalphone.setText(info.linktel);
            // Shows the picture already on record. It is replaced locally once a new photo is
            // picked.
            BitmapUtil.getIntance(ShopAttestation.this).display(ivShopattestationAddPicture,info.licensePicView);
        }
    }

    @Override
    public void OnHttpTaskComplete(String result, int type) {
        // type is the last number passed to doRequest: 0 for saving, 1 for the picture upload.
        switch (type) {
            case 0:      //保存信息返回
                try {
                    JSONObject jb_content = new JSONObject(result);
                    // On code 200 it sends a broadcast with this action, so any receiver
                    // registered for it can react, and then closes the screen. Any other code
                    // shows the server's message and keeps the screen open.
                    if (jb_content.getInt("code") == 200) {
                        Intent intent = new Intent("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.updata.shopinfo");
                        sendBroadcast(intent);
                        finish();
                        RootApp.setCloseKeyboard(ShopAttestation.this);
                    }else{
                        ToastUtil.show(this,jb_content.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:        //上传图片返回
                LoadPhoto photo = JsonUtils.parseObjectJSON(result, LoadPhoto.class);
                // pm takes the new picture URL only on code 200, so the next save sends it.
                // Otherwise only the server message is shown.
                if(photo.code == 200){
                    pm.setLicensePicView(photo.data.picurlView);
                }else{
                    ToastUtil.show(this,photo.message);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void OnHttpNetWork(String msg) {

    }

    @Override
    public void OnHttpFailure(String msg) {

    }

    @OnClick({R.id.rl_left_icon, R.id.iv_left_icon, R.id.tv_right_txt, R.id.tv_shopinfo_save, R.id.iv_shopattestation_add_picture})
    public void onClick(View view) {
        // Both header views run the same change check instead of closing directly.
        switch (view.getId()) {
            case R.id.rl_left_icon:
                getJudgeEditContent();
                break;
            case R.id.iv_left_icon:
                getJudgeEditContent();
                break;
            //认证规则
            case R.id.tv_right_txt:
                // Opens the rules screen with a title and a ctypes value of "03".
                Intent intent1 = new Intent(this, AuthenticationActivity.class);
                intent1.putExtra("title","认证规则");
                intent1.putExtra("ctypes","03");
                startActivity(intent1);
                break;
            //保存信息
            case R.id.tv_shopinfo_save:
                // The trimmed field text is copied into pm only at this point, so the values sent
                // are whatever the fields hold at the moment of the tap.
                pm.setLicensename(etAttestationName.getText().toString().trim());
                pm.setLicenseno(etAttestationNumber.getText().toString().trim());
                pm.setLinkor(etAttestationPrincipalname.getText().toString().trim());
                pm.setLinktel(etAttestationPrincipalphone.getText().toString().trim());
                // Passing type 0 routes the reply to the save branch of OnHttpTaskComplete.
                doRequest(NetGetAddress.getParams(ShopAttestation.this, 0, pm, NetGetAddress.STORE_APPROVE), "http://www.shop-api.example/yun/api/shopInfo.updateShopAttr.action?", "正在保存...", 0, true);
                break;
            //上传照片
            case R.id.iv_shopattestation_add_picture:
                Intent intent = new Intent(this, PhotoPickerActivity.class);
                // Asks the picker to offer the camera, to use select mode 1, and to allow at most
                // one image. That is why only the first result is read below.
                intent.putExtra("is_show_camera", true);
                intent.putExtra("select_mode", 1);
                intent.putExtra("max_num", 1);
                startActivityForResult(intent, PICK_PHOTO);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PHOTO) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> result = data.getStringArrayListExtra("picker_result");
                // Shows the local file right away, before the upload has replied.
                ImageLoader.getInstance()
                        .display(result.get(0), ivShopattestationAddPicture, mColumnWidth, mColumnWidth);
                is_unchanged = false;
                // Builds a multipart body: the image under "file", and a JSON "param" holding
                // btype and descp.
                RequestParams params = new RequestParams();
                params.addBodyParameter("file", new File(result.get(0)));
                com.alibaba.fastjson.JSONObject jb_content = new com.alibaba.fastjson.JSONObject();
                jb_content.put("btype", "shopMain");
                jb_content.put("descp", "实体店认证图片");
                params.addBodyParameter("param", jb_content.toString());
                // Passing type 1 routes the reply to the picture branch, which stores the returned
                // URL.
                doRequest(params, "http://www.shop-api.example/yun/api/imageFile.uploadFile.action?", "正在上传...", 1, true);
            }
        }
    }

    /**
     * 判断编辑内容是否发生了改变
     */
    public void getJudgeEditContent() {
        // Each comparison uses the trimmed text against the value received in info. A null value
        // in info counts as changed even when the box is empty: "".equals(null) is false.
        if (!etAttestationName.getText().toString().trim().equals(info.licensename)) {
            is_unchanged = false;
        }
        if (!etAttestationNumber.getText().toString().trim().equals(info.licenseno)) {
            is_unchanged = false;
        }
        if (!etAttestationPrincipalname.getText().toString().trim().equals(info.linkor)) {
            is_unchanged = false;
        }
        if (!etAttestationPrincipalphone.getText().toString().trim().equals(info.linktel)) {
            is_unchanged = false;
        }
        //提示窗口
        if(!is_unchanged){
            setHint();
        }else{
            finish();
            RootApp.setCloseKeyboard(ShopAttestation.this);
        }
    }

    /**
     * 提示窗口
     */
    public void setHint(){
        // Inflates the confirmation layout, which provides content, OK and cancel text views.
        RelativeLayout layout = (RelativeLayout) LayoutInflater
                .from(ShopAttestation.this)
                .inflate(R.layout.dialog_commodity, null);
        final Dialog dialog = new AlertDialog.Builder(ShopAttestation.this).create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The content is set on the window after show(), replacing the AlertDialog's own layout
        // with the inflated one.
        dialog.getWindow().setContentView(layout);
        TextView tv_dialog_content = (TextView) layout
                .findViewById(R.id.tv_dialog_content);
        TextView dialog_ok = (TextView) layout
                .findViewById(R.id.tv_dialog_ok);
        TextView tv_dialog_cancel = (TextView) layout
                .findViewById(R.id.tv_dialog_cancel);
        tv_dialog_content.setText("是否放弃编辑内容");
        // Confirming dismisses the dialog and closes the screen, discarding the edits. Cancel only
        // dismisses it, and is_unchanged stays false.
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    //按下键盘上返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default close does not run.
        // getJudgeEditContent decides whether to close or ask.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getJudgeEditContent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
