/*
 * Lists the shop's products for management, each row showing name, price, category, add time and
 * main picture, with four actions: preview in BrowseActivity, put on or take off the shelf, delete
 * after a confirm dialog, and share through ShareSDK's OnekeyShare. The shelf and delete actions
 * set the item id on the single shared pm object and call doRequest with message code 1. handler
 * parses the JSON reply and, on code 200, broadcasts a shop-list update intent, otherwise it
 * toasts the server's message. The constructor sets up the Universal Image Loader singleton and
 * display options before rows load pictures.
 */
package com.valbenex.yunlianshop.adapter.madpter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.activity.merchant.BrowseActivity;
import com.valbenex.yunlianshop.mentity.ManagShopDataLevel2;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootAdapter;
import com.valbenex.yunlianshop.utils.ToastUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 商品的管理列表
* @ClassName: ShopManagAdapter 
*
 */
public class ShopManagAdapter extends RootAdapter<ManagShopDataLevel2> {

    /**
     * Receives the reply of every shelf and delete request, all of which pass code 1; a non-200
     * code shows the server message, and a parse error is printed and otherwise ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String content = (String) msg.obj;
                    try {
                        JSONObject jb_content = new JSONObject(content);
                        if (jb_content.getInt("code") == 200) {
                            // The row's state value is not changed here, so its shelf label stays
                            // as it was until the data behind the adapter is replaced.
                            Intent intent = new Intent("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.updata.shoplist");
                            getContext().sendBroadcast(intent);
                        } else {
                            ToastUtil.show(getContext(),
                                    jb_content.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }

    ;
    };
    /**
     * Shared by all rows; each action sets itemId right before its request, so the id sent is the
     * tapped row's.
     */
    private Parameter pm=new Parameter();


