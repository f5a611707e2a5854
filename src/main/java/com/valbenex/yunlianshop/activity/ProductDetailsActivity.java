/*
 * Shows one shop item. setView takes the item id from the launching intent and puts it into a
 * request Parameter. initDatas then sends the detail request and waits for the image banner's
 * first layout. OnHttpTaskComplete fills the banner, the text fields, the HTML description and the
 * shop block from the parsed response. The banner height measured after layout sets the scroll
 * range over which the header bar fades from transparent to opaque yellow and swaps its icons. The
 * return controls close the screen, and the share controls build a share from the loaded data, so
 * sharing needs a successful response first.
 */
package com.valbenex.yunlianshop.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.advertise.CircleFlowIndicator;
import com.valbenex.yunlianshop.advertise.ImagePagerAdapter;
import com.valbenex.yunlianshop.advertise.ViewFlow;
import com.valbenex.yunlianshop.entity.ProductDetailsData;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.utils.BitmapUtil;
import com.valbenex.yunlianshop.utils.JsonUtils;
import com.valbenex.yunlianshop.utils.ToastUtil;
import com.valbenex.yunlianshop.widget.GradationScrollView;

import java.util.ArrayList;

/**
 * The activity is its own scroll listener, so once bindEvent registers it, the scroll view reports
 * every offset change to onScrollChanged.
 */
public class ProductDetailsActivity extends RootActivity implements GradationScrollView.ScrollViewListener {
    @Bind(R.id.iv_all_return)
    ImageView ivAllReturn;
    @Bind(R.id.rl_all_return)
    RelativeLayout rlAllReturn;
    @Bind(R.id.iv_custom_icon)
    ImageView ivCustomIcon;
    @Bind(R.id.rl_right_icon)
    RelativeLayout rlRightIcon;
    @Bind(R.id.tv_all_content)
    TextView tvAllContent;
    @Bind(R.id.viewflow)
    ViewFlow viewflow;
    @Bind(R.id.viewflowindic)
    CircleFlowIndicator viewflowindic;
    @Bind(R.id.product_framelayout)
    FrameLayout framelayout;
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    @Bind(R.id.tv_product_describe)
    TextView tvProductDescribe;
    @Bind(R.id.tv_product_price)
    TextView tvProductPrice;
    @Bind(R.id.tv_product_equal_price)
    TextView tvProductEqualPrice;
    @Bind(R.id.tv_product_shop_name)
    TextView tvProductShopName;
    @Bind(R.id.tv_product_shop_address)
    TextView tvProductShopAddress;
    @Bind(R.id.tv_product_shop_phone)
    TextView tvProductShopPhone;
    @Bind(R.id.iv_product_shop_photo)
    ImageView ivProductShopPhoto;
    @Bind(R.id.tv_product_details_contentphoto)
    WebView tv_content_photo;
    @Bind(R.id.rl_product_details_menshijia)
    RelativeLayout rlProductDetailsMenshijia;
    @Bind(R.id.rl_all_headview)
    RelativeLayout mRlAllHeadview;
    @Bind(R.id.gsv_product_details_content)
    GradationScrollView mGsvProductDetailsContetn;

    private static final String TAG = "ProductDetailsActivity";
    /**
     * It stays 1 and is passed with the parameter to getParams when the request is built.
     */
    private int pageNo = 1;
    private ProductDetailsData product_data;
    /**
     * Holds the banner image URLs in response order, and showShare uses the first entry as the
     * share picture.
     */
    private ArrayList<String> photo = new ArrayList<>();
    private String itemId;
    private Parameter mParameter;
    /**
     * It is 1 while the header shows the grey icons with the title hidden, and 0 while it shows
     * the transparent icons with the title visible. Each swap flips it, so the images are set once
     * per crossing of the quarter mark rather than on every scroll event.
     */
    private int limitImgCount = 1;
    private int limitTxtCount;// 超出渐变范围后只在第一次设置不透明背景
    private int mImageHeight;  // 图片自动滚动视图的高度

    @Override
    public void setView() {
        setContentView(R.layout.product_details_view);
        // The intent extra "mapkey" is the only value copied into the request parameter.
        itemId = getIntent().getStringExtra("mapkey");
        mParameter = new Parameter();
        mParameter.setItemId(itemId);
    }

    public void getData() {
        // Request tag 0 routes the response to the case 0 branch of OnHttpTaskComplete.
        doRequest(NetGetAddress.getParams(this, pageNo, mParameter, NetGetAddress.PRODUCT_DETAILS), "http://www.shop.example/yun/api/shopitem.getShopItem.action?", "正在加载...", 0, true);
    }

