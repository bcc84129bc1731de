/*
 * Registers buying-area handlers in six groups (cart, addresses, express fees, coupons, orders and
 * after-sales), all working on tables in the shared q.store. A cart checkout checks the address,
 * the selected cart rows, the client's express fee in cents against feeCents and an optional
 * coupon through usable. It then builds the order rows with addDetail, takes stock with takeStock,
 * removes the cart rows and answers with payData; cancelling an unpaid order puts the stock back
 * and releases the coupon. Statuses set in this file are 00 for a new order, 30 once received, 40
 * for a refund request and 90 for a cancellation, and after-sales requests are accepted only for
 * orders in status 30. payData builds prepay fields from random digits and fixed ids, and no
 * handler here ever sets an order to paid.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Store.arr;
import static server.Store.dbl;
import static server.Store.num;
import static server.Store.str;

/**
 * Stand-in for the app's server, buying area: cart, addresses, express fees, coupons, orders
 * (from the cart, custom orders, top-ups), payment requests, order status changes and
 * after-sales. Payment requests get prepay data, but no payment service reports back, so orders
 * stay unpaid ("00") unless a test changes their state.
 */
final class OrderRoutes implements Router.Area {

    /** The fixed freight of a custom order, which its order form adds to the price. */
    private static final double CUSTOM_FREIGHT = 8;

    @Override
    public void register(Router r) {
        cart(r);
        addresses(r);
        express(r);
        coupons(r);
        orders(r);
        afterSales(r);
    }

    // ---------------------------------------------------------------- cart

    private void cart(Router r) {
        r.memberPost("restful/cart/add", q -> {
            Store s = q.store;
            long sizeCode = q.num("sizeCode", 0);
            JsonObject[] sku = Views.sku(s, sizeCode);
            Reply.check(sku != null, "请选择颜色和尺码");
            Reply.check(num(sku[0], "goodsId") == q.num("goodsId", num(sku[0], "goodsId")), "商品与尺码不符");
            Reply.check(Views.onSale(sku[0]), "商品已下架");
            int quantity = (int) Math.max(q.num("quantity", 1), 1);
            JsonObject row = null;
            for (JsonObject c : s.where("cart", "userId", q.userId())) {
                if (num(c, "sizeCode") == sizeCode) {
                    row = c;
                }
            }
            int total = quantity + (row == null ? 0 : (int) num(row, "quantity"));
            Reply.check(num(sku[0], "isPrepay") == 1 || total <= num(sku[2], "inventoryNum"), "库存不足");
            if (row == null) {
                row = new JsonObject();
                row.addProperty("userId", q.userId());
                row.addProperty("goodsId", num(sku[0], "goodsId"));
                row.addProperty("sizeCode", sizeCode);
                row.addProperty("prepayStatus", 0);
                row.addProperty("createDate", Store.now());
                s.insert("cart", "cartId", 1301, row);
            }
            row.addProperty("quantity", total);
            return Reply.ok("加入购物车成功", null);
        });

        // Older cart: rows grouped by designer.
        r.memberGet("restful/cart/list", q -> {
            Store s = q.store;
            Map<Long, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject c : Views.newest(s.where("cart", "userId", q.userId()))) {
                JsonObject[] sku = Views.sku(s, num(c, "sizeCode"));
                if (sku == null) {
                    continue;
                }
                long designerId = num(sku[0], "userId");
                JsonObject group = groups.get(designerId);
                if (group == null) {
                    JsonObject designer = s.find("users", "userId", designerId);
                    group = new JsonObject();
                    group.addProperty("desigerId", designerId);
                    group.addProperty("desigerName", str(designer, "nickName", ""));
                    group.addProperty("occupation", str(designer, "occupation", ""));
                    group.add("goodsList", new JsonArray());
                    groups.put(designerId, group);
                }
                JsonObject o = new JsonObject();
                o.addProperty("cartId", num(c, "cartId"));
                o.addProperty("goodsId", num(sku[0], "goodsId"));
                o.addProperty("sizeCode", num(c, "sizeCode"));
                o.addProperty("colorCode", str(sku[1], "colorCode", ""));
                o.addProperty("quantity", num(c, "quantity"));
                o.addProperty("price", Views.sizePrice(sku[0], sku[2]));
                o.addProperty("title", str(sku[0], "title", ""));
                o.addProperty("coverImage", str(sku[1], "image", Views.cover(sku[0])));
                o.addProperty("size", str(sku[2], "size", ""));
                o.addProperty("color", str(sku[1], "colorName", ""));
                o.addProperty("status", str(sku[0], "status", "up"));
                o.addProperty("inventoryNum", num(sku[2], "inventoryNum"));
                group.getAsJsonArray("goodsList").add(o);
            }
            JsonArray out = new JsonArray();
            for (JsonObject g : groups.values()) {
                out.add(g);
            }
            return Reply.ok(out);
        });

        r.memberPost("restful/cart/update", q -> {
            JsonObject c = cartRow(q, q.num("cartId", 0));
            int quantity = (int) q.num("quantity", 1);
            Reply.check(quantity >= 1, "数量不能小于1");
            checkStock(q.store, c, quantity);
            c.addProperty("quantity", quantity);
            JsonObject data = new JsonObject();
            data.addProperty("cartItemNum", q.store.count("cart", "userId", q.userId()));
            return Reply.ok("修改成功", data);
        });

        r.memberPost("restful/cart/del", q -> {
            q.store.table("cart").remove(cartRow(q, q.num("cartId", 0)));
            return Reply.ok("删除成功", null);
        });

