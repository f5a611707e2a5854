/*
 * Shows a list of categories from the server and returns the one the user taps to the screen that
 * opened it. initDatas sends the query, and the reply with request code 0 refills data and updates
 * the adapter. A tap puts the entry's name and code into a result intent under "name" and "ctype"
 * with result code 1000 and closes the screen. Back closes the screen without a result.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.adapter.madpter.CategoryAdapter;
import com.valbenex.yunlianshop.mentity.CtypeName;
import com.valbenex.yunlianshop.mentity.CtypeNameLevel1;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.utils.JsonUtils;
import com.valbenex.yunlianshop.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 商家基本信息---主营类目
 */

public class ShopInfoCategoryActivity extends RootActivity {

    @Bind(R.id.iv_left_icon)     ImageView      ivLeftIcon;
    @Bind(R.id.rl_left_icon)     RelativeLayout   rlLeftIcon;
    @Bind(R.id.tv_middle_content)     TextView     tvMiddleContent;
    @Bind(R.id.lv_category)     ListView    lvCategory;

    private  CategoryAdapter adapter;
    /**
     * This one list is shared with the adapter; it is cleared and refilled in place, so
     * notifyDataSetChanged is enough to refresh the view.
     */
    private ArrayList<CtypeNameLevel1> data=new ArrayList<>();

    private Parameter pm;
    /**
     * Never changes here, so every query passes page 1 to getParams.
     */
    private  int pageNo=1;

    @Override
    public void setView() {
        setContentView(R.layout.shopinfo_category_view);
        pm=new Parameter();
    }

    @Override
    public void initDatas() {
        getData();
        ivLeftIcon.setImageResource(R.drawable.back_black);
        tvMiddleContent.setText("主营类目");

        lvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped position i is used directly as an index into data, the same list the
                // adapter displays.
                Intent intent=new Intent();
                intent.putExtra("name",data.get(i).name);
                intent.putExtra("ctype",data.get(i).code);
                // The caller checks only its request code 1000, so this result code is not what
                // routes the reply there.
                setResult(1000,intent);
                finish();
            }
        });

    }
    public void getData(){
        // The category type is set before every query, and pm is then turned into request
        // parameters by getParams.
        pm.setBtype("01");
        doRequest(NetGetAddress.getParams(ShopInfoCategoryActivity.this,pageNo, pm, NetGetAddress.QUERY_CTYPENAME),
                "http://api.shop.example/yun/api/category.qryThreeCategory.action?","正在查询...",0,true);
    }

    @Override
    public void OnHttpTaskComplete(String result, int requestCode) {
        switch (requestCode){
            case 0:
                CtypeName ctypeName= JsonUtils.parseObjectJSON(result,CtypeName.class);
                // A 200 reply with an empty list leaves the earlier entries and the adapter
                // unchanged; any other code shows the server's message.
                if (ctypeName.code==200){
                    if (ctypeName.data.size()>0){
                        if (data.size()>0){
                            data.clear();
                        }
                        data.addAll(ctypeName.data);
                        // The adapter is created on the first non-empty reply; later replies only
                        // notify it because the list object stays the same.
                        if (adapter==null){
                            adapter=new CategoryAdapter(this,data);
                            lvCategory.setAdapter(adapter);
                        }else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }else {
                    ToastUtil.show(this,ctypeName.message);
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

    @OnClick({R.id.rl_left_icon,R.id.iv_left_icon})
    public void onClick(View  view){
        switch (view.getId()){
            case R.id.rl_left_icon:
            case R.id.iv_left_icon:
                // Finishing without setResult delivers null data to the caller, which then keeps
                // its current category.
                finish();
                break;
        }
    }
}
