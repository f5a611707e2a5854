/*
 * Edits an existing shop product or adds a new one, chosen by the intent extra "mapkey", where
 * "-1" means a new product. setView stores the id in the request holder pm; getData must run after
 * it because it reads itemId. In edit mode the details response fills the form and appends the
 * server pictures to mResults. Camera or gallery pictures pass through a square crop, appear in
 * the grid at once and are uploaded, and each upload response is kept in uploadedPics. Saving
 * validates the form, merges pm, the uploads and the remaining server pictures into one JSON body
 * and posts it. Leaving the screen asks for confirmation when content may be lost.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lidroid.xutils.http.RequestParams;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.mentity.LoadPhoto;
import com.valbenex.yunlianshop.mentity.ShopDetailsData;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.BitmapUtil;
import com.valbenex.yunlianshop.utils.FileUtils;
import com.valbenex.yunlianshop.utils.JsonUtils;
import com.valbenex.yunlianshop.utils.MyGridView;
import com.valbenex.yunlianshop.utils.ToastUtil;
import com.valbenex.yunlianshop.widget.popup.SlideFromBottomPopup;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the RootActivity callbacks setView, initDatas and the three OnHttp methods; of these,
 * only OnHttpTaskComplete acts on a response, and the network and failure callbacks do nothing.
 */
public class EditCommodityActivity extends RootActivity {

    @Bind(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @Bind(R.id.rl_left_icon)
    RelativeLayout rlLeftIcon;
    @Bind(R.id.tv_right_txt)
    TextView tvRightTxt;
    @Bind(R.id.tv_middle_content)
    TextView tvMiddleContent;
    @Bind(R.id.et_commodity_title)
    EditText etCommodityTitle;
    @Bind(R.id.et_commodity_name)
    EditText etCommodityName;
    @Bind(R.id.iv_shopinfo_category_rgiht)
    ImageView ivShopinfoCategoryRgiht;
    @Bind(R.id.tv_shopinfo_ctype)
    TextView tvShopinfoCtype;
    @Bind(R.id.rl_shopinfo_Category)
    RelativeLayout rlShopinfoCategory;
    @Bind(R.id.tv_editcommodity_class)
    TextView tvEditcommodityClass;
    @Bind(R.id.et_commodity_sell_price)
    EditText etCommoditySellPrice;
    @Bind(R.id.et_editcommodity_price)
    EditText etEditcommodityPrice;
    @Bind(R.id.tv_editcommodity_shop_up_down)
    TextView tvEditcommodityShopUpDown;
    @Bind(R.id.tv_editcommodity_shop_detele)
    TextView tvEditcommodityShopDetele;
    @Bind(R.id.tv_editcommodity_price)
    TextView tvEditcommodityPrice;
    @Bind(R.id.iv_editcommodity_add)
    ImageView ivEditcommodityAdd;
    @Bind(R.id.mg_editcommodity_gridview)
    MyGridView mgEditcommodityGridview;
    @Bind(R.id.et_editcommodity_describe)
    EditText etEditcommodityDescribe;
    @Bind(R.id.iv_editcommodity_about_one)
    ImageView ivEditcommodityAboutOne;
    @Bind(R.id.iv_editcommodity_about_two)
    ImageView ivEditcommodityAboutTwo;


    private SlideFromBottomPopup mSlideFromBottomPopup;//底部弹窗
    private ShopDetailsData detailsData;//获取数据
    private Parameter pm;//提交参数
    /**
     * The value "-1" selects add mode, and getData, the back key and the back icon all test for it
     * again.
     */
    private String itemId;
    private User user;
    private int stat = 1;//商品状态
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "CropImage";//裁剪图片名字
    private Uri mUri;//相机拍照输出
    /**
     * Sources for the picture grid, in display order: server picture URLs from the details
     * response and local paths of cropped pictures. The adapter shows at most 8 of them as picture
     * cells.
     */
    private ArrayList<String> mResults = new ArrayList<>();
    /**
     * Holds one JSONObject per successful upload; the next save sends them ahead of the server
     * pictures that remain.
     */
    private JSONArray uploadedPics = new JSONArray();
    /**
     * Set to false when the camera or gallery is chosen, when a picture is deleted, or when
     * getJudgeEditContent finds a difference. Nothing sets it back to true, so after that every
     * later exit prompts.
     */
    private boolean is_unchanged = true;

    /**
     * REQUEST_SELECT_PICTURE is also the permission request code that select and
     * onRequestPermissionsResult share.
     */
    private static final int REQUEST_SELECT_PICTURE = 1;
    private static final int REQUEST_TAKE_PICTURE = 2;
    private static final int PICK_PHOTO = 1;

    @Override
    public void setView() {
        setContentView(R.layout.editcommodity_view);
        itemId = getIntent().getStringExtra("mapkey");
        pm = new Parameter();
        user = RootApp.getShop(this);
        // In add mode no item id is sent and the shop id comes from the signed-in shop. In edit
        // mode the shop id, pid and ctype are filled in later from the details response.
        if (itemId.equals("-1")) {
            pm.setItemId(null);
            pm.setShopid(user.getShopId());
        } else {
            pm.setItemId(itemId);
        }
    }

    @Override
    public void initDatas() {
        getData();
        ivLeftIcon.setImageResource(R.drawable.back_black);
        mSlideFromBottomPopup = new SlideFromBottomPopup(this);

        // On first creation mAdapter is null, so the adapter is built with mResults empty and
        // shows a single cell, the add tile.
        if (mAdapter == null) {
            mAdapter = new GridAdapter();
            mgEditcommodityGridview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        mgEditcommodityGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // While fewer than 8 pictures are shown, the cell just after the last picture is
                // the add tile. For example, 3 pictures give cells 0 to 3, and tapping cell 3
                // opens the picker popup. At 8 pictures every cell opens the browser.
                if (mResults.size() < 8) {
                    if (position == mResults.size()) {//加载图片
                        RootApp.setCloseKeyboard(EditCommodityActivity.this);
                        mSlideFromBottomPopup.showPopupWindow();
                    } else {//展示图片
                        RootApp.imageBrower(EditCommodityActivity.this, position, mResults, 1);
                    }
                } else {//展示图片
                    RootApp.imageBrower(EditCommodityActivity.this, position, mResults, 1);
                }
            }
        });

