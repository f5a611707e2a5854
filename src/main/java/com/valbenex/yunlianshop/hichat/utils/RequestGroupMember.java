/*
 * Fetches one group's details and turns the JSON reply into a Group plus two member lists: every
 * member, and a display list for a grid. The display list takes up to six or seven members, then
 * appends shared add and, for managers, delete tiles, told apart by their mark. The Activity
 * constructor must be used before doRequest, since it supplies the RootActivity and sets the tile
 * marks. The same Group and list objects are kept and refilled on each dealMessage call, so
 * references taken from the getters stay live.
 */
package com.valbenex.yunlianshop.hichat.utils;

import com.valbenex.yunlianshop.hichat.bean.FriendDetail;
import com.valbenex.yunlianshop.hichat.bean.Group;
import com.valbenex.yunlianshop.net.NetGetAddress;
import com.valbenex.yunlianshop.net.Parameter;
import com.valbenex.yunlianshop.root.RootActivity;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理群成员
 */
public class RequestGroupMember implements Serializable {

	private static final String TAG = RequestGroupMember.class.getSimpleName();
	/**
	 * Reused across replies: dealMessage only overwrites fields present in the reply, so a field
	 * missing from a later reply keeps its earlier value.
	 */
	private Group mGroup = new Group();
	private MArrayList<FriendDetail> mGroupMembers = new MArrayList<>();
	private MArrayList<FriendDetail> mGroupMemberShows = new MArrayList<>();
	
	/**
	 * Placeholder tiles, not members; the Activity constructor marks them "1" and "2", while real
	 * members get "0". The no-arg constructor leaves them unmarked.
	 */
	private FriendDetail mAddMember = new FriendDetail();
	private FriendDetail mDeleteMember = new FriendDetail();

	RootActivity mActivity;


	/**
	 * 无参构造
	 */
	public RequestGroupMember() {
	}

	/**
	 * 含参构造
	 *
	 * @param activity
	 */
	public RequestGroupMember(RootActivity activity) {
		mActivity = activity;
		mAddMember.setMark("1");
		mDeleteMember.setMark("2");
	}

	public Group getGroup() {
		return mGroup;
	}

	public MArrayList<FriendDetail> getGroupMembers() {
		return mGroupMembers;
	}

	public MArrayList<FriendDetail> getGroupMemberShows() {
		return mGroupMemberShows;
	}

	public FriendDetail getAddMember() {
		return mAddMember;
	}

	public FriendDetail getDeleteMember() {
		return mDeleteMember;
	}

	/**
	 * 提交群成员请求
	 *
	 * @param pm
	 * @param type
	 */
	public void doRequest(Parameter pm, int type) {
		// Builds the parameters for the group-info call and hands them to the activity's own
		// request method; type is forwarded unchanged.
		mActivity.doRequest(
				NetGetAddress.getParams(mActivity, 1,
						pm,
						NetGetAddress.GET_GROUPINFO),
				"http://shop.example/yun/api/group.getGroupInfo.action?",
				null,
				type,
				false);
	}

