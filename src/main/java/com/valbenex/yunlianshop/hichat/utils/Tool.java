/*
 * Handles incoming RongIM messages for the chat screens. The listener first replaces a sender's
 * display name with a remark name from the friend list given through setFriendDetailDatas. For
 * command notifications it then applies friend, group and shop changes to the local databases
 * under the current account, updates the RongIM cache through the shared provider, and counts
 * friend requests in stored preferences while posting an EventBus event. The listener relies on
 * mContext and mUser, which only the Activity constructor sets.
 */
package com.valbenex.yunlianshop.hichat.utils;

import android.app.Activity;

import com.valbenex.yunlianshop.event.MessageEvent;
import com.valbenex.yunlianshop.hichat.bean.FriendDetail;
import com.valbenex.yunlianshop.hichat.bean.Group;
import com.valbenex.yunlianshop.hichat.bean.Shop;
import com.valbenex.yunlianshop.hichat.db.FriendsDb;
import com.valbenex.yunlianshop.hichat.db.GroupsDb;
import com.valbenex.yunlianshop.hichat.db.ShopsDb;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.upApp.utils.SpUtils;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CommandNotificationMessage;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Tool {

	/**
	 * 暂存的位置选取回调
	 */
	public static RongIM.LocationProvider.LocationCallback mLastLocationCallback;
	/**
	 * The process-wide provider, so cache refreshes made here reach the same instance used
	 * elsewhere.
	 */
	private final RongIMUserInfoProvider mRongIMUserInfoProvider = RongIMUserInfoProvider.getInstance();
	private Activity mContext;
	private User mUser;

	/**
	 * 无参构造
	 */
	public Tool() {
	}

	/**
	 * 含参构造
	 *
	 * @param context
	 */
	public Tool(Activity context) {
		this.mContext = context;
		this.mUser = RootApp.getShop(context);
	}

	/**
	 * 融云监听，处理好友通知命令
	 */
	public RongIMClient.OnReceiveMessageListener mListener = new RongIMClient.OnReceiveMessageListener() {

		private final static String TAG = "MessageListener";


		@Override
		public boolean onReceived(Message message, int i) {

			// The sender info travels inside the message content, and its name is changed on that
			// object in place.
			UserInfo userInfo = message.getContent().getUserInfo();
			//判断是否属于好友，判断是否有备注名称
			if (userInfo != null && getRealFriendDetailDatas() != null) {
				// Every entry is checked, so if several match the same id, the last one with a
				// remark name decides the name.
				for (FriendDetail real : getRealFriendDetailDatas()) {
					if (real.getFriendId() != null) {
						//对于人人，判断是否是好友,好友是否有备注名称，
						if (real.getFriendId().equals(userInfo.getUserId())) {
							// A remark name counts only if it is not null, not the text "null" and
							// not empty; otherwise the sender keeps its own name.
							if (real.getRemarkName() != null && !real.getRemarkName().equals("null") && !real.getRemarkName().equals("")) {
								userInfo.setName(real.getRemarkName());
							}
						}
					} else {
						//对于群组，本界面只有群组passId,
						if (real.getPassId() != null) {
							// Entries lacking friendId fall back to matching the sender on passId,
							// with the same remark-name rule.
							if (real.getPassId().equals(userInfo.getUserId())) {
								if (real.getRemarkName() != null && !real.getRemarkName().equals("null") && !real.getRemarkName().equals("")) {
									userInfo.setName(real.getRemarkName());
								}
							}
						}
					}
				}
			}

			// Only command notifications named "RC:CmdNtf" carry these commands; the command name
			// picks the action and data holds JSON text with its fields.
			if (message.getObjectName().equals(
					"RC:CmdNtf")&&message.getContent() instanceof CommandNotificationMessage){
				CommandNotificationMessage notificationMessage = (CommandNotificationMessage) message.getContent();
				String	name = notificationMessage.getName();
				String	data = notificationMessage.getData();
				//有加好友请求
				if (name.equals("friend_apply")){
					// The count is saved before the event is posted, because MainActivity reads it then.
					int friend_apply = SpUtils.getInt(mContext, "friend_apply", 0);
					// Adds one to the stored count, e.g. 2 becomes 3, while the event carries 1
					// for this single request.
					SpUtils.putInt(mContext,"friend_apply",friend_apply+1);
					MessageEvent messageEvent = new MessageEvent();
					messageEvent.setMessageType(MessageEvent.TYPE_FRIENDAPPLY);
					messageEvent.setFriendApply(1);
					EventBus.getDefault().post(messageEvent);
				}
				//有同意好友请求
				if (name.equals("friend_add")){
					try {
						// JSON that fails to parse is printed and the command is dropped with no
						// local change.
						JSONObject jb_content = new JSONObject(data);
						FriendDetail friendDetail = new FriendDetail();
						if (jb_content.has("account")) {
							friendDetail.setAccount(jb_content.getString("account"));
						}
						if (jb_content.has("friendId")) {
							friendDetail.setFriendId(jb_content.getString("friendId"));
						}
						if (jb_content.has("friendName")) {
							friendDetail.setFriendName(jb_content.getString("friendName"));
						}
						if (jb_content.has("iStop")) {
							friendDetail.setIStop(jb_content.getString("iStop"));
						}
						if (jb_content.has("iconUrl")) {
							friendDetail.setIconUrl(jb_content.getString("iconUrl"));
						}
						if (jb_content.has("state")) {
							friendDetail.setState(jb_content.getString("state"));
						}
						if (jb_content.has("remarkName")) {
							friendDetail.setRemarkName(jb_content.getString("remarkName"));
						}
						// The friend is stored under the signed-in account, so each account keeps
						// its own friend list.
						FriendsDb.addFriend(mContext,mUser.getAccount(),friendDetail);
						// A friend without an avatar has no iconUrl: an empty portrait, as a null one can't be parsed.
						mRongIMUserInfoProvider.refreshUserInfo(friendDetail.getFriendId(), friendDetail.getFriendName(),
								friendDetail.getIconUrl() == null ? "" : friendDetail.getIconUrl());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				//有删除好友请求
				if (name.equals("friend_delete")){
					String friendId = null;
					try {
						JSONObject jb_content = new JSONObject(data);
						if (jb_content.has("friendId")) {
							// friendId stays null when the key is absent and is passed on as is to
							// the database and to conversation removal.
							friendId = jb_content.getString("friendId");
						}

						FriendsDb.deleteFriend(mContext,mUser.getAccount(),friendId);
						// The private chat with the removed friend is deleted; both callbacks are
						// empty, so the outcome is ignored.
						RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, friendId, new RongIMClient.ResultCallback<Boolean>() {
							@Override
							public void onSuccess(Boolean aBoolean) {

							}

							@Override
							public void onError(RongIMClient.ErrorCode errorCode) {

							}
						});
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				//加入群组请求
				if (name.equals("group_add")){
					Group group = new Group();
					try {
						JSONObject jb_content = new JSONObject(data);
						if (jb_content.has("iStop")) {
							group.setIStop(jb_content.getString("iStop"));
						}
						if (jb_content.has("groupId")) {
							group.setGroupId(jb_content.getString("groupId"));
						}
						if (jb_content.has("groupName")) {
							group.setGroupName(jb_content.getString("groupName"));
						}
						if (jb_content.has("iconUrl")) {
							group.setIconUrl(jb_content.getString("iconUrl"));
						}
						if (jb_content.has("iStopTime")) {
							group.setIStopTime(jb_content.getString("iStopTime"));
						}
						if (jb_content.has("memberNum")) {
							group.setMemberNum(jb_content.getString("memberNum"));
						}else {
							// A missing memberNum is stored as "0" rather than left unset.
							group.setMemberNum("0");
						}
						GroupsDb.addGroup(mContext,mUser.getAccount(),group);
						mRongIMUserInfoProvider.refreshGroup(group.getGroupId(), group.getGroupName(),
								group.getIconUrl() == null ? "" : group.getIconUrl());

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				//群组删除请求
				if (name.equals("group_delete")){
					String groupId = null;
					try {
						JSONObject jb_content = new JSONObject(data);
						if (jb_content.has("groupId")) {
							groupId = jb_content.getString("groupId");
						}
						
						// Only the local database changes here; no RongIM conversation or cache
						// update is made for a removed group.
						GroupsDb.deleteGroup(mContext,mUser.getAccount(),groupId);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				//加入商铺请求
				if (name.equals("shop_add")){
					Shop shop = new Shop();
					try {
						JSONObject jb_content = new JSONObject(data);
						if (jb_content.has("iconUrl")) {
							shop.setIconUrl(jb_content.getString("iconUrl"));
						}
						if (jb_content.has("shopId")) {
							shop.setShopId(jb_content.getString("shopId"));
						}
						if (jb_content.has("shopName")) {
							shop.setShopName(jb_content.getString("shopName"));
						}
						// Shops are only stored locally; no RongIM cache refresh happens for them.
						ShopsDb.addShop(mContext,mUser.getAccount(),shop);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				//商铺删除请求
				if (name.equals("shop_delete")){
					String shopId = null;
					try {
						JSONObject jb_content = new JSONObject(data);
						if (jb_content.has("shopId")) {
							shopId = jb_content.getString("shopId");
						}
						ShopsDb.deleteShop(mContext,mUser.getAccount(),shopId);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			// The listener returns false for every message, whatever it handled.
			return false;
		}
	};
	/**
	 * Set by the owner with setFriendDetailDatas; while it is null, no sender names are replaced.
	 */
	private ArrayList<FriendDetail> mRealFriendDetailDatas;

	public void setFriendDetailDatas(ArrayList<FriendDetail> realFriendDetailDatas) {
		this.mRealFriendDetailDatas = realFriendDetailDatas;
	}

	public ArrayList<FriendDetail> getRealFriendDetailDatas() {
		return mRealFriendDetailDatas;
	}
}