    /**
     * imageLoader is declared below but is a field initialiser, and Java runs field initialisers
     * after super() and before the rest of this body, so it is already assigned when init is
     * called.
     */
    public ShopManagAdapter(Context context,
                            List<ManagShopDataLevel2> infoList) {
        super(context, infoList);
        //缓存图片
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.icon_list_default)// 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.icon_list_default)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.icon_list_default)// 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisc(false)// 设置下载的图片是否缓存在SD卡中
                .build();
    }

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row inflates the layout and looks up its nine views once; a recycled row gets its
        // holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = getInflater()
                    .inflate(R.layout.commodity_list_view, null);
            viewHolder.tv_commodit_item_name = (TextView) convertView
                    .findViewById(R.id.tv_commodit_item_name);
            viewHolder.tv_commodit_item_price = (TextView) convertView
                    .findViewById(R.id.tv_commodit_item_price);
            viewHolder.tv_commodity_item_class = (TextView) convertView
                    .findViewById(R.id.tv_commodity_item_class);
            viewHolder.tv_commodity_item_time = (TextView) convertView
                    .findViewById(R.id.tv_commodity_item_time);
            viewHolder.imgFunction = (ImageView) convertView
                    .findViewById(R.id.imgFunction);
            viewHolder.tv_commodity_item_preview = (TextView) convertView
                    .findViewById(R.id.tv_commodity_item_preview);
            viewHolder.tv_commodity_up_down_frame = (TextView) convertView
                    .findViewById(R.id.tv_commodity_up_down_frame);
            viewHolder.tv_commodity_item_detele = (TextView) convertView
                    .findViewById(R.id.tv_commodity_item_detele);
            viewHolder.tv_commodity_item_share = (TextView) convertView
                    .findViewById(R.id.tv_commodity_item_share);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_commodit_item_name.setText(getData().get(position).prod.name);
        // The price is shown as stored with a yuan sign in front, so 9.9 reads "¥9.9".
        viewHolder.tv_commodit_item_price.setText("¥"+getData().get(position).price);
        viewHolder.tv_commodity_item_class.setText("类目/" + getData().get(position).prod.ctypename);
        viewHolder.tv_commodity_item_time.setText("添加 " + getData().get(position).creatime);
        imageLoader.displayImage(getData().get(position).prod.mainpicView,
                viewHolder.imgFunction, options);
        Drawable item_down_up;
        // State 1 means on shelf, so the button offers the opposite action, "下架" (take down) with
        // the down icon; any other state offers "上架" (put up) with the up icon.
        if (getData().get(position).state == 1) {//在架
            viewHolder.tv_commodity_up_down_frame.setText("下架");
            item_down_up = getContext().getResources().getDrawable(
                    R.mipmap.icon_shopmanag_item_down);

        } else {
            viewHolder.tv_commodity_up_down_frame.setText("上架");
            item_down_up = getContext().getResources().getDrawable(
                    R.mipmap.icon_shopmanag_item_up);
        }
        // setCompoundDrawables draws a drawable only within bounds already set, so the icon is
        // given its minimum size first and then placed above the text.
        item_down_up.setBounds(0, 0, item_down_up.getMinimumWidth(),
                item_down_up.getMinimumHeight());
        viewHolder.tv_commodity_up_down_frame.setCompoundDrawables(null, item_down_up,
                null, null);
        viewHolder.tv_commodity_item_preview
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(),BrowseActivity.class);
                        // "?show=false" is appended to the product URL, so an itemUrl "/p/5" opens
                        // "/p/5?show=false" in BrowseActivity.
                        intent.putExtra("content",getData().get(position).itemUrl+"?show=false");
                        intent.putExtra("title","浏览详情");
                        getContext().startActivity(intent);
                    }
                });
        viewHolder.tv_commodity_up_down_frame
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        pm.setItemId(getData().get(position).itemId);
                        // The same state test as the label picks the request: state 1 calls
                        // handleDownShelf, any other state handleShelf; both pass parameters built
                        // for QUERY_SHOP_DETAILS, no progress text and false as the last argument.
                        if(getData().get(position).state==1){
                            doRequest(handler,
                                    NetGetAddress.getParams(
                                            (Activity) getContext(),
                                            0, pm,
                                            NetGetAddress.QUERY_SHOP_DETAILS),
                                    "http://www.shop.example/yun/api/shopitem.handleDownShelf.action?", null, 1,false);
                        }else{
                            doRequest(handler,
                                    NetGetAddress.getParams(
                                            (Activity) getContext(),
                                            0, pm,
                                            NetGetAddress.QUERY_SHOP_DETAILS),
                                    "http://www.shop.example/yun/api/shopitem.handleShelf.action?", null, 1,false);
                        }
                    }
                });
        //刪除商品
        viewHolder.tv_commodity_item_detele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout mRelativeLayout = (RelativeLayout) LayoutInflater
                        .from(getContext()).inflate(R.layout.dialog_commodity, null);
                // show() comes before setContentView because an AlertDialog installs its own
                // layout when shown, which would replace content set earlier; Android's Dialog
                // also turns cancelable back on when touch-outside cancel is enabled.
                final Dialog dialog = new AlertDialog.Builder(getContext()).create();
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                dialog.getWindow().setContentView(mRelativeLayout);
                TextView tv_dialog_content=(TextView) mRelativeLayout.findViewById(R.id.tv_dialog_content);
                TextView dialog_ok=(TextView) mRelativeLayout.findViewById(R.id.tv_dialog_ok);
                TextView tv_dialog_cancel=(TextView) mRelativeLayout.findViewById(R.id.tv_dialog_cancel);
                tv_dialog_content.setText("确定要删除此商品?");
                dialog_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is set only on confirm, and the dialog closes as soon as the
                        // request is started, without waiting for the reply.
                        pm.setItemId(getData().get(position).itemId);
                        doRequest(handler,
                                NetGetAddress.getParams(
                                        (Activity) getContext(),
                                        0, pm,
                                        NetGetAddress.DETELE_SHOP),
                                "http://www.shop.example/yun/api/shopitem.delShopItem.action?", null, 1,false);
                        dialog.dismiss();
                    }
                });

                tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });
            }
        });
        viewHolder.tv_commodity_item_share
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Shares the product's ctitle as title, its name as text, its main picture
                        // URL as image and its page URL as link.
                        showShare(getData().get(position).prod.ctitle,getData().get(position).prod.name,getData().get(position).prod.mainpicView,getData().get(position).itemUrl);
                    }
                });
        return convertView;
    }

    /**
     * Initialises ShareSDK on every call before building the share; both the title link and the
     * shared link get "?show=false" appended, matching the preview URL.
     */
    private void showShare(String title, String name, String photourl, String url) {
        ShareSDK.initSDK(getContext());
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(url + "?show=false");
        // text是分享文本
        oks.setText(name);
        // imageUrl是图片的网络地址
        oks.setImageUrl(photourl);
        // url是分享的链接
        oks.setUrl(url + "?show=false");

        // 启动分享GUI
        oks.show(getContext());
    }

    /**
     * Caches one row's eight text views and its product image so rebinding only sets values and
     * listeners.
     */
    private class ViewHolder {
        TextView tv_commodit_item_name, tv_commodit_item_price,
                tv_commodity_item_class, tv_commodity_item_time, tv_commodity_item_preview,
                tv_commodity_up_down_frame, tv_commodity_item_detele, tv_commodity_item_share;
        ImageView imgFunction;//商品图片
    }
}
