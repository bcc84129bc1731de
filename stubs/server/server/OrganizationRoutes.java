package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Store.num;
import static server.Store.str;

/**
 * Stand-in for the app's server, group-buy, home-customisation and designer area: group-buy
 * offers, their detail and my group-buy orders; the home-customisation home page and its topics;
 * the designer home (style tags, designers with goods), designer search and A-Z list, following
 * designers and a designer's goods pages.
 */
final class OrganizationRoutes implements Router.Area {

    @Override
    public void register(Router r) {
        organization(r);
        homemade(r);
        designers(r);
    }

    // ---------------------------------------------------------------- group buying

    private void organization(Router r) {
        r.get("restful/organization/index", q -> {
            JsonObject data = new JsonObject();
            data.add("adBannerList", Views.bannersOfModule(q.store, 90));
            data.add("organizationList", offers(q, null, 1));
            return Reply.ok(data);
        });

        r.get("restful/organization/indexPage", q -> Reply.ok(offers(q, null, q.page())));

        r.post("restful/organization/queryGoods", q -> Reply.ok(offers(q, q.str("keyword"), q.page())));

        r.get("restful/organization/goodsdetail", q -> {
            JsonObject g = Reply.found(q.store.find("goods", "goodsId", q.num("goodsId", 0)), "商品不存在");
            JsonObject offer = Reply.found(q.store.find("organizations", "goodsId", num(g, "goodsId")), "该商品没有拼团");
            g.addProperty("browerNum", num(g, "browerNum") + 1);
            JsonObject data = new JsonObject();
            data.add("goods", Views.goods(q.store, g, q.userId()));
            data.add("goodsOrganization", Views.organization(q.store, offer));
            return Reply.ok(data);
        });

        // My group-buy orders: 1 joined (group not formed yet), 2 formed (being made or
        // shipped), 3 received.
        r.memberGet("restful/usercenter/organizationOrder/list", q -> {
            long tab = q.num("orderStatus", 1);
            JsonArray out = new JsonArray();
            for (JsonObject o : Views.newest(q.store.where("orders", "userId", q.userId()))) {
                if (num(o, "orderType") != 3) {
                    continue;
                }
                JsonObject offer = q.store.find("organizations", "organizationId", num(o, "organizationId"));
                boolean formed = offer != null && num(Views.organization(q.store, offer), "isFinish") == 1;
                String status = str(o, "oderStatus", "00");
                long in = status.equals("00") || (status.equals("10") && !formed) ? 1
                        : status.equals("10") || status.equals("20") ? 2 : status.equals("30") ? 3 : 0;
                if (in == tab) {
                    out.add(Views.order(q.store, o));
                }
            }
            return Reply.ok(Store.page(out, q.page()));
        });
    }

    private static JsonObject offers(Req q, String keyword, int page) {
        JsonArray out = new JsonArray();
        for (JsonObject org : q.store.table("organizations")) {
            JsonObject o = Views.organization(q.store, org);
            if (Views.matches(str(o, "title", "") + " " + str(o, "nickName", ""), keyword)) {
                out.add(o);
            }
        }
        return Store.page(out, page);
    }

    // ---------------------------------------------------------------- home customisation

    private void homemade(Router r) {
        r.get("restful/homemade/index", q -> {
            JsonObject data = new JsonObject();
            data.add("adBannerList", Views.bannersOfModule(q.store, 60));
            data.add("goodsTypeList", ShopRoutes.topTypes(q.store, 2));
            data.add("topicList", homeTopics(q, 1).get("itemList"));
            return Reply.ok(data);
        });

        r.get("restful/homemade/indexpage", q -> Reply.ok(homeTopics(q, q.page())));
    }

