package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.Store.num;
import static server.Store.str;

/**
 * Stand-in for the app's server, community area: community topics (home, stage tabs, search,
 * detail, comments, praise, reward, collect, share, posting), followed community users, notices,
 * and the curated topics of the community tab (editor/designer/show lists, praise, share).
 * Stages: 1 and 2 ordinary and expert topics, 3 topics with a reward. Community users carry a
 * userType: 1 hot, 2 expert, 3 star member.
 */
final class CommunityRoutes implements Router.Area {

    @Override
    public void register(Router r) {
        communityTopics(r);
        comments(r);
        people(r);
        curated(r);
    }

    // ---------------------------------------------------------------- community topics

    private void communityTopics(Router r) {
        r.get("restful/topic/topicindex", q -> {
            Store s = q.store;
            JsonObject data = new JsonObject();
            data.add("adBannerList", Views.bannersOfModule(s, 30));
            data.add("topics", Store.page(Views.topicList(s, Views.newest(s.table("topics")), q.userId()), 1).get("itemList"));
            data.add("topicNoticeList", notices(s));
            data.add("cyTopicList", stage(q, 1, q.page()));
            data.add("drTopicList", stage(q, 2, q.page()));
            data.add("qzTopicList", stage(q, 3, q.page()));
            data.add("hotUserList", people(q, "1"));
            data.add("darenUserList", people(q, "2"));
            data.add("recommandUsers", people(q, null));
            return Reply.ok(data);
        });

        r.get("restful/topic/topicIndexpage", q -> Reply.ok(stage(q, q.num("type", 1), q.page())));

        Router.Handler query = q -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : Views.newest(q.store.table("topics"))) {
                if (Views.matches(str(t, "title", "") + " " + str(t, "content", ""), q.str("key"))) {
                    found.add(t);
                }
            }
            return Reply.ok(Store.page(Views.topicList(q.store, found, q.userId()), q.page()));
        };
        r.get("restful/topic/topicquery", query);
        r.post("restful/topic/topicquery", query);

        r.get("restful/topic/topicnoticeList10", q -> Reply.ok(notices(q.store)));

        Router.Handler detail = q -> {
            JsonObject t = Reply.found(q.store.find("topics", "topicId", q.num("topicId", 0)), "话题不存在");
            t.addProperty("browserNum", num(t, "browserNum") + 1);
            return Reply.ok(Views.topic(q.store, t, q.userId(), true));
        };
        r.get("restful/topic/detail", detail);
        r.get("restful/v110/topic/detail", detail);

        // One user's topics; the page also carries the user (PageJson.userInfo).
        r.get("restful/topic/userIdTopicpage", q -> {
            long userId = q.num("userId", 0);
            JsonObject u = Reply.found(q.store.find("users", "userId", userId), "用户不存在");
            List<JsonObject> mine = Views.newest(q.store.where("topics", "createUser", userId));
            JsonObject page = Store.page(Views.topicList(q.store, mine, q.userId()), q.page());
            page.add("userInfo", Views.user(q.store, u, q.userId()));
            return Reply.ok(page);
        });

        // My lists: mylaunchyopic (posted), myinvolvementtopic (commented), ...collect...,
        // ...praise...; a plain list of one page.
        r.memberGet("restful/topic/{path}", q -> {
            String path = q.vars.get("path").toLowerCase();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : Views.newest(q.store.table("topics"))) {
                long id = num(t, "topicId");
                boolean in;
                if (path.contains("launch")) {
                    in = num(t, "createUser") == q.userId();
                } else if (path.contains("involvement") || path.contains("relate") || path.contains("join")) {
                    in = false;
                    for (JsonObject c : Views.commentsOf(q.store, id)) {
                        in |= num(c, "createUserId") == q.userId();
                    }
                } else if (path.contains("collect")) {
                    in = q.store.link("collects", "userId", q.userId(), "topicId", id) != null;
                } else if (path.contains("praise")) {
                    in = q.store.link("praises", "userId", q.userId(), "topicId", id) != null;
                } else {
                    throw Reply.fail("未知的列表：" + path);
                }
                if (in) {
                    out.add(t);
                }
            }
            return Reply.ok(Store.page(Views.topicList(q.store, out, q.userId()), q.page()).get("itemList"));
        });

        // pictures: "fileId=goodsId,..." (goodsId 0: none); goods: "12,34"; reward: points.
        r.memberPost("restful/topic/addtopic", q -> {
            Store s = q.store;
            String title = q.need("title", "请输入标题");
            String content = q.need("content", "请输入内容");
            long reward = q.num("reward", 0);
            Reply.check(reward >= 0, "悬赏积分不正确");
            Reply.check(reward <= num(q.user, "curPoint"), "积分不足");
            JsonObject t = new JsonObject();
            t.addProperty("createUser", q.userId());
            t.addProperty("title", title);
            t.addProperty("content", content);
            t.addProperty("topicType", 0);
            t.addProperty("reward", reward);
            t.addProperty("rewardStatus", 0);
            t.addProperty("stage", reward > 0 ? 3 : "2".equals(str(q.user, "userType")) ? 2 : 1);
            t.addProperty("browserNum", 0);
            t.addProperty("shareNum", 0);
            t.addProperty("createDate", Store.now());
            JsonArray pictures = new JsonArray();
            for (String p : ShopRoutes.names(q.str("pictures"))) {
                String[] f = p.split("=");
                JsonObject pic = new JsonObject();
                pic.addProperty("fileid", f[0].trim());
                pic.addProperty("goodsId", f.length > 1 ? Long.parseLong(f[1].trim()) : 0);
                pic.addProperty("typeFlag", 1);
                pic.addProperty("memo", "");
                pic.addProperty("xPrecent", 50);
                pic.addProperty("yPrecent", 50);
                pictures.add(pic);
            }
            t.add("pictures", pictures);
            JsonArray goods = new JsonArray();
            for (long g : q.idList("goods")) {
                Reply.found(s.find("goods", "goodsId", g), "推荐的商品不存在");
                goods.add(g);
            }
            Reply.check(goods.size() <= 6, "最多推荐六件商品");
            t.add("goodsIds", goods);
            s.insert("topics", "topicId", 101, t);
            if (reward > 0) {
                points(s, q.user, -reward, "发布悬赏话题");
            }
            return Reply.ok("发布成功", null);
        });

        r.memberPost("restful/topic/praise", q -> {
            JsonObject t = Reply.found(q.store.find("topics", "topicId", q.num("topicId", 0)), "话题不存在");
            boolean on = q.store.toggle("praises", "userId", q.userId(), "topicId", num(t, "topicId"));
            return Reply.ok(on ? "点赞成功" : "已取消点赞", null);
        });

        // Collect or uncollect a community or curated topic.
        r.memberPost("restful/usercenter/app/collectTopic", q -> {
            long id = q.num("topicId", 0);
            Reply.check(q.store.find("topics", "topicId", id) != null || q.store.find("articles", "topicId", id) != null,
                    "话题不存在");
            boolean on = q.store.toggle("collects", "userId", q.userId(), "topicId", id);
            return Reply.ok(on ? "收藏成功" : "已取消收藏", null);
        });

        r.post("restful/topic/topicshare", q -> {
            JsonObject t = Reply.found(q.store.find("topics", "topicId", q.num("topicId", 0)), "话题不存在");
            t.addProperty("shareNum", num(t, "shareNum") + 1);
            return Reply.ok("分享成功", null);
        });
    }

    private static JsonObject stage(Req q, long stage, int page) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : Views.newest(q.store.table("topics"))) {
            if (num(t, "stage") == stage) {
                out.add(t);
            }
        }
        return Store.page(Views.topicList(q.store, out, q.userId()), page);
    }

    private static JsonArray notices(Store s) {
        JsonArray out = new JsonArray();
        for (JsonObject n : Views.newest(s.table("notices"))) {
            if (num(n, "status") == 1 && out.size() < 10) {
                out.add(n);
            }
        }
        return out;
    }

    /** Community users of a type (null: all of them), as UserBean. */
    private static JsonArray people(Req q, String userType) {
        JsonArray out = new JsonArray();
        for (JsonObject u : q.store.table("users")) {
            String type = str(u, "userType", "");
            if (!type.isEmpty() && num(u, "userId") != q.userId() && (userType == null || userType.equals(type))) {
                out.add(Views.user(q.store, u, q.userId()));
            }
        }
        return out;
    }

    static void points(Store s, JsonObject user, long points, String remark) {
        user.addProperty("curPoint", num(user, "curPoint") + points);
        if (points < 0) {
            user.addProperty("usePoint", num(user, "usePoint") - points);
        }
        JsonObject log = new JsonObject();
        log.addProperty("userId", num(user, "userId"));
        log.addProperty("flag", 1);
        log.addProperty("point", points);
        log.addProperty("event", points < 0 ? "5" : "1");
        log.addProperty("remark", remark);
        log.addProperty("createDate", Store.now());
        s.insert("accountLogs", "recId", 1, log);
    }

    // ---------------------------------------------------------------- comments

    private void comments(Router r) {
        r.get("restful/topic/commentlist", q -> {
            long topicId = q.num("topicId", 0);
            Reply.found(q.store.find("topics", "topicId", topicId), "话题不存在");
            JsonArray out = new JsonArray();
            for (JsonObject c : Views.newest(Views.commentsOf(q.store, topicId))) {
                out.add(Views.comment(q.store, c, q.userId()));
            }
            JsonObject page = Store.page(out, q.page());
            page.remove("prevPage");
            page.remove("nextPage");
            return Reply.ok(page);
        });

        r.memberPost("restful/topic/addcomment", q -> comment(q, q.num("commentId", 0)));
        r.memberPost("restful/v120/topic/addcomment", q -> comment(q, q.num("userCommentId", 0)));

        r.memberPost("restful/v120/topic/commentpraise", q -> {
            JsonObject c = Reply.found(q.store.find("comments", "commentId", q.num("commentId", 0)), "评论不存在");
            Reply.check(q.store.link("commentPraises", "userId", q.userId(), "commentId", num(c, "commentId")) == null, "已经赞过了");
            q.store.toggle("commentPraises", "userId", q.userId(), "commentId", num(c, "commentId"));
            return Reply.ok("点赞成功", null);
        });

        // The author of a reward topic gives its points to one comment.
        r.memberPost("restful/topic/rewardgave", q -> {
            Store s = q.store;
            JsonObject t = Reply.found(s.find("topics", "topicId", q.num("topicId", 0)), "话题不存在");
            JsonObject c = s.find("comments", "commentId", q.num("commentId", 0));
            Reply.check(c != null && num(c, "topicId") == num(t, "topicId"), "评论不存在");
            Reply.check(num(t, "createUser") == q.userId(), "只有发布者可以打赏");
            Reply.check(num(t, "reward") > 0, "该话题没有悬赏");
            Reply.check(num(t, "rewardStatus") == 0, "悬赏已经发放");
            Reply.check(num(c, "createUserId") != q.userId(), "不能打赏自己");
            c.addProperty("isReward", 1);
            t.addProperty("rewardStatus", 1);
            JsonObject winner = s.find("users", "userId", num(c, "createUserId"));
            if (winner != null) {
                points(s, winner, num(t, "reward"), "获得话题悬赏");
            }
            return Reply.ok("打赏成功", null);
        });
    }

    private static Reply comment(Req q, long answers) {
        Store s = q.store;
        JsonObject t = Reply.found(s.find("topics", "topicId", q.num("topicId", 0)), "话题不存在");
        String content = q.need("content", "评论内容不能为空！");
        if (answers > 0) {
            JsonObject a = s.find("comments", "commentId", answers);
            Reply.check(a != null && num(a, "topicId") == num(t, "topicId"), "回复的评论不存在");
        }
        JsonObject c = new JsonObject();
        c.addProperty("topicId", num(t, "topicId"));
        c.addProperty("createUserId", q.userId());
        c.addProperty("content", content);
        c.addProperty("userCommentId", Math.max(answers, 0));
        c.addProperty("isReward", 0);
        c.addProperty("createDate", Store.now());
        s.insert("comments", "commentId", 601, c);
        return Reply.ok("评论成功", null);
    }

    // ---------------------------------------------------------------- people

    private void people(Router r) {
        r.memberPost("restful/topic/concernUser", q -> UserRoutes.follow(q, q.num("userId", 0)));

        r.memberGet("restful/topic/concernUserIndex", q -> {
            JsonObject data = new JsonObject();
            data.add("hotUserList", followedOfType(q, "1", 1));
            data.add("drUserList", followedOfType(q, "2", 1));
            data.add("xkUserList", followedOfType(q, "3", 1));
            return Reply.ok(data);
        });

        r.memberGet("restful/topic/concernUserPage", q ->
                Reply.ok(followedOfType(q, String.valueOf(q.num("userType", 1)), q.page())));

        r.get("restful/topic/app/designerList", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : Views.designers(q.store)) {
                if (Views.matches(str(u, "nickName", "") + " " + str(u, "signature", ""), q.str("keyword"))) {
                    out.add(Views.designer(q.store, u, q.userId()));
                }
            }
            return Reply.ok(out);
        });
    }

    /** A page (YijiangIndexData) of the followed users of one userType. */
    private static JsonObject followedOfType(Req q, String userType, int page) {
        JsonArray out = new JsonArray();
        for (JsonObject u : UserRoutes.followed(q.store, q.userId())) {
            if (userType.equals(str(u, "userType"))) {
                out.add(Views.item(q.store, u, q.userId()));
            }
        }
        return Store.page(out, page);
    }

    // ---------------------------------------------------------------- curated topics

    private void curated(Router r) {
        r.get("restful/topic/app/index", q -> {
            Store s = q.store;
            JsonObject data = new JsonObject();
            JsonArray banners = new JsonArray();
            for (JsonObject ad : s.table("ads")) {
                if ("module".equals(str(ad, "place")) && num(ad, "moduleId") == 30) {
                    JsonObject b = new JsonObject();
                    b.addProperty("bannerId", String.valueOf(num(ad, "adId")));
                    b.addProperty("type", str(ad, "adType", "url"));
                    b.addProperty("dataId", str(ad, "dataId", ""));
                    b.addProperty("title", str(ad, "title", ""));
                    b.addProperty("url", str(ad, "url", ""));
                    b.addProperty("coverImage", str(ad, "image", ""));
                    banners.add(b);
                }
            }
            data.add("adBannerList", banners);
            data.add("recommendPage", articles(q, "0", null, 1));
            data.add("designerPage", articles(q, "1", null, 1));
            data.add("editorPage", articles(q, "2", null, 1));
            return Reply.ok(data);
        });

        // type: 0 editor's picks, 1 designer space, 2 shows (empty: all).
        r.get("restful/topic/app/query", q -> Reply.ok(articles(q, q.str("type", ""), q.str("keyword"), q.page())));

        r.memberPost("restful/topic/app/praiseTopic", q -> {
            JsonObject a = Reply.found(q.store.find("articles", "topicId", q.num("topicId", 0)), "话题不存在");
            boolean on = q.store.toggle("praises", "userId", q.userId(), "topicId", num(a, "topicId"));
            return Reply.ok(on ? "点赞成功" : "已取消点赞", null);
        });

        r.post("restful/topic/app/topicshare", q -> {
            long id = q.num("topicId", 0);
            JsonObject a = q.store.find("articles", "topicId", id);
            if (a == null) {
                a = Reply.found(q.store.find("topics", "topicId", id), "话题不存在");
            }
            a.addProperty("shareNum", num(a, "shareNum") + 1);
            return Reply.ok("分享成功", null);
        });

        r.memberGet("restful/usercenter/app/collectedTopicList", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : Views.newest(q.store.where("collects", "userId", q.userId()))) {
                long id = num(c, "topicId");
                JsonObject a = q.store.find("articles", "topicId", id);
                JsonObject t = q.store.find("topics", "topicId", id);
                if (a != null) {
                    out.add(article(q, a));
                } else if (t != null) {
                    out.add(topicAsArticle(q, t));
                }
            }
            return Reply.ok(Store.page(out, q.page()));
        });
    }

    private static JsonObject articles(Req q, String kind, String keyword, int page) {
        JsonArray out = new JsonArray();
        for (JsonObject a : Views.newest(q.store.table("articles"))) {
            if ((kind.isEmpty() || kind.equals(str(a, "kind")))
                    && Views.matches(str(a, "title", "") + " " + str(a, "introduction", ""), keyword)) {
                out.add(article(q, a));
            }
        }
        return Store.page(out, page);
    }

    /** Topic (curated topic). */
    private static JsonObject article(Req q, JsonObject a) {
        long id = num(a, "topicId");
        JsonObject designer = q.store.find("users", "userId", num(a, "designerId"));
        JsonObject o = new JsonObject();
        o.addProperty("topicId", String.valueOf(id));
        o.addProperty("title", str(a, "title", ""));
        o.addProperty("coverImage", str(a, "coverImage", ""));
        o.addProperty("introduction", str(a, "introduction", ""));
        o.addProperty("designerId", String.valueOf(num(a, "designerId")));
        o.addProperty("designerName", str(designer, "nickName", ""));
        o.addProperty("headIcon", str(designer, "userIcon", ""));
        o.addProperty("createDate", Store.date(num(a, "createDate")));
        o.addProperty("vedioUrl", str(a, "vedioUrl", ""));
        o.addProperty("topicType", str(a, "topicType", "0"));
        o.addProperty("commentNum", String.valueOf(num(a, "commentNum")));
        o.addProperty("praiseNum", q.store.count("praises", "topicId", id));
        o.addProperty("isPraise", q.store.link("praises", "userId", q.userId(), "topicId", id) != null ? 1 : 0);
        o.addProperty("isCollect", q.store.link("collects", "userId", q.userId(), "topicId", id) != null ? 1 : 0);
        o.addProperty("isAttention", Views.follows(q.store, q.userId(), num(a, "designerId")) ? 1 : 0);
        return o;
    }

    /** A community topic in the Topic shape (collected topics list). */
    private static JsonObject topicAsArticle(Req q, JsonObject t) {
        JsonObject v = Views.topic(q.store, t, q.userId(), false);
        JsonObject author = q.store.find("users", "userId", num(t, "createUser"));
        JsonObject o = new JsonObject();
        o.addProperty("topicId", String.valueOf(num(t, "topicId")));
        o.addProperty("title", str(t, "title", ""));
        o.addProperty("coverImage", str(v, "coverImage", ""));
        o.addProperty("introduction", str(t, "content", ""));
        o.addProperty("designerId", String.valueOf(num(t, "createUser")));
        o.addProperty("designerName", str(author, "nickName", ""));
        o.addProperty("headIcon", str(author, "userIcon", ""));
        o.addProperty("createDate", Store.date(num(t, "createDate")));
        o.addProperty("vedioUrl", "");
        o.addProperty("topicType", String.valueOf(num(t, "topicType")));
        o.addProperty("commentNum", String.valueOf(num(v, "commentNum")));
        o.addProperty("praiseNum", num(v, "pressNum"));
        o.addProperty("isPraise", num(v, "isPraise"));
        o.addProperty("isCollect", num(v, "isCollect"));
        o.addProperty("isAttention", Views.follows(q.store, q.userId(), num(t, "createUser")) ? 1 : 0);
        return o;
    }
}
