/*
 * Shows the first page of eight shopping categories as two radio groups of four and turns a tap
 * into a navigation request. setView inflates the layout and keeps the host activity, onCreateView
 * binds the view fields, and initDatas attaches one listener per group that maps the checked
 * button to a category code from 1 to 8. getNavigation then unchecks all eight buttons, asks the
 * host activity to switch to the shop page menu item and broadcasts the code under the extra
 * "ctype". The three network callbacks do nothing on this page.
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
 * Title:分类Fragment
 */
public class FunctionClassifyone extends RootFragment {
    @Bind(R.id.rg_classif)
    RadioGroup rgClassif;
    @Bind(R.id.rg_home_classif_down)
    RadioGroup rgHomeClassifDown;
    @Bind(R.id.rb_home_dine_wine)
    RadioButton rbHomeDineWine;
    @Bind(R.id.rb_home_grogshop)
    RadioButton rbHomeGrogshop;
    @Bind(R.id.rb_home_clothing)
    RadioButton rbHomeClothing;
    @Bind(R.id.rb_home_accessories)
    RadioButton rbHomeAccessories;
    @Bind(R.id.rb_home_housing)
    RadioButton rbHomeHousing;
    @Bind(R.id.rb_home_car)
    RadioButton rbHomeCar;
    @Bind(R.id.rb_home_numerical_code)
    RadioButton rbHomeNumericalCode;
    @Bind(R.id.rb_home_homefurnishing)
    RadioButton rbHomeHomefurnishing;
    /**
     * Set in setView by casting the host activity, and used by getNavigation, so setView must run
     * before any tap. A host that is not a MainActivity makes the cast throw.
     */
    private MainActivity mMainActivity;

    /**
     * 绑定视图
     */
    @Override
    public void setView() {
        setContentView(R.layout.function_one_view);
        mMainActivity =(MainActivity) getActivity();
    }

    /**
     * 业务逻辑
     */
    @Override
    public void initDatas() {
        // The top group uses codes 1 to 4 in the order its buttons are listed. Any other id,
        // including -1 for a cleared group, falls through the switch and sends nothing.
        rgClassif.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_home_dine_wine://餐酒类
                        getNavigation(1);//餐酒
                        break;
                    case R.id.rb_home_grogshop:
                        getNavigation(2);
                        break;
                    case R.id.rb_home_clothing:
                        getNavigation(3);
                        break;
                    case R.id.rb_home_accessories:
                        getNavigation(4);
                        break;
                }
            }
        });
        // The lower group continues the numbering with 5 to 8, so tapping the car button calls
        // getNavigation(6).
        rgHomeClassifDown.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_home_housing:
                        getNavigation(5);//住房
                        break;
                    case R.id.rb_home_car:
                        getNavigation(6);//汽车
                        break;
                    case R.id.rb_home_numerical_code:
                        getNavigation(7);//数码
                        break;
                    case R.id.rb_home_homefurnishing:
                        getNavigation(8);//家居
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
    //清除选中状态，切换到商城页并广播所选分类
    public void getNavigation(int ctype){
        rbHomeDineWine.setChecked(false);
        rbHomeGrogshop.setChecked(false);
        rbHomeClothing.setChecked(false);
        rbHomeAccessories.setChecked(false);
        rbHomeHousing.setChecked(false);
        rbHomeCar.setChecked(false);
        rbHomeNumericalCode.setChecked(false);
        rbHomeHomefurnishing.setChecked(false);
        mMainActivity.MenuChange(R.id.rbshoppage);
        // The broadcast is sent through getActivity(), which must be non-null, so the fragment
        // must still be attached when a button is tapped.
        Intent intent = new Intent("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.home.navigation");
        intent.putExtra("ctype",ctype);
        getActivity().sendBroadcast(intent);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);                                // 让Butter Knife来控制View
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);                              // 将Butter Knife与View解绑
    }
}
