// Stand-in for the app's server (HttpUrls.BASE_URL): cart pricing from the menu, first-order phone checks,
// order placement, lists, details, cancel and confirm, kept in TakeoutServer's memory.
package com.galnorex.takeout.server;

import static com.galnorex.takeout.server.Seed.a;
import static com.galnorex.takeout.server.Seed.kids;
import static com.galnorex.takeout.server.Seed.num;
import static com.galnorex.takeout.server.TakeoutServer.empty;
import static com.galnorex.takeout.server.Xml.money;

import com.galnorex.takeout.server.TakeoutServer.Account;
import com.galnorex.takeout.server.TakeoutServer.Address;
import com.galnorex.takeout.server.TakeoutServer.Item;
import com.galnorex.takeout.server.TakeoutServer.Order;
import com.galnorex.takeout.server.TakeoutServer.Status;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Orders {
    private static final String[][] TYPES = {{"takeout", "餐到付款"}, {"online", "在线支付"}, {"preorder", "预定"}, {"selfget", "到店自取"}};
    private final TakeoutServer s;

    Orders(TakeoutServer s) {
        this.s = s;
    }

    /** A request the server refuses, with the text shown to the user. */
    private static final class Bad extends RuntimeException {
        Bad(String message) {
            super(message);
        }
    }

    /** A cart priced from the menu: one supplier, its lines and the dish total. */
    private static final class Cart {
        Element sup;
        Account customer;
        double dishTotal;
        int count;
        List<Item> items = new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> json(String text) {
        try {
            return (Map<String, Object>) Json.parse(text);
        } catch (RuntimeException e) {
            throw new Bad("数据格式错误");
        }
    }

    private static int qty(Object o) {
        try {
            int n = Integer.parseInt(String.valueOf(o));
            if (n > 0) return n;
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Bad("菜品数量错误");
    }

    /** Prices {"customer_id":…, "dish":[{"id","qty"[,"attr":[{"id","qty"}]]}]} and checks the dish attribute rules. */
    @SuppressWarnings("unchecked")
    private Cart price(Map<String, Object> json) {
        Cart c = new Cart();
        String customerId = String.valueOf(json.get("customer_id"));
        if (!customerId.equals("0") && !customerId.equals("null")) {
            c.customer = s.accounts.get(customerId);
            if (c.customer == null) throw new Bad("用户不存在");
        }
        if (!(json.get("dish") instanceof List) || ((List<?>) json.get("dish")).isEmpty()) throw new Bad("购物车是空的");
        for (Object o : (List<Object>) json.get("dish")) {
            Map<String, Object> line = (Map<String, Object>) o;
            Element dish = s.seed.dishById.get(String.valueOf(line.get("id")));
            if (dish == null) throw new Bad("菜品不存在");
            if (c.sup == null) c.sup = Seed.supplierOfDish(dish);
            else if (c.sup != Seed.supplierOfDish(dish)) throw new Bad("只能选择同一商家的菜品");
            Item it = new Item();
            it.dishId = a(dish, "id");
            it.name = a(dish, "name");
            it.qty = qty(line.get("qty"));
            double unit = num(a(dish, "price"));
            Map<Element, Integer> chosen = new HashMap<>();
            List<Object> attrs = line.get("attr") instanceof List ? (List<Object>) line.get("attr") : List.of();
            for (Object ao : attrs) {
                Map<String, Object> attr = (Map<String, Object>) ao;
                Element cfg = null;
                for (Element t : kids(dish, "attr")) for (Element x : kids(t, "cfg")) if (a(x, "id").equals(String.valueOf(attr.get("id")))) cfg = x;
                if (cfg == null) throw new Bad("菜品规格不存在");
                int n = qty(attr.get("qty"));
                unit += num(a(cfg, "price")) * n;
                it.attrs.add(new String[]{a(cfg, "name"), String.valueOf(n)});
                chosen.merge((Element) cfg.getParentNode(), 1, Integer::sum);
            }
            for (Element t : kids(dish, "attr")) {
                int n = chosen.getOrDefault(t, 0), limit = (int) num(a(t, "limit"));
                List<Element> cfgs = kids(t, "cfg");
                if (a(t, "required").equals("Y") && n < Math.min(limit, cfgs.size())) throw new Bad("请选择" + it.name + "的" + a(t, "name"));
                if (n > limit && cfgs.stream().noneMatch(x -> a(x, "multiple").equals("Y"))) throw new Bad(a(t, "name") + "最多只能选择" + limit + "样");
            }
            it.amount = unit * it.qty;
            c.items.add(it);
            c.dishTotal += it.amount;
            c.count += it.qty;
        }
        if (!a(c.sup, "open").equals("Y")) throw new Bad("商家休息中,暂不接受预定");
        if (!a(c.sup, "online").equals("Y")) throw new Bad("该商家仅支持电话订餐");
        if (c.dishTotal < num(a(c.sup, "least"))) throw new Bad("未达到起送金额" + a(c.sup, "least") + "元");
        return c;
    }

    private static List<String> charges(Element sup) {
        return Arrays.asList(a(sup, "charges").split(","));
    }

    /** The delivery fee: the upper end of DeliveryFloat, none for self pick-up or from freeLimit on. */
    private static double fee(Cart c, String type) {
        double free = num(a(c.sup, "freeLimit"));
        if (type.equals("selfget") || free > 0 && c.dishTotal >= free) return 0;
        String d = a(c.sup, "delivery");
        return num(d.substring(d.lastIndexOf('-') + 1));
    }

    private static List<Element> coupons(Cart c, String type) {
        List<Element> list = new ArrayList<>();
        for (Element cp : kids(c.sup, "coupon")) {
            if (Arrays.asList(a(cp, "charges").split(",")).contains(type) && c.dishTotal >= num(a(cp, "full"))) list.add(cp);
        }
        return list;
    }

    private static double total(Cart c, String type) {
        double t = c.dishTotal + fee(c, type);
        for (Element cp : coupons(c, type)) t -= num(a(cp, "minus"));
        return Math.max(0, t);
    }

    // ---- cart ----

    String cart(Map<String, String> p) {
        Cart c;
        try {
            c = price(json(p.get("cart")));
        } catch (Bad b) {
            return Xml.fail(b.getMessage());
        }
        Address d = c.customer == null ? null : s.accountService.defaultAddress(c.customer.id);
        Xml x = new Xml().o("Cart").o("ContactInfo").t("Telephone", d == null ? "" : d.telephone)
                .t("Address", d == null ? "" : d.address).c("ContactInfo").o("ChargeTypes");
        String start = a(c.sup, "start"), end = a(c.sup, "end2").isEmpty() ? a(c.sup, "end") : a(c.sup, "end2");
        StringBuilder frames = new StringBuilder();
        for (String[] period : new String[][]{{a(c.sup, "start"), a(c.sup, "end")}, {a(c.sup, "start2"), a(c.sup, "end2")}}) {
            for (int h = (int) num(period[0]) + 1; h < num(period[1]); h++) frames.append(frames.length() > 0 ? "," : "").append(h);
        }
        boolean first = true;
        for (String[] type : TYPES) {
            if (!charges(c.sup).contains(type[0])) continue;
            double fee = fee(c, type[0]);
            x.o("ChargeType").t("Name", type[1]).t("Type", type[0]).t("IsSelected", first ? "Y" : "N")
                    .t("SubTotal", money(c.dishTotal + fee)).t("Total", money(total(c, type[0]))).t("DeliveryFee", money(fee))
                    .t("SupportDate", type[0].equals("preorder") ? "3" : "0").t("StartTime", start).t("EndTime", end).o("CouponInfo");
            for (Element cp : coupons(c, type[0])) x.o("Coupon").t("Name", a(cp, "name")).c("Coupon");
            x.c("CouponInfo").t("TimeFrame", frames).t("DishCount", c.count).c("ChargeType");
            first = false;
        }
        x.c("ChargeTypes").o("DishInfo");
        for (Item it : c.items) {
            x.o("Dish").t("Name", it.name).t("Quantity", it.qty).t("Amount", money(it.amount));
            if (!it.attrs.isEmpty()) {
                x.o("Attrs");
                for (String[] at : it.attrs) x.o("Attr").t("Name", at[0]).t("Qty", at[1]).c("Attr");
                x.c("Attrs");
            }
            x.c("Dish");
        }
        return x.c("DishInfo").c("Cart").toString();
    }

    // ---- first-order phone check ----

    /** A phone is known once an account holds it or an order was placed with it. */
    private boolean knownPhone(String phone) {
        return s.accountByPhone(phone) != null || s.orders.stream().anyMatch(o -> phone.equals(o.telephone));
    }

    String validatePhone(Map<String, String> p) {
        String phone = String.valueOf(p.get("telephone"));
        return new Xml().o("ValidatePhone").t("isNeedValidate", knownPhone(phone) ? "N" : "Y").c("ValidatePhone").toString();
    }

    String validateNumber(Map<String, String> p) {
        if (!"fpo".equals(p.get("type"))) return Xml.fail("验证码类型错误");
        if (!TakeoutServer.mobile(p.get("telephone"))) return Xml.fail("手机号码格式不正确");
        s.sendSms(p.get("telephone"), "fpo");
        return Xml.ok("验证码已发送");
    }

    // ---- orders ----

    /** order = the cart JSON plus order_type, telephone, address, CID, token, arrive_time, desc; vnum; sessionId. */
    String placeOrder(Map<String, String> p) {
        Map<String, Object> json;
        Cart c;
        try {
            json = json(p.get("order"));
            c = price(json);
        } catch (Bad b) {
            return Xml.err(b.getMessage());
        }
        if (c.customer == null && !empty(p.get("sessionId"))) {
            // a guest cart sent by a user who logged in on the order screen: the session names the customer
            for (Account a : s.accounts.values()) if (p.get("sessionId").equals(a.sessionId)) c.customer = a;
        }
        String type = String.valueOf(json.get("order_type"));
        String phone = String.valueOf(json.getOrDefault("telephone", "")), address = String.valueOf(json.getOrDefault("address", ""));
        if (!charges(c.sup).contains(type)) return Xml.err("该商家不支持此下单方式");
        if (c.customer != null && (c.customer.sessionId == null || !c.customer.sessionId.equals(p.get("sessionId")))) {
            return Xml.err("用户身份已过期,请重新登录");
        }
        if (c.customer == null && !type.equals("takeout")) return Xml.err("请先登录后下单");
        if (empty(phone)) return Xml.err("请填写联系电话");
        if (empty(address) && !type.equals("selfget")) return Xml.err("请填写送餐地址");
        if ((c.customer == null || empty(c.customer.phone)) && !knownPhone(phone) && !s.useSms(phone, "fpo", p.get("vnum"))) {
            return Xml.err("手机号码未验证或验证码错误");
        }
        Order o = new Order();
        o.id = String.valueOf(s.nextOrder++);
        o.number = "TO" + TakeoutServer.now("yyyyMMdd") + o.id;
        o.customerId = c.customer == null ? null : c.customer.id;
        o.supplierId = a(c.sup, "id");
        o.supplierName = a(c.sup, "name");
        o.chargeType = type;
        o.status = "InProgress";
        o.time = TakeoutServer.now("yyyy-MM-dd HH:mm");
        o.telephone = phone;
        o.address = address;
        String arrive = String.valueOf(json.getOrDefault("arrive_time", ""));
        o.arriveTime = empty(arrive) ? "立即送出" : arrive;
        o.description = String.valueOf(json.getOrDefault("desc", "无"));
        o.cid = String.valueOf(json.get("CID"));
        o.deliveryFee = fee(c, type);
        o.total = total(c, type);
        o.items = c.items;
        s.orders.add(o);
        if (c.customer != null && empty(c.customer.phone) && s.accountByPhone(phone) == null) c.customer.phone = phone;
        s.sales.merge("supplier" + o.supplierId, 1, Integer::sum);
        for (Item it : o.items) s.sales.merge("dish" + it.dishId, it.qty, Integer::sum);
        return Xml.ok(o.id);
    }

    private static String statusText(Order o) {
        switch (o.status) {
            case "InProgress": return o.receiveTime.isEmpty() ? "等待商家接单" : "商家已接单";
            case "Complete": return "商家已配送";
            case "Verified": return "已完成";
            case "Cancel": return "已取消";
            case "pending": return "待支付";
            case "member_confirm": return "已确认收货";
            case "member_refuse": return "已拒绝收货";
            default: return o.status;
        }
    }

    /** customer_id (newest first), or ids = the guest's comma-separated order ids. */
    String orderList(Map<String, String> p) {
        List<Order> list = new ArrayList<>();
        String customerId = p.get("customer_id");
        if (customerId != null) {
            for (int i = s.orders.size() - 1; i >= 0; i--) if (customerId.equals(s.orders.get(i).customerId)) list.add(s.orders.get(i));
        } else {
            for (String id : String.valueOf(p.getOrDefault("ids", "")).split(",")) {
                Order o = s.order(id.trim());
                if (o != null && !list.contains(o)) list.add(o);
            }
        }
        Xml x = new Xml().o("OrderList");
        for (Order o : list) {
            x.o("Order").t("OrderId", o.id).t("CreateTime", o.time).t("Status", statusText(o))
                    .t("SupplierName", o.supplierName).t("TotalAmount", money(o.total)).c("Order");
        }
        return x.c("OrderList").toString();
    }

    String orderInfo(Map<String, String> p) {
        Order o = s.order(p.get("orderId"));
        if (o == null) throw new Status(404, "订单不存在");
        Xml x = new Xml().o("OrderInfo").o("OrderStatus").t("status", o.status).t("statusTitle", statusText(o))
                .t("EST", o.est).t("ReceiveOrderTime", o.receiveTime).t("Desc", o.desc).c("OrderStatus")
                .o("OrderDetail").t("OrderId", o.id).t("OrderNumber", o.number).t("SupplierId", o.supplierId)
                .t("Supplier", o.supplierName).t("ChargeType", o.chargeType).t("DeliveryFee", money(o.deliveryFee))
                .t("TotalAmount", money(o.total)).t("OrderTime", o.time).t("ContactPhone", o.telephone)
                .t("ContactAddress", o.address).t("ArriveTime", o.arriveTime).t("Description", o.description).o("Dishes");
        for (Item it : o.items) {
            x.o("Dish").t("Name", it.name).t("Quantity", it.qty).t("Amount", money(it.amount));
            if (!it.attrs.isEmpty()) {
                x.o("Attrs");
                for (String[] at : it.attrs) x.o("Attr").t("Name", at[0]).t("Quantity", at[1]).c("Attr");
                x.c("Attrs");
            }
            x.c("Dish");
        }
        return x.c("Dishes").c("OrderDetail").o("ContactInfo")
                .o("Phone").t("Type", "supplierPhone").t("Number", a(s.seed.supplierById.get(o.supplierId), "phone")).c("Phone")
                .o("Phone").t("Type", "ServicePhone").t("Number", a(s.seed.root, "servicePhone")).c("Phone")
                .c("ContactInfo").c("OrderInfo").toString();
    }

    /** Only while InProgress and not yet accepted by the supplier. */
    String cancel(Map<String, String> p) {
        Order o = s.order(p.get("oid"));
        if (o == null) return Xml.fail("订单不存在");
        if (o.customerId != null && !o.customerId.equals(p.get("customerId"))) return Xml.fail("无权操作该订单");
        if (!o.status.equals("InProgress")) return Xml.fail("订单当前状态不能取消");
        if (!o.receiveTime.isEmpty()) return Xml.fail("商家已接单,请电话联系商家取消订单");
        o.status = "Cancel";
        o.desc = "您已取消订单";
        return Xml.ok("订单已取消");
    }

    /** Confirm receipt: only once the supplier has sent the order out (Complete). */
    String verify(Map<String, String> p) {
        Order o = s.order(p.get("oid"));
        if (o == null) return Xml.fail("订单不存在");
        if (o.customerId != null) {
            Account a = s.accounts.get(o.customerId);
            if (!o.customerId.equals(p.get("customerId")) || a.sessionId == null || !a.sessionId.equals(p.get("sessionId"))) {
                return Xml.fail("用户身份已过期,请重新登录");
            }
        }
        if (!o.status.equals("Complete")) return Xml.fail("订单尚未配送,不能确认收货");
        o.status = "Verified";
        return Xml.ok("确认收货成功");
    }
}