        r.memberGet("restful/cart/app/list", q -> {
            Store s = q.store;
            JsonArray out = new JsonArray();
            for (JsonObject c : Views.newest(s.where("cart", "userId", q.userId()))) {
                JsonObject[] sku = Views.sku(s, num(c, "sizeCode"));
                if (sku != null) {
                    out.add(cartDetail(s, c, sku));
                }
            }
            return Reply.ok(out);
        });

        // Saves the rows edited on the cart page: [{cartId, prepayStatus, quantity, sizeCode}].
        r.memberPost("restful/cart/app/update", q -> {
            Store s = q.store;
            String json = q.need("cartJson", "缺少cartJson");
            JsonArray rows;
            try {
                rows = JsonParser.parseString(json).getAsJsonArray();
            } catch (RuntimeException e) {
                throw Reply.fail("cartJson格式不正确");
            }
            List<Object[]> changes = new ArrayList<>();
            for (JsonElement e : rows) {
                JsonObject x = e.getAsJsonObject();
                JsonObject c = cartRow(q, num(x, "cartId"));
                long sizeCode = x.has("sizeCode") ? num(x, "sizeCode") : num(c, "sizeCode");
                JsonObject[] sku = Views.sku(s, sizeCode);
                Reply.check(sku != null && num(sku[0], "goodsId") == num(c, "goodsId"), "尺码不存在");
                int quantity = x.has("quantity") ? (int) num(x, "quantity") : (int) num(c, "quantity");
                long prepay = num(x, "prepayStatus");
                Reply.check(quantity >= 1, "数量不能小于1");
                Reply.check(prepay == 0 || num(sku[0], "isPrepay") == 1, "该商品不支持预售");
                Reply.check(prepay == 1 || quantity <= num(sku[2], "inventoryNum"), str(sku[0], "title") + " 库存不足");
                changes.add(new Object[]{c, sizeCode, quantity, prepay});
            }
            for (Object[] ch : changes) {
                JsonObject c = (JsonObject) ch[0];
                c.addProperty("sizeCode", (Long) ch[1]);
                c.addProperty("quantity", (Integer) ch[2]);
                c.addProperty("prepayStatus", (Long) ch[3]);
            }
            return Reply.ok("保存成功", null);
        });

        r.memberPost("restful/cart/app/delete", q -> {
            List<JsonObject> rows = cartRows(q);
            q.store.table("cart").removeAll(rows);
            return Reply.ok("删除成功", null);
        });

