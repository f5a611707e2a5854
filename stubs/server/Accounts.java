/*
 * Part of the server stand-in (see StubServer): SMS codes (kept, not sent: a test reads them from
 * the "sms" table), accounts and their sessions, opening a shop, the member's QR code.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;

final class Accounts {
    private static final Random RANDOM = new Random();

    static void register(StubServer server) {
        final Data data = server.getData();
        server.route("messageSms.sendLoginSms", new SmsRoute(data, "login", true));
        server.route("messageSms.sendSms", new SmsRoute(data, "reset", true));
        server.route("messageSms.sendRegSms", new SmsRoute(data, "reg", false));
        server.route("messageSms.checkAutoCode", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject sms = data.find("sms", "mobile", request.get("mobile"));
                if (sms == null || !sms.getString("code").equals(request.get("authcode"))) {
                    return StubServer.fail(401, "验证码错误");
                }
                sms.put("checked", true);
                return StubServer.ok(null);
            }
        });
        server.route("member.login", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject member = data.find("members", "account", request.get("account"));
                String password = request.get("password");
                if (member == null || password == null || password.isEmpty()) {
                    return StubServer.fail(401, "账号或密码错误");
                }
                JSONObject sms = data.find("sms", "mobile", member.getString("account"));
                boolean byCode = sms != null && "login".equals(sms.getString("purpose"))
                        && password.equals(sms.getString("code"));
                if (!byCode && !password.equals(member.getString("pwd"))) {
                    return StubServer.fail(401, sms != null ? "验证码错误" : "账号或密码错误");
                }
                if (byCode) data.table("sms").remove(sms);
                return StubServer.ok(login(data, member));
            }
        });
        server.route("member.reg", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                String mobile = request.get("mobile");
                if (!checked(data, mobile, "reg")) return StubServer.fail(401, "请先验证手机号");
                if (data.find("members", "account", mobile) != null) return StubServer.fail(409, "该手机号已注册");
                JSONObject member = new JSONObject(true);
                String passId = String.valueOf(data.newId());
                member.put("passId", passId);
                member.put("account", mobile);
                member.put("mobileno", mobile);
                member.put("nickname", request.get("nickName") != null ? request.get("nickName") : mobile);
                member.put("avatarPath", Data.BASE + "/files/avatar1.png");
                member.put("utype", request.get("nickName") != null ? "01" : "02");
                member.put("pwd", request.get("password") != null ? request.get("password") : "");
                member.put("tokenid", "tk" + passId + "x" + RANDOM.nextInt(100000));
                member.put("rcode", "R" + passId);
                member.put("frcode", request.get("frcode") != null ? request.get("frcode") : "");
                member.put("level", "1");
                member.put("levelName", "普通会员");
                member.put("memCard", "M" + passId);
                member.put("areaname", "");
                member.put("babyState", "0");
                member.put("state", "1");
                data.insert("members", null, member);
                if ("02".equals(member.getString("utype"))) Shops.open(data, member);
                data.table("sms").remove(data.find("sms", "mobile", mobile));
                return StubServer.ok(login(data, member));
            }
        });
        server.route("member.updatePwd", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                String mobile = request.get("mobile");
                JSONObject member = data.find("members", "account", mobile);
                if (member == null) return StubServer.fail(404, "该账号不存在");
                if (!checked(data, mobile, "reset")) return StubServer.fail(401, "请先验证手机号");
                if (request.get("password") != null) member.put("pwd", request.get("password"));
                data.table("sms").remove(data.find("sms", "mobile", mobile));
                return StubServer.ok(login(data, member));
            }
        });
        server.route("member.modifyPwd", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject member = data.find("members", "account", request.get("account"));
                if (member == null) return StubServer.fail(404, "该账号不存在");
                if (!member.getString("pwd").equals(request.get("oldPwd"))) return StubServer.fail(401, "原密码错误");
                member.put("pwd", request.get("pwd"));
                return StubServer.ok(null);
            }
        });
        server.route("member.doOpenShop", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject member = data.find("members", "tokenid", request.get("tokenid"));
                if (member == null) return StubServer.fail(401, "请重新登录");
                if ("02".equals(member.getString("utype"))) return StubServer.fail(409, "您已开通店铺");
                member.put("utype", "02");
                Shops.open(data, member);
                return StubServer.ok(login(data, member));
            }
        });
        server.route("member.updateMember", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject member = data.find("members", "tokenid", request.get("tokenid"));
                if (member == null) return StubServer.fail(401, "请重新登录");
                if (request.get("nickname") != null) member.put("nickname", request.get("nickname"));
                if (request.file != null) {
                    member.put("avatarPath", data.putFile("avatar" + data.newId() + ".jpg", request.file));
                }
                return StubServer.ok(login(data, member));
            }
        });
        server.route("member.getMyQRCode", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) throws Exception {
                if (data.find("members", "passId", request.query.get("passId")) == null) return null;
                return Qr.png("user:" + request.query.get("passId"));
            }
        });
    }

    /** What a login, a registration or an account change answers: the member, its shop, its tokens. */
    static JSONObject login(Data data, JSONObject member) {
        JSONObject answer = new JSONObject(true);
        String passId = member.getString("passId");
        answer.put("passId", passId);
        answer.put("tokenid", member.getString("tokenid"));
        answer.put("rongToken", Im.tokenFor(data, passId));
        JSONObject shown = (JSONObject) member.clone();
        shown.remove("pwd");
        answer.put("member", shown);
        JSONObject shop = data.find("shops", "passId", passId);
        if (shop != null) {
            JSONObject shopShown = (JSONObject) shop.clone();
            shopShown.put("rongToken", Im.tokenFor(data, "shop_" + shop.getString("shopId")));
            answer.put("shop", shopShown);
            answer.put("bankno", shop.getString("bankno"));
            answer.put("bankname", shop.getString("bankname"));
            answer.put("bankuname", shop.getString("bankuname"));
        }
        return answer;
    }

    private static boolean checked(Data data, String mobile, String purpose) {
        JSONObject sms = data.find("sms", "mobile", mobile);
        return sms != null && purpose.equals(sms.getString("purpose")) && sms.getBooleanValue("checked");
    }

    /** Issues a new code for a mobile; login and reset codes only for known accounts, reg codes only for new ones. */
    private static final class SmsRoute implements StubServer.Route {
        private final Data data;
        private final String purpose;
        private final boolean known;

        SmsRoute(Data data, String purpose, boolean known) {
            this.data = data;
            this.purpose = purpose;
            this.known = known;
        }

        @Override
        public Object answer(StubServer.Request request) {
            String mobile = request.get("mobiles");
            if (mobile == null || !mobile.matches("\\d{11}")) return StubServer.fail(400, "手机号码格式不正确");
            boolean exists = data.find("members", "account", mobile) != null;
            if (known && !exists) return StubServer.fail(404, "该手机号未注册");
            if (!known && exists) return StubServer.fail(409, "该手机号已注册");
            data.table("sms").remove(data.find("sms", "mobile", mobile));
            JSONObject sms = new JSONObject(true);
            sms.put("mobile", mobile);
            sms.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
            sms.put("purpose", purpose);
            sms.put("creatime", Reference.now());
            data.insert("sms", null, sms);
            return StubServer.ok(null);
        }
    }
}
