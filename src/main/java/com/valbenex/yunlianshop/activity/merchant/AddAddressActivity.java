/*
 * Lets the user pick a region and type a detailed address, then hands both back to the calling
 * screen as an activity result. setView stores the incoming "area" and "addr" extras, and
 * initDatas shows them and builds the region picker. The picker's callback refreshes areaid and
 * the shown region. onClick checks the input and returns the result. A non-null areaid is the
 * shared flag that decides whether any result is sent.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.ToastUtil;
import com.valbenex.yunlianshop.utils.UpdatePlaceUtil;

/**
 * 修改地址
 *
 */
public class AddAddressActivity extends RootActivity {

    /**
     * 地址编码，后台用
     */
    private String areaid =null;
    private Parameter pm;
    @Bind(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @Bind(R.id.rl_left_icon)
    RelativeLayout rlLeftIcon;
    @Bind(R.id.tv_middle_content)
    TextView tvMiddleContent;
    @Bind(R.id.rl_Provinces)
    RelativeLayout rlProvinces;
    @Bind(R.id.et_details_address)
    EditText etDetailsAddress;
    @Bind(R.id.tv_shopinfo_save)
    TextView tvShopinfoSave;
    /**
     * 展示地址的界面
     */
    @Bind(R.id.tv_show_address)
    TextView tvShowAddress;
    /**
     * area 获取到的地址
     * addr 获取到的详细地址
     */
    private String area =null,addr =null;

    /**
     * Runs before initDatas, which reads the area and addr values stored here; either extra may be
     * null when the caller did not pass it.
     */
    @Override
    public void setView() {
        setContentView(R.layout.addaddress_view);
        pm=new Parameter();
        area = getIntent().getStringExtra("area");
        addr = getIntent().getStringExtra("addr");
    }

    private UpdatePlaceUtil mAreaUtil = null;

    @Override
    public void initDatas() {
        ivLeftIcon.setImageResource(R.drawable.back_black);
        tvMiddleContent.setText("选择地址");

        // A region passed in from the caller counts as already chosen, so areaid gets a non-null
        // value and saving can return a result without opening the picker.
        if(area!=null){
            tvShowAddress.setText(area);
            areaid="1";
        }

        if(addr!=null){
            etDetailsAddress.setText(addr);
        }

        mAreaUtil = new UpdatePlaceUtil(this, "", "", "");
        // Called when the user picks a region in the dialog: the id becomes areaid and the label
        // replaces the shown region, overriding any value passed in.
        mAreaUtil.setOnItemListeners(new UpdatePlaceUtil.OnItemAreaListener() {

            @Override
            public void updateArea(String id, String area) {
                areaid = id;
                tvShowAddress.setText(area);
            }
        });
    }

    @Override
    public void OnHttpTaskComplete(String result, int type) {

    }

    @Override
    public void OnHttpNetWork(String msg) {

    }

    @Override
    public void OnHttpFailure(String msg) {

    }

    @OnClick({R.id.iv_left_icon, R.id.rl_left_icon, R.id.rl_Provinces, R.id.tv_shopinfo_save})
    public void onClick(View v) {
        // The back icons and the save button share one path. If no region is chosen, the screen
        // just closes with no result. If a region is chosen but the trimmed detail text is empty,
        // a toast appears and the screen stays open. Otherwise, result code 2000 carries "area"
        // and "details" and the screen closes. Example: a region is chosen and the detail field
        // holds "  " → it trims to "", so the toast shows.
        switch (v.getId()) {
            case R.id.iv_left_icon:
            case R.id.rl_left_icon:
            case R.id.tv_shopinfo_save:
                RootApp.setCloseKeyboard(this);
                if (areaid != null) {
                    if (etDetailsAddress.getText().toString().trim() == null || etDetailsAddress.getText().toString().trim().equals("")) {
                        ToastUtil.show(this, "请输入详细地址");
                        return;
                    } else {
                        Intent data = new Intent();
                        data.putExtra("area", tvShowAddress.getText().toString().trim());
                        data.putExtra("details", etDetailsAddress.getText().toString().trim());
                        setResult(2000, data);
                    }
                }
            finish();
            break;
            // Opens the region picker anchored at the row; the choice comes back through
            // updateArea.
            case R.id.rl_Provinces:
                mAreaUtil.showCameraDialog(rlProvinces);
            break;
        }
    }
}
