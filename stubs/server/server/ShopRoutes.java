package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Store.arr;
import static server.Store.dbl;
import static server.Store.num;
import static server.Store.str;

/**
 * Stand-in for the app's server, shopping area: home pages and ads, launch ad, categories, goods
 * lists with the filter sheet (queryByParam / screenGoods), goods search and detail, wish list,
 * collected goods and goods sharing.
 */
final class ShopRoutes implements Router.Area {

    @Override
    public void register(Router r) {
        r.get("restful/index/app/index", q -> {
            Store s = q.store;
            JsonObject data = new JsonObject();
            data.add("bannerAdList", adsWithGoods(s, "banner", q.userId()));
            data.add("recommendAdList", adsWithGoods(s, "recommend", q.userId()));
            for (JsonObject ad : s.table("ads")) {
                if ("picture".equals(str(ad, "place"))) {
                    JsonObject p = new JsonObject();
                    p.addProperty("bannerId", String.valueOf(num(ad, "adId")));
                    p.addProperty("title", str(ad, "title", ""));
                    p.addProperty("coverImage", str(ad, "image", ""));
                    data.add("pictureAd", p);
                    break;
                }
            }
            List<JsonObject> recommended = new ArrayList<>();
            for (JsonObject g : s.table("goods")) {
                if (Views.onSale(g) && Store.flag(g, "recommend")) {
                    recommended.add(g);
                }
            }
            data.add("recommendGoodsList", Views.goodList(s, recommended, q.userId()));
            return Reply.ok(data);
        });

        r.get("restful/index/app/beginAd", q -> {
            for (JsonObject ad : q.store.table("ads")) {
                if ("begin".equals(str(ad, "place"))) {
                    JsonObject o = Store.pick(ad, "title", "content", "url", "adType");
                    o.addProperty("adId", String.valueOf(num(ad, "adId")));
                    o.addProperty("image", str(ad, "image", ""));
                    o.addProperty("imageType", num(ad, "imageType") == 0 ? 1 : num(ad, "imageType"));
                    o.addProperty("dataId", str(ad, "dataId", ""));
                    o.addProperty("time", num(ad, "time") == 0 ? 5 : num(ad, "time"));
                    return Reply.ok(o);
                }
            }
            return Reply.error(Reply.NO_AD, "暂无广告");
        });

        // Old home page.
        r.get("restful/index/index", q -> {
            Store s = q.store;
            JsonObject data = new JsonObject();
            data.addProperty("organizationNotify", str(s.settings(), "organizationNotify", ""));
            data.add("adBannerList", Views.bannersOfModule(s, 10));
            data.add("goodsTypeList", topTypes(s, 1));
            JsonArray orgs = new JsonArray();
            for (JsonObject org : s.table("organizations")) {
                orgs.add(Views.organization(s, org));
            }
            data.add("goodsOrganizationList", orgs);
            data.add("topicList", Views.topicList(s, first(Views.newest(s.table("topics")), Store.PAGE_SIZE), q.userId()));
            return Reply.ok(data);
        });

        r.get("restful/index/indexpage", q -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : Views.newest(q.store.table("topics"))) {
                if (Views.matches(str(t, "title") + " " + str(t, "content"), q.str("key"))) {
                    found.add(t);
                }
            }
            return Reply.ok(Store.page(Views.topicList(q.store, found, q.userId()), q.page()));
        });

        r.get("system/adlist", q -> Reply.ok(Views.bannersOfModule(q.store, q.num("moduleId", 10))));

        r.get("restful/goods/app/chooseParam25", q -> {
            Store s = q.store;
            JsonObject data = new JsonObject();
            data.add("clothTypeList", clothTypes(s, "cloth"));
            data.add("decorationTypeList", clothTypes(s, "decoration"));
            JsonArray designers = new JsonArray();
            for (JsonObject u : Views.designers(s)) {
                designers.add(Views.designer(s, u, q.userId()));
            }
            data.add("designerList", designers);
            return Reply.ok(data);
        });

        // First page of a goods list: type 1 ad/banner, 2 category (-1 all clothing, -3 all
        // accessories), 3 designer, 4 keyword. goodsKey names the whole scope, keyword included,
        // so that screenGoods pages and filters stay within it.
        r.get("restful/goods/app/queryByParam", q -> {
            Store s = q.store;
            String type = q.str("type", "4");
            String dataId = q.str("dataId", "");
            String goodsKey = type + ":" + dataId + ":" + q.str("keyword", "");
            List<JsonObject> goods = scope(s, goodsKey);
            JsonObject data = new JsonObject();
            data.add("searchParam", searchParam(s, goods, goodsKey));
            data.add("goodsPage", Store.page(Views.goodList(s, goods, q.userId()), 1));
            return Reply.ok(data);
        });

        r.get("restful/goods/app/screenGoods", q -> {
            Store s = q.store;
            List<JsonObject> goods = filter(s, scope(s, q.str("goodsKey", "")), q.str("keyword"));
            List<Long> categories = new ArrayList<>();
            for (long t : q.idList("categoryIds")) {
                categories.addAll(Views.typeAndChildren(s, t));
            }
            List<Long> designers = q.idList("designerIds");
            List<Long> discounts = q.idList("discountIds");
            List<String> sizes = names(q.str("sizeNames"));
            List<String> colors = names(q.str("colorNames"));
            double min = q.dbl("priceMin", 0);
            double max = q.dbl("priceMax", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : goods) {
                double price = dbl(g, "price");
                if ((categories.isEmpty() || categories.contains(num(g, "typeId")))
                        && (designers.isEmpty() || designers.contains(num(g, "userId")))
                        && (discounts.isEmpty() || discounts.contains(num(g, "offPercent")))
                        && (sizes.isEmpty() || hasAny(g, "size", sizes))
                        && (colors.isEmpty() || hasAny(g, "colorName", colors))
                        && price >= min && (max <= 0 || price <= max)) {
                    out.add(g);
                }
            }
            String order = q.str("orderType", "0");
            if (order.equals("1")) {
                Views.sortGoods(out, "publishDate", "desc");
            } else if (order.equals("2")) {
                Views.sortGoods(out, "price", "desc");
            } else if (order.equals("3")) {
                Views.sortGoods(out, "price", "asc");
            }
            return Reply.ok(Store.page(Views.goodList(s, out, q.userId()), q.page()));
        });

        r.get("restful/maker/goodsdetail", q -> {
            JsonObject g = Reply.found(q.store.find("goods", "goodsId", q.num("goodsId", 0)), "商品不存在");
            g.addProperty("browerNum", num(g, "browerNum") + 1);
            return Reply.ok(Views.goods(q.store, g, q.userId()));
        });

        // Goods of a category module (typeFlag 1 designers' goods, 2 home customisation),
        // sorted by clause (price, saleNum, ...) and order (asc/desc).
        r.post("restful/maker/goodsquery", q -> {
            Store s = q.store;
            long typeId = q.num("typeId", 0);
            long typeFlag = q.num("typeFlag", 0);
            List<Long> types = typeId > 0 ? Views.typeAndChildren(s, typeId) : null;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : filter(s, onSale(s), q.str("key"))) {
                if ((typeFlag <= 0 || num(g, "typeFlag") == typeFlag) && (types == null || types.contains(num(g, "typeId")))) {
                    out.add(g);
                }
            }
            Views.sortGoods(out, q.str("clause"), q.str("order"));
            return Reply.ok(Store.page(Views.goodsList(s, out, q.userId()), q.page()));
        });

        // Categories: the children of typeId, or the top ones of typeFlag.
        r.get("restful/maker/allgoodstype", q -> {
            long typeId = q.num("typeId", 0);
            if (typeId > 0) {
                JsonArray out = new JsonArray();
                for (JsonObject t : sortedTypes(q.store)) {
                    if (num(t, "parentTypeId") == typeId) {
                        out.add(Views.type(t));
                    }
                }
                return Reply.ok(out);
            }
            return Reply.ok(topTypes(q.store, q.num("typeFlag", 1)));
        });

        r.get("restful/maker/goodsTypeList", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : sortedTypes(q.store)) {
                if (num(t, "parentTypeId") == 0 && num(t, "typeFlag") == 1) {
                    JsonObject o = new JsonObject();
                    o.add("goodsType", Views.type(t));
                    JsonArray children = new JsonArray();
                    for (JsonObject c : sortedTypes(q.store)) {
                        if (num(c, "parentTypeId") == num(t, "typeId")) {
                            children.add(Views.type(c));
                        }
                    }
                    o.add("childrenType", children);
                    out.add(o);
                }
            }
            return Reply.ok(out);
        });

        // Generic goods search of ServerApi.search (restful/{path}?key&pageNow&typeFlag).
        r.get("restful/{path}", q -> {
            long typeFlag = q.num("typeFlag", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : filter(q.store, onSale(q.store), q.str("key"))) {
                if (typeFlag <= 0 || num(g, "typeFlag") == typeFlag) {
                    out.add(g);
                }
            }
            return Reply.ok(Store.page(Views.goodsList(q.store, out, q.userId()), q.page()));
        });

        r.memberGet("restful/wishlist/app/list", q -> {
            Store s = q.store;
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject w : Views.newest(s.where("wishes", "userId", q.userId()))) {
                JsonObject g = s.find("goods", "goodsId", num(w, "goodsId"));
                if (g != null && Views.matches(str(g, "title"), q.str("keyword"))) {
                    goods.add(g);
                }
            }
            return Reply.ok(Store.page(Views.goodList(s, goods, q.userId()), q.page()));
        });

        // The heart: adds the goods to the wish list, or takes it out.
        r.memberPost("restful/wishlist/app/updateWish", q -> {
            Store s = q.store;
            long goodsId = q.num("goodsId", 0);
            Reply.found(s.find("goods", "goodsId", goodsId), "商品不存在");
            JsonObject wish = s.link("wishes", "userId", q.userId(), "goodsId", goodsId);
            if (wish != null) {
                s.table("wishes").remove(wish);
                return Reply.ok("已移出心愿单", null);
            }
            addWish(s, q.userId(), goodsId);
            return Reply.ok("已加入心愿单", null);
        });

        r.memberPost("restful/wishlist/app/delete", q -> {
            Store s = q.store;
            JsonObject wish = s.find("wishes", "wishId", q.num("wishId", 0));
            Reply.check(wish != null && num(wish, "userId") == q.userId(), "心愿不存在");
            s.table("wishes").remove(wish);
            return Reply.ok("删除成功", null);
        });

        r.memberPost("restful/maker/collectgoods", q -> {
            long goodsId = q.num("goodsId", 0);
            Reply.found(q.store.find("goods", "goodsId", goodsId), "商品不存在");
            boolean on = q.store.toggle("goodsCollects", "userId", q.userId(), "goodsId", goodsId);
            return Reply.ok(on ? "收藏成功" : "已取消收藏", null);
        });

        r.memberGet("restful/maker/mycollectgoods", q -> {
            Store s = q.store;
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject c : Views.newest(s.where("goodsCollects", "userId", q.userId()))) {
                JsonObject g = s.find("goods", "goodsId", num(c, "goodsId"));
                if (g != null) {
                    goods.add(g);
                }
            }
            return Reply.ok(Store.page(Views.goodsList(s, goods, q.userId()), q.page()));
        });

        r.post("restful/maker/goodsshare", q -> {
            JsonObject g = Reply.found(q.store.find("goods", "goodsId", q.num("goodsId", 0)), "商品不存在");
            g.addProperty("shareNum", num(g, "shareNum") + 1);
            return Reply.ok("分享成功", null);
        });
    }

    // ---------------------------------------------------------------- helpers

    static void addWish(Store s, long userId, long goodsId) {
        if (s.link("wishes", "userId", userId, "goodsId", goodsId) == null) {
            JsonObject w = new JsonObject();
            w.addProperty("userId", userId);
            w.addProperty("goodsId", goodsId);
            w.addProperty("createDate", Store.now());
            s.insert("wishes", "wishId", 1401, w);
        }
    }

    private static JsonArray adsWithGoods(Store s, String place, long viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject ad : s.table("ads")) {
            if (place.equals(str(ad, "place"))) {
                JsonObject b = new JsonObject();
                b.addProperty("bannerId", String.valueOf(num(ad, "adId")));
                b.addProperty("type", str(ad, "adType", ""));
                b.addProperty("dataId", str(ad, "dataId", ""));
                b.addProperty("title", str(ad, "title", ""));
                b.addProperty("url", str(ad, "url", ""));
                b.addProperty("coverImage", str(ad, "image", ""));
                b.add("goodsList", Views.goodList(s, adGoods(s, ad), viewer));
                out.add(b);
            }
        }
        return out;
    }

    /** The goods an ad shows: its goodsIds, else the goods carrying its tag. */
    private static List<JsonObject> adGoods(Store s, JsonObject ad) {
        List<JsonObject> out = new ArrayList<>();
        for (long id : Store.ids(ad, "goodsIds")) {
            JsonObject g = s.find("goods", "goodsId", id);
            if (g != null && Views.onSale(g)) {
                out.add(g);
            }
        }
        String tag = str(ad, "tags");
        if (out.isEmpty() && tag != null) {
            for (JsonObject g : onSale(s)) {
                if (names(str(g, "tags")).contains(tag)) {
                    out.add(g);
                }
            }
        }
        return out;
    }

    private static List<JsonObject> onSale(Store s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : s.table("goods")) {
            if (Views.onSale(g)) {
                out.add(g);
            }
        }
        return out;
    }

    /** The goods of a list scope "type:dataId:keyword" (see queryByParam); no scope means all goods. */
    private static List<JsonObject> scope(Store s, String goodsKey) {
        String[] k = goodsKey.split(":", 3);
        return filter(s, typeScope(s, k[0], k.length > 1 ? k[1] : ""), k.length > 2 ? k[2] : null);
    }

    private static List<JsonObject> typeScope(Store s, String type, String dataId) {
        if (type.equals("1")) {
            JsonObject ad = s.find("ads", "adId", parse(dataId));
            return ad == null ? new ArrayList<JsonObject>() : adGoods(s, ad);
        }
        List<JsonObject> out = new ArrayList<>();
        if (type.equals("2")) {
            long typeId = parse(dataId);
            String group = typeId == -1 ? "cloth" : typeId == -3 ? "decoration" : null;
            List<Long> types = typeId > 0 ? Views.typeAndChildren(s, typeId) : null;
            for (JsonObject g : onSale(s)) {
                JsonObject t = s.find("types", "typeId", num(g, "typeId"));
                if (types != null ? types.contains(num(g, "typeId")) : group == null || group.equals(group(s, t))) {
                    out.add(g);
                }
            }
            return out;
        }
        if (type.equals("3")) {
            for (JsonObject g : onSale(s)) {
                if (num(g, "userId") == parse(dataId)) {
                    out.add(g);
                }
            }
            return out;
        }
        return onSale(s);
    }

    /** "cloth" or "decoration": the group of the type's top-level ancestor. */
    private static String group(Store s, JsonObject t) {
        while (t != null && num(t, "parentTypeId") != 0) {
            t = s.find("types", "typeId", num(t, "parentTypeId"));
        }
        return str(t, "group", "");
    }

    /** Keyword match on title, tags, content and the designer's name. */
    private static List<JsonObject> filter(Store s, List<JsonObject> goods, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return goods;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods) {
            JsonObject designer = s.find("users", "userId", num(g, "userId"));
            String text = str(g, "title", "") + " " + str(g, "tags", "") + " " + str(g, "content", "") + " "
                    + str(designer, "nickName", "");
            if (Views.matches(text, keyword)) {
                out.add(g);
            }
        }
        return out;
    }

    /** The choices of the filter sheet, taken from the goods in scope. */
    private static JsonObject searchParam(Store s, List<JsonObject> goods, String goodsKey) {
        Map<String, String> categories = new LinkedHashMap<>();
        Map<String, String> designers = new LinkedHashMap<>();
        Map<String, String> colors = new LinkedHashMap<>();
        Map<String, String> sizes = new LinkedHashMap<>();
        Map<String, String> discounts = new LinkedHashMap<>();
        for (JsonObject g : goods) {
            JsonObject t = s.find("types", "typeId", num(g, "typeId"));
            if (t != null) {
                categories.put(String.valueOf(num(t, "typeId")), str(t, "typeName"));
            }
            JsonObject d = s.find("users", "userId", num(g, "userId"));
            if (d != null) {
                designers.put(String.valueOf(num(d, "userId")), str(d, "nickName"));
            }
            if (Views.discounted(g)) {
                long off = num(g, "offPercent");
                discounts.put(String.valueOf(off), (off % 10 == 0 ? String.valueOf(off / 10) : String.valueOf(off / 10.0)) + "折");
            }
            for (JsonElement c : arr(g, "colors")) {
                colors.put(str(c.getAsJsonObject(), "colorName"), str(c.getAsJsonObject(), "colorName"));
                for (JsonElement z : arr(c.getAsJsonObject(), "sizes")) {
                    sizes.put(str(z.getAsJsonObject(), "size"), str(z.getAsJsonObject(), "size"));
                }
            }
        }
        JsonObject p = new JsonObject();
        p.add("categoryList", screens(categories));
        p.add("colorList", screens(colors));
        p.add("designerList", screens(designers));
        p.add("discountList", screens(discounts));
        p.add("sizeList", screens(sizes));
        p.addProperty("goodsKey", goodsKey);
        return p;
    }

    private static JsonArray screens(Map<String, String> choices) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, String> e : choices.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("keyId", e.getKey());
            o.addProperty("name", e.getValue());
            o.addProperty("isSelect", 0);
            out.add(o);
        }
        return out;
    }

    private static boolean hasAny(JsonObject g, String field, List<String> wanted) {
        for (JsonElement c : arr(g, "colors")) {
            if (wanted.contains(str(c.getAsJsonObject(), field))) {
                return true;
            }
            for (JsonElement z : arr(c.getAsJsonObject(), "sizes")) {
                if (wanted.contains(str(z.getAsJsonObject(), field))) {
                    return true;
                }
            }
        }
        return false;
    }

    static List<String> names(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) {
            for (String n : Arrays.asList(csv.split(","))) {
                if (!n.trim().isEmpty()) {
                    out.add(n.trim());
                }
            }
        }
        return out;
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<JsonObject> sortedTypes(Store s) {
        List<JsonObject> out = new ArrayList<>(s.table("types"));
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(num(a, "iOrder"), num(b, "iOrder"));
            }
        });
        return out;
    }

    static JsonArray topTypes(Store s, long typeFlag) {
        JsonArray out = new JsonArray();
        for (JsonObject t : sortedTypes(s)) {
            if (num(t, "parentTypeId") == 0 && num(t, "typeFlag") == typeFlag) {
                out.add(Views.type(t));
            }
        }
        return out;
    }

    private static JsonArray clothTypes(Store s, String group) {
        JsonArray out = new JsonArray();
        for (JsonObject t : sortedTypes(s)) {
            if (num(t, "parentTypeId") == 0 && group.equals(str(t, "group"))) {
                JsonObject o = new JsonObject();
                o.addProperty("typeId", String.valueOf(num(t, "typeId")));
                o.addProperty("typeName", str(t, "typeName", ""));
                o.addProperty("typeFlag", String.valueOf(num(t, "typeFlag")));
                out.add(o);
            }
        }
        return out;
    }

    static <T> List<T> first(List<T> list, int n) {
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }
}