    private static JsonObject homeTopics(Req q, int page) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : Views.newest(q.store.table("topics"))) {
            if (Store.flag(t, "homemade")) {
                out.add(t);
            }
        }
        return Store.page(Views.topicList(q.store, out, q.userId()), page);
    }

    // ---------------------------------------------------------------- designers

    private void designers(Router r) {
        r.get("restful/maker/index", q -> Reply.ok(makerIndex(q, Views.designers(q.store), 1)));
        r.get("restful/maker/indexPage", q -> Reply.ok(makerIndex(q, Views.designers(q.store), q.page())));

        // tags: style tag names joined by commas; empty means every designer.
        r.post("restful/maker/designerbytags", q -> {
            List<String> wanted = ShopRoutes.names(q.str("tags"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject u : Views.designers(q.store)) {
                boolean in = wanted.isEmpty();
                for (String t : ShopRoutes.names(str(u, "tags"))) {
                    in |= wanted.contains(t);
                }
                if (in) {
                    found.add(u);
                }
            }
            return Reply.ok(makerIndex(q, found, q.page()));
        });

        r.post("restful/maker/makerIndexquert", q -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject u : Views.designers(q.store)) {
                if (Views.matches(str(u, "nickName", "") + " " + str(u, "tags", ""), q.str("key"))) {
                    found.add(u);
                }
            }
            return Reply.ok(makerIndex(q, found, q.page()));
        });

        // A-Z: designers grouped by the first letter of their name.
        r.get("restful/maker/designerList", q -> {
            List<JsonObject> all = Views.designers(q.store);
            Collections.sort(all, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return str(a, "prefix", "#").compareTo(str(b, "prefix", "#"));
                }
            });
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject u : all) {
                String p = str(u, "prefix", "#");
                if (!groups.containsKey(p)) {
                    groups.put(p, new JsonArray());
                }
                groups.get(p).add(Views.item(q.store, u, q.userId()));
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
                JsonObject g = new JsonObject();
                g.addProperty("prefix", e.getKey());
                g.add("desigerVoList", e.getValue());
                out.add(g);
            }
            return Reply.ok(out);
        });

        r.memberPost("restful/maker/concerndesigner", q -> UserRoutes.follow(q, q.num("userId", 0)));

        r.memberGet("restful/maker/concerndesignerPage", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : UserRoutes.followed(q.store, q.userId())) {
                if ("designer".equals(str(u, "categoryCode"))) {
                    out.add(Views.item(q.store, u, q.userId()));
                }
            }
            return Reply.ok(Store.page(out, q.page()));
        });

        // A designer's goods tabs: a path with "new" sorts by date, with "hot"/"sale" by sales.
        r.get("restful/maker/{path}", q -> {
            long userId = q.num("userId", 0);
            Reply.found(q.store.find("users", "userId", userId), "设计师不存在");
            String path = q.vars.get("path").toLowerCase();
            List<JsonObject> goods = Views.goodsOfUser(q.store, userId);
            if (path.contains("new")) {
                Views.sortGoods(goods, "publishDate", "desc");
            } else if (path.contains("hot") || path.contains("sale")) {
                Views.sortGoods(goods, "saleNum", "desc");
            }
            return Reply.ok(Store.page(Views.goodsList(q.store, goods, q.userId()), q.page()));
        });
    }

    /** YijiangIndexBean: style tags, a page of designers and the same designers with their goods. */
    private static JsonObject makerIndex(Req q, List<JsonObject> designers, int page) {
        JsonObject data = new JsonObject();
        JsonArray tags = new JsonArray();
        for (JsonObject t : q.store.table("styleTags")) {
            JsonObject o = Store.pick(t, "tagId", "tagName", "tagDesc", "icon");
            o.addProperty("ischoose", false);
            tags.add(o);
        }
        data.add("taglibs", tags);
        JsonArray items = new JsonArray();
        for (JsonObject u : designers) {
            items.add(Views.item(q.store, u, q.userId()));
        }
        JsonObject vos = Store.page(items, page);
        data.add("desigerVos", vos);
        JsonArray view = new JsonArray();
        int from = (page - 1) * Store.PAGE_SIZE;
        for (int i = from; i < Math.min(designers.size(), from + Store.PAGE_SIZE); i++) {
            JsonObject u = designers.get(i);
            JsonObject b = new JsonObject();
            b.add("designerUser", Views.user(q.store, u, q.userId()));
            b.add("goodsList", Views.goodsList(q.store, ShopRoutes.first(Views.goodsOfUser(q.store, num(u, "userId")), 6), q.userId()));
            view.add(b);
        }
        data.add("goodsView", view);
        return data;
    }
}
