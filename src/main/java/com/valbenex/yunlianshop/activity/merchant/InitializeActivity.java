package com.valbenex.yunlianshop.activity.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.utils.IntentUtil;

/**
 * The merchant entry when no account is stored: log in, or register a new merchant account.
 */
public class InitializeActivity extends RootActivity {

	@Override
	public void setView() {
		setContentView(R.layout.initialize_view);
	}

	@Override
	public void initDatas() {
		((TextView) findViewById(R.id.tv_middle_content)).setText("我的店铺");
		ImageView ivLeftIcon = (ImageView) findViewById(R.id.iv_left_icon);
		ivLeftIcon.setImageResource(R.mipmap.icon_all_left);
		findViewById(R.id.rl_left_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.tv_initialize_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtil.jump(InitializeActivity.this, LoginActivity.class);
			}
		});
		findViewById(R.id.tv_initialize_register).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtil.jump(InitializeActivity.this, RegisterActivity.class, "注册");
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
}
