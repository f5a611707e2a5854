/*
 * Shows a chat contact that is a shop: its icon, name, score, area, up to four product pictures,
 * and actions to open the shop, recommend it, delete it, message it or call it. initView reads the
 * prefixed shop id from the intent and sends the detail request with code 0. OnHttpTaskComplete
 * fills the shared mShop and mShopItems from the reply, then refreshView draws them. onClick
 * checks that the data it needs has arrived before acting. Adding the shop as a friend and
 * deleting it go through the same doRequest and come back under request codes 1 and 2.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.activity.ShopDetailsActivity;
import com.valbenex.yunlianshop.event.ChangeGroupDetail;
import com.valbenex.yunlianshop.hichat.bean.Shop;
import com.valbenex.yunlianshop.hichat.bean.ShopItem;
import com.valbenex.yunlianshop.hichat.root.HiRootActivity;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.BitmapUtil;
import com.valbenex.yunlianshop.utils.ToastUtil;
import com.valbenex.yunlianshop.widget.CircleImageView;
import com.valbenex.yunlianshop.widget.CommonDialog;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopDetailActivity extends HiRootActivity
{

    private static final String TAG = "ShopDetailActivity";
    @Bind(R.id.iv_hi_shop_detail_back)
    ImageView mIvHiShopDetailBack;
    @Bind(R.id.rl_hi_shop_detail_back)
    RelativeLayout mRlHiShopDetailBack;
    @Bind(R.id.iv_shop_detail_header)
    CircleImageView mIvShopDetailHeader;
    @Bind(R.id.tv_shop_detail_username)
    TextView mTvShopDetailUsername;
    @Bind(R.id.rl_shop_detail_recommond)
    RelativeLayout mRlShopDetailRecommond;
    @Bind(R.id.tv_shop_detail_rate)
    TextView mTvShopDetailRate;
    @Bind(R.id.rl_shop_detail_rate)
    RelativeLayout mRlShopDetailRate;
    @Bind(R.id.tv_shop_detail_location)
    TextView mTvShopDetailLocation;
    @Bind(R.id.rl_shop_detail_location)
    RelativeLayout mRlShopDetailLocation;
    @Bind(R.id.ll_shop_detail_product)
    LinearLayout mLlShopDetailProduct;
    @Bind(R.id.rl_friend_detail_delete)
    RelativeLayout mRlFriendDetailDelete;
    @Bind(R.id.bt_hi_shop_detail_sendmessage)
    Button mBtHiShopDetailSendmessage;
    @Bind(R.id.bt_hi_shop_detail_call)
    Button mBtHiShopDetailCall;
    @Bind(R.id.rl_shop_detail_enter)
    RelativeLayout mRlShopDetailEnter;
    /**
     * Id as passed in the intent extra. It is sent as is in every request through mPm.
     */
    private String mShopId;
    /**
     * The shop id minus its first five characters, used as the "mapkey" extra for
     * ShopDetailsActivity. It stays null when the intent carried no id.
     */
    private String mRealshopId;
    /**
     * Intent extra key under which callers pass the prefixed shop id.
     */
    public static final String SHOP_ID = "shopId";

    /**
     * Request parameters built once in initView. The detail, add-friend and delete requests all
     * reuse them, so they carry the same shop and pass ids.
     */
    private Parameter mPm;
    private User mUser;
    /**
     * Created empty in initView and filled field by field from the detail reply. Other handlers
     * read it after that reply arrives.
     */
    private Shop mShop;
    /**
     * Product previews parsed from the detail reply, holding at most four, which refreshView turns
     * into image views.
     */
    private ArrayList<ShopItem> mShopItems;


    @Override
    public void setView()
    {
        super.setView();
        setContentView(R.layout.activity_shop_detail);
    }

    @Override
    protected void initView()
    {
        // The base screen's title is hidden; this layout draws its own header with a back row.
        mHiTitle.setVisibility(View.GONE);
        mShopId = getIntent().getStringExtra(SHOP_ID);
        if (null!=mShopId)
        {

            // Drops the five-character prefix. For example, an id of ten characters yields the
            // last five as mRealshopId.
            mRealshopId = mShopId.substring(5);
        }
        mPm = new Parameter();
        mUser = RootApp.getShop(this);
        mShop = new Shop();
        mShopItems = new ArrayList<ShopItem>();
        mPm.setShopId(mShopId);
        // mUser comes from RootApp.getShop and supplies the pass id sent with each request.
        mPm.setPassId(mUser.getPassId());
        // Request code 0 routes the reply to the detail branch of OnHttpTaskComplete. The message
        // is shown as progress text while it loads.
        doRequest(NetGetAddress.getParams(this, 1, mPm, NetGetAddress.USERFRIEND_GETSHOPINFO_DETAILS),
                "https://www.shop.example/yun/api/userFriend.getShopInfoDetails.action?", "正在查询...", 0, false);

    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void bindEvent()
    {
        // Sets the activity itself as the back row's listener. This replaces the debouncing
        // listener the binder attached, but clicks still reach onClick.
        mRlHiShopDetailBack.setOnClickListener(this);
    }

    @Override
    @OnClick({R.id.rl_friend_detail_delete, R.id.rl_hi_shop_detail_back, R.id.rl_shop_detail_enter,
            R.id.rl_shop_detail_recommond, R.id.ll_shop_detail_product, R.id.bt_hi_shop_detail_sendmessage,
            R.id.bt_hi_shop_detail_call})
    public void onClick(View v)
    {
        // Cases that want a new screen set this intent, and one startActivity at the end launches
        // it. Cases that return early or finish on their own leave it null.
        Intent intent = null;
        switch (v.getId())
        {
            case R.id.rl_friend_detail_delete:
                // 删除店铺
                if (null==mShop)
                {
                    ToastUtil.show(this,"网络连接不成功");
                    return;
                }
                CommonDialog deleteShopDialog = new CommonDialog(this,"是否删除店铺");
                // On OK, sends the delete request with code 2. The reply branch finishes this
                // screen only when the server answers code 200.
                deleteShopDialog.setOnOkClickListner(new CommonDialog.OnOkClickListner()
                {
                    @Override
                    public void click()
                    {
                            doRequest(NetGetAddress.getParams(ShopDetailActivity.this, 1, mPm, NetGetAddress.USERFRIEND_DELETESHOPFRIEND),
                                    "https://www.shop.example/yun/api/userFriend.deleteShopFriend.action?","正在删除店铺",2,true);
                    }
                });
                break;
            case R.id.rl_hi_shop_detail_back:
                finish();
                break;
            // Opening the shop needs mRealshopId, which is only set when the intent carried an id.
            case R.id.rl_shop_detail_enter:
                if (null==mRealshopId)
                {
                    ToastUtil.show(this,"网络连接不成功");
                    return;
                }
                intent = new Intent(this, ShopDetailsActivity.class);
                intent.putExtra("mapkey", mRealshopId);
                break;
            case R.id.rl_shop_detail_recommond:
                // 推荐给朋友
                if (null==mShop)
                {
                    ToastUtil.show(this,"网络连接不成功");
                    return;
                }
                intent = new Intent(this, RecommendFrinendActivity.class);
                // mShop is passed as an extra to the recommend screen, carrying whatever fields
                // the detail reply set.
                intent.putExtra("shop_detail",mShop);
                // finish runs before the launch, but the intent is still started below, so the
                // recommend screen replaces this one.
                finish();

                break;
            case R.id.ll_shop_detail_product:
                // 进入店铺
                if (null == mRealshopId)
                {
                    ToastUtil.show(this,"网络连接不成功");
                    return;
                }
                intent = new Intent(this, ShopDetailsActivity.class);
                intent.putExtra("mapkey", mRealshopId);
                break;
            case R.id.bt_hi_shop_detail_sendmessage:
                // isFriend only comes from the detail reply, so null here means that reply has not
                // been parsed yet.
                if (mShop==null||mShop.getIsFriend()==null)
                {
                    ToastUtil.show(this,"网络连接不成功");
                    return;
                }
                // When the Rong client instance is null, the click does nothing.
                if (RongIM.getInstance() != null)
                {
                    // "0" means not yet a friend, so an add-friend request with code 1 goes out
                    // first, with no progress text. The chat opens without waiting for its reply.
                    if (mShop.getIsFriend().equals("0"))
                    {
                        doRequest(NetGetAddress.getParams(this, 1, mPm, NetGetAddress.USERFRIEND_ADDSHOPFRIEND),
                                "https://www.shop.example/yun/api/userFriend.addShopFriend.action?", null, 1, false);
                    }
                    // Caches the shop's id, name and icon in Rong so the chat screen shows them.
                    // This needs iconUrl to have been set by the detail reply.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(mShop.getShopId(), mShop.getShopName(), Uri.parse(mShop.getIconUrl())));
                    ChangeGroupDetail event = new ChangeGroupDetail();
                    event.setFinish(true);
                    // Posts a ChangeGroupDetail with finish set to true on the default bus before
                    // opening the private chat; screens subscribed to it are left to react.
                    EventBus.getDefault().post(event);
                    RongIM.getInstance().startPrivateChat(this,mShop.getShopId(),mShop.getShopName());
                    finish();
                }
                break;
            case R.id.bt_hi_shop_detail_call:
                if (mShop==null || mShop.getServertel()==null)
                {
                    ToastUtil.show(this,"网络连接不成功");
                    return;
                }
                Log.e(TAG, "onClick: "+mShop.getServertel());
                // The dialog text is the service phone number itself. OK places a direct
                // ACTION_CALL to a tel: URI built from it.
                CommonDialog callDialog = new CommonDialog(this,mShop.getServertel());
                callDialog.setOnOkClickListner(new CommonDialog.OnOkClickListner()
                {
                    @Override
                    public void click()
                    {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + mShop.getServertel()));
                        startActivity(intent);

                    }
                });
                break;


        }
        if (null!=intent)
        {
            startActivity(intent);
        }
    }

    @Override
    public void OnHttpNetWork(String msg)
    {

    }

    @Override
    public void OnHttpFailure(String msg)
    {

    }

    @Override
    public void OnHttpTaskComplete(String json, int requestCode)
    {
        // The request code tells which call replied: 0 for shop details, 1 for add friend, 2 for
        // delete shop.
        switch (requestCode)
        {
            case 0:
                Log.e(TAG, "OnHttpTaskComplete: "+json);
                try
                {
                    JSONObject jb_content = new JSONObject(json);
                    int json_code = jb_content.getInt("code");
                    if (json_code == 200)
                    {
                        // The data field arrives as a string and is parsed again as its own JSON
                        // object.
                        JSONObject jb_data = new JSONObject(jb_content.getString("data"));
                        // Each key is copied only if present, so a missing key leaves that Shop
                        // field as it was.
                        if (jb_data.has("areaName"))
                        {
                            mShop.setAreaName(jb_data.getString("areaName"));
                        }
                        if (jb_data.has("descore"))
                        {
                            mShop.setDescore(jb_data.getString("descore"));
                        }
                        if (jb_data.has("iconUrl"))
                        {
                            mShop.setIconUrl(jb_data.getString("iconUrl"));
                        }
                        if (jb_data.has("isFriend"))
                        {
                            mShop.setIsFriend(jb_data.getString("isFriend"));
                        }
                        if (jb_data.has("shopId"))
                        {
                            mShop.setShopId(jb_data.getString("shopId"));
                        }
                        if (jb_data.has("shopName"))
                        {
                            mShop.setShopName(jb_data.getString("shopName"));
                        }
                        if (jb_data.has("servertel"))
                        {
                            mShop.setServertel(jb_data.getString("servertel"));
                        }
                        if (jb_data.has("items"))
                        {
                            JSONArray jsonArray = jb_data.optJSONArray("items");
                            mShopItems.clear();
                            // The loop walks the whole array but only indexes 0 to 3 are parsed.
                            // For example, six items yield four ShopItems.
                            for (int i = 0; i < jsonArray.length(); i++)
                            {
                                if (i <= 3) // 只要4个item
                                {
                                    JSONObject jb_element = (JSONObject) jsonArray.get(i);
                                    ShopItem shopItem = new ShopItem();
                                    if (jb_element.has("itemId"))
                                    {
                                        shopItem.setItemId(jb_element.getString("itemId"));
                                    }
                                    if (jb_element.has("itemName"))
                                    {
                                        shopItem.setItemName(jb_element.getString("itemName"));
                                    }
                                    if (jb_element.has("mainpic"))
                                    {
                                        shopItem.setMainpic(jb_element.getString("mainpic"));
                                    }
                                    mShopItems.add(shopItem);
                                }
                            }
                        }

                        // Draws the view only after a code-200 reply. Other codes show a toast and
                        // leave the screen empty.
                        refreshView();
                    } else
                    {
                        ToastUtil.show(this, "网络错误");
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                break;
            case 1:
                try
                {
                    JSONObject jsonObject = new JSONObject(json);
                    int json_code = jsonObject.getInt("code");
                    // The add-friend reply is only checked for failure; success needs no screen
                    // change.
                    if (json_code != 200)
                    {
                        ToastUtil.show(this, "网络错误");
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                break;
            case 2:
                try
                {
                    JSONObject jb_result = new JSONObject(json);
                    int json_code = jb_result.getInt("code");
                    // A successful delete closes this screen. Any other code leaves it open
                    // without a message.
                    if (json_code==200)
                    {
                        finish();
                    }
                }catch (JSONException e)
                {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Fills the header texts from mShop, then appends one square image view per ShopItem to the
     * product row. Each view's size and margins come from dimension resources.
     */
    private void refreshView()
    {
        BitmapUtil.getIntance(this).display(mIvShopDetailHeader, mShop.getIconUrl());
        mTvShopDetailUsername.setText(mShop.getShopName());
        mTvShopDetailRate.setText(mShop.getDescore());
        mTvShopDetailLocation.setText(mShop.getAreaName());
        for (ShopItem shopItem : mShopItems)
        {
            ImageView imageView = new ImageView(this);
            int iv_size = (int) getResources().getDimension(R.dimen.shop_detail_product_imageview_size);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    iv_size,
                    iv_size
            );
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int top = (int) getResources().getDimension(R.dimen.shop_detail_product_imageview_margin_top);
            int leftRight = (int) getResources().getDimension(R.dimen.shop_detail_product_imageview_margin_left);
            layoutParams.setMargins(leftRight,top,leftRight,top);
            BitmapUtil.getIntance(this).display(imageView, shopItem.getMainpic());
            // Views are appended, not replaced, so each call adds a further set of pictures to the
            // row.
            mLlShopDetailProduct.addView(imageView,layoutParams);
        }

        // The delete row stays visible unless the shop is known not to be a friend ("0").
        if ("0".equals(mShop.getIsFriend()))
        {
            mRlFriendDetailDelete.setVisibility(View.GONE);
        }

    }
}