	/**
	 * 解析成群组详情信息
	 *
	 * @param jb_content
	 * @throws JSONException
	 */
	public void dealMessage(JSONObject jb_content) throws JSONException {
		// The "data" value is JSON text inside a string, so it is parsed a second time; a missing
		// "data" key throws JSONException.
		JSONObject jb_data = new JSONObject(jb_content.getString("data"));

		if (jb_data.has("isManager")) {
			mGroup.setIsManager(jb_data.getString("isManager"));
		}
		if (jb_data.has("account")) {
			mGroup.setAccount(jb_data.getString("account"));
		}
		if (jb_data.has("pageSize")) {
			mGroup.setPageSize(jb_data.getString("pageSize"));
		}
		if (jb_data.has("pageNo")) {
			mGroup.setPageNo(jb_data.getString("pageNo"));
		}
		if (jb_data.has("jsonano")) {
			mGroup.setJsonano(jb_data.getString("jsonano"));
		}
		if (jb_data.has("jpmname")) {
			mGroup.setJpmname(jb_data.getString("jpmname"));
		}
		if (jb_data.has("openid")) {
			mGroup.setOpenid(jb_data.getString("openid"));
		}
		if (jb_data.has("remarkName")) {
			mGroup.setRemarkName(jb_data.getString("remarkName"));
		}
		if (jb_data.has("iStop")) {
			mGroup.setIStop(jb_data.getString("iStop"));
		}
		if (jb_data.has("fromChannel")) {
			mGroup.setFromChannel(jb_data.getString("fromChannel"));
		}
		if (jb_data.has("tokenid")) {
			mGroup.setTokenid(jb_data.getString("tokenid"));
		}
		if (jb_data.has("verifyCodeKey")) {
			mGroup.setVerifyCode(jb_data.getString("verifyCodeKey"));
		}
		// Both keys feed setVerifyCode; when both are present the "verifyCode" value is kept
		// because it is set second.
		if (jb_data.has("verifyCode")) {
			mGroup.setVerifyCode(jb_data.getString("verifyCode"));
		}

		if (jb_data.has("groupId")) {
			mGroup.setGroupId(jb_data.getString("groupId"));
		}
		if (jb_data.has("groupName")) {
			mGroup.setGroupName(jb_data.getString("groupName"));
		}
		if (jb_data.has("passId")) {
			mGroup.setPassId(jb_data.getString("passId"));
		}
		if (jb_data.has("creatime")) {
			mGroup.setCreatime(jb_data.getString("creatime"));
		}
		if (jb_data.has("state")) {
			mGroup.setState(jb_data.getString("state"));
		}
		if (jb_data.has("mainPic")) {
			mGroup.setMainPic(jb_data.getString("mainPic"));
		}

		if (jb_data.has("members")) {
			JSONArray jsonArray = jb_data.optJSONArray("members");

			boolean isAdd = false;
			// Both lists are emptied only when the reply carries "members", so a reply without it
			// leaves the previous members in place.
			mGroupMembers.clear();
			mGroupMemberShows.clear();
			for (int i = 0; i < jsonArray.length(); i++) {
				// Each element must be a JSON object; fields absent from it stay unset on the new
				// FriendDetail.
				JSONObject jb_element = (JSONObject)jsonArray.get(i);
				FriendDetail detail = new FriendDetail();
				if (jb_element.has("groupId")) {
					detail.setGroupId(jb_element.getString("groupId"));
				}
				if (jb_element.has("iconUrl")) {
					detail.setIconUrl(jb_element.getString("iconUrl"));
				}
				if (jb_element.has("nickName")) {
					detail.setNickname(jb_element.getString("nickName"));
				}
				if (jb_element.has("passId")) {
					detail.setPassId(jb_element.getString("passId"));
				}
				if (jb_element.has("ptype")) {
					detail.setPtype(jb_element.getString("ptype"));
				}
				if (jb_element.has("remarkName")) {
					detail.setRemarkName(jb_element.getString("remarkName"));
				}

				detail.setMark("0");
				mGroupMembers.add(detail);

				// isAdd stops the display list growing once the tiles are in. Example: a manager
				// with 10 members shows members 0 to 5 then add and delete, 8 entries; with 4
				// members it shows all 4 then both tiles, 6 entries.
				if (!isAdd) {
					if (mGroup.getIsManager().equals("1")) {
						mGroupMemberShows.add(detail);
						//群主
						if (jsonArray.length() <= 6) {
							if (i == jsonArray.length() - 1) {
								mGroupMemberShows.add(mAddMember);
								mGroupMemberShows.add(mDeleteMember);
								isAdd = true;
							}
						} else {
							if (i == 5) {
								mGroupMemberShows.add(mAddMember);
								mGroupMemberShows.add(mDeleteMember);
								isAdd = true;
							}
						}
					} else if (mGroup.getIsManager().equals("0")) {
						//不是群主，普通账户
						mGroupMemberShows.add(detail);
						// A non-manager gets one more member slot since there is no delete tile:
						// 10 members give members 0 to 6 plus add, 8 entries; 5 members give 5
						// plus add. An isManager other than "0" or "1" leaves the display list
						// empty.
						if (jsonArray.length() <= 7) {
							if (i == jsonArray.length() - 1) {
								mGroupMemberShows.add(mAddMember);
								isAdd = true;
							}
						} else {
							if (i == 6) {
								mGroupMemberShows.add(mAddMember);
								isAdd = true;
							}
						}
					}
				}
			}
		}
	}
}
