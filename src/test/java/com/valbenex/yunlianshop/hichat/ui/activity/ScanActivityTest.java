/*
 * Drives the scanner screen with QR images fetched from URLs of the test server. Each scan writes
 * the image to a temp file and names it in the "zxing.scan.picture" property. It then opens the
 * scanner from the add menu and waits for the scanner to finish and the given check to hold.
 * Scanning a member code, a group code and then a shop code should add a friend, a group
 * membership and a followed shop for the signed-in account. Scanning one's own member code shows
 * an error toast. The property is cleared after each test.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import com.valbenex.yunlianshop.MainActivity;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.hichat.ChatTest;
import com.valbenex.yunlianshop.hichat.db.FriendsDb;
import com.valbenex.yunlianshop.hichat.db.GroupsDb;
import com.valbenex.yunlianshop.hichat.db.ShopsDb;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class ScanActivityTest extends ChatTest {
    private MainActivity main;

    /** Shows the server's QR image at url to the scanner opened from the "+" menu. */
    private void scan(String url, Callable<Boolean> done) throws Exception {
        File picture = File.createTempFile("scan", ".png");
        FileOutputStream out = new FileOutputStream(picture);
        out.write(read(new URL(url).openStream()));
        out.close();
        // This must be set before the scanner opens, because the scanning view reads the property
        // when its camera starts. If the property is unset, the scanner gets no result.
        System.setProperty("zxing.scan.picture", picture.getPath());
        click(main.findViewById(R.id.rl_add_group_head));
        clickInPopup(R.id.tv_more_scan);
        ScanActivity scanner = next(ScanActivity.class);
        // done runs only once the scanner is finishing, because && stops early on false, so the
        // database check waits for a handled result.
        await(() -> scanner.isFinishing() && done.call());
    }

    @After
    public void forgetThePicture() {
        System.clearProperty("zxing.scan.picture");
    }

    @Test
    public void scannedCodesMakeAFriendJoinAGroupAndFollowAShop() throws Exception {
        String groupId = api("group.creatGroup", "{\"passId\":\"" + LI + "\",\"groupName\":\"扫码群\",\"userIds\":\"\"}")
                .getJSONObject("data").getString("groupId");
        main = hiTab();
        String account = "13800000001";
        scan("http://www.shop.example/yun/api/member.getMyQRCode.action?passId=" + LI,
                () -> FriendsDb.queryFriend(main, account, LI) != null);
        assertEquals(ME, server().find("friends", "passId", LI).getString("friendId"));
        scan("http://www.mall-server.example/yun/api/group.getGroupQRCode.action?groupId=" + groupId + "&passId=" + LI,
                () -> GroupsDb.queryGroup(main, account, groupId) != null);
        // LI created the group with no other members. The scanning user joins it, which makes two
        // members.
        assertEquals(2, server().find("groups", "groupId", groupId).getJSONArray("members").size());
        scan("http://www.shop.example/yun/api/shopInfo.getShopQrcode.action?shopId=3",
                () -> !ShopsDb.queryShops(main, account).isEmpty());
        assertEquals("shop_3", ShopsDb.queryShops(main, account).get(0).getShopId());
        // Scanning one's own code adds nothing to wait for, so done is simply true. The outcome
        // checked is the error toast instead.
        scan("http://www.shop.example/yun/api/member.getMyQRCode.action?passId=" + ME, () -> true);
        waitForToast("未知错误,请稍后重试");
    }
}
