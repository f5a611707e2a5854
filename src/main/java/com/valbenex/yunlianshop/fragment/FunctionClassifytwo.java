/*
 * Shows the second page of shopping categories, with codes 9 to 16, as two radio groups of four
 * buttons and turns a tap into a navigation request. setView inflates its layout and stores the
 * host activity, onCreateView binds the view fields, and initDatas registers a listener on each
 * group. A matched button leads to getNavigation, which unchecks all eight buttons, passes the
 * shop page menu id to the host activity and broadcasts the code under the extra "ctype". It uses
 * the same action string as the first page. The network callbacks are empty.
 */
package com.valbenex.yunlianshop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valbenex.yunlianshop.MainActivity;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.root.RootFragment;

/**
 * Title:分类Fragment（第二页）
 */
public class FunctionClassifytwo extends RootFragment {
    @Bind(R.id.rb_home_mom)
    RadioButton rbHomeMom;
    @Bind(R.id.rb_home_bag)
    RadioButton rbHomeBag;
    @Bind(R.id.rb_home_makeup)
    RadioButton rbHomeMakeup;
    @Bind(R.id.rb_home_food)
    RadioButton rbHomeFood;
    @Bind(R.id.rb_home_household)
    RadioButton rbHomeHousehold;
    @Bind(R.id.rb_home_materials)
    RadioButton rbHomeMaterials;
    @Bind(R.id.rb_home_business)
    RadioButton rbHomeBusiness;
    @Bind(R.id.rb_home_more)
    RadioButton rbHomeMore;
    @Bind(R.id.rg_classif_onw)
    RadioGroup rgClassifOnw;
    @Bind(R.id.rg_home_classif_down_two)
    RadioGroup rgHomeClassifDownTwo;
    /**
     * Assigned only in setView and dereferenced by getNavigation, so a tap before setView fails. A
     * host that is not a MainActivity makes the cast throw.
     */
    private MainActivity mMainActivity;

    /**
     * 绑定视图
     */
    @Override
    public void setView() {
        setContentView(R.layout.function_two_view);
        mMainActivity =(MainActivity) getActivity();
    }

    /**
     * 逻辑数据
     */
    @Override
    public void initDatas() {
        // The upper group maps its buttons to 9 through 12, continuing after the first page's 1 to
        // 8, so the two pages never share a code. Unmatched ids, including -1, send nothing.
        rgClassifOnw.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId){
                        case R.id.rb_home_mom:
                            getNavigation(9);//母婴
                            break;
                        case R.id.rb_home_bag:
                            getNavigation(10);//箱包
                            break;
                        case R.id.rb_home_makeup:
                            getNavigation(11);//美妆
                            break;
                        case R.id.rb_home_food:
                            getNavigation(12);//食品
                            break;
                    }
                }
            });
        // The lower group uses 13 to 16; for example, tapping the business button calls
        // getNavigation(15).
        rgHomeClassifDownTwo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId){
                        case R.id.rb_home_household:
                            getNavigation(13);//居家
                            break;
                        case R.id.rb_home_materials:
                            getNavigation(14);
                            break;
                        case R.id.rb_home_business:
                            getNavigation(15);//商务
                            break;
                        case R.id.rb_home_more:
                            getNavigation(16);//更多
                            break;
                    }
                }
            });
    }

    /**
     * 网络请求数据成功
     *
     * @param result
     * @param flag
     */
    @Override
    public void OnHttpTaskComplete(String result, int flag) {

    }

    /**
     * 网络请求数据失败
     *
     * @param msg
     */
    @Override
    public void OnHttpNetWork(String msg) {

    }

    /**
     * 网络请求数据失败
     *
     * @param msg
     */
    @Override
    public void OnHttpFailure(String msg) {

    }
    /**
     * 绑定视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);                                // 让Butter Knife来控制View
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);                               // 将Butter Knife与View解绑
    }
    /**
     * Unchecks every category on this page, then calls MenuChange with the shop page id and sends
     * the broadcast. The code is not range-checked, so the receiver sees whatever int was passed.
     */
    public void getNavigation(int ctype){
        rbHomeMom.setChecked(false);
        rbHomeBag.setChecked(false);
        rbHomeMakeup.setChecked(false);
        rbHomeFood.setChecked(false);
        rbHomeHousehold.setChecked(false);
        rbHomeMaterials.setChecked(false);
        rbHomeBusiness.setChecked(false);
        rbHomeMore.setChecked(false);
        mMainActivity.MenuChange(R.id.rbshoppage);
        // Sending goes through getActivity(), which must still return the host, so this works only
        // while the fragment is attached.
        Intent intent = new Intent("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.home.navigation");
        intent.putExtra("ctype",ctype);
        getActivity().sendBroadcast(intent);
    }
}
