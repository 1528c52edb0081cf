// Stand-in for the app's server (HttpUrls.BASE_URL): the seed data it already holds, read from seed.xml
// on the classpath (stubs/backend-data). The data is never changed; what the app sends lives in TakeoutServer.
package com.galnorex.takeout.server;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

final class Seed {
    final Element root;
    final List<Element> cities, categories, coupons, sorts, suppliers, accounts;
    final Map<String, Element> cityById = new HashMap<>(), supplierById = new HashMap<>(), dishById = new HashMap<>();

    Seed() {
        try (InputStream in = Seed.class.getResourceAsStream("/seed.xml")) {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception e) {
            throw new IllegalStateException("seed.xml not readable", e);
        }
        cities = kids(root, "city");
        categories = kids(root, "category");
        coupons = kids(root, "coupon");
        sorts = kids(root, "sort");
        suppliers = kids(root, "supplier");
        accounts = kids(root, "account");
        for (Element c : cities) cityById.put(a(c, "id"), c);
        for (Element s : suppliers) {
            supplierById.put(a(s, "id"), s);
            for (Element m : kids(s, "menu")) for (Element d : kids(m, "dish")) dishById.put(a(d, "id"), d);
        }
    }

    static String a(Element e, String name) {
        return e.getAttribute(name);
    }

    static List<Element> kids(Element e, String tag) {
        List<Element> list = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ((Element) n).getTagName().equals(tag)) list.add((Element) n);
        }
        return list;
    }

    static String text(Element e, String tag) {
        List<Element> k = kids(e, tag);
        return k.isEmpty() ? "" : k.get(0).getTextContent().trim();
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    String updateDate() {
        return a(root, "updateDate");
    }

    List<Element> suppliersOf(String cityId) {
        List<Element> list = new ArrayList<>();
        for (Element s : suppliers) if (a(s, "city").equals(cityId)) list.add(s);
        return list;
    }

    List<Element> dishesOf(Element supplier) {
        List<Element> list = new ArrayList<>();
        for (Element m : kids(supplier, "menu")) list.addAll(kids(m, "dish"));
        return list;
    }

    static Element supplierOfDish(Element dish) {
        return (Element) dish.getParentNode().getParentNode();
    }

    Element area(Element city, String id) {
        for (Element ar : kids(city, "area")) if (a(ar, "id").equals(id)) return ar;
        return null;
    }

    String roadName(Element area, String id) {
        for (Element r : kids(area, "road")) if (a(r, "id").equals(id)) return a(r, "name");
        return "";
    }

    // Great-circle distance in km between two positions.
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }
}
