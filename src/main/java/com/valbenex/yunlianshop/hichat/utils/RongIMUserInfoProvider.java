/*
 * Holds one shared instance that keeps the friend, shop, group and group-member lists handed to it
 * and pushes names and icons into the RongIM user and group caches. initUserInfo walks the groups
 * stored by setGroups and refreshes each one that has a usable name and icon. The setters keep the
 * caller's list references.
 */
package com.valbenex.yunlianshop.hichat.utils;

import android.app.Activity;
import android.net.Uri;

import com.valbenex.yunlianshop.hichat.bean.FriendDetail;
import com.valbenex.yunlianshop.hichat.bean.Group;
import com.valbenex.yunlianshop.hichat.bean.Shop;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.root.RootApp;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

/**
 * 融云的用户以及群组资料提供者
 */
public class RongIMUserInfoProvider {
	private static final String TAG = RongIMUserInfoProvider.class.getSimpleName();
	private ArrayList<Group> mGroups;
	private ArrayList<FriendDetail> mFriendDetails;
	private ArrayList<Shop> mShops;
	private ArrayList<FriendDetail> mGroupMembers;
	private User mUser;

	private RongIMUserInfoProvider() {
	}

	/**
	 * The holder class is loaded only on the first getInstance call, and JVM class initialization
	 * makes that single construction thread-safe.
	 */
	private static class LazyHolder {
		private static final RongIMUserInfoProvider INSTANCE = new RongIMUserInfoProvider();
	}

	// 获取单例
	public final static RongIMUserInfoProvider getInstance() {
		return LazyHolder.INSTANCE;
	}

	public void setShops(ArrayList<Shop> shops) {
		this.mShops = shops;
	}

	public void setFriendDetails(ArrayList<FriendDetail> datas) {
		this.mFriendDetails = datas;
	}

	public void setGroups(ArrayList<Group> datas) {
		this.mGroups = datas;
	}

	public void setGroupMembers(ArrayList<FriendDetail> datas) {
		this.mGroupMembers = datas;

	}

	//携带自己的数据
	public void carryUserInfo(String id, String name, String url) {
		RongIM.getInstance().setCurrentUserInfo(new UserInfo(id, name, Uri.parse(url)));
		// Turns on attaching the current user's info to outgoing messages, so receivers can show
		// the sender's name and portrait.
		RongIM.getInstance().setMessageAttachedUserInfo(true);//携带用户信息
	}

	/**
	 * 初始化群组
	 *
	 * @param context
	 */
	public void initUserInfo(Activity context) {
		mUser = RootApp.getShop(context);

		// setGroups must have been called first, since the loop reads mGroups directly. A group is
		// skipped when its name or icon is null, the text "null" or empty; e.g. iconUrl "null"
		// leaves that group out of the cache.
		for (Group group : mGroups) {
			if (group.getGroupId() != null &&
					group.getGroupName() != null && !group.getGroupName().equals("null") && !group.getGroupName().equals("") &&
					group.getIconUrl() != null && !group.getIconUrl().equals("null") && !group.getIconUrl().equals("")) {
				refreshGroup(group.getGroupId(), group.getGroupName(), group.getIconUrl());
			}
		}
	}

	public void refreshUserInfo(String userId, String userName, String inconUrl) {
		RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, userName, Uri.parse(inconUrl)));
	}

	public void refreshGroup(String groupId, String groupName, String url) {
		RongIM.getInstance().refreshGroupInfoCache(new io.rong.imlib.model.Group(groupId, groupName, Uri.parse(url)));
	}


}
