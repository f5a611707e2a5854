package com.valbenex.yunlianshop.activity.merchant;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.root.RootActivity;

/**
 * A web page under a title bar: the extra "title" is the title, the extra "content" the page's URL.
 */
public class BrowseActivity extends RootActivity {

	private WebView mWebView;

	@Override
	public void setView() {
		setContentView(R.layout.browse_view);
	}

	@Override
	public void initDatas() {
		((TextView) findViewById(R.id.tv_middle_content)).setText(getIntent().getStringExtra("title"));
		ImageView ivLeftIcon = (ImageView) findViewById(R.id.iv_left_icon);
		ivLeftIcon.setImageResource(R.drawable.back_black);
		findViewById(R.id.rl_left_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mWebView = (WebView) findViewById(R.id.wv_browse);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Links open in this page rather than in a browser.
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.loadUrl(getIntent().getStringExtra("content"));
	}

	@Override
	public void onBackPressed() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			super.onBackPressed();
		}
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
