package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.Store.num;
import static server.Store.str;

/**
 * Stand-in for the app's server, "me" area: profile and its changes, star-member certification,
 * followed designers and people, messages, size profiles, points and balance history, feedback.
 */
final class UserRoutes implements Router.Area {
    /** Profile fields a user may change through userinfoupdate. */
    private static final String[] EDITABLE = {"nickName", "signature", "userIcon", "background", "gender",
            "birthday", "occupation", "tags", "qq"};

    @Override
    public void register(Router r) {
        r.memberGet("restful/usercenter/app/userinfo", q -> Reply.ok(Views.user(q.store, q.user, q.userId())));

        r.memberPost("restful/usercenter/app/userinfoupdate", q -> {
            int changed = 0;
            for (String f : EDITABLE) {
                String v = q.str(f);
                if (v != null) {
                    if (f.equals("nickName")) {
                        Reply.check(!v.trim().isEmpty(), "昵称不能为空");
                    }
                    if (f.equals("gender")) {
                        q.user.addProperty(f, q.num(f, 0));
                    } else {
                        q.user.addProperty(f, v);
                    }
                    changed++;
                }
            }
            Reply.check(changed > 0, "没有可修改的资料");
            return Reply.ok("修改成功", null);
        });

        // Star-member certification request; it waits for a review.
        r.memberPost("restful/usercenter/authentication", q -> {
            Reply.check(!"xk".equals(str(q.user, "categoryCode")), "您已通过认证");
            for (JsonObject c : q.store.where("certifications", "userId", q.userId())) {
                Reply.check(num(c, "status") != 0, "认证资料正在审核中");
            }
            JsonObject c = new JsonObject();
            for (String k : q.params.keySet()) {
                c.addProperty(k, q.params.get(k));
            }
            c.addProperty("userId", q.userId());
            c.addProperty("status", 0);
            c.addProperty("createDate", Store.now());
            q.store.insert("certifications", "certificationId", 1, c);
            return Reply.ok("提交成功，请等待审核", null);
        });

        r.memberPost("restful/usercenter/app/doAttention", q -> follow(q, q.num("userId", 0)));

        // Two client methods share this path: with pageNo a page (DesignerPageListJson), without
        // a plain list (DesignerListJson).
        r.memberGet("restful/usercenter/app/userAttentionList", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : followed(q.store, q.userId())) {
                out.add(Views.designer(q.store, u, q.userId()));
            }
            return q.str("pageNo") == null ? Reply.ok(out) : Reply.ok(Store.page(out, q.page()));
        });

        // People I follow with the given category code (all when empty), one page as a list.
        r.memberGet("restful/topic/mytopicconcern", q -> {
            String code = q.str("categoryCode", "");
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject u : followed(q.store, q.userId())) {
                if (code.isEmpty() || code.equals(str(u, "categoryCode"))) {
                    users.add(u);
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject u : ShopRoutes.first(users.subList(Math.min(users.size(), (q.page() - 1) * Store.PAGE_SIZE),
                    users.size()), Store.PAGE_SIZE)) {
                out.add(Views.user(q.store, u, q.userId()));
            }
            return Reply.ok(out);
        });

        // Message centre: unread count and latest message of notices, services (orders and
        // after-sales, module 50) and group buying (module 90).
        r.memberGet("restful/usercenter/app/messageIndex", q -> {
            JsonObject data = new JsonObject();
            data.add("notify", messageIndex(q, -1));
            data.add("service", messageIndex(q, 50));
            data.add("organization", messageIndex(q, 90));
            return Reply.ok(data);
        });

        // A page of my messages, newest first; the ones returned count as read.
        r.memberGet("restful/usercenter/app/noticeMessagePage", q -> {
            JsonArray items = new JsonArray();
            for (JsonObject m : Views.newest(q.store.where("messages", "userId", q.userId()))) {
                items.add(message(m));
            }
            JsonObject page = Store.page(items, q.page());
            markRead(q, page);
            return Reply.ok(page);
        });

        r.memberGet("restful/usercenter/modulemessage", q -> {
            JsonArray items = new JsonArray();
            for (JsonObject m : Views.newest(q.store.where("messages", "userId", q.userId()))) {
                items.add(message(m));
            }
            JsonObject page = Store.page(items, q.page());
            markRead(q, page);
            JsonObject data = new JsonObject();
            data.addProperty("currentPage", num(page, "pageNo"));
            data.addProperty("pageSize", num(page, "pageSize"));
            data.addProperty("totalPage", num(page, "totalPage"));
            data.add("itemList", page.get("itemList"));
            return Reply.flat(data);
        });

        r.memberGet("restful/usercenter/sizelist", q -> {
            JsonArray items = new JsonArray();
            for (JsonObject c : q.store.where("sizes", "userId", q.userId())) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"title", "shengaoSize", "yaoweiSize", "tunweiSize", "xiongweiSize",
                        "jianweiSize", "jingweiSize"}) {
                    o.addProperty(f, str(c, f, ""));
                }
                o.addProperty("recId", String.valueOf(num(c, "recId")));
                o.addProperty("userId", String.valueOf(num(c, "userId")));
                o.addProperty("createDate", Store.date(num(c, "createDate")));
                items.add(o);
            }
            return Reply.ok(Store.page(items, q.page()));
        });

        // Saves a size profile: recId names the one to change, none makes a new one.
        r.memberPost("restful/usercenter/sizeinfo", q -> {
            long recId = q.num("recId", 0);
            JsonObject c;
            if (recId > 0) {
                c = q.store.find("sizes", "recId", recId);
                Reply.check(c != null && num(c, "userId") == q.userId(), "尺码档案不存在");
            } else {
                c = new JsonObject();
                c.addProperty("userId", q.userId());
                c.addProperty("createDate", Store.now());
                q.store.insert("sizes", "recId", 1, c);
            }
            for (String f : new String[]{"title", "shengaoSize", "yaoweiSize", "tunweiSize", "xiongweiSize",
                    "jianweiSize", "jingweiSize"}) {
                if (q.str(f) != null) {
                    c.addProperty(f, q.str(f));
                }
            }
            Reply.check(!str(c, "title", "").trim().isEmpty(), "请输入名称");
            return Reply.ok("保存成功", null);
        });

        // Points (flag 1) or balance (flag 2) history.
        r.memberGet("restful/usercenter/loglist", q -> {
            long flag = q.num("flag", 1);
            JsonArray items = new JsonArray();
            for (JsonObject l : Views.newest(q.store.where("accountLogs", "userId", q.userId()))) {
                if (num(l, "flag") == flag) {
                    JsonObject o = Store.pick(l, "recId", "userId", "point", "event", "remark");
                    o.addProperty("eventDate", num(l, "createDate"));
                    o.addProperty("createTime", Store.date(num(l, "createDate")));
                    items.add(o);
                }
            }
            return Reply.ok(Store.page(items, q.page()));
        });

        r.memberPost("restful/usercenter/advice", q -> {
            JsonObject f = new JsonObject();
            f.addProperty("userId", q.userId());
            f.addProperty("content", q.need("content", "请输入反馈内容"));
            f.addProperty("mobileNo", q.str("mobileNo", ""));
            f.addProperty("email", q.str("email", ""));
            f.addProperty("createDate", Store.now());
            q.store.insert("feedback", "feedbackId", 1, f);
            return Reply.ok("感谢您的反馈", null);
        });
    }

    // ---------------------------------------------------------------- helpers

    /** Follows the user, or stops following (every follow button of the app toggles). */
    static Reply follow(Req q, long target) {
        Reply.found(q.store.find("users", "userId", target), "用户不存在");
        Reply.check(target != q.userId(), "不能关注自己");
        boolean on = q.store.toggle("follows", "userId", q.userId(), "targetId", target);
        return Reply.ok(on ? "关注成功" : "已取消关注", null);
    }

    /** The users someone follows, newest follow first. */
    static List<JsonObject> followed(Store s, long userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : Views.newest(s.where("follows", "userId", userId))) {
            JsonObject u = s.find("users", "userId", num(f, "targetId"));
            if (u != null) {
                out.add(u);
            }
        }
        return out;
    }

    private static JsonObject message(JsonObject m) {
        JsonObject o = Store.pick(m, "messageId", "userId", "msgTitle", "msgContent", "coverImage", "userIcon");
        o.addProperty("msgType", str(m, "msgType", "text"));
        o.addProperty("moduleId", num(m, "moduleId"));
        o.addProperty("dataId", str(m, "dataId", ""));
        o.addProperty("msgUrl", str(m, "msgUrl", ""));
        o.addProperty("isRead", num(m, "isRead"));
        o.addProperty("createDate", num(m, "createDate"));
        o.addProperty("msgDate", Store.date(num(m, "createDate")));
        return o;
    }

    private static void markRead(Req q, JsonObject page) {
        for (com.google.gson.JsonElement e : page.getAsJsonArray("itemList")) {
            JsonObject m = q.store.find("messages", "messageId", num(e.getAsJsonObject(), "messageId"));
            if (m != null) {
                m.addProperty("isRead", 1);
            }
        }
    }

    /** MessageIndex of one module (-1: every module but 50 and 90). */
    private static JsonObject messageIndex(Req q, long module) {
        int unread = 0;
        JsonObject latest = null;
        for (JsonObject m : Views.newest(q.store.where("messages", "userId", q.userId()))) {
            long mod = num(m, "moduleId");
            if (module == -1 ? mod != 50 && mod != 90 : mod == module) {
                if (latest == null) {
                    latest = m;
                }
                if (num(m, "isRead") == 0) {
                    unread++;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", q.userId());
        o.addProperty("number", unread);
        o.addProperty("content", latest == null ? "暂无消息" : str(latest, "msgTitle", ""));
        o.addProperty("msgDate", latest == null ? "" : Store.date(num(latest, "createDate")));
        o.addProperty("updateDate", latest == null ? 0 : num(latest, "createDate"));
        return o;
    }
}
