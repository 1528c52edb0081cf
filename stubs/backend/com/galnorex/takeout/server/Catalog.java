// Stand-in for the app's server (HttpUrls.BASE_URL): cities, home page, supplier lists, search, details and menus,
// computed from the seed data and the request.
package com.galnorex.takeout.server;

import static com.galnorex.takeout.server.Seed.a;
import static com.galnorex.takeout.server.Seed.kids;
import static com.galnorex.takeout.server.Seed.num;
import static com.galnorex.takeout.server.TakeoutServer.blank;

import com.galnorex.takeout.server.TakeoutServer.Status;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Catalog {
    private final TakeoutServer s;
    private final Seed seed;

    Catalog(TakeoutServer s) {
        this.s = s;
        this.seed = s.seed;
    }

    // ---- cities ----

    String cities(Map<String, String> p) {
        String date = p.get("date");
        if (date != null && date.matches("\\d{4}-\\d{2}-\\d{2}") && date.compareTo(seed.updateDate()) >= 0) {
            return Xml.ok("已是最新数据");
        }
        Xml x = new Xml().o("CitiesResult").t("UpdateDate", seed.updateDate()).o("Cities");
        for (Element c : seed.cities) {
            x.o("city").t("Id", a(c, "id")).t("Name", a(c, "name")).t("IsHot", a(c, "hot")).t("Initial", a(c, "initial")).c("city");
        }
        return x.c("Cities").c("CitiesResult").toString();
    }

    /** By cityId, or the nearest city to lat/lng. */
    String cityInfo(Map<String, String> p) {
        Element c = seed.cityById.get(p.get("cityId"));
        if (c == null && p.get("cityId") == null) {
            double[] at = position(p.get("lat"), p.get("lng"));
            if (at != null) {
                c = seed.cities.stream().min(Comparator.comparingDouble(
                        ci -> Seed.km(at[0], at[1], num(a(ci, "lat")), num(a(ci, "lng"))))).orElse(null);
            }
        }
        if (c == null) return Xml.fail("城市不存在");
        return new Xml().o("city").t("Id", a(c, "id")).t("Name", a(c, "name")).t("JoinPhone", a(c, "joinPhone"))
                .t("IsOpen", a(c, "open")).t("IsHot", a(c, "hot")).c("city").toString();
    }

    // ---- home ----

    String ads(Map<String, String> p) {
        Xml x = new Xml().o("Ads");
        Element c = seed.cityById.get(p.get("cityId"));
        if (c != null) {
            for (Element ad : kids(c, "ad")) {
                if (!a(ad, "type").equals(p.get("type"))) continue;
                x.o("Ad").t("Id", a(ad, "id")).t("Title", a(ad, "title")).t("ImgUrl", a(ad, "img"))
                        .t("Type", blank(a(ad, "kind"))).t("Value", blank(a(ad, "value"))).c("Ad");
            }
        }
        return x.c("Ads").toString();
    }

    String recommendedByAd(Map<String, String> p) {
        Element ad = null;
        for (Element c : seed.cities) for (Element e : kids(c, "ad")) if (a(e, "id").equals(p.get("id")) && !a(e, "suppliers").isEmpty()) ad = e;
        if (ad == null) return Xml.msg("error", "推荐不存在");
        double[] from = origin(p, a((Element) ad.getParentNode(), "id"));
        Xml x = new Xml().o("RecommendResult").t("Title", a(ad, "title")).o("Suppliers");
        for (String id : a(ad, "suppliers").split(",")) {
            Element sup = seed.supplierById.get(id);
            if (sup == null) continue;
            x.o("Supplier").t("Id", id).t("Name", a(sup, "name")).t("Distance", distance(sup, from)).o("Dishes");
            List<Element> dishes = seed.dishesOf(sup);
            dishes.sort(Comparator.comparingInt(d -> -s.sales(d)));
            for (Element d : dishes.subList(0, Math.min(3, dishes.size()))) {
                x.o("Dish").t("Id", a(d, "id")).t("Name", a(d, "name")).t("ImgUrl", a(d, "img")).c("Dish");
            }
            x.c("Dishes").c("Supplier");
        }
        return x.c("Suppliers").c("RecommendResult").toString();
    }

    String issues(Map<String, String> p) {
        Xml x = new Xml().o("Issues");
        Element c = seed.cityById.get(p.get("city"));
        if (c != null) {
            for (Element i : kids(c, "issue")) {
                x.o("Issue").t("Title", a(i, "title")).t("Url", a(i, "url")).t("Pic", a(i, "pic")).c("Issue");
            }
        }
        return x.c("Issues").toString();
    }

    String recommendDishes(Map<String, String> p) {
        Element c = seed.cityById.get(p.get("cityId"));
        if (c == null) return Xml.err("请先选择城市");
        Xml x = new Xml().o("RecommendDishes");
        for (Element d : page(kids(c, "recommendDish"), p)) {
            x.o("RecommendDish").t("Id", a(d, "id")).t("Url", a(d, "url")).t("SimpleDesc", a(d, "desc"))
                    .t("ImgUrl", a(d, "img")).t("Description", d.getTextContent().trim())
                    .t("CreateTime", a(d, "time")).t("Popularity", a(d, "popularity")).c("RecommendDish");
        }
        return x.c("RecommendDishes").toString();
    }

    // ---- search ----

    String recommendedSuppliers(Map<String, String> p) {
        List<Element> list = new ArrayList<>();
        for (Element sup : seed.suppliersOf(String.valueOf(p.get("cityId")))) if (a(sup, "recommend").equals("Y")) list.add(sup);
        if (list.isEmpty()) throw new Status(404, "暂无推荐商家");
        Xml x = new Xml().o("Suppliers");
        for (Element sup : list) {
            x.o("Supplier").t("SupplierId", a(sup, "id")).t("Name", a(sup, "name")).t("Picture", a(sup, "picture")).c("Supplier");
        }
        return x.c("Suppliers").toString();
    }

    String topSearch(Map<String, String> p) {
        Xml x = new Xml().o("TopSearch");
        Element c = seed.cityById.get(p.get("cityId"));
        if (c != null) {
            for (Element h : kids(c, "hot")) {
                if (a(h, "type").equals(p.get("type"))) x.o("Item").t("Content", h.getTextContent().trim()).c("Item");
            }
        }
        return x.c("TopSearch").toString();
    }

    String searchDish(Map<String, String> p) {
        String cityId = String.valueOf(p.get("cityId"));
        String q = p.get("qtxt") == null ? "" : p.get("qtxt");
        double[] from = origin(p, cityId);
        List<Element> found = new ArrayList<>();
        for (Element sup : seed.suppliersOf(cityId)) {
            for (Element d : seed.dishesOf(sup)) if (a(d, "name").contains(q)) found.add(d);
        }
        found.sort(Comparator.comparingInt(d -> -s.sales(d)));
        Xml x = new Xml().o("DishResult");
        for (Element d : page(found, p)) {
            Element sup = Seed.supplierOfDish(d);
            x.o("Dish").t("Id", a(d, "id")).t("Name", a(d, "name")).t("SupplierId", a(sup, "id"))
                    .t("SupplierName", a(sup, "name")).t("ImgUrl", a(d, "img")).t("MonthlySales", s.sales(d))
                    .t("Price", a(d, "price")).t("Distance", distance(sup, from)).c("Dish");
        }
        return x.c("DishResult").toString();
    }

    // ---- suppliers ----

    /** The list with filters (road/area name, supCateId, couponType, qtxt), sortId and paging. */
    String suppliers(Map<String, String> p) {
        String cityId = p.get("cityId");
        Element city = seed.cityById.get(cityId);
        if (city == null) return Xml.err("请先选择城市");
        String road = p.get("road"), cate = p.get("supCateId"), coupon = p.get("couponType"), q = p.get("qtxt");
        double[] from = origin(p, cityId);
        List<Element> list = new ArrayList<>();
        for (Element sup : seed.suppliersOf(cityId)) {
            Element area = seed.area(city, a(sup, "area"));
            if (!TakeoutServer.empty(road) && (area == null
                    || !road.equals(a(area, "name")) && !road.equals(seed.roadName(area, a(sup, "road"))))) continue;
            if (!TakeoutServer.empty(cate) && !cate.equals(a(sup, "category"))) continue;
            if (!TakeoutServer.empty(coupon) && kids(sup, "coupon").stream().noneMatch(c -> a(c, "type").equals(coupon))) continue;
            if (q != null && !a(sup, "name").contains(q)) continue;
            list.add(sup);
        }
        Comparator<Element> order;
        switch (String.valueOf(p.get("sortId"))) {
            case "1": order = Comparator.comparingDouble(sup -> num(distance(sup, from))); break;
            case "2": order = Comparator.comparingInt(sup -> -s.sales(sup)); break;
            case "3": order = Comparator.comparingDouble(sup -> num(a(sup, "least"))); break;
            default: order = Comparator.<Element, Boolean>comparing(sup -> !a(sup, "open").equals("Y"))
                    .thenComparingDouble(sup -> -num(a(sup, "popularity")));
        }
        list.sort(order);
        // a keyword search answers a page with nothing (more) found as an error, which the search screen reads as empty
        if (q != null && page(list, p).isEmpty()) return Xml.err("没有找到相关商家");
        return supplierList(page(list, p), from);
    }

    /** The {@code <suppliers>} list (also used for favourites). */
    String supplierList(List<Element> list, double[] from) {
        Xml x = new Xml().o("suppliers");
        for (Element sup : list) {
            x.o("supplier").t("SupplierId", a(sup, "id")).t("Name", a(sup, "name")).t("MonthlySales", s.sales(sup))
                    .t("LeastPrice", a(sup, "least")).t("DeliveryFloat", a(sup, "delivery"))
                    .t("Distance", distance(sup, from)).t("IsOpenStatus", a(sup, "open"))
                    .t("PlaceOrderOnline", a(sup, "online")).t("Picture", a(sup, "picture"))
                    .t("Popularity", a(sup, "popularity")).t("HasMenu", a(sup, "menu")).o("Coupons");
            for (Element c : kids(sup, "coupon")) {
                x.o("Coupon").t("Name", a(c, "name")).t("Picture", a(couponKind(a(c, "type")), "picture")).c("Coupon");
            }
            x.c("Coupons").c("supplier");
        }
        return x.c("suppliers").toString();
    }

    String sortList(Map<String, String> p) {
        Element city = seed.cityById.get(p.get("cityId"));
        if (city == null) throw new Status(404, "城市不存在");
        Xml x = new Xml().o("Sort").o("BusinessAreas");
        for (Element ar : kids(city, "area")) {
            x.o("BusinessArea").t("Id", a(ar, "id")).t("Name", a(ar, "name")).o("Roads");
            for (Element r : kids(ar, "road")) x.o("Road").t("Id", a(r, "id")).t("Name", a(r, "name")).c("Road");
            x.c("Roads").c("BusinessArea");
        }
        x.c("BusinessAreas").o("SupplierCategory");
        for (Element c : seed.categories) x.o("Category").t("Id", a(c, "id")).t("Name", a(c, "name")).c("Category");
        x.c("SupplierCategory");
        // only the coupon kinds some supplier of this city offers
        List<Element> kinds = new ArrayList<>();
        for (Element k : seed.coupons) {
            for (Element sup : seed.suppliersOf(a(city, "id"))) {
                if (!kinds.contains(k) && kids(sup, "coupon").stream().anyMatch(c -> a(c, "type").equals(a(k, "type")))) kinds.add(k);
            }
        }
        if (!kinds.isEmpty()) {
            x.o("Coupons");
            for (Element k : kinds) x.o("Coupon").t("Name", a(k, "name")).t("Type", a(k, "type")).t("Picture", a(k, "picture")).c("Coupon");
            x.c("Coupons");
        }
        x.o("Sortords");
        for (Element so : seed.sorts) x.o("Sortord").t("Id", a(so, "id")).t("Name", a(so, "name")).c("Sortord");
        return x.c("Sortords").c("Sort").toString();
    }

    String supplierDetail(Map<String, String> p) {
        Element sup = seed.supplierById.get(p.get("supId"));
        if (sup == null) return Xml.err("商家不存在");
        boolean two = !a(sup, "start2").isEmpty();
        // the detail shows one amount: the fee charged, the upper end of a range
        String fee = a(sup, "delivery").substring(a(sup, "delivery").lastIndexOf('-') + 1);
        Xml x = new Xml().o("SupplierDetail").t("SupName", a(sup, "name")).t("SupIntro", Seed.text(sup, "intro"))
                .t("ImgUrl", a(sup, "picture")).t("StartTime", a(sup, "start")).t("EndTime", a(sup, "end"))
                .t("IsNeedSecondPeriod", two ? "Y" : "N").t("StartTime2", blank(a(sup, "start2"))).t("EndTime2", blank(a(sup, "end2")))
                .t("SupplierPhone", a(sup, "phone")).t("DeliveryFloat", fee).t("LeastPrice", a(sup, "least"))
                .t("Address", a(sup, "address")).t("PostContent", a(sup, "notice")).t("DeliveryDesc", a(sup, "deliveryDesc"))
                .t("Latitude", a(sup, "lat")).t("Longtitude", a(sup, "lng")).o("Photos");
        for (Element ph : kids(sup, "photo")) {
            x.o("Photo").t("Title", a(ph, "title")).t("Desc", a(ph, "desc")).t("ImgUrl", a(ph, "img")).c("Photo");
        }
        return x.c("Photos").c("SupplierDetail").toString();
    }

    String menu(Map<String, String> p) {
        Element sup = seed.supplierById.get(p.get("sid"));
        if (sup == null) throw new Status(404, "商家不存在");
        Xml x = new Xml().o("DishResult").t("PlaceOrderOnline", a(sup, "online")).t("IsOpenStatus", a(sup, "open"))
                .t("SupplierName", a(sup, "name")).t("phone", a(sup, "phone")).t("LeastPrice", a(sup, "least"))
                .t("DeliveryFloat", a(sup, "delivery")).t("FreefareLimit", a(sup, "freeLimit"))
                .t("PostContent", a(sup, "notice")).o("DishCategories");
        for (Element m : kids(sup, "menu")) x.o("DishCategory").t("Id", a(m, "id")).t("Name", a(m, "name")).c("DishCategory");
        x.c("DishCategories").o("dishes");
        for (Element m : kids(sup, "menu")) {
            x.o("Category").t("Id", a(m, "id"));
            for (Element d : kids(m, "dish")) {
                x.o("Dish").t("Id", a(d, "id")).t("Name", a(d, "name")).t("Price", a(d, "price")).t("ImgUrl", a(d, "img"))
                        .t("LargeImgUrl", blank(a(d, "large"))).t("MonthlySales", s.sales(d)).t("Desc", a(d, "desc"))
                        .t("IsNeedSelectDishConfig", kids(d, "attr").isEmpty() ? "N" : "Y").c("Dish");
            }
            x.c("Category");
        }
        return x.c("dishes").c("DishResult").toString();
    }

    String dishAttrs(Map<String, String> p) {
        Element d = seed.dishById.get(p.get("dishId"));
        if (d == null || kids(d, "attr").isEmpty()) throw new Status(404, "菜品没有规格");
        Xml x = new Xml().o("DishAttrs").t("DishName", a(d, "name")).o("DishAttrTypes");
        for (Element t : kids(d, "attr")) {
            x.o("DishAttrType").t("TypeId", a(t, "id")).t("TypeName", a(t, "name")).t("LimitQty", a(t, "limit"))
                    .t("IsRequired", a(t, "required")).o("DishAttrConfigs");
            for (Element c : kids(t, "cfg")) {
                x.o("DishAttrConfig").t("Id", a(c, "id")).t("Name", a(c, "name")).t("Price", a(c, "price"))
                        .t("IsMultiple", a(c, "multiple").equals("Y") ? "Y" : "N").c("DishAttrConfig");
            }
            x.c("DishAttrConfigs").c("DishAttrType");
        }
        return x.c("DishAttrTypes").c("DishAttrs").toString();
    }

    // ---- helpers ----

    Element couponKind(String type) {
        for (Element k : seed.coupons) if (a(k, "type").equals(type)) return k;
        throw new IllegalStateException("coupon type " + type);
    }

    /** The position the app sent, else the centre of the city. */
    double[] origin(Map<String, String> p, String cityId) {
        double[] at = position(p.get("latitude"), p.get("longitude"));
        Element c = seed.cityById.get(cityId);
        return at != null || c == null ? at : new double[]{num(a(c, "lat")), num(a(c, "lng"))};
    }

    static double[] position(String lat, String lng) {
        try {
            double[] at = {Double.parseDouble(lat), Double.parseDouble(lng)};
            return at[0] == 0 && at[1] == 0 ? null : at;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Distance in km from the given position (the supplier's city centre when null). */
    String distance(Element sup, double[] from) {
        if (from == null) from = origin(Map.of(), a(sup, "city"));
        return String.format(Locale.US, "%.2f", Seed.km(from[0], from[1], num(a(sup, "lat")), num(a(sup, "lng"))));
    }

    static <T> List<T> page(List<T> all, Map<String, String> p) {
        int page = Math.max(1, (int) num(String.valueOf(p.getOrDefault("page", "1"))));
        int size = (int) num(String.valueOf(p.getOrDefault("pageSize", "20")));
        if (size <= 0) size = 20;
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }
}