    @Override
    public void initDatas() {
        getData();
        bindEvent();
    }

    private void bindEvent() {
        // The height is read in a global layout callback because viewflow has no measured height
        // before its first layout pass. The listener removes itself so the height is taken only
        // once. The scroll listener is attached only after that, so onScrollChanged works with the
        // measured height rather than the initial 0.
        ViewTreeObserver vto = viewflow.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                viewflow.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mImageHeight = viewflow.getHeight();
                mGsvProductDetailsContetn.setScrollViewListener(ProductDetailsActivity.this);
            }
        });
    }

    @Override
    public void OnHttpNetWork(String msg) {

    }

    @Override
    public void OnHttpTaskComplete(String strResult, int requestTag) {
        switch (requestTag) {
            case 0:
                product_data = JsonUtils.parseObjectJSON(strResult, ProductDetailsData.class);
                if (product_data.code == 200) {
                    if (product_data.data != null) {
                        // Clearing first keeps a repeated response from appending its pictures
                        // after the old ones.
                        if (photo.size() > 0) {
                            photo.clear();
                        }
                        for (int i = 0; i < product_data.data.prodpics.size(); i++) {
                            photo.add(product_data.data.prodpics.get(i).picurlView);
                        }
                        initBanner(photo);
                        tvProductName.setText(product_data.data.prod.name);
                        tvProductDescribe.setText(product_data.data.prod.ctitle);
                        tvProductPrice.setText("¥" + product_data.data.price);
                        // The "门市价" row is shown only when sprice is neither null nor empty, and
                        // is hidden otherwise.
                        if (product_data.data.sprice != null && !product_data.data.sprice.equals("")) {
                            rlProductDetailsMenshijia.setVisibility(View.VISIBLE);
                            tvProductEqualPrice.setText("门市价: ¥" + product_data.data.sprice);
                        } else {
                            rlProductDetailsMenshijia.setVisibility(View.GONE);
                        }
                        WindowManager windowwm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                        int width = windowwm.getDefaultDisplay().getWidth();
                        // The initial zoom of the description page grows with screen width in
                        // pixels: 720 gives 190, 600 gives 160, 480 gives 140, and exactly 300
                        // gives 100, because every test is strict.
                        if (width > 650) {
                            tv_content_photo.setInitialScale(190);
                        } else if (width > 520) {
                            tv_content_photo.setInitialScale(160);
                        } else if (width > 450) {
                            tv_content_photo.setInitialScale(140);
                        } else if (width > 300) {
                            tv_content_photo.setInitialScale(120);
                        } else {
                            tv_content_photo.setInitialScale(100);
                        }
                        tv_content_photo.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        tv_content_photo.getSettings().setSupportZoom(false);
                        tv_content_photo.getSettings().setBuiltInZoomControls(false);
                        tv_content_photo.getSettings().setDisplayZoomControls(false);
                        tv_content_photo.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                        tv_content_photo.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        tv_content_photo.getSettings().setDefaultTextEncodingName("UTF-8");
                        tv_content_photo.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                        // The description is an HTML fragment wrapped into a full page by
                        // getContentData, and loaded as text, so '#' and '%' in it stay as they are.
                        tv_content_photo.loadDataWithBaseURL(null, getContentData(product_data.data.prod.descp), "text/html", "UTF-8", null);
                        tvProductShopName.setText(product_data.data.shop.name);
                        // areaName is split on commas, and its third part is put before the street
                        // address when more than two parts exist. For example, "a,b,c" shows "c"
                        // followed by addr, while "a,b" shows only addr.
                        String[] array = product_data.data.shop.areaName.split(",");
                        if (array.length > 2) {
                            tvProductShopAddress.setText("地址:" + array[2] + product_data.data.shop.addr);
                        } else {
                            tvProductShopAddress.setText("地址:" + product_data.data.shop.addr);
                        }
                        tvProductShopPhone.setText("电话:" + product_data.data.shop.linktel);
                        BitmapUtil.getIntance(this).display(ivProductShopPhoto, product_data.data.shop.mainPicView);
                        // The share icon becomes visible only after a response with code 200 and
                        // data, since showShare reads product_data.data.
                        rlRightIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any code other than 200 shows the server's message. A code of 200 with null
                    // data changes nothing, and the share icon stays hidden.
                    ToastUtil.show(this, product_data.message);
                }
                break;
        }
    }

    /**
     * Wraps the description fragment in a complete page with viewport tags that fix the width to
     * the device width and turn off user scaling, plus an external stylesheet. str goes into the
     * body exactly as received.
     */
    private String getContentData(String str) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("<html>");
        stringBuffer.append("<head>");
        stringBuffer.append("<meta http-equiv='Cache-control' content='max-age=1700'>");
        stringBuffer.append("<meta name='viewport' content='user-scalable=no, width=device-width'>");
        stringBuffer.append("<meta name='MobileOptimized’ content='320'>");
        stringBuffer.append("<meta name='format-detection' content='telephone=no'>");
        stringBuffer.append("<meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0'>");
        stringBuffer.append("<link rel='stylesheet' href='http://www.styles.example/css/detail.css'/>");
        stringBuffer.append("</head>");
        stringBuffer.append("<body>");
        stringBuffer.append(str);
        stringBuffer.append("</body>");
        stringBuffer.append("</html>");
        return stringBuffer.toString();
    }

    @Override
    public void OnHttpFailure(String errMsg) {

    }

    @OnClick({R.id.rl_all_return, R.id.iv_all_return, R.id.iv_custom_icon, R.id.rl_right_icon})
    public void onClick(View view) {
        // Both return ids close the activity, and both share ids open the share dialog, matching
        // the four views that get listeners in the binder.
        switch (view.getId()) {
            case R.id.rl_all_return:
            case R.id.iv_all_return:
                ProductDetailsActivity.this.finish();
                break;
            case R.id.iv_custom_icon:
            case R.id.rl_right_icon:
                showShare();
                break;
        }
    }

    private void initBanner(ArrayList<String> list) {
        // A null or empty list leaves the banner without an adapter, so it neither shows images
        // nor starts its timer.
        if (list == null || list.size() <= 0) {
            return;
        }
        // The looping adapter lets the pager keep moving past the last image, and the side buffer
        // is set to the real image count.
        ImagePagerAdapter imageAdapter = new ImagePagerAdapter(this, list, null).setInfiniteLoop(true);
        viewflow.setAdapter(imageAdapter);
        viewflow.setSideBuffer(list.size()); // 实际图片数量，
        viewflow.setFlowIndicator(viewflowindic);
        viewflow.setViewGroup(framelayout);
        viewflow.setTimeSpan(4500);
        // 设置起始位置。
        viewflow.setSelection(list.size() * 1000);
        viewflow.startAutoFlowTimer();
    }

    // 分享
    private void showShare() {
        // Reads product_data.data directly, so it must run only after a response with code 200 and
        // data has been handled.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();

        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(product_data.data.prod.name);
        oks.setTitleUrl(product_data.data.itemUrl);
        // text是分享文本
        oks.setText(product_data.data.prod.ctitle);
        // With no product pictures, a fixed logo URL is used as the share image instead.
        if (photo.size() > 0) {
            oks.setImageUrl(photo.get(0));
        } else {
            oks.setImageUrl("http://www.shop.example/imgserver/images/i/logo.png");
        }
        // 分享链接
        oks.setUrl(product_data.data.itemUrl);
        oks.show(this);
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Maps the scroll offset to the header's alpha. Take mImageHeight 600: y 0 or less gives
        // alpha 0, y 150 gives 255 × 0.25 ≈ 63, and y 300 gives about 127. Past 300 the header is
        // set fully opaque, at 255.
        if (y <= 0) {
            mRlAllHeadview.setBackgroundColor(Color.argb(0, 255, 235, 0));
        } else if (y > 0 && y <= mImageHeight / 2) {
            float scale = (float) y / mImageHeight;
            float alpha = (255 * scale);
            mRlAllHeadview.setBackgroundColor(Color.argb((int) alpha, 255, 235, 0));
            limitTxtCount = 0;
            // The icons change at a quarter of the banner height, 150 for a 600-pixel banner. At
            // or below that mark the grey icons appear and the title hides, and above it the
            // transparent icons appear and the title shows, each only when limitImgCount says the
            // other set is current.
            if (y <= mImageHeight / 4 && limitImgCount == 0) {
                ivCustomIcon.setImageResource(R.drawable.share_grey_bg);
                ivAllReturn.setImageResource(R.drawable.back_grey_bg);
                tvAllContent.setVisibility(View.GONE);
                limitImgCount = 1;
            } else if (y > mImageHeight / 4 && limitImgCount == 1) {
                ivCustomIcon.setImageResource(R.drawable.share_transparent_bg);
                ivAllReturn.setImageResource(R.drawable.back_transparent_bg);
                tvAllContent.setVisibility(View.VISIBLE);
                limitImgCount = 0;
            }
        } else {
            // limitTxtCount counts scroll events past the fade range and is reset inside it, so
            // only the first event past the range sets the opaque colour.
            limitTxtCount++;
            if (limitTxtCount == 1) {
                mRlAllHeadview.setBackgroundColor(Color.argb(255, 255, 235, 0));
            }
        }
    }
}
