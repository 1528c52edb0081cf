// Stand-in for the app's server (HttpUrls.BASE_URL): accounts, sessions, SMS codes, addresses, favourites,
// balance, feedback and supplier applications, kept in TakeoutServer's memory.
package com.galnorex.takeout.server;

import static com.galnorex.takeout.server.TakeoutServer.empty;
import static com.galnorex.takeout.server.TakeoutServer.mobile;

import com.galnorex.takeout.server.TakeoutServer.Account;
import com.galnorex.takeout.server.TakeoutServer.Address;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Accounts {
    private static final String EXPIRED = "用户身份已过期,请重新登录";
    private final TakeoutServer s;

    Accounts(TakeoutServer s) {
        this.s = s;
    }

    /** The customer record the app stores as its login (root Customer). Only a Weibo sign-in gets the account to
     *  follow and the post to repost: the app does both with the Weibo token that only such a sign-in leaves. */
    private String customer(Account a, boolean weibo) {
        Xml x = new Xml().o("Customer").t("Id", a.id).t("UserName", a.username).t("SessionId", a.sessionId)
                .t("Telephone", a.phone).t("weiboName", a.weiboName);
        Address d = defaultAddress(a.id);
        if (d != null) {
            x.o("DefaultAddress").t("Id", d.id).t("Telephone", d.telephone).t("Address", d.address)
                    .t("IsDefault", d.isDefault).c("DefaultAddress");
        }
        boolean ordered = s.orders.stream().anyMatch(o -> a.id.equals(o.customerId));
        return x.t("HeadPortrait", a.headPortrait).t("IsNewCustomer", ordered ? "N" : "Y")
                .t("WeiboUid", weibo ? Seed.a(s.seed.root, "weiboUid") : null).t("WeiboAccount", a.weiboAccount)
                .t("PostWeiboId", weibo ? Seed.a(s.seed.root, "postWeiboId") : null).c("Customer").toString();
    }

    Address defaultAddress(String customerId) {
        for (Address d : s.addressesOf(customerId)) if ("Y".equals(d.isDefault)) return d;
        return null;
    }

    /** The account whose customerId and sessionId match, else null. */
    private Account session(Map<String, String> p) {
        Account a = s.accounts.get(p.get("customerId"));
        return a != null && a.sessionId != null && a.sessionId.equals(p.get("sessionId")) ? a : null;
    }

    private static String okSession(String result, Account a) {
        return new Xml().o("MsgResult").t("Message", "success").t("Result", result).t("SessionId", a.sessionId)
                .c("MsgResult").toString();
    }

    // ---- SMS, register, login ----

    /** type ca = register, rp = reset password, mt = bind phone; the code goes to the phone only, and the next step checks it. */
    String validateNumber(Map<String, String> p) {
        String phone = p.get("telephone"), type = String.valueOf(p.get("type"));
        if (!mobile(phone)) return Xml.fail("手机号码格式不正确");
        Account a = s.accountByPhone(phone);
        switch (type) {
            case "ca": if (a != null) return Xml.fail("该手机号已注册"); break;
            case "rp": if (a == null) return Xml.fail("该手机号未注册"); break;
            case "mt": if (a != null) return Xml.fail("该手机号已被绑定"); break;
            default: return Xml.fail("验证码类型错误");
        }
        s.sendSms(phone, type);
        return Xml.ok("验证码已发送");
    }

    String createAccount(Map<String, String> p) {
        String phone = p.get("telephone");
        if (!mobile(phone)) return Xml.fail("手机号码格式不正确");
        if (empty(p.get("password"))) return Xml.fail("密码不能为空");
        if (s.accountByPhone(phone) != null) return Xml.fail("该手机号已注册");
        if (!s.useSms(phone, "ca", p.get("vnum"))) return Xml.fail("验证码错误");
        Account a = s.newAccount();
        a.phone = phone;
        a.password = p.get("password");
        a.username = phone;
        a.sessionId = s.newSession();
        return customer(a, false);
    }

    /** By phone (username) and MD5 password, or by Weibo uid (wbaccount; a first Weibo login makes the account). */
    String login(Map<String, String> p) {
        Account a = null;
        if (p.containsKey("wbaccount")) {
            String uid = p.get("wbaccount");
            if (empty(uid)) return Xml.fail("微博账号不能为空");
            for (Account x : s.accounts.values()) if (uid.equals(x.weiboAccount)) a = x;
            if (a == null) {
                a = s.newAccount();
                a.weiboAccount = uid;
                a.username = empty(p.get("weiboName")) ? "微博用户" + uid : p.get("weiboName");
            }
            a.weiboName = p.get("weiboName");
            a.headPortrait = p.get("HeadPortrait");
        } else {
            String name = p.get("username");
            for (Account x : s.accounts.values()) {
                if (name != null && (name.equals(x.phone) || name.equals(x.username))) a = x;
            }
            if (a == null) return Xml.fail("用户不存在");
            if (empty(a.password) || !a.password.equalsIgnoreCase(String.valueOf(p.get("password")))) return Xml.fail("密码错误");
        }
        a.sessionId = s.newSession();
        return customer(a, p.containsKey("wbaccount"));
    }

    String verifyCustomer(Map<String, String> p) {
        return session(p) != null ? Xml.ok("验证通过") : Xml.fail(EXPIRED);
    }

    // ---- account management ----

    String correctUsername(Map<String, String> p) {
        Account a = session(p);
        if (a == null) return Xml.fail(EXPIRED);
        if (empty(p.get("newUsername"))) return Xml.fail("用户名不能为空");
        a.username = p.get("newUsername").trim();
        return okSession("用户名修改成功", a);
    }

    /** password is the MD5 of the old password, or "" when none was set. */
    String correctPassword(Map<String, String> p) {
        Account a = session(p);
        if (a == null) return Xml.fail(EXPIRED);
        if (!empty(a.password) && !a.password.equalsIgnoreCase(String.valueOf(p.get("password")))) return Xml.fail("原密码错误");
        if (empty(p.get("newPassword"))) return Xml.fail("新密码不能为空");
        a.password = p.get("newPassword");
        return okSession("密码修改成功", a);
    }

    String editWeibo(Map<String, String> p) {
        Account a = session(p);
        if (a == null) return Xml.fail(EXPIRED);
        String uid = p.get("weiboAccount");
        if (empty(uid)) return Xml.fail("微博账号不能为空");
        for (Account x : s.accounts.values()) if (x != a && uid.equals(x.weiboAccount)) return Xml.fail("该微博已绑定其他账号");
        a.weiboAccount = uid;
        a.weiboName = p.get("weiboName");
        a.headPortrait = p.get("HeadPortrait");
        return okSession("微博绑定成功", a);
    }

    String editTelephone(Map<String, String> p) {
        Account a = session(p);
        if (a == null) return Xml.fail(EXPIRED);
        String phone = p.get("telephone");
        if (!mobile(phone)) return Xml.fail("手机号码格式不正确");
        Account other = s.accountByPhone(phone);
        if (other != null && other != a) return Xml.fail("该手机号已被绑定");
        if (!s.useSms(phone, "mt", p.get("vnum"))) return Xml.fail("验证码错误");
        a.phone = phone;
        return okSession("手机号绑定成功", a);
    }

    String resetPassword(Map<String, String> p) {
        Account a = s.accountByPhone(p.get("telephone"));
        if (a == null) return Xml.fail("该手机号未注册");
        if (empty(p.get("password"))) return Xml.fail("密码不能为空");
        if (!s.useSms(a.phone, "rp", p.get("vnum"))) return Xml.fail("验证码错误");
        a.password = p.get("password");
        return Xml.ok("密码重置成功");
    }

    /** success means the account has no password yet. */
    String verifyIsSetPassword(Map<String, String> p) {
        Account a = s.accounts.get(p.get("customerId"));
        if (a == null) return Xml.err("用户不存在");
        return empty(a.password) ? Xml.ok("未设置密码") : Xml.fail("已设置密码");
    }

    String amount(Map<String, String> p) {
        Account a = s.accounts.get(p.get("customerId"));
        if (a == null) return Xml.err("用户不存在");
        return new Xml().o("AmountResult").t("Amount", String.format(Locale.US, "%.2f", a.balance)).c("AmountResult").toString();
    }

    // ---- favourites (a plain "error" body for unknown ids, as the app checks) ----

    String addFavourite(Map<String, String> p) {
        Account a = s.accounts.get(p.get("customerId"));
        if (a == null || !s.seed.supplierById.containsKey(p.get("supplierId"))) return "error";
        return s.favouritesOf(a.id).add(p.get("supplierId")) ? Xml.ok("收藏成功") : Xml.fail("您已收藏过该店铺");
    }

    String removeFavourite(Map<String, String> p) {
        Account a = s.accounts.get(p.get("customerId"));
        if (a == null || !s.seed.supplierById.containsKey(p.get("supplierId"))) return "error";
        return s.favouritesOf(a.id).remove(p.get("supplierId")) ? Xml.ok("已取消收藏") : Xml.fail("该店铺不在收藏夹中");
    }

    String favouriteList(Map<String, String> p) {
        Account a = s.accounts.get(p.get("customerId"));
        if (a == null) return Xml.err("用户不存在");
        List<Element> list = new ArrayList<>();
        for (String id : Catalog.page(new ArrayList<>(s.favouritesOf(a.id)), p)) list.add(s.seed.supplierById.get(id));
        return s.catalog.supplierList(list, Catalog.position(p.get("latitude"), p.get("longitude")));
    }

    // ---- addresses ----

    String addressList(Map<String, String> p) {
        Account a = session(p);
        if (a == null) return Xml.err(EXPIRED);
        Xml x = new Xml().o("UserAddresses");
        for (Address d : s.addressesOf(a.id)) {
            x.o("UserAddress").t("Id", d.id).t("Telephone", d.telephone).t("Address", d.address)
                    .t("IsDefault", d.isDefault).c("UserAddress");
        }
        return x.c("UserAddresses").toString();
    }

    /** Adds (or edits, by address_id) an address; it becomes the default one. */
    String saveAddress(Map<String, String> p, boolean edit) {
        Account a = session(p);
        if (a == null) return Xml.fail(EXPIRED);
        if (empty(p.get("telephone")) || empty(p.get("address"))) return Xml.fail("电话和地址不能为空");
        List<Address> list = s.addressesOf(a.id);
        Address d = null;
        if (edit) {
            for (Address x : list) if (x.id.equals(p.get("address_id"))) d = x;
            if (d == null) return Xml.fail("地址不存在");
        } else {
            d = new Address();
            d.id = String.valueOf(s.nextAddress++);
            list.add(d);
        }
        for (Address x : list) x.isDefault = "N";
        d.telephone = p.get("telephone");
        d.address = p.get("address");
        d.isDefault = "Y";
        return Xml.ok(edit ? "地址修改成功" : "地址添加成功");
    }

    String deleteAddress(Map<String, String> p) {
        Account a = session(p);
        if (a == null) return Xml.fail(EXPIRED);
        List<Address> list = s.addressesOf(a.id);
        Address d = null;
        for (Address x : list) if (x.id.equals(p.get("address_id"))) d = x;
        if (d == null) return Xml.fail("地址不存在");
        list.remove(d);
        if ("Y".equals(d.isDefault) && !list.isEmpty()) list.get(0).isDefault = "Y";
        return Xml.ok("地址删除成功");
    }

    // ---- feedback and supplier applications ----

    /** type F = feedback (contact, desc, optional orderId), E = error report on a supplier (supId, desc). */
    String feedback(Map<String, String> p) {
        String type = String.valueOf(p.get("type"));
        if (empty(p.get("desc"))) return Xml.fail("反馈内容不能为空");
        if (type.equals("F") && empty(p.get("contact"))) return Xml.fail("联系方式不能为空");
        if (type.equals("E") && !s.seed.supplierById.containsKey(p.get("supId"))) return Xml.fail("商家不存在");
        if (!type.equals("F") && !type.equals("E")) return Xml.fail("反馈类型错误");
        s.feedback.add(new HashMap<>(p));
        return Xml.ok("感谢您的反馈");
    }

    String apply(Map<String, String> p) {
        for (String k : new String[]{"username", "password", "telephone", "sname", "address", "cname"}) {
            if (empty(p.get(k))) return Xml.fail("请填写完整的入驻信息");
        }
        for (Map<String, String> x : s.applications) {
            if (x.get("username").equals(p.get("username"))) return Xml.fail("该用户名已被使用");
        }
        s.applications.add(new HashMap<>(p));
        return Xml.ok("您的入驻申请已提交，我们会尽快与您联系");
    }
}