        // Puts the goods of the rows into the wish list; the rows stay in the cart.
        r.memberPost("restful/cart/app/addWish", q -> {
            for (JsonObject c : cartRows(q)) {
                ShopRoutes.addWish(q.store, q.userId(), num(c, "goodsId"));
            }
            return Reply.ok("已加入心愿单", null);
        });
    }

    private static JsonObject cartRow(Req q, long cartId) {
        JsonObject c = q.store.find("cart", "cartId", cartId);
        Reply.check(c != null && num(c, "userId") == q.userId(), "购物车中没有该商品");
        return c;
    }

    private static List<JsonObject> cartRows(Req q) {
        List<Long> ids = q.idList("cartIds");
        Reply.check(!ids.isEmpty(), "请选择商品");
        List<JsonObject> rows = new ArrayList<>();
        for (long id : ids) {
            rows.add(cartRow(q, id));
        }
        return rows;
    }

    private static void checkStock(Store s, JsonObject c, int quantity) {
        JsonObject[] sku = Views.sku(s, num(c, "sizeCode"));
        Reply.check(sku != null, "尺码不存在");
        Reply.check(num(c, "prepayStatus") == 1 || quantity <= num(sku[2], "inventoryNum"), "库存不足");
    }

    /** GoodDetail: one cart row with the goods' colours and sizes for the pickers. */
    private static JsonObject cartDetail(Store s, JsonObject c, JsonObject[] sku) {
        JsonObject g = sku[0];
        JsonObject o = new JsonObject();
        o.addProperty("isEdit", 0);
        o.addProperty("isSelect", 0);
        o.addProperty("cartId", String.valueOf(num(c, "cartId")));
        o.addProperty("goodsId", String.valueOf(num(g, "goodsId")));
        o.addProperty("sizeCode", String.valueOf(num(c, "sizeCode")));
        o.addProperty("sizeName", str(sku[2], "size", ""));
        o.addProperty("colorCode", str(sku[1], "colorCode", ""));
        o.addProperty("colorName", str(sku[1], "colorName", ""));
        o.addProperty("quantity", num(c, "quantity"));
        o.addProperty("title", str(g, "title", ""));
        o.addProperty("tags", str(g, "tags", ""));
        o.addProperty("offPersent", num(g, "offPercent"));
        o.addProperty("standardPrice", dbl(g, "standardPrice"));
        o.addProperty("isDiscount", Views.discounted(g) ? 1 : 0);
        o.addProperty("price", Views.sizePrice(g, sku[2]));
        o.addProperty("coverImage", str(sku[1], "image", Views.cover(g)));
        o.addProperty("isPrepay", num(g, "isPrepay"));
        o.addProperty("prepayStatus", num(c, "prepayStatus"));
        o.addProperty("prepayPrice", dbl(g, "prepayPrice"));
        o.addProperty("prepayTags", str(g, "prepayTags", ""));
        o.addProperty("inventoryNum", num(sku[2], "inventoryNum"));
        JsonArray colors = new JsonArray();
        for (JsonElement ce : arr(g, "colors")) {
            JsonObject col = ce.getAsJsonObject();
            JsonObject co = new JsonObject();
            co.addProperty("goodsId", String.valueOf(num(g, "goodsId")));
            co.addProperty("colorCode", str(col, "colorCode", ""));
            co.addProperty("colorName", str(col, "colorName", ""));
            co.addProperty("remark", str(col, "remark", ""));
            co.addProperty("image", str(col, "image", Views.cover(g)));
            JsonArray sizes = new JsonArray();
            for (JsonElement ze : arr(col, "sizes")) {
                JsonObject z = ze.getAsJsonObject();
                JsonObject zo = new JsonObject();
                zo.addProperty("goodsId", String.valueOf(num(g, "goodsId")));
                zo.addProperty("sizeCode", String.valueOf(num(z, "sizeCode")));
                zo.addProperty("sizeName", str(z, "size", ""));
                zo.addProperty("skuCode", str(g, "styleCode", "") + "-" + num(z, "sizeCode"));
                zo.addProperty("price", String.valueOf(Views.sizePrice(g, z)));
                zo.addProperty("standardPrice", String.valueOf(dbl(g, "standardPrice")));
                zo.addProperty("colorCode", str(col, "colorCode", ""));
                zo.addProperty("colorName", str(col, "colorName", ""));
                zo.addProperty("saleNum", String.valueOf(num(z, "saleNum")));
                zo.addProperty("occInventoryNum", "0");
                zo.addProperty("image", str(col, "image", Views.cover(g)));
                zo.addProperty("material", str(g, "material", ""));
                zo.addProperty("remark", str(z, "remark", ""));
                zo.addProperty("inventoryNum", num(z, "inventoryNum"));
                zo.addProperty("isPrepay", z.has("isPrepay") ? num(z, "isPrepay") : num(g, "isPrepay"));
                sizes.add(zo);
            }
            co.add("goodsSizeList", sizes);
            colors.add(co);
        }
        o.add("goodsColorList", colors);
        return o;
    }

    // ---------------------------------------------------------------- addresses

    private void addresses(Router r) {
        r.memberGet("restful/usercenter/app/defaultAddress", q -> {
            JsonObject a = defaultAddress(q.store, q.userId());
            return a == null ? Reply.ok("暂无收货地址", new JsonObject()) : Reply.ok(address(a));
        });

        r.memberGet("restful/usercenter/app/addressList", q -> {
            JsonArray out = new JsonArray();
            JsonObject def = defaultAddress(q.store, q.userId());
            if (def != null) {
                out.add(address(def));
            }
            for (JsonObject a : q.store.where("addresses", "userId", q.userId())) {
                if (a != def) {
                    out.add(address(a));
                }
            }
            return Reply.ok(out);
        });

        // Adds an address, or changes the one named by addressId (DizhiBean field names).
        r.memberPost("restful/usercenter/app/saveAddress", q -> {
            Store s = q.store;
            long id = q.num("addressId", 0);
            JsonObject a;
            if (id > 0) {
                a = myAddress(q, id);
            } else {
                a = new JsonObject();
                a.addProperty("userId", q.userId());
            }
            a.addProperty("contactName", q.need("contactName", "请输入收货人"));
            a.addProperty("tel", q.need("tel", "请输入联系电话"));
            a.addProperty("province", q.need("province", "请选择所在地区"));
            a.addProperty("city", q.str("city", ""));
            a.addProperty("district", q.str("district", q.str("area", "")));
            a.addProperty("area", q.str("area", q.str("district", "")));
            a.addProperty("street", q.need("street", "请输入详细地址"));
            if (id <= 0) {
                s.insert("addresses", "addressId", 701, a);
            }
            if (q.num("isDefault", 0) == 1 || defaultAddress(s, q.userId()) == null
                    || s.where("addresses", "userId", q.userId()).size() == 1) {
                makeDefault(s, q.userId(), a);
            }
            return Reply.ok("保存成功", address(a));
        });

        Router.Handler setDefault = q -> {
            makeDefault(q.store, q.userId(), myAddress(q, q.num("addressId", 0)));
            return Reply.ok("设置成功", null);
        };
        r.memberPost("restful/usercenter/defaultaddress", setDefault);
        r.memberPost("restful/usercenter/app/updateDefaultAddress", setDefault);

        r.memberPost("restful/usercenter/app/deleteAddress", q -> {
            Store s = q.store;
            JsonObject a = myAddress(q, q.num("addressId", 0));
            s.table("addresses").remove(a);
            List<JsonObject> left = s.where("addresses", "userId", q.userId());
            if (num(a, "isDefault") == 1 && !left.isEmpty()) {
                makeDefault(s, q.userId(), left.get(0));
            }
            return Reply.ok("删除成功", null);
        });
    }

    private static JsonObject myAddress(Req q, long id) {
        JsonObject a = q.store.find("addresses", "addressId", id);
        Reply.check(a != null && num(a, "userId") == q.userId(), "地址不存在");
        return a;
    }

    static JsonObject defaultAddress(Store s, long userId) {
        List<JsonObject> all = s.where("addresses", "userId", userId);
        for (JsonObject a : all) {
            if (num(a, "isDefault") == 1) {
                return a;
            }
        }
        return all.isEmpty() ? null : all.get(0);
    }

    private static void makeDefault(Store s, long userId, JsonObject chosen) {
        for (JsonObject a : s.where("addresses", "userId", userId)) {
            a.addProperty("isDefault", a == chosen ? 1 : 0);
        }
    }

    /** DizhiBean. */
    static JsonObject address(JsonObject a) {
        JsonObject o = Store.pick(a, "addressId", "contactName", "tel", "province", "city", "district", "area",
                "street");
        o.addProperty("isDefault", num(a, "isDefault"));
        return o;
    }

    // ---------------------------------------------------------------- express

    private void express(Router r) {
        r.get("system/express", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject e : q.store.table("express")) {
                out.add(kuaidi(e));
            }
            return Reply.ok(out);
        });
        r.get("system/getdefaultexpress", q -> Reply.ok(kuaidi(defaultExpress(q.store))));
        // The fee of the default express company, in cents.
        r.get("system/app/getExpress", q -> {
            JsonObject data = new JsonObject();
            data.addProperty("fee", feeCents(q.store));
            return Reply.ok(data);
        });
        r.get("system/calcexpressfee", q -> {
            JsonObject e = q.str("expressCode") == null || q.str("expressCode").isEmpty()
                    ? defaultExpress(q.store) : q.store.find("express", "expressCode", q.str("expressCode"));
            Reply.found(e, "快递方式不存在");
            JsonObject data = new JsonObject();
            data.addProperty("fee", dbl(e, "topPrice"));
            return Reply.ok(data);
        });
    }

    private static JsonObject kuaidi(JsonObject e) {
        return Store.pick(e, "expressCode", "expressName", "topPrice", "continuePrice", "isDefault");
    }

    private static JsonObject defaultExpress(Store s) {
        for (JsonObject e : s.table("express")) {
            if (num(e, "isDefault") == 1) {
                return e;
            }
        }
        return Reply.found(s.table("express").isEmpty() ? null : s.table("express").get(0), "没有快递方式");
    }

    private static long feeCents(Store s) {
        return Math.round(dbl(defaultExpress(s), "topPrice") * 100);
    }

    // ---------------------------------------------------------------- coupons

    private void coupons(Router r) {
        Router.Handler usable = q -> {
            long orderJe = q.num("orderJe", 0);
            JsonArray out = new JsonArray();
            for (JsonObject c : q.store.where("coupons", "userId", q.userId())) {
                if (usable(q.store, c, q.userId(), orderJe, q.num("isDiscount", 0), q.num("isPrepay", 0))) {
                    out.add(coupon(c));
                }
            }
            return Reply.ok(out);
        };
        r.memberGet("restful/usercenter/app/userCoupon", usable);
        r.memberPost("restful/usercenter/app/userCoupon", usable);

        r.memberGet("restful/usercenter/app/checkCouponCode", q -> {
            String code = q.need("couponCode", "请输入优惠码");
            JsonObject c = q.store.find("coupons", "couponCode", code);
            Reply.check(c != null && (num(c, "userId") == 0 || num(c, "userId") == q.userId()), "优惠码无效");
            Reply.check(usable(q.store, c, q.userId(), q.num("orderJe", 0), q.num("isDiscount", 0), q.num("isPrepay", 0)),
                    "该优惠码不满足使用条件");
            JsonArray out = new JsonArray();
            out.add(coupon(c));
            return Reply.ok(out);
        });
    }

    /** Unused, not expired, minimum reached (cents; 0 means any), allowed for discounted/prepay goods. */
    private static boolean usable(Store s, JsonObject c, long userId, long orderJe, long discounted, long prepay) {
        return s.link("couponUses", "userId", userId, "couponId", num(c, "couponId")) == null
                && (num(c, "endDate") == 0 || num(c, "endDate") > Store.now())
                && (orderJe <= 0 || num(c, "couponMininum") <= orderJe)
                && (discounted == 0 || "1".equals(str(c, "useByPercent")))
                && (prepay == 0 || "1".equals(str(c, "useByGoods")));
    }

    /** Coupon. */
    private static JsonObject coupon(JsonObject c) {
        JsonObject o = Store.pick(c, "couponName", "couponValue", "couponDiscount", "couponMininum", "useByGoods",
                "useByPercent", "type", "timeArea", "tips");
        o.addProperty("couponId", String.valueOf(num(c, "couponId")));
        return o;
    }

    // ---------------------------------------------------------------- orders

    private void orders(Router r) {
        // Checkout from the cart. expressFee comes in cents and must match the server's fee.
        r.memberPost("restful/order/app/create", q -> {
            Store s = q.store;
            JsonObject address = myAddress(q, q.num("addressId", 0));
            List<JsonObject> rows = cartRows(q);
            String payMethod = payMethod(q.str("payMethod", "wxpay"));
            long fee = feeCents(s);
            if (Math.round(q.dbl("expressFee", fee)) != fee) {
                return Reply.error("200301", "金额不符");
            }
            JsonObject order = newOrder(q, 1, payMethod);
            double goodsTotal = 0;
            int discounted = 0;
            int prepaid = 0;
            for (JsonObject c : rows) {
                JsonObject[] sku = Views.sku(s, num(c, "sizeCode"));
                Reply.check(sku != null && Views.onSale(sku[0]), "商品已下架");
                boolean prepay = num(c, "prepayStatus") == 1;
                Reply.check(prepay || num(c, "quantity") <= num(sku[2], "inventoryNum"), str(sku[0], "title") + " 库存不足");
                double price = prepay ? dbl(sku[0], "prepayPrice") : Views.sizePrice(sku[0], sku[2]);
                addDetail(s, order, sku, (int) num(c, "quantity"), price, prepay);
                goodsTotal += price * num(c, "quantity");
                discounted += Views.discounted(sku[0]) ? 1 : 0;
                prepaid += prepay ? 1 : 0;
            }
            double discount = 0;
            String couponId = q.str("couponId");
            if (couponId != null && !couponId.trim().isEmpty() && !couponId.equals("null")) {
                JsonObject c = s.find("coupons", "couponId", Long.parseLong(couponId.trim()));
                Reply.check(c != null && (num(c, "userId") == 0 || num(c, "userId") == q.userId())
                        && usable(s, c, q.userId(), Math.round(goodsTotal * 100), discounted, prepaid), "优惠券不可用");
                discount = "cash".equals(str(c, "type")) ? num(c, "couponValue") / 100.0
                        : goodsTotal - goodsTotal * num(c, "couponDiscount") / 100.0;
                order.addProperty("couponId", num(c, "couponId"));
                s.toggle("couponUses", "userId", q.userId(), "couponId", num(c, "couponId"));
            }
            for (JsonObject c : rows) {
                takeStock(s, num(c, "sizeCode"), (int) num(c, "quantity"), num(c, "prepayStatus") == 1);
            }
            s.table("cart").removeAll(rows);
            ship(order, address);
            order.addProperty("remark", q.str("remark", ""));
            Store.money(order, "expressFee", fee / 100.0);
            Store.money(order, "orderJe", Math.max(goodsTotal - discount, 0) + fee / 100.0);
            Store.money(order, "payJe", dbl(order, "orderJe"));
            s.insert("orders", "orderId", 900001, order);
            return Reply.ok("下单成功", payData(s, order));
        });

        // Custom (home) order: goodsIds is "goodsId,sizeCode,quantity" (several joined by ';').
        r.memberPost("restful/order/create", q -> {
            Store s = q.store;
            JsonObject order = newOrder(q, 2, "wxpay");
            double total = 0;
            for (String part : q.need("goodsIds", "请选择商品").split(";")) {
                String[] f = part.split(",");
                if (part.trim().isEmpty()) {
                    continue;
                }
                JsonObject g = Reply.found(s.find("goods", "goodsId", Long.parseLong(f[0].trim())), "商品不存在");
                JsonObject[] sku = f.length > 1 ? Views.sku(s, Long.parseLong(f[1].trim())) : null;
                Reply.check(sku != null && sku[0] == g, "请选择尺码");
                int quantity = f.length > 2 ? Integer.parseInt(f[2].trim()) : 1;
                addDetail(s, order, sku, quantity, Views.sizePrice(g, sku[2]), false);
                total += Views.sizePrice(g, sku[2]) * quantity;
            }
            Reply.check(total > 0, "请选择商品");
            long addressId = q.num("addressId", 0);
            if (addressId > 0) {
                ship(order, myAddress(q, addressId));
            }
            JsonObject express = order.has("payExpress") ? order.getAsJsonObject("payExpress") : new JsonObject();
            express.addProperty("reserveUserName", q.str("userName", ""));
            express.addProperty("reserveMobile", q.str("mobile", ""));
            express.addProperty("reserveGender", q.str("gender", ""));
            express.addProperty("reserveTime", q.str("reserveTime", ""));
            express.addProperty("isInvoice", q.num("isInvoice", 0));
            order.add("payExpress", express);
            order.addProperty("remark", q.str("remark", ""));
            Store.money(order, "expressFee", CUSTOM_FREIGHT);
            Store.money(order, "orderJe", total + CUSTOM_FREIGHT);
            Store.money(order, "payJe", total + CUSTOM_FREIGHT);
            s.insert("orders", "orderId", 900001, order);
            return Reply.ok("下单成功", payBean(order));
        });

        // Top-up of the balance: an order of type 4 waiting for payment.
        r.memberPost("restful/order/createprepaid", q -> {
            double amount = q.dbl("orderJe", 0);
            Reply.check(amount > 0, "请输入充值金额");
            JsonObject order = newOrder(q, 4, "wxpay");
            Store.money(order, "orderJe", amount);
            Store.money(order, "payJe", amount);
            q.store.insert("orders", "orderId", 900001, order);
            return Reply.ok(payBean(order));
        });

        r.memberPost("restful/order/app/payOrder", q -> {
            JsonObject order = unpaid(q, q.num("orderId", 0));
            order.addProperty("payMethod", payMethod(q.str("payMethod", "wxpay")));
            return Reply.ok(payData(q.store, order));
        });

        r.memberPost("restful/order/wxprepay", q -> {
            JsonObject order = unpaid(q, q.num("orderId", 0));
            order.addProperty("payMethod", "wxpay");
            return Reply.ok(payData(q.store, order));
        });

        // The client reports a payment result; only a payment service could confirm one, so the
        // stored status is answered unchanged.
        r.memberPost("restful/order/status", q -> {
            JsonObject order = myOrder(q, q.num("orderId", 0));
            JsonObject data = new JsonObject();
            data.addProperty("orderId", num(order, "orderId"));
            data.addProperty("oderStatus", str(order, "oderStatus"));
            data.addProperty("oderStatusText", Views.statusText(str(order, "oderStatus")));
            data.addProperty("payMethod", str(order, "payMethod", ""));
            data.addProperty("transactionId", str(order, "transactionId", ""));
            return Reply.ok(data);
        });

        // Order lists by tab: 0 all, 1 to pay, 2 to receive, 3 done, 4 cancelled/refunded.
        r.memberGet("restful/order/app/list", q -> {
            String tab = q.str("orderStatus", "0");
            List<String> wanted = tab.equals("1") ? Arrays.asList("00") : tab.equals("2") ? Arrays.asList("10", "20")
                    : tab.equals("3") ? Arrays.asList("30") : tab.equals("4") ? Arrays.asList("40", "50", "90", "91") : null;
            JsonArray out = new JsonArray();
            for (JsonObject o : Views.newest(q.store.where("orders", "userId", q.userId()))) {
                long type = num(o, "orderType");
                if ((type == 1 || type == 2) && (wanted == null || wanted.contains(str(o, "oderStatus")))) {
                    out.add(Views.order(q.store, o));
                }
            }
            return Reply.ok(Store.page(out, q.page()));
        });

        // Older order list: oderStatus is one status or several joined by commas (empty: all).
        r.memberGet("restful/usercenter/order/{path}", q -> {
            List<String> wanted = ShopRoutes.names(q.str("oderStatus"));
            JsonArray out = new JsonArray();
            for (JsonObject o : Views.newest(q.store.where("orders", "userId", q.userId()))) {
                if (num(o, "orderType") != 4 && (wanted.isEmpty() || wanted.contains(str(o, "oderStatus")))) {
                    out.add(Views.order(q.store, o));
                }
            }
            return Reply.ok(Store.page(out, q.page()));
        });

        r.memberPost("restful/order/app/cancel", q -> {
            Store s = q.store;
            JsonObject order = unpaid(q, q.num("orderId", 0));
            order.addProperty("oderStatus", "90");
            for (JsonElement d : arr(order, "details")) {
                JsonObject x = d.getAsJsonObject();
                takeStock(s, num(x, "sizeCode"), -(int) num(x, "quantity"), Store.flag(x, "prepay"));
            }
            if (num(order, "couponId") > 0) {
                s.toggle("couponUses", "userId", q.userId(), "couponId", num(order, "couponId"));
            }
            return Reply.ok("订单已取消", null);
        });

        r.memberPost("restful/order/app/applyRefund", q -> {
            JsonObject order = myOrder(q, q.num("orderId", 0));
            Reply.check("10".equals(str(order, "oderStatus")), "该订单不能申请退款");
            order.addProperty("oderStatus", "40");
            order.addProperty("refundReason", q.need("reason", "请选择退款原因"));
            Store.money(order, "refundJe", dbl(order, "payJe"));
            return Reply.ok("申请成功", null);
        });

        r.memberPost("restful/order/app/sign", q -> {
            JsonObject order = myOrder(q, q.num("orderId", 0));
            String status = str(order, "oderStatus");
            Reply.check("10".equals(status) || "20".equals(status), "该订单不能确认收货");
            order.addProperty("oderStatus", "30");
            JsonObject express = order.has("payExpress") ? order.getAsJsonObject("payExpress") : new JsonObject();
            express.addProperty("isSignShip", 1);
            express.addProperty("signDate", Store.now());
            order.add("payExpress", express);
            return Reply.ok("已确认收货", null);
        });
    }

    static String payMethod(String m) {
        Reply.check("wxpay".equals(m) || "alipay".equals(m), "不支持的支付方式");
        return m;
    }

    static JsonObject myOrder(Req q, long orderId) {
        JsonObject o = q.store.find("orders", "orderId", orderId);
        Reply.check(o != null && num(o, "userId") == q.userId(), "订单不存在");
        return o;
    }

    private static JsonObject unpaid(Req q, long orderId) {
        JsonObject o = myOrder(q, orderId);
        Reply.check("00".equals(str(o, "oderStatus")), "订单状态已改变，请刷新");
        return o;
    }

    static JsonObject newOrder(Req q, int type, String payMethod) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", q.userId());
        o.addProperty("orderType", type);
        o.addProperty("oderStatus", "00");
        o.addProperty("isService", "0");
        o.addProperty("payMethod", payMethod);
        o.addProperty("createDate", Store.now());
        o.add("details", new JsonArray());
        return o;
    }

    static void addDetail(Store s, JsonObject order, JsonObject[] sku, int quantity, double price, boolean prepay) {
        Reply.check(quantity >= 1, "数量不能小于1");
        JsonObject d = new JsonObject();
        long id = 800001;
        for (JsonObject o : s.table("orders")) {
            for (JsonElement x : arr(o, "details")) {
                id = Math.max(id, num(x.getAsJsonObject(), "orderDetailId") + 1);
            }
        }
        id += arr(order, "details").size();
        d.addProperty("orderDetailId", id);
        d.addProperty("goodsId", num(sku[0], "goodsId"));
        d.addProperty("sizeCode", num(sku[2], "sizeCode"));
        d.addProperty("quantity", quantity);
        d.addProperty("price", price);
        d.addProperty("standardPrice", dbl(sku[0], "standardPrice"));
        d.addProperty("goodsTitle", str(sku[0], "title", ""));
        d.addProperty("goodsColor", str(sku[1], "colorName", ""));
        d.addProperty("goodsSize", str(sku[2], "size", ""));
        d.addProperty("coverImage", str(sku[1], "image", Views.cover(sku[0])));
        d.addProperty("styleCode", str(sku[0], "styleCode", ""));
        d.addProperty("skuCode", str(sku[0], "styleCode", "") + "-" + num(sku[2], "sizeCode"));
        d.addProperty("isService", 0);
        d.addProperty("prepay", prepay);
        order.getAsJsonArray("details").add(d);
    }

    /** Takes goods out of stock (a negative quantity puts them back); prepay goods have no stock. */
    static void takeStock(Store s, long sizeCode, int quantity, boolean prepay) {
        JsonObject[] sku = Views.sku(s, sizeCode);
        if (sku == null) {
            return;
        }
        if (!prepay) {
            sku[2].addProperty("inventoryNum", num(sku[2], "inventoryNum") - quantity);
        }
        sku[2].addProperty("saleNum", num(sku[2], "saleNum") + quantity);
        sku[0].addProperty("saleNum", num(sku[0], "saleNum") + quantity);
    }

    private static void ship(JsonObject order, JsonObject address) {
        JsonObject e = new JsonObject();
        e.addProperty("userName", str(address, "contactName", ""));
        e.addProperty("shipMobile", str(address, "tel", ""));
        e.addProperty("shipProvince", str(address, "province", ""));
        e.addProperty("shipCity", str(address, "city", ""));
        e.addProperty("shipArea", str(address, "district", str(address, "area", "")));
        e.addProperty("shipStreet", str(address, "street", ""));
        e.addProperty("isSignShip", 0);
        order.add("payExpress", e);
        order.addProperty("addressId", num(address, "addressId"));
    }

    /** PayBean. */
    private static JsonObject payBean(JsonObject order) {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", String.valueOf(num(order, "orderId")));
        o.addProperty("orderJe", dbl(order, "orderJe"));
        o.addProperty("payMethod", str(order, "payMethod", "wxpay"));
        return o;
    }

    /** WXPayBean: what a payment SDK needs to start paying the order (nothing confirms it later). */
    static JsonObject payData(Store s, JsonObject order) {
        JsonObject o = payBean(order);
        String nonce = s.randomDigits(16);
        String timestamp = String.valueOf(Store.now());
        String prepayId = "wx" + timestamp + s.randomDigits(8);
        order.addProperty("prepayId", prepayId);
        JsonObject wx = new JsonObject();
        wx.addProperty("appid", "wx0000000000000000");
        wx.addProperty("partnerid", "1000000000");
        wx.addProperty("prepayid", prepayId);
        wx.addProperty("noncestr", nonce);
        wx.addProperty("timestamp", timestamp);
        wx.addProperty("package", "Sign=WXPay");
        wx.addProperty("sign", md5("appid=wx0000000000000000&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1000000000&prepayid="
                + prepayId + "&timestamp=" + timestamp).toUpperCase());
        o.add("wxPayPackage", wx);
        String biz = "{\"out_trade_no\":\"" + num(order, "orderId") + "\",\"total_amount\":\"" + dbl(order, "orderJe") + "\"}";
        o.addProperty("orderString", "app_id=2016000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + biz + "&sign=" + md5(biz));
        return o;
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- after-sales

    private void afterSales(Router r) {
        // isService 20 exchange, 40 return; orderDetailInfo "orderDetailId,quantity;...".
        r.memberPost("restful/serviceOrder/app/applyService", q -> {
            JsonObject order = myOrder(q, q.num("orderId", 0));
            List<long[]> items = new ArrayList<>();
            for (String part : q.need("orderDetailInfo", "请选择售后商品及数量").split(";")) {
                if (!part.trim().isEmpty()) {
                    String[] f = part.split(",");
                    items.add(new long[]{Long.parseLong(f[0].trim()), f.length > 1 ? Long.parseLong(f[1].trim()) : 1});
                }
            }
            return newService(q, order, q.need("content", "请填写问题描述"), q.num("isService", 20), items, q.str("images"));
        });

        // Older form: one order row (all of its quantity); isService 20 exchange, 10 return;
        // images in imageS as "saveId=0,saveId=0".
        r.memberPost("restful/usercenter/order/customerservice", q -> {
            JsonObject order = myOrder(q, q.num("orderId", 0));
            long detailId = q.num("orderDetailIdS", 0);
            long quantity = 0;
            for (JsonElement d : arr(order, "details")) {
                if (num(d.getAsJsonObject(), "orderDetailId") == detailId) {
                    quantity = num(d.getAsJsonObject(), "quantity");
                }
            }
            List<long[]> items = new ArrayList<>();
            items.add(new long[]{detailId, quantity});
            long type = q.num("isService", 20);
            String images = q.str("imageS") == null ? null : q.str("imageS").replaceAll("=[^,]*", "");
            return newService(q, order, q.need("content", "请填写问题描述"), type == 10 ? 40 : type, items, images);
        });

        r.memberGet("restful/serviceOrder/app/servicelist", q -> Reply.ok(serviceList(q, 0)));
        r.memberGet("restful/usercenter/order/servicelist", q -> Reply.ok(serviceList(q, q.num("type", 0))));

        r.memberGet("restful/serviceOrder/app/getcustservicedetail", q -> {
            JsonObject v = myService(q, q.num("serviceId", 0));
            long status = num(v, "applyStatus");
            JsonObject o = new JsonObject();
            o.addProperty("serviceId", String.valueOf(num(v, "serviceId")));
            o.addProperty("orderId", String.valueOf(num(v, "orderId")));
            o.addProperty("isService", String.valueOf(num(v, "isService")));
            o.addProperty("applyStatus", status);
            o.addProperty("applyText", Views.applyText(status));
            o.addProperty("userId", String.valueOf(num(v, "userId")));
            o.addProperty("createDate", Store.date(num(v, "createDate")));
            o.addProperty("appyDate", Store.date(num(v, "createDate")));
            o.addProperty("isFinish", status >= 5 ? "1" : "0");
            o.addProperty("opUser", "客服");
            for (String f : new String[]{"shipCompany", "shipNo", "shopShipCompany", "shopShipNo"}) {
                o.addProperty(f, str(v, f, ""));
            }
            o.addProperty("shipDate", num(v, "shipDate") == 0 ? "" : Store.date(num(v, "shipDate")));
            o.addProperty("shopShipDate", num(v, "shopShipDate") == 0 ? "" : Store.date(num(v, "shopShipDate")));
            o.addProperty("serviceJe", String.valueOf(dbl(v, "serviceJe")));
            o.addProperty("realServiceJe", String.valueOf(dbl(v, "realServiceJe")));
            o.addProperty("serviceTitle", status == 1 ? "请将商品寄回以下地址" : Views.applyText(status));
            o.addProperty("serviceContent", status == 1 ? str(q.store.settings(), "returnAddress", "")
                    : str(v, "reply", ""));
            o.addProperty("content", str(v, "content", ""));
            JsonArray images = new JsonArray();
            int i = 0;
            for (JsonElement img : arr(v, "images")) {
                JsonObject im = new JsonObject();
                im.addProperty("recId", String.valueOf(++i));
                im.addProperty("serviceId", String.valueOf(num(v, "serviceId")));
                im.addProperty("image", img.getAsString());
                im.addProperty("imageUrl", img.getAsString());
                images.add(im);
            }
            o.add("imageList", images);
            return Reply.ok(o);
        });

        r.memberPost("restful/serviceOrder/app/cancelService", q -> {
            JsonObject v = myService(q, q.num("serviceId", 0));
            Reply.check(num(v, "applyStatus") <= 1, "当前进度不能取消");
            v.addProperty("applyStatus", 8);
            serviceEnded(q.store, v);
            return Reply.ok("取消成功", null);
        });

        r.memberPost("restful/serviceOrder/app/addShipData", q -> {
            JsonObject v = myService(q, q.num("serviceId", 0));
            Reply.check(num(v, "applyStatus") == 1, "当前进度不能填写寄回信息");
            v.addProperty("shipCompany", q.need("shipCompany", "请输入快递公司"));
            v.addProperty("shipNo", q.need("shipNo", "请输入快递单号"));
            v.addProperty("shipDate", Store.now());
            v.addProperty("applyStatus", 2);
            return Reply.ok("提交成功", null);
        });

        r.memberPost("restful/serviceOrder/app/signService", q -> {
            JsonObject v = myService(q, q.num("serviceId", 0));
            Reply.check(num(v, "applyStatus") == 4, "商家尚未回寄");
            v.addProperty("applyStatus", 5);
            return Reply.ok("已确认收货", null);
        });
    }

    private static Reply newService(Req q, JsonObject order, String content, long isService, List<long[]> items, String images) {
        Store s = q.store;
        Reply.check("30".equals(str(order, "oderStatus")), "确认收货后才能申请售后");
        Reply.check(isService == 20 || isService == 40, "请选择售后类型");
        Reply.check(!items.isEmpty(), "请选择售后商品及数量");
        JsonArray details = new JsonArray();
        double amount = 0;
        for (long[] item : items) {
            JsonObject row = null;
            for (JsonElement d : arr(order, "details")) {
                if (num(d.getAsJsonObject(), "orderDetailId") == item[0]) {
                    row = d.getAsJsonObject();
                }
            }
            Reply.check(row != null, "订单中没有该商品");
            Reply.check(num(row, "isService") == 0, str(row, "goodsTitle") + " 已在售后中");
            Reply.check(item[1] >= 1 && item[1] <= num(row, "quantity"), "售后数量不正确");
            JsonObject d = new JsonObject();
            d.addProperty("orderDetailId", item[0]);
            d.addProperty("quantity", item[1]);
            details.add(d);
            amount += dbl(row, "price") * item[1];
        }
        JsonObject v = new JsonObject();
        v.addProperty("orderId", num(order, "orderId"));
        v.addProperty("userId", q.userId());
        v.addProperty("isService", isService);
        v.addProperty("content", content);
        v.add("details", details);
        JsonArray pics = new JsonArray();
        for (String img : ShopRoutes.names(images)) {
            pics.add(img);
        }
        v.add("images", pics);
        v.addProperty("applyStatus", 0);
        Store.money(v, "serviceJe", amount);
        v.addProperty("createDate", Store.now());
        s.insert("services", "serviceId", 1101, v);
        for (long[] item : items) {
            for (JsonElement d : arr(order, "details")) {
                if (num(d.getAsJsonObject(), "orderDetailId") == item[0]) {
                    d.getAsJsonObject().addProperty("isService", 1);
                    d.getAsJsonObject().addProperty("applyStatus", 0);
                }
            }
        }
        order.addProperty("isService", "1");
        return Reply.ok("提交成功", null);
    }

    private static JsonObject myService(Req q, long serviceId) {
        JsonObject v = q.store.find("services", "serviceId", serviceId);
        Reply.check(v != null && num(v, "userId") == q.userId(), "售后单不存在");
        return v;
    }

    /** A cancelled request frees its order rows for a new one. */
    private static void serviceEnded(Store s, JsonObject v) {
        JsonObject order = s.find("orders", "orderId", num(v, "orderId"));
        boolean open = false;
        for (JsonElement d : arr(order, "details")) {
            JsonObject x = d.getAsJsonObject();
            for (JsonElement sd : arr(v, "details")) {
                if (num(sd.getAsJsonObject(), "orderDetailId") == num(x, "orderDetailId")) {
                    x.addProperty("isService", 0);
                    x.remove("applyStatus");
                }
            }
            open |= num(x, "isService") == 1;
        }
        order.addProperty("isService", open ? "1" : "0");
    }

    /** After-sales requests as DingdanBean rows (serviceId, applyStatus, the rows concerned). */
    private static JsonObject serviceList(Req q, long orderType) {
        Store s = q.store;
        JsonArray out = new JsonArray();
        for (JsonObject v : Views.newest(s.where("services", "userId", q.userId()))) {
            JsonObject order = s.find("orders", "orderId", num(v, "orderId"));
            if (order == null || (orderType > 0 && num(order, "orderType") != orderType)) {
                continue;
            }
            JsonObject o = Views.order(s, order);
            JsonArray rows = new JsonArray();
            for (JsonElement de : o.getAsJsonArray("orderDetailList")) {
                JsonObject d = de.getAsJsonObject();
                for (JsonElement sd : arr(v, "details")) {
                    if (num(sd.getAsJsonObject(), "orderDetailId") == num(d, "orderDetailId")) {
                        d.addProperty("quantity", num(sd.getAsJsonObject(), "quantity"));
                        d.addProperty("applyStatus", num(v, "applyStatus"));
                        d.addProperty("applyText", Views.applyText(num(v, "applyStatus")));
                        rows.add(d);
                    }
                }
            }
            o.add("orderDetailList", rows);
            o.addProperty("serviceId", num(v, "serviceId"));
            o.addProperty("isService", String.valueOf(num(v, "isService")));
            o.addProperty("applyStatus", String.valueOf(num(v, "applyStatus")));
            o.addProperty("applyStatusText", Views.applyText(num(v, "applyStatus")));
            o.addProperty("statusMsg", Views.applyText(num(v, "applyStatus")));
            o.addProperty("appyDate", Store.date(num(v, "createDate")));
            Store.money(o, "serviceJe", dbl(v, "serviceJe"));
            out.add(o);
        }
        return Store.page(out, q.page());
    }
}