        mSlideFromBottomPopup.setOnPopItemClickListener(new SlideFromBottomPopup.onPopItemClickListener() {
            @Override
            public void onclick(int position) {
                // Item 0 takes a photo and item 1 picks from the gallery. The popup is dismissed
                // after either choice.
                switch (position) {
                    case 0://打开相机
                        is_unchanged = false;
                        // The camera writes to a new file named from the current time. mUri keeps
                        // that target because onActivityResult crops from mUri rather than from
                        // the returned intent.
                        String fileName = "pic" + String.valueOf(System.currentTimeMillis());
                        String path = FileUtils.getFileName(fileName, EditCommodityActivity.this);
                        Uri uri = Uri.parse("file://" + path);
                        mUri=uri;
                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(openCameraIntent, REQUEST_TAKE_PICTURE);
                        break;
                    case 1://打开相册
                        is_unchanged = false;
                        select();
                        break;
                }
                mSlideFromBottomPopup.dismiss();
            }
        });

    }

    public void select() {
        // READ_EXTERNAL_STORAGE is only enforced from API 16. Without the permission it is asked
        // for, and the gallery opens once it is granted.
        if (Build.VERSION.SDK_INT < 16 || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)),
                    REQUEST_SELECT_PICTURE);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_SELECT_PICTURE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted result for the gallery request calls select again; a denial leaves the
        // screen unchanged.
        if (requestCode == REQUEST_SELECT_PICTURE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            select();
        }
    }

    /**
     * 获取商品详情
     */
    public void getData() {
        // Type 0 sends the response to the details branch of OnHttpTaskComplete; in add mode only
        // the title is set and nothing is requested.
        if (!itemId.equals("-1")) {
            tvMiddleContent.setText("编辑商品");
            doRequest(NetGetAddress.getParams(this, 0, pm, NetGetAddress.QUERY_SHOP_DETAILS),
                    "http://www.shop.example/yun/api/shopitem.getShopItemBySys.action?", "正在加载...", 0, true);
        } else {
            tvMiddleContent.setText("添加商品");
        }
    }


    @Override
    public void OnHttpTaskComplete(String result, int type) {
        // The type here is the one passed to doRequest: 0 is product details from getData, 1 is
        // the save from onClick, and 2 is a picture upload from setImageShow.
        switch (type) {
            case 0://获取详情
                detailsData = JsonUtils.parseObjectJSON(result, ShopDetailsData.class);
                // The loaded values here are also the baseline that getJudgeEditContent compares
                // the form with when leaving.
                if (detailsData.code == 200) {
                    etCommodityTitle.setText(detailsData.data.prod.ctitle);
                    etCommodityName.setText(detailsData.data.prod.name);
                    etCommoditySellPrice.setText(detailsData.data.price);
                    etEditcommodityPrice.setText(detailsData.data.sprice);
                    tvShopinfoCtype.setText(detailsData.data.prod.ctypename);
                    etEditcommodityDescribe.setText(detailsData.data.prod.descp);
                    stat = detailsData.data.state;
                    pm.setPid(detailsData.data.prod.pid);
                    pm.setShopid(detailsData.data.shopId);
                    pm.setCtype(detailsData.data.prod.ctype);
                    // Only the display URLs go into mResults. The full picture records stay in
                    // detailsData.data.prodpics, and the save sends them again.
                    for (int i = 0; i < detailsData.data.prodpics.size(); i++) {
                        mResults.add(detailsData.data.prodpics.get(i).picurlView);
                    }
                    // The adapter is replaced so that the grid picks up the added pictures and the
                    // add tile moves after them.
                    mAdapter = new GridAdapter();
                    mgEditcommodityGridview.setAdapter(mAdapter);
                } else {
                    ToastUtil.show(this, detailsData.message);
                }
                break;
            case 1://编辑保存
                try {
                    JSONObject js_content = new JSONObject(result);
                    // On success a broadcast asks the shop list to refresh and the screen closes;
                    // otherwise the server's message is shown and the form stays open.
                    if (js_content.getInt("code") == 200) {
                        Intent intent = new Intent("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.updata.shoplist");
                        sendBroadcast(intent);
                        finish();
                    } else {
                        ToastUtil.show(this, js_content.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            //图片上传
            case 2:
                // The upload record is copied field by field into the same shape the save uses for
                // prodpics entries, so uploads and server pictures can share one array.
                JSONObject jb_parameter = new JSONObject();
                LoadPhoto photo = JsonUtils.parseObjectJSON(result, LoadPhoto.class);
                if (photo.code == 200) {
                    try {
                        jb_parameter.put("id", photo.data.id);
                        jb_parameter.put("btype", photo.data.btype);
                        jb_parameter.put("bid", photo.data.bid);
                        jb_parameter.put("seqno", photo.data.seqno);
                        jb_parameter.put("userid", photo.data.userid);
                        jb_parameter.put("creatime", photo.data.creatime);
                        jb_parameter.put("smallpic", photo.data.smallpic);
                        jb_parameter.put("descp", photo.data.descp);
                        jb_parameter.put("picurl", photo.data.picurl);
                        uploadedPics.put(jb_parameter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.show(this, photo.message);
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

    @OnClick({R.id.rl_left_icon, R.id.iv_left_icon, R.id.tv_editcommodity_shop_up_down, R.id.rl_shopinfo_Category,
            R.id.iv_editcommodity_about_one, R.id.iv_editcommodity_about_two, R.id.iv_editcommodity_add,
            R.id.tv_right_txt, R.id.tv_editcommodity_shop_detele})
    public void onClick(View view) {
        switch (view.getId()) {
            //退出
            case R.id.rl_left_icon:
            case R.id.iv_left_icon:
                // A new product always asks before leaving; an existing product asks only when
                // getJudgeEditContent finds a change.
                if (itemId.equals("-1")) {
                    setHint();
                } else {
                    getJudgeEditContent();
                }
                break;
            //选择类目
            case R.id.rl_shopinfo_Category:
                Intent intent = new Intent(this, ShopInfoCategoryActivity.class);
                // Request code 1000 brings the chosen category's name and ctype back to
                // onActivityResult.
                startActivityForResult(intent, 1000);
                break;
            //说明提示框
            case R.id.iv_editcommodity_about_one:
                setContentShow(0);
                break;
            //门市价说明
            case R.id.iv_editcommodity_about_two:
                setContentShow(1);
                break;
            //添加图片
            case R.id.iv_editcommodity_add:
                // This only shows a toast; pictures are added through the grid's add tile.
                ToastUtil.show(this, "添加图片");
                break;
            //编辑保存
            case R.id.tv_editcommodity_shop_up_down:
                // Fields are checked in the order name, title, category, sell price, store price.
                // The first blank one shows its toast and nothing is sent. The description may be
                // empty.
                RootApp.setCloseKeyboard(this);
                //商品名称
                if ((etCommodityName.getText().toString().trim() != null) && !etCommodityName.getText().toString().trim().equals("")) {
                    //商品标题
                    if ((etCommodityTitle.getText().toString().trim() != null) && !etCommodityTitle.getText().toString().trim().equals("")) {
                        if ((tvShopinfoCtype.getText().toString().trim() != null) && !tvShopinfoCtype.getText().toString().trim().equals("")) {
                            //销售价格
                            if ((etCommoditySellPrice.getText().toString().trim() != null) && !etCommoditySellPrice.getText().toString().trim().equals("")) {
                                //门市价格
                                if ((etEditcommodityPrice.getText().toString().trim() != null) && !etEditcommodityPrice.getText().toString().trim().equals("")) {
                                    // These calls fill in the user-entered values; itemId, pid,
                                    // shopId and ctype were set earlier by setView, the details
                                    // response or the category picker.
                                    pm.setName(etCommodityName.getText().toString().trim());
                                    pm.setCtitle(etCommodityTitle.getText().toString().trim());
                                    pm.setCtypename(tvShopinfoCtype.getText().toString().trim());
                                    pm.setPrice(etCommoditySellPrice.getText().toString().trim());
                                    pm.setSprice(etEditcommodityPrice.getText().toString().trim());
                                    pm.setDescp(etEditcommodityDescribe.getText().toString().trim());
                                    // A copy of the uploads, so a retried save does not send
                                    // the server pictures twice.
                                    JSONArray prodpics = new JSONArray();
                                    for (int i = 0; i < uploadedPics.length(); i++) {
                                        prodpics.put(uploadedPics.opt(i));
                                    }
                                    try {
                                        // Server pictures that are still in detailsData, meaning
                                        // they were not deleted in the grid, go into prodpics
                                        // after the uploads.
                                        if (detailsData.data.prodpics.size() > 0) {
                                            for (int i = 0; i < detailsData.data.prodpics.size(); i++) {
                                                JSONObject jb_parameter = new JSONObject();
                                                jb_parameter.put("id", detailsData.data.prodpics.get(i).id);
                                                jb_parameter.put("btype", detailsData.data.prodpics.get(i).btype);
                                                jb_parameter.put("bid", detailsData.data.prodpics.get(i).bid);
                                                jb_parameter.put("seqno", detailsData.data.prodpics.get(i).seqno);
                                                jb_parameter.put("userid", detailsData.data.prodpics.get(i).userid);
                                                jb_parameter.put("creatime", detailsData.data.prodpics.get(i).creatime);
                                                jb_parameter.put("smallpic", detailsData.data.prodpics.get(i).smallpic);
                                                jb_parameter.put("descp", detailsData.data.prodpics.get(i).descp);
                                                jb_parameter.put("picurl", detailsData.data.prodpics.get(i).picurl);
                                                prodpics.put(jb_parameter);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The whole product is posted as one JSON string in the
                                    // "param" form field; type 1 sends the response to the save
                                    // branch.
                                    RequestParams params = new RequestParams();
                                    JSONObject jb_content = new JSONObject();
                                    try {
                                        jb_content.put("itemId", pm.getItemId());
                                        jb_content.put("pid", pm.getPid());
                                        jb_content.put("name", pm.getName());
                                        jb_content.put("ctitle", pm.getCtitle());
                                        jb_content.put("shopId", pm.getShopid());
                                        jb_content.put("ctype", pm.getCtype());
                                        jb_content.put("ctypename", pm.getCtypename());
                                        jb_content.put("price", pm.getPrice());
                                        jb_content.put("sprice", pm.getSprice());
                                        jb_content.put("descp", pm.getDescp());
                                        jb_content.put("prodpics", prodpics);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    params.addBodyParameter("param", jb_content.toString());
                                    doRequest(params, "http://www.shop.example/yun/api/product.saveProductAll.action?",
                                            "正在保存...", 1, true);
                                } else {
                                    ToastUtil.show(this, "请选择输入门市价");
                                }
                            } else {
                                ToastUtil.show(this, "请选择输入销售价");
                            }
                        } else {
                            ToastUtil.show(this, "请选择类目");
                        }
                    } else {
                        ToastUtil.show(this, "请输入商品标题");
                    }
                } else {
                    ToastUtil.show(this, "请输入商品名称");
                }
                break;
        }
    }

    /**
     * 显示提示框
     */
    public void setContentShow(int type) {
        // Type 1 replaces the layout's text with the note on the store price; type 0, like any
        // other value, keeps the text from the layout.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_commodity_title, null);
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The content view is set after show(), so it replaces the layout the AlertDialog installs
        // when it is shown.
        dialog.getWindow().setContentView(layout);
        TextView tv_dialog_content = (TextView) layout.findViewById(R.id.tv_dialog_content);
        if (type == 1) {
            tv_dialog_content.setText("门市价为产品的指导价,一般价是≥销售价");
        }
        TextView tv_dialog_ok = (TextView) layout.findViewById(R.id.tv_dialog_ok);
        tv_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1000 is the category picker and is handled whenever data comes back, whatever the
        // result code. Every other code is acted on only with RESULT_OK.
        if (requestCode == 1000) {
            if (data != null) {
                tvShopinfoCtype.setText(data.getStringExtra("name"));
                pm.setCtype(data.getStringExtra("ctype"));
            }
        } else {
            if (resultCode == RESULT_OK) {
                if (requestCode == REQUEST_SELECT_PICTURE) {
                    final Uri selectedUri = data.getData();
                    if (selectedUri != null) {
                        startCropActivity(data.getData());
                    } else {
                        Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                    }
                } else if (requestCode == REQUEST_TAKE_PICTURE) {
                    // mUri is the camera target that was stored when the popup's camera item was
                    // chosen.
                    if (mUri != null) {
                        startCropActivity(mUri);
                    }
                } else if (requestCode == UCrop.REQUEST_CROP) {
                    // Only a finished crop reaches the grid and the upload; a picked or captured
                    // picture is first sent to the crop screen.
                    setImageShow(data);
                }
            }
        }
        // Crop errors are checked for any request code, after the branches above have run.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
    }

    /**
     * 放弃编辑提示框
     */
    public void setHint() {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_commodity, null);
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow().setContentView(layout);
        TextView tv_dialog_content = (TextView) layout.findViewById(R.id.tv_dialog_content);
        TextView dialog_ok = (TextView) layout.findViewById(R.id.tv_dialog_ok);
        TextView tv_dialog_cancel = (TextView) layout.findViewById(R.id.tv_dialog_cancel);
        // Confirm closes the activity without saving; cancel only closes the dialog and keeps the
        // form.
        tv_dialog_content.setText("是否放弃编辑内容");
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same path as the back icon and returns true, so the system does
        // not close the activity by itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (itemId.equals("-1")) {
                setHint();
            } else {
                getJudgeEditContent();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 判断编辑内容是否有修改
     */
    public void getJudgeEditContent() {
        // Compares title, name, both prices, category and description with the loaded values; a
        // picture picked or deleted has already marked the form. Before the details load, only an
        // earlier picture pick or delete asks first.
        if (detailsData == null || detailsData.data == null) {
            if (!is_unchanged) setHint(); else finish();
            return;
        }
        // Each check compares the trimmed field text with the loaded value. For example, a title
        // loaded as "Tea" and edited to "Tea " still counts as unchanged after trim.
        if (!etCommodityTitle.getText().toString().trim().equals(detailsData.data.prod.ctitle)) {
            is_unchanged = false;
        }
        if (!etCommodityName.getText().toString().trim().equals(detailsData.data.prod.name)) {
            is_unchanged = false;
        }
        if (!etCommoditySellPrice.getText().toString().trim().equals(detailsData.data.price)) {
            is_unchanged = false;
        }
        if (!etEditcommodityPrice.getText().toString().trim().equals(detailsData.data.sprice)) {
            is_unchanged = false;
        }
        if (!tvShopinfoCtype.getText().toString().trim().equals(detailsData.data.prod.ctypename)) {
            is_unchanged = false;
        }
        if (!etEditcommodityDescribe.getText().toString().trim().equals(detailsData.data.prod.descp)) {
            is_unchanged = false;
        }
        // Any difference, or an earlier picture pick or delete, shows the discard prompt; otherwise
        // the screen closes directly.
        if (!is_unchanged) {
            setHint();
        } else {
            finish();
        }
    }


    /**
     * Method to call UCrop
     */

    private void startCropActivity(@NonNull Uri uri) {
        // Each crop writes to its own JPEG, named from SAMPLE_CROPPED_IMAGE_NAME and the current
        // time; the result comes back with UCrop.REQUEST_CROP.
        UCrop uCrop = UCrop.of(uri, Uri.parse(FileUtils.getFileName(SAMPLE_CROPPED_IMAGE_NAME + System.currentTimeMillis() + ".jpg", this)));
        uCrop = basisConfig(uCrop);
        uCrop = advancedConfig(uCrop, uri);
        uCrop.start(EditCommodityActivity.this);
    }

    /**
     * Set a desired aspect ratio for the crop area and resulting image dimensions
     *
     * @param uCrop - ucrop which needs to be have basic config
     * @return ucrop - ucrop with configuration
     */
    private UCrop basisConfig(@NonNull UCrop uCrop) {
        // Locks the crop area to a square.
        return uCrop.withAspectRatio(1, 1);
    }

    /**
     * Set compression format and quality for the resulting image
     *
     * @param uCrop - ucrop which needs to be have advanced config
     * @return ucrop - ucrop with configuration
     */
    private UCrop advancedConfig(@NonNull UCrop uCrop, Uri uri) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        File file = new File(uri.getPath());
        // Sources over 1024 KiB get quality 50 and the rest get 90. For example, 2,500,000 bytes
        // is 2441 KiB, so it gets 50. A path that is not an existing file has length 0 and gets
        // 90.
        if ((file.length() / 1024) > 1024) {
            options.setCompressionQuality(50);
        } else {
            options.setCompressionQuality(90);
        }
        /**
         * Keep the bottom controls visible
         */
        options.setHideBottomControls(false);
        /**
         * Crop bounds can not be resized freely
         */
        options.setFreeStyleCropEnabled(false);
        return uCrop.withOptions(options);
    }

    /**
     * Retrieve error after cropping (if has been any)
     *
     * @param result - result intent of the crop activity
     */
    private void handleCropError(@NonNull Intent result) {
        // UCrop.getError returns the crop's throwable or null; the null case falls back to a
        // generic message.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            ToastUtil.show(this, cropError.getMessage());
        } else {
            ToastUtil.show(this, getString(R.string.toast_unexpected_error));
        }
    }

    /**
     * 图片上传
     *
     * @param result 裁剪结果
     */
    private void setImageShow(Intent result) {
        // The cropped path is shown in the grid before the upload answers. The type 2 response
        // then adds the server's record to uploadedPics.
        final Uri resultUri = UCrop.getOutput(result);
        mResults.add(resultUri.getPath());
        mAdapter.notifyDataSetChanged();
        RequestParams params = new RequestParams();
        params.addBodyParameter("file", new File(resultUri.getPath()));
        // The upload's metadata travels as a JSON string in the "param" field, next to the file
        // part.
        com.alibaba.fastjson.JSONObject jb_content = new com.alibaba.fastjson.JSONObject();
        jb_content.put("btype", "prodPic");
        jb_content.put("descp", "商家详情图片");
        params.addBodyParameter("param", jb_content.toString());
        doRequest(params, "http://www.shop.example/yun/api/imageFile.uploadFile.action?", "正在上传...", 2, true);
    }

    /**
     * 图片网格适配器
     */
    private GridAdapter mAdapter;
    private int mColumnWidth;

    public class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell holds the add tile until 8 pictures are shown. For example, 3
            // pictures give 4 cells, and 8 pictures give 8 cells.
            return (mResults.size() == 8) ? 8 : mResults.size() + 1;
        }

        @Override
        public String getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Each row is inflated once; later binds reuse its views through the ViewHolder stored
            // in the tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.edit_item_image,
                        parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.imageView);
                holder.iv_detele = (ImageView) convertView.findViewById(R.id.iv_detele);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The cell at index mResults.size() is the add tile and has no delete button; it
            // exists only while fewer than 8 pictures are shown.
            if (position == mResults.size()) {
                holder.iv_detele.setVisibility(View.GONE);
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.mipmap.icon_addpic_focused));
            } else {
                holder.iv_detele.setVisibility(View.VISIBLE);
                BitmapUtil.getIntance(EditCommodityActivity.this).display(holder.image, mResults.get(position));
            }

            // The listener is set again on every bind, so it holds this cell's current position
            // even when the view is recycled.
            holder.iv_detele.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(EditCommodityActivity.this, "删除", Toast.LENGTH_SHORT).show();
                    // Server pictures are appended to mResults before any upload, so their indexes
                    // line up with prodpics, and the uploads after them line up with uploadedPics. For
                    // example, with 2 server pictures and 1 upload, deleting position 2 removes
                    // the upload.
                    is_unchanged = false;
                    mResults.remove(position);
                    int serverPictures = detailsData != null && detailsData.data != null ? detailsData.data.prodpics.size() : 0;
                    if (serverPictures > position) {
                        detailsData.data.prodpics.remove(position);
                    } else if (position - serverPictures < uploadedPics.length()) {
                        uploadedPics.remove(position - serverPictures);
                    }
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
            public ImageView iv_detele;
        }

    }
}
