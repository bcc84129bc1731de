/*
 * Registers discovery-area handlers on a Router, all reading and changing tables in the shared
 * q.store and answering with a Reply. The public feed lists only posts with checkStatus 1, newest
 * first and paged, and keeps those whose content plus the author's nickname matches the keyword; a
 * member's own list shows their posts whatever their checkStatus. Saving parses dynamicForm, needs
 * a video URL for video posts or 1 to 9 images otherwise, and stores the post with checkStatus 0,
 * so it stays out of the feed until that value becomes 1. The goods lists draw from a user's
 * wishes or from the details of their orders in status 10, 20 or 30, with add dropping nulls and
 * repeats. The download.shtml route sends stored bytes for a positive file id and otherwise a
 * generated 32 by 32 PNG made from the raw fileId text.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import static server.Store.arr;
import static server.Store.num;
import static server.Store.str;

/**
 * Stand-in for the app's server, discovery area: the feed of posts (dynamics), posting and
 * deleting them, goods a user has or wants, and file upload/download. New posts wait for a review
 * (checkStatus 0) and join the public feed once approved (checkStatus 1).
 */
final class FindRoutes implements Router.Area {

    @Override
    public void register(Router r) {
        r.get("restful/index/app/dynamicList", q -> {
            String key = q.str("keyword", q.str("key"));
            JsonArray out = new JsonArray();
            for (JsonObject d : Views.newest(q.store.table("dynamics"))) {
                JsonObject u = q.store.find("users", "userId", num(d, "userId"));
                if (num(d, "checkStatus") == 1 && Views.matches(str(d, "content", "") + " " + str(u, "nickName", ""), key)) {
                    out.add(dynamic(q.store, d));
                }
            }
            return Reply.ok(Store.page(out, q.page()));
        });

        r.memberGet("restful/usercenter/app/mineDynamic", q -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : Views.newest(q.store.where("dynamics", "userId", q.userId()))) {
                out.add(dynamic(q.store, d));
            }
            return Reply.ok(Store.page(out, q.page()));
        });

        // dynamicForm: {content, showType image|video, videoTime, videoUrl, coverImage,
        // imageList: [{imageUrl, goodsList: [tags]}]}.
        r.memberPost("restful/dynamic/app/save", q -> {
            String json = q.need("dynamicForm", "缺少发布内容");
            JsonObject form;
            try {
                form = JsonParser.parseString(json).getAsJsonObject();
            } catch (RuntimeException e) {
                throw Reply.fail("发布内容格式不正确");
            }
            String type = str(form, "showType", "image");
            if (type.equals("video")) {
                Reply.check(!str(form, "videoUrl", "").isEmpty(), "请先上传视频");
            } else {
                Reply.check(arr(form, "imageList").size() > 0, "请先上传些图片吧");
                Reply.check(arr(form, "imageList").size() <= 9, "最多九张图片");
            }
            JsonObject d = new JsonObject();
            d.addProperty("userId", q.userId());
            d.addProperty("content", str(form, "content", ""));
            d.addProperty("showType", type);
            d.addProperty("videoUrl", str(form, "videoUrl", ""));
            d.addProperty("videoTime", str(form, "videoTime", ""));
            d.addProperty("coverImage", str(form, "coverImage", ""));
            d.add("imageList", arr(form, "imageList"));
            d.addProperty("checkStatus", 0);
            d.addProperty("createDate", Store.now());
            q.store.insert("dynamics", "dynamicId", 301, d);
            return Reply.ok("发布成功，等待审核", null);
        });

        r.memberPost("restful/usercenter/app/deleteDynamic", q -> {
            JsonObject d = q.store.find("dynamics", "dynamicId", q.num("dynamicId", 0));
            Reply.check(d != null && num(d, "userId") == q.userId(), "动态不存在");
            q.store.table("dynamics").remove(d);
            return Reply.ok("删除成功", null);
        });

        // goodsUserHave: goods of the user's paid orders; goodsUserWant: the user's wish list.
        r.get("restful/dynamic/app/{type}", q -> {
            Store s = q.store;
            long userId = q.num("userId", 0);
            List<JsonObject> goods = new ArrayList<>();
            if (q.str("type").equals("goodsUserWant")) {
                for (JsonObject w : Views.newest(s.where("wishes", "userId", userId))) {
                    add(goods, s.find("goods", "goodsId", num(w, "goodsId")));
                }
            } else if (q.str("type").equals("goodsUserHave")) {
                for (JsonObject o : Views.newest(s.where("orders", "userId", userId))) {
                    String status = str(o, "oderStatus", "00");
                    if (status.equals("10") || status.equals("20") || status.equals("30")) {
                        for (JsonElement d : arr(o, "details")) {
                            add(goods, s.find("goods", "goodsId", num(d.getAsJsonObject(), "goodsId")));
                        }
                    }
                }
            } else {
                throw Reply.fail("未知的列表：" + q.str("type"));
            }
            return Reply.ok(Store.page(Views.goodList(s, goods, q.userId()), q.page()));
        });

        r.memberPost("restful/file/upload", q -> {
            Reply.check(!q.uploads.isEmpty(), "请选择文件");
            JsonArray out = new JsonArray();
            for (Req.Upload u : q.uploads) {
                out.add(fileInfo(q.store.saveFile(u.filename, type(u), u.bytes, q.userId()), u.filename));
            }
            return Reply.ok("上传成功", out);
        });

        r.memberPost("restful/file/uploadFile", q -> {
            Reply.check(!q.uploads.isEmpty(), "请选择文件");
            Req.Upload u = q.uploads.get(0);
            long id = q.store.saveFile(u.filename, type(u), u.bytes, q.userId());
            JsonObject data = new JsonObject();
            data.addProperty("fileUrl", "https://" + StandInServer.HOST_NAME + ":" + StandInServer.PORT
                    + "/restful/file/download.shtml?fileId=" + id);
            return Reply.ok("上传成功", data);
        });

        // A stored upload, else a generated picture for the image id.
        r.get("restful/file/download.shtml", q -> {
            String fileId = q.need("fileId", "缺少fileId");
            long id = parse(fileId);
            byte[] bytes = id > 0 ? q.store.fileBytes(id) : null;
            if (bytes != null) {
                return Reply.bytes(bytes, str(q.store.find("files", "fileId", id), "contentType", "application/octet-stream"));
            }
            return Reply.bytes(Png.solid(fileId, 32, 32), "image/png");
        });

        r.get("restful/file/download", q -> {
            long id = q.num("fileId", 0);
            JsonObject f = Reply.found(q.store.find("files", "fileId", id), "文件不存在");
            JsonArray out = new JsonArray();
            out.add(fileInfo(id, str(f, "name", "")));
            return Reply.ok(out);
        });
    }

    private static void add(List<JsonObject> goods, JsonObject g) {
        if (g != null && !goods.contains(g)) {
            goods.add(g);
        }
    }

    /** UpLoadFileBean. */
    private static JsonObject fileInfo(long id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("saveId", String.valueOf(id));
        o.addProperty("name", name == null ? "" : name);
        return o;
    }

    private static String type(Req.Upload u) {
        if (u.contentType != null && !u.contentType.isEmpty()) {
            return u.contentType;
        }
        String n = u.filename == null ? "" : u.filename.toLowerCase();
        return n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".png") ? "image/png" : "image/jpeg";
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Dynamic. */
    private static JsonObject dynamic(Store s, JsonObject d) {
        JsonObject u = s.find("users", "userId", num(d, "userId"));
        JsonObject o = new JsonObject();
        o.addProperty("dynamicId", String.valueOf(num(d, "dynamicId")));
        o.addProperty("userId", String.valueOf(num(d, "userId")));
        o.addProperty("nickname", str(u, "nickName", ""));
        o.addProperty("headIcon", str(u, "userIcon", ""));
        o.addProperty("categoryCode", str(u, "categoryCode", ""));
        o.addProperty("createDate", Store.date(num(d, "createDate")));
        o.addProperty("content", str(d, "content", ""));
        o.addProperty("showType", str(d, "showType", "image"));
        String cover = str(d, "coverImage", "");
        JsonArray images = arr(d, "imageList");
        if (cover.isEmpty() && images.size() > 0) {
            cover = str(images.get(0).getAsJsonObject(), "imageUrl", "");
        }
        o.addProperty("coverImage", cover);
        o.addProperty("imageNum", images.size());
        o.addProperty("checkStatus", num(d, "checkStatus"));
        return o;
    }
}
