package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static server.Store.arr;
import static server.Store.dbl;
import static server.Store.num;
import static server.Store.str;

/**
 * Stand-in for the app's server: rows turned into the JSON shapes of the app's beans that several
 * areas answer with (UserBean, Good, YijiangGoodsBean, YijiangItem, Designer, BannerBean,
 * ShequTopicBean, CommentBean, TypeBean, DingdanBean, organization). Field names follow the beans.
 */
final class Views {
    private Views() {
    }

    // ---------------------------------------------------------------- users

    static boolean follows(Store s, long follower, long target) {
        return follower != 0 && s.link("follows", "userId", follower, "targetId", target) != null;
    }

    static int fans(Store s, long userId) {
        return s.count("follows", "targetId", userId);
    }

    static List<JsonObject> goodsOfUser(Store s, long userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : s.table("goods")) {
            if (num(g, "userId") == userId && "up".equals(str(g, "status", "up"))) {
                out.add(g);
            }
        }
        return out;
    }

    static int topicsOfUser(Store s, long userId) {
        return s.count("topics", "createUser", userId);
    }

    static int unreadMessages(Store s, long userId) {
        int n = 0;
        for (JsonObject m : s.table("messages")) {
            if (num(m, "userId") == userId && num(m, "isRead") == 0) {
                n++;
            }
        }
        return n;
    }

    /** UserBean. Phone, e-mail, bindings, balance and cart count only for the user himself. */
    static JsonObject user(Store s, JsonObject u, long viewer) {
        long id = num(u, "userId");
        boolean self = id == viewer;
        JsonObject o = new JsonObject();
        o.addProperty("userId", id);
        for (String f : new String[]{"userName", "nickName", "userIcon", "signature", "birthday", "occupation",
                "tags", "background", "categoryCode", "categoryName", "inviteCode"}) {
            o.addProperty(f, str(u, f, ""));
        }
        o.addProperty("gender", num(u, "gender"));
        o.addProperty("isConcern", follows(s, viewer, id) ? 1 : 0);
        o.addProperty("followNum", fans(s, id));
        o.addProperty("favNum", s.count("collects", "userId", id));
        o.addProperty("topicNum", topicsOfUser(s, id));
        List<JsonObject> goods = goodsOfUser(s, id);
        o.addProperty("goodsNum", goods.size());
        long sold = 0;
        for (JsonObject g : goods) {
            sold += num(g, "saleNum");
        }
        o.addProperty("saleNum", sold);
        JsonObject cat = new JsonObject();
        cat.addProperty("categoryCode", str(u, "categoryCode", ""));
        cat.addProperty("categoryName", str(u, "categoryName", ""));
        cat.addProperty("categoryDesc", str(u, "categoryDesc", ""));
        o.add("userCategory", cat);
        if (self) {
            for (String f : new String[]{"mobileNo", "email", "qq", "qqNickname", "qqOpenId", "wxNickname",
                    "wxOpenId", "wbNickname", "wbOpenId", "os"}) {
                o.addProperty(f, str(u, f, ""));
            }
            o.addProperty("messageNum", unreadMessages(s, id));
            o.addProperty("cartItemNum", s.count("cart", "userId", id));
            JsonObject account = new JsonObject();
            Store.money(account, "curJe", dbl(u, "curJe"));
            account.addProperty("curPoint", num(u, "curPoint"));
            Store.money(account, "useJe", dbl(u, "useJe"));
            account.addProperty("usePoint", num(u, "usePoint"));
            o.add("accountInfo", account);
        }
        return o;
    }

    /** The LoginJson data: the user plus the session's authCode (the token) and publicKey. */
    static JsonObject login(Store s, JsonObject u, Store.Session session) {
        JsonObject o = user(s, u, num(u, "userId"));
        o.addProperty("authCode", session.token);
        o.addProperty("publicKey", session.publicKey);
        return o;
    }

    /** YijiangItem (designer and community user rows). */
    static JsonObject item(Store s, JsonObject u, long viewer) {
        long id = num(u, "userId");
        JsonObject o = new JsonObject();
        o.addProperty("userId", id);
        for (String f : new String[]{"tags", "nickName", "userIcon", "maxim", "photo", "userType", "logo", "prefix"}) {
            o.addProperty(f, str(u, f, ""));
        }
        int fans = fans(s, id);
        o.addProperty("hotNum", String.valueOf(fans + topicsOfUser(s, id)));
        o.addProperty("topicNum", String.valueOf(topicsOfUser(s, id)));
        o.addProperty("goodsNum", String.valueOf(goodsOfUser(s, id).size()));
        o.addProperty("isConcern", follows(s, viewer, id) ? 1 : 0);
        o.addProperty("followNum", fans);
        return o;
    }

    /** Designer (choose-buy list, designer list, followed list). isAttention 2 = follow each other. */
    static JsonObject designer(Store s, JsonObject u, long viewer) {
        long id = num(u, "userId");
        JsonObject o = new JsonObject();
        boolean mine = follows(s, viewer, id);
        o.addProperty("userId", String.valueOf(id));
        o.addProperty("headIcon", str(u, "userIcon", ""));
        o.addProperty("userIcon", str(u, "userIcon", ""));
        o.addProperty("nickname", str(u, "nickName", ""));
        o.addProperty("nickName", str(u, "nickName", ""));
        o.addProperty("fansNum", fans(s, id));
        o.addProperty("followNum", s.count("follows", "userId", id));
        o.addProperty("isAttention", mine ? (follows(s, id, viewer) ? 2 : 1) : 0);
        o.addProperty("isConcern", mine ? 1 : 0);
        o.addProperty("categoryCode", str(u, "categoryCode", ""));
        o.addProperty("prefix", str(u, "prefix", ""));
        o.addProperty("signature", str(u, "signature", ""));
        return o;
    }

    static List<JsonObject> designers(Store s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : s.table("users")) {
            if ("designer".equals(str(u, "categoryCode"))) {
                out.add(u);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- goods

    static boolean discounted(JsonObject g) {
        return num(g, "offPercent") > 0 && num(g, "offPercent") < 100;
    }

    static boolean onSale(JsonObject g) {
        return "up".equals(str(g, "status", "up"));
    }

    /** Goods, colour and size of a size code, or null. */
    static JsonObject[] sku(Store s, long sizeCode) {
        for (JsonObject g : s.table("goods")) {
            for (JsonElement c : arr(g, "colors")) {
                for (JsonElement z : arr(c.getAsJsonObject(), "sizes")) {
                    if (num(z.getAsJsonObject(), "sizeCode") == sizeCode) {
                        return new JsonObject[]{g, c.getAsJsonObject(), z.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    static double sizePrice(JsonObject g, JsonObject size) {
        return size.has("price") ? dbl(size, "price") : dbl(g, "price");
    }

    static int inventory(JsonObject g) {
        int n = 0;
        for (JsonElement c : arr(g, "colors")) {
            for (JsonElement z : arr(c.getAsJsonObject(), "sizes")) {
                n += num(z.getAsJsonObject(), "inventoryNum");
            }
        }
        return n;
    }

    static String cover(JsonObject g) {
        String c = str(g, "coverImage");
        if (c == null && arr(g, "images").size() > 0) {
            c = arr(g, "images").get(0).getAsString();
        }
        return c == null ? "" : c;
    }

    /** Good (home page, goods lists, wish list). isCollect and wishId: in the viewer's wish list. */
    static JsonObject good(Store s, JsonObject g, long viewer) {
        long id = num(g, "goodsId");
        JsonObject wish = viewer == 0 ? null : s.link("wishes", "userId", viewer, "goodsId", id);
        JsonObject o = new JsonObject();
        o.addProperty("goodsId", String.valueOf(id));
        o.addProperty("wishId", wish == null ? "" : String.valueOf(num(wish, "wishId")));
        o.addProperty("goodsName", str(g, "title", ""));
        o.addProperty("title", str(g, "title", ""));
        o.addProperty("coverImage", cover(g));
        o.addProperty("zoneNum", String.valueOf(num(g, "zoneNum")));
        o.addProperty("shareNum", String.valueOf(num(g, "shareNum")));
        o.addProperty("styleCode", str(g, "styleCode", ""));
        o.addProperty("isDiscount", discounted(g) ? 1 : 0);
        o.addProperty("offPercent", String.valueOf(num(g, "offPercent")));
        o.addProperty("price", String.valueOf(dbl(g, "price")));
        o.addProperty("standardPrice", String.valueOf(dbl(g, "standardPrice")));
        o.addProperty("isCollect", wish == null ? 0 : 1);
        o.addProperty("publishDate", Store.date(num(g, "publishDate")));
        o.addProperty("tags", str(g, "tags", ""));
        return o;
    }

    static JsonArray goodList(Store s, List<JsonObject> goods, long viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject g : goods) {
            out.add(good(s, g, viewer));
        }
        return out;
    }

    /** YijiangGoodsBean with images, colours/sizes and the designer. isCollect: collected goods. */
    static JsonObject goods(Store s, JsonObject g, long viewer) {
        long id = num(g, "goodsId");
        JsonObject o = Store.pick(g, "goodsId", "userId", "typeId", "typeFlag", "title", "content", "tags",
                "standardPrice", "price", "styleCode", "browerNum", "shareNum", "zoneNum", "saleNum", "publishDate",
                "smallDesc");
        o.addProperty("coverImage", cover(g));
        o.addProperty("status", str(g, "status", "up"));
        o.addProperty("offPercent", num(g, "offPercent"));
        o.addProperty("inventoryNum", inventory(g));
        o.addProperty("isCollect", s.link("goodsCollects", "userId", viewer, "goodsId", id) != null ? 1 : 0);
        JsonObject designer = s.find("users", "userId", num(g, "userId"));
        if (designer != null) {
            o.add("user", user(s, designer, viewer));
        }
        JsonArray images = new JsonArray();
        int i = 0;
        for (JsonElement img : arr(g, "images")) {
            JsonObject b = new JsonObject();
            b.addProperty("adId", ++i);
            b.addProperty("image", img.getAsString());
            b.addProperty("title", str(g, "title", ""));
            b.addProperty("adType", "make");
            b.addProperty("dataId", String.valueOf(id));
            images.add(b);
        }
        o.add("goodsImages", images);
        JsonArray colors = new JsonArray();
        for (JsonElement ce : arr(g, "colors")) {
            JsonObject c = ce.getAsJsonObject();
            JsonObject co = new JsonObject();
            co.addProperty("goodsId", id);
            co.addProperty("colorCode", str(c, "colorCode", ""));
            co.addProperty("color", str(c, "colorName", ""));
            co.addProperty("remark", str(c, "remark", ""));
            co.addProperty("image", str(c, "image", cover(g)));
            JsonArray sizes = new JsonArray();
            for (JsonElement ze : arr(c, "sizes")) {
                JsonObject z = ze.getAsJsonObject();
                JsonObject zo = new JsonObject();
                zo.addProperty("sizeCode", num(z, "sizeCode"));
                zo.addProperty("goodsId", id);
                zo.addProperty("price", sizePrice(g, z));
                zo.addProperty("standardPrice", dbl(g, "standardPrice"));
                zo.addProperty("inventoryNum", num(z, "inventoryNum"));
                zo.addProperty("saleNum", num(z, "saleNum"));
                zo.addProperty("skuCode", str(g, "styleCode", "") + "-" + num(z, "sizeCode"));
                zo.addProperty("material", str(g, "material", ""));
                zo.addProperty("size", str(z, "size", ""));
                zo.addProperty("colorCode", str(c, "colorCode", ""));
                zo.addProperty("colorName", str(c, "colorName", ""));
                zo.addProperty("remark", str(z, "remark", ""));
                sizes.add(zo);
            }
            co.add("goodsSizeList", sizes);
            colors.add(co);
        }
        o.add("goodsColorList", colors);
        return o;
    }

    static JsonArray goodsList(Store s, List<JsonObject> goods, long viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject g : goods) {
            out.add(goods(s, g, viewer));
        }
        return out;
    }

    /** The type and every type below it. */
    static List<Long> typeAndChildren(Store s, long typeId) {
        List<Long> out = new ArrayList<>();
        out.add(typeId);
        for (int i = 0; i < out.size(); i++) {
            for (JsonObject t : s.table("types")) {
                if (num(t, "parentTypeId") == out.get(i) && !out.contains(num(t, "typeId"))) {
                    out.add(num(t, "typeId"));
                }
            }
        }
        return out;
    }

    /** TypeBean. */
    static JsonObject type(JsonObject t) {
        JsonObject o = Store.pick(t, "typeId", "parentTypeId", "typeFlag", "iOrder", "typeName", "typeDesc",
                "typeIcon", "remark");
        o.addProperty("choose", 0);
        return o;
    }

    static void sortGoods(List<JsonObject> goods, final String clause, String order) {
        if (clause == null || clause.isEmpty()) {
            return;
        }
        Comparator<JsonObject> c = new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(dbl(a, clause), dbl(b, clause));
            }
        };
        Collections.sort(goods, "desc".equalsIgnoreCase(order) ? Collections.reverseOrder(c) : c);
    }

    static boolean matches(String text, String key) {
        return key == null || key.trim().isEmpty() || (text != null && text.toLowerCase().contains(key.trim().toLowerCase()));
    }

    // ---------------------------------------------------------------- ads

    /** BannerBean. */
    static JsonObject banner(JsonObject ad) {
        JsonObject o = Store.pick(ad, "adId", "title", "image", "adType", "moduleId", "url");
        o.addProperty("dataId", str(ad, "dataId", ""));
        o.addProperty("createDate", num(ad, "createDate"));
        return o;
    }

    static JsonArray bannersOfModule(Store s, long moduleId) {
        JsonArray out = new JsonArray();
        for (JsonObject ad : s.table("ads")) {
            if ("module".equals(str(ad, "place")) && num(ad, "moduleId") == moduleId) {
                out.add(banner(ad));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- community topics

    static List<JsonObject> commentsOf(Store s, long topicId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.table("comments")) {
            if (num(c, "topicId") == topicId) {
                out.add(c);
            }
        }
        return out;
    }

    /** ShequTopicBean; the detail adds the goods and counts a view. */
    static JsonObject topic(Store s, JsonObject t, long viewer, boolean detail) {
        long id = num(t, "topicId");
        JsonObject o = Store.pick(t, "topicId", "title", "content", "reward", "rewardStatus", "endDate", "topicType",
                "browserNum", "shareNum", "createUser");
        long created = num(t, "createDate");
        o.addProperty("createDate", String.valueOf(created));
        o.addProperty("fmtCreateDate", Store.date(created));
        JsonObject author = s.find("users", "userId", num(t, "createUser"));
        if (author != null) {
            o.add("user", user(s, author, viewer));
        }
        int praises = s.count("praises", "topicId", id);
        o.addProperty("pressNum", praises);
        o.addProperty("topicNum", praises);
        o.addProperty("favNum", s.count("collects", "topicId", id));
        o.addProperty("isPraise", s.link("praises", "userId", viewer, "topicId", id) != null ? 1 : 0);
        o.addProperty("isCollect", s.link("collects", "userId", viewer, "topicId", id) != null ? 1 : 0);
        List<JsonObject> comments = commentsOf(s, id);
        o.addProperty("commentNum", comments.size());
        JsonArray firstComments = new JsonArray();
        for (int i = comments.size() - 1; i >= 0 && firstComments.size() < 3; i--) {
            firstComments.add(comment(s, comments.get(i), viewer));
        }
        o.add("topicComments", firstComments);
        JsonArray pictures = new JsonArray();
        String cover = str(t, "coverImage");
        for (JsonElement pe : arr(t, "pictures")) {
            JsonObject p = pe.getAsJsonObject();
            String fileId = str(p, "fileid", "");
            if (cover == null) {
                cover = fileId;
            }
            JsonObject po = Store.pick(p, "typeFlag", "goodsId", "memo");
            // stored in percent; the app places labels at this fraction of the picture
            po.addProperty("xPrecent", dbl(p, "xPrecent") / 100);
            po.addProperty("yPrecent", dbl(p, "yPrecent") / 100);
            po.addProperty("topicId", id);
            po.addProperty("imageUrl", fileId);
            po.addProperty("createDate", created);
            JsonObject info = new JsonObject();
            info.addProperty("fileid", Long.parseLong(fileId.isEmpty() ? "0" : fileId));
            info.addProperty("width", 640);
            info.addProperty("height", 640);
            info.addProperty("fileext", "png");
            info.addProperty("originalfilename", fileId + ".png");
            po.add("fileInfo", info);
            JsonObject g = s.find("goods", "goodsId", num(p, "goodsId"));
            if (g != null) {
                JsonObject go = new JsonObject();
                go.addProperty("title", str(g, "title", ""));
                go.addProperty("price", dbl(g, "price"));
                go.addProperty("content", str(g, "content", ""));
                po.add("goods", go);
            }
            pictures.add(po);
        }
        o.add("topicPictures", pictures);
        o.addProperty("coverImage", cover == null ? "" : cover);
        if (detail) {
            JsonArray goods = new JsonArray();
            for (long gid : Store.ids(t, "goodsIds")) {
                JsonObject g = s.find("goods", "goodsId", gid);
                if (g != null) {
                    goods.add(goods(s, g, viewer));
                }
            }
            o.add("goodsList", goods);
        }
        return o;
    }

    static JsonArray topicList(Store s, List<JsonObject> topics, long viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject t : topics) {
            out.add(topic(s, t, viewer, false));
        }
        return out;
    }

    /** Newest first. */
    static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(num(b, "createDate"), num(a, "createDate"));
            }
        });
        return out;
    }

    /** CommentBean: createUser* is who wrote it, user* whom it answers. */
    static JsonObject comment(Store s, JsonObject c, long viewer) {
        long id = num(c, "commentId");
        JsonObject o = Store.pick(c, "commentId", "topicId", "content", "createDate", "createUserId", "userCommentId");
        o.addProperty("isReward", num(c, "isReward"));
        JsonObject writer = s.find("users", "userId", num(c, "createUserId"));
        o.addProperty("createUserName", str(writer, "nickName", ""));
        o.addProperty("userIcon", str(writer, "userIcon", ""));
        o.addProperty("createCode", str(writer, "categoryCode", ""));
        o.addProperty("createCategoryName", str(writer, "categoryName", ""));
        JsonObject answered = s.find("comments", "commentId", num(c, "userCommentId"));
        if (answered != null) {
            JsonObject to = s.find("users", "userId", num(answered, "createUserId"));
            o.addProperty("userCommentContent", str(answered, "content", ""));
            o.addProperty("userId", num(answered, "createUserId"));
            o.addProperty("userName", str(to, "nickName", ""));
            o.addProperty("userCode", str(to, "categoryCode", ""));
        } else {
            o.addProperty("userId", num(c, "createUserId"));
            o.addProperty("userName", str(writer, "nickName", ""));
            o.addProperty("userCode", str(writer, "categoryCode", ""));
        }
        o.addProperty("pressNum", s.count("commentPraises", "commentId", id));
        o.addProperty("ispraise", s.link("commentPraises", "userId", viewer, "commentId", id) != null ? 1 : 0);
        return o;
    }

    // ---------------------------------------------------------------- orders

    static String statusText(String status) {
        switch (status) {
            case "00": return "待付款";
            case "10": return "待发货";
            case "20": return "已发货";
            case "30": return "已完成";
            case "40": return "退款中";
            case "50": return "已退款";
            case "90": return "已取消";
            case "91": return "已关闭";
            default: return status;
        }
    }

    static String applyText(long applyStatus) {
        switch ((int) applyStatus) {
            case 0: return "等待审核";
            case 1: return "审核通过，请寄回商品";
            case 2: return "商品已寄回，等待商家收货";
            case 3: return "商家处理中";
            case 4: return "商家已回寄，请确认收货";
            case 5: return "售后完成";
            case 8: return "已取消";
            case 9: return "已退款";
            default: return "审核未通过";
        }
    }

    /** DingdanBean with its detail rows and shipping data. */
    static JsonObject order(Store s, JsonObject o) {
        JsonObject d = Store.pick(o, "orderId", "oderStatus", "orderType", "payMethod", "transactionId", "remark",
                "createDate", "userId", "payDate", "point", "aftermarketStatus", "receiptStatus");
        String status = str(o, "oderStatus", "00");
        d.addProperty("orderStatusText", statusText(status));
        d.addProperty("isService", str(o, "isService", "0"));
        d.addProperty("isFinish", status.equals("30") || status.startsWith("5") || status.startsWith("9") ? 1 : 0);
        for (String f : new String[]{"orderJe", "payJe", "expressFee", "serviceJe", "refundJe", "pointJet"}) {
            Store.money(d, f, dbl(o, f));
        }
        JsonArray details = new JsonArray();
        int quantity = 0;
        double standard = 0;
        double price = 0;
        JsonObject org = s.find("organizations", "organizationId", num(o, "organizationId"));
        for (JsonElement de : arr(o, "details")) {
            JsonObject x = de.getAsJsonObject();
            JsonObject dd = Store.pick(x, "orderDetailId", "goodsId", "quantity", "goodsTitle", "goodsColor",
                    "goodsSize", "standardPrice", "price", "styleCode", "skuCode", "coverImage", "applyStatus");
            dd.addProperty("orderId", num(o, "orderId"));
            dd.addProperty("orderDate", num(o, "createDate"));
            dd.addProperty("orderType", num(o, "orderType"));
            dd.addProperty("isService", num(x, "isService"));
            dd.addProperty("applyText", x.has("applyStatus") ? applyText(num(x, "applyStatus")) : "");
            dd.addProperty("sharePrice", dbl(x, "price"));
            dd.addProperty("userId", num(o, "userId"));
            dd.addProperty("isSelect", 0);
            if (org != null) {
                dd.add("goodsOrganization", organization(s, org));
            }
            details.add(dd);
            quantity += num(x, "quantity");
            standard += dbl(x, "standardPrice") * num(x, "quantity");
            price += dbl(x, "price") * num(x, "quantity");
        }
        d.add("orderDetailList", details);
        d.addProperty("orderNum", quantity);
        d.addProperty("goodsNum", details.size());
        Store.money(d, "standardPrice", standard);
        Store.money(d, "price", price);
        Store.money(d, "sharePrice", price);
        JsonObject ship = o.has("payExpress") ? o.getAsJsonObject("payExpress").deepCopy() : new JsonObject();
        ship.addProperty("orderId", num(o, "orderId"));
        for (String f : new String[]{"shipCompany", "shipNo", "shipMethod", "shipProvince", "shipCity", "shipArea",
                "shipStreet", "shipMobile", "userName", "shipDate"}) {
            if (!ship.has(f)) {
                ship.addProperty(f, "");
            }
        }
        d.add("payExpress", ship);
        return d;
    }

    // ---------------------------------------------------------------- group buying

    static int organizationOrders(Store s, long organizationId) {
        int n = 0;
        for (JsonObject o : s.table("orders")) {
            if (num(o, "organizationId") == organizationId && !str(o, "oderStatus", "00").startsWith("9")) {
                n++;
            }
        }
        return n;
    }

    /** organization (a group-buy offer). remainTime in seconds until it ends. */
    static JsonObject organization(Store s, JsonObject org) {
        JsonObject o = Store.pick(org, "organizationId", "goodsId", "minimum", "day", "waitSendDay", "startTime",
                "endTime", "sendTime", "price");
        JsonObject g = s.find("goods", "goodsId", num(org, "goodsId"));
        JsonObject designer = s.find("users", "userId", num(g, "userId"));
        o.addProperty("title", str(g, "title", ""));
        o.addProperty("coverImage", g == null ? "" : cover(g));
        o.addProperty("standardPrice", dbl(g, "standardPrice"));
        o.addProperty("userId", num(g, "userId"));
        o.addProperty("nickName", str(designer, "nickName", ""));
        int joined = organizationOrders(s, num(org, "organizationId"));
        o.addProperty("orderNum", joined + num(org, "orderNum"));
        long remain = Math.max(0, num(org, "endTime") - Store.now());
        o.addProperty("remainTime", remain);
        o.addProperty("isFinish", remain == 0 || num(org, "isFinish") == 1 ? 1 : 0);
        return o;
    }
}
