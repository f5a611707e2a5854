/*
 * Renders chat messages of the CardMessage type as business-card bubbles. Each callback parses the
 * message's JSON content string into a CardContent, then branches on whether its userId contains
 * "shop". newView inflates the row, caches its child views in a ViewHolder set as the view tag,
 * and keeps the context as mActivity. bindView and onItemClick use that mActivity, so newView must
 * have run before them. A userId containing "shop" gives a shop card label, summary and
 * ShopDetailActivity; any other userId, or none at all, gives a personal card and
 * FriendDetailActivity.
 */
package com.valbenex.yunlianshop.hichat.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.hichat.bean.CardContent;
import com.valbenex.yunlianshop.hichat.message.CardMessage;
import com.valbenex.yunlianshop.hichat.ui.activity.FriendDetailActivity;
import com.valbenex.yunlianshop.hichat.ui.activity.ShopDetailActivity;
import com.valbenex.yunlianshop.utils.BitmapUtil;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ties this provider to CardMessage content; showPortrait keeps the sender avatar beside the
 * bubble.
 */
@ProviderTag(messageContent = CardMessage.class,showPortrait = true)
public class CardMessageItemProvider extends IContainerItemProvider.MessageProvider<CardMessage>{
    private static final String TAG = "CardMessageItemProvider";
    /**
     * Assigned from the context in newView, so it holds the context of the latest newView call;
     * image loading and starting detail screens both go through it.
     */
    private Activity mActivity;
    /**
     * Filled once in newView and stored as the row's tag, so bindView reaches the child views
     * without searching the layout again.
     */
    class ViewHolder{
        ImageView header;
        TextView nickName;
        LinearLayout cardMessage;
        TextView cardType;
    }

    @Override
    public void bindView(View view, int position, CardMessage content, final UIMessage message){
        // The content is a JSON string with optional content, imageUri and userId keys; an absent
        // key leaves that CardContent field unset, and malformed JSON is only logged, so the card
        // still binds with whatever was set before the failure.
        String cardMessage = content.getContent();
        CardContent cardContent = new CardContent();
        if (cardMessage != null) {
            try {
                JSONObject jsonObj = new JSONObject(cardMessage);
                if (jsonObj.has("content")) {
                    cardContent.setContent(jsonObj.getString("content"));
                }
                if (jsonObj.has("imageUri")) {
                    cardContent.setImageUri(jsonObj.getString("imageUri"));
                }
                if (jsonObj.has("userId")) {

                    cardContent.setUserId(jsonObj.getString("userId"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The tag is the ViewHolder attached in newView, so the view passed in must come from this
        // provider's newView.
        ViewHolder holder = (ViewHolder) view.getTag();
        BitmapUtil.getIntance(mActivity).display(holder.header, cardContent.getImageUri());
        holder.nickName.setText(cardContent.getContent());
        // Sent cards use the right-hand bubble and received cards the left-hand one, matching the
        // side the portrait appears on.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.cardMessage.setBackgroundResource(R.drawable.bubble_right);
        }else{
            holder.cardMessage.setBackgroundResource(R.drawable.bubble_left);
        }
        //userId若包含"shop"  则是店铺名片，否则是个人名片
        if (cardContent.getUserId() != null && cardContent.getUserId().contains("shop")){
            holder.cardType.setText("店铺名片");
        }else{
            holder.cardType.setText("个人名片");
        }
    }


    @Override
    public Spannable getContentSummary(CardMessage content){
        // Only userId is read, because the summary depends on the card type alone: userId "shop12"
        // gives "[店铺名片]" (shop card), while "u12" or no userId gives "[个人名片]" (personal card).
        String cardMessage = content.getContent();
        CardContent cardContent = new CardContent();
        if (cardMessage != null) {
            try {
                JSONObject jsonObj = new JSONObject(cardMessage);
                if (jsonObj.has("userId")) {

                    cardContent.setUserId(jsonObj.getString("userId"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (cardContent.getUserId() != null && cardContent.getUserId().contains("shop")){
            return new SpannableString("[店铺名片]");
        }
        return new SpannableString("[个人名片]");
    }

    @Override
    public void onItemClick(View view, int position, CardMessage content, UIMessage message){
        // Only userId is needed to choose the detail screen, so content and imageUri are not
        // parsed here.
        String cardMessage = content.getContent();
        CardContent cardContent = new CardContent();
        if (cardMessage != null) {
            try {
                JSONObject jsonObj = new JSONObject(cardMessage);
                if (jsonObj.has("userId")) {

                    cardContent.setUserId(jsonObj.getString("userId"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Intent intent;
        // Uses the same "shop" substring rule as bindView, and the whole userId becomes the extra,
        // so a shop id keeps its "shop" text. With no userId the FriendDetailActivity branch runs
        // with a null extra.
        if (cardContent.getUserId() != null && cardContent.getUserId().contains("shop")){
            intent = new Intent(mActivity, ShopDetailActivity.class);
            intent.putExtra("shopId", cardContent.getUserId());
        }else {
            intent = new Intent(mActivity, FriendDetailActivity.class);
            intent.putExtra("friendDetail", cardContent.getUserId());
        }
        // Starts the screen from mActivity, the context kept by newView, rather than from the
        // clicked view's context.
        mActivity.startActivity(intent);
    }

    /**
     * Long presses are ignored on card messages.
     */
    @Override
    public void onItemLongClick(View view, int position, CardMessage content, UIMessage message){

    }

    @Override
    public View newView(Context context, ViewGroup group){
        // The cast requires the context to be an Activity; any other Context type throws
        // ClassCastException here.
        this.mActivity = (Activity) context;
        // Inflated with a null parent, so the layout root is not attached to group here and its
        // layout params are not resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_card_message, null);
        ViewHolder holder = new ViewHolder();
        holder.header = (ImageView) view.findViewById(R.id.iv_hi_card_message_header);
        holder.nickName = (TextView) view.findViewById(R.id.tv_hi_card_message_nickname);
        holder.cardMessage = (LinearLayout) view.findViewById(R.id.ll_hi_card_message_all);
        holder.cardType = (TextView)view.findViewById(R.id.tv_card_type);
        view.setTag(holder);
        return view;
    }
}
