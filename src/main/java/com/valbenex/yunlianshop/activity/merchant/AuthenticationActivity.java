/*
 * Shows one document fetched from the server as formatted HTML under a caller-supplied title.
 * setView reads the "title" and "ctypes" extras and puts ctypes into the request parameters.
 * initDatas starts the request. OnHttpTaskComplete parses the reply and renders its first entry
 * with the image getter and tag handler. The back views close the screen.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.mentity.Authentication;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.utils.JsonUtils;
import com.valbenex.yunlianshop.utils.MyImageGetter;
import com.valbenex.yunlianshop.utils.MyTagHandler;
import com.valbenex.yunlianshop.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 认证文件
 *
 */
public class AuthenticationActivity extends RootActivity {
    private Parameter pm;
    private String title,ctypes;
    @Bind(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @Bind(R.id.rl_left_icon)
    RelativeLayout rlLeftIcon;
    @Bind(R.id.tv_middle_content)
    TextView tvMiddleContent;
    @Bind(R.id.tv_html_content)
    TextView tvHtmlContent;

    @Override
    public void setView() {
        setContentView(R.layout.activity_html);
        title = getIntent().getStringExtra("title");
        ctypes = getIntent().getStringExtra("ctypes");
        pm = new Parameter();
        // The document is chosen only by ctypes, so getData must run after this line has set it on
        // pm.
        pm.setCtypes(ctypes);
    }

    /**
     * Uses request type 0, which OnHttpTaskComplete handles; the text arrives later through that
     * callback, not from this call.
     */
    public void getData() {
        doRequest(NetGetAddress.getParams(this, 0, pm, NetGetAddress.SETTING_AUTHENTICATION), "http://www.shop.example/yun/api/basicInfo.qryBasicInfo.action?", "正在加载...", 0, true);
    }

    @Override
    public void initDatas() {
        getData();
        ivLeftIcon.setImageResource(R.drawable.back_black);
        tvMiddleContent.setText(title);
    }

    @Override
    public void OnHttpTaskComplete(String result, int type) {
        switch (type) {
            case 0:
                // On code 200, only the first element of data is shown. Links in the HTML become
                // tappable through LinkMovementMethod, and images are loaded by MyImageGetter into
                // the same TextView. Any other code shows the server's message in a toast.
                Authentication authentication = JsonUtils.parseObjectJSON(result, Authentication.class);
                if (authentication.code == 200) {
                    Spanned sp = Html.fromHtml(authentication.data.get(0).content,
                            new MyImageGetter(this, tvHtmlContent), new MyTagHandler(this));
                    tvHtmlContent.setText(sp);
                    tvHtmlContent.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    ToastUtil.show(this, authentication.message);
                }
                break;
        }
    }

    @Override
    public void OnHttpFailure(String msg) {

    }

    @Override
    public void OnHttpNetWork(String msg) {

    }

    /**
     * matches() must fit the whole string, so "123" returns true and "12a" returns false; a null
     * str throws from matcher.
     */
    public boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    @OnClick({R.id.iv_left_icon, R.id.rl_left_icon})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon:
            case R.id.rl_left_icon:
                finish();
                break;
        }
    }
}
