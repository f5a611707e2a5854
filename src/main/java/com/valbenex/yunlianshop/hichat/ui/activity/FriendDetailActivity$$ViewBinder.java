/*
 * Binds each view of the friend-detail layout to the matching field of a FriendDetailActivity,
 * then clears those fields again. bind looks up fourteen views by resource id in source and stores
 * each one in its field. unbind sets the same fourteen fields back to null. bind must run before
 * the activity touches any of these fields. Both methods list the fields in the same order, so a
 * field added to one should be added to the other.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbenex.yunlianshop.R;

public class FriendDetailActivity$$ViewBinder<T extends FriendDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls works the same way. findRequiredView finds the view by id, and castView
     * converts it to the field's declared type. In ButterKnife, both calls report failure through
     * an exception whose message names the field, using the quoted string. A layout that lacks one
     * of these ids therefore fails here, at bind time, and not later at first use.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup, since each view is stored in its target
        // field right after it is found.
        View view;
        view = finder.findRequiredView(source, R.id.iv_friend_detail_header, "field 'mIvFriendDetailHeader'");
        target.mIvFriendDetailHeader = finder.castView(view, R.id.iv_friend_detail_header, "field 'mIvFriendDetailHeader'");
        view = finder.findRequiredView(source, R.id.tv_friend_detail_username, "field 'mTvFriendDetailUsername'");
        target.mTvFriendDetailUsername = finder.castView(view, R.id.tv_friend_detail_username, "field 'mTvFriendDetailUsername'");
        view = finder.findRequiredView(source, R.id.tv_friend_detail_note_name, "field 'mTvFriendDetailNoteName'");
        target.mTvFriendDetailNoteName = finder.castView(view, R.id.tv_friend_detail_note_name, "field 'mTvFriendDetailNoteName'");
        view = finder.findRequiredView(source, R.id.iv_friend_detail_setname_enter, "field 'mIvFriendDetailSetnameEnter'");
        target.mIvFriendDetailSetnameEnter = finder.castView(view, R.id.iv_friend_detail_setname_enter, "field 'mIvFriendDetailSetnameEnter'");
        view = finder.findRequiredView(source, R.id.rl_friend_detail_setname, "field 'mRlFriendDetailSetname'");
        target.mRlFriendDetailSetname = finder.castView(view, R.id.rl_friend_detail_setname, "field 'mRlFriendDetailSetname'");
        view = finder.findRequiredView(source, R.id.iv_friend_detail_recommond_enter, "field 'mIvFriendDetailRecommondEnter'");
        target.mIvFriendDetailRecommondEnter = finder.castView(view, R.id.iv_friend_detail_recommond_enter, "field 'mIvFriendDetailRecommondEnter'");
        view = finder.findRequiredView(source, R.id.rl_friend_detail_recommond, "field 'mRlFriendDetailRecommond'");
        target.mRlFriendDetailRecommond = finder.castView(view, R.id.rl_friend_detail_recommond, "field 'mRlFriendDetailRecommond'");
        view = finder.findRequiredView(source, R.id.iv_friend_detail_conversation_top, "field 'mIvFriendDetailConversationTop'");
        target.mIvFriendDetailConversationTop = finder.castView(view, R.id.iv_friend_detail_conversation_top, "field 'mIvFriendDetailConversationTop'");
        view = finder.findRequiredView(source, R.id.rl_friend_detail_conversation_top, "field 'mRlFriendDetailConversationTop'");
        target.mRlFriendDetailConversationTop = finder.castView(view, R.id.rl_friend_detail_conversation_top, "field 'mRlFriendDetailConversationTop'");
        view = finder.findRequiredView(source, R.id.rl_friend_detail_delete, "field 'mRlFriendDetailDelete'");
        target.mRlFriendDetailDelete = finder.castView(view, R.id.rl_friend_detail_delete, "field 'mRlFriendDetailDelete'");
        view = finder.findRequiredView(source, R.id.bt_hi_friend_detail_sendmessage, "field 'mBtHiFriendDetailSendmessage'");
        target.mBtHiFriendDetailSendmessage = finder.castView(view, R.id.bt_hi_friend_detail_sendmessage, "field 'mBtHiFriendDetailSendmessage'");
        view = finder.findRequiredView(source, R.id.iv_hi_friend_detail_back, "field 'mIvHiFriendDetailBack'");
        target.mIvHiFriendDetailBack = finder.castView(view, R.id.iv_hi_friend_detail_back, "field 'mIvHiFriendDetailBack'");
        view = finder.findRequiredView(source, R.id.rl_hi_friend_detail_back, "field 'mRlHiFriendDetailBack'");
        target.mRlHiFriendDetailBack = finder.castView(view, R.id.rl_hi_friend_detail_back, "field 'mRlHiFriendDetailBack'");
        // The divider is bound only so that setData can hide it, along with the other friend-only
        // rows, when the profile is not a friend.
        view = finder.findRequiredView(source, R.id.iv_divider_line_top, "field 'mIvDividerLineTop'");
        target.mIvDividerLineTop = finder.castView(view, R.id.iv_divider_line_top, "field 'mIvDividerLineTop'");
    }

    /**
     * unbind clears every field assigned in bind, so that the activity no longer holds references
     * to the views once it is unbound. The fields are not in use again until bind runs once more.
     */
    @Override
    public void unbind(T target) {
        target.mIvFriendDetailHeader = null;
        target.mTvFriendDetailUsername = null;
        target.mTvFriendDetailNoteName = null;
        target.mIvFriendDetailSetnameEnter = null;
        target.mRlFriendDetailSetname = null;
        target.mIvFriendDetailRecommondEnter = null;
        target.mRlFriendDetailRecommond = null;
        target.mIvFriendDetailConversationTop = null;
        target.mRlFriendDetailConversationTop = null;
        target.mRlFriendDetailDelete = null;
        target.mBtHiFriendDetailSendmessage = null;
        target.mIvHiFriendDetailBack = null;
        target.mRlHiFriendDetailBack = null;
        target.mIvDividerLineTop = null;
    }
}
