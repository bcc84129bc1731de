/*
 * Robolectric tests drive the publishing pages against the test server: a picture post with a
 * goods tag, a video post whose frame becomes the cover, and the refusals of incomplete posts.
 * Each test plays the gallery, cropper, video picker and tag chooser itself: it reads the page's
 * next intent started for a result, runs or fakes that step, and hands the result back with
 * receiveResult. Outcomes are checked through the latest toast and through rows of TestServer's
 * "dynamics" and "files" tables. The click and idle helpers run the main looper so that queued
 * handlers take effect between steps.
 */
package com.renmeza.zimmur;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renmeza.zimmur.ui.add.AddPicPage;
import com.renmeza.zimmur.ui.add.AddVideoPage;
import com.renmeza.zimmur.ui.add.ChooseGoodTagPage;
import com.renmeza.zimmur.ui.add.PicTagPage;
import com.renmeza.zimmur.ui.find.FindSearchPage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import static com.renmeza.zimmur.FindJobsTest.item;
import static com.renmeza.zimmur.FindJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing: a picture post with a goods tag, a video post, and the checks before upload. */
public class PublishJobsTest extends JobTest {

    @Before
    public void signedInWithPermissions() {
        signIn();
        // Every test runs signed in and holding the camera and storage permissions, granted on the
        // application's shadow before the test body starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void F5_postPictureWithGoodsTag() throws Exception {
        AddPicPage add = start(AddPicPage.class, new Intent());
        GridView grid = (GridView) add.findViewById(R.id.gv_gridview);
        pickPhoto(add, grid);
        pickPhoto(add, grid);
        // Two photos plus the add cell, which pickPhoto always finds as the last grid item, make a
        // count of 3.
        assertEquals(3, grid.getAdapter().getCount());

        // tap the photo: the tag page; tap a spot on it: the goods search
        grid.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult toTag = shadowOf(add).getNextStartedActivityForResult();
        // toTag.intent is kept so that the tag page's result can be delivered to this same request
        // later.
        assertEquals(8, toTag.requestCode);
        PicTagPage tag = start(PicTagPage.class, toTag.intent);
        // Running 400 ms of looper time lets posted layout work finish, so the widths compared
        // next are laid out.
        idle(400);
        ViewGroup layer = (ViewGroup) tag.findViewById(R.id.ptlayout);
        // The layer must span the image exactly, because the tag's xAxis checked further down is a
        // percentage of the layer's width.
        assertEquals(tag.findViewById(R.id.iv_image).getWidth(), layer.getWidth());
        // The point (100, 150) is in layer coordinates; the same 100 comes back as the tag's x.
        tap(layer, 100, 150);
        ShadowActivity.IntentForResult toChoose = shadowOf(tag).getNextStartedActivityForResult();
        assertEquals(ChooseGoodTagPage.class.getName(), toChoose.intent.getComponent().getClassName());
        ChooseGoodTagPage choose = start(ChooseGoodTagPage.class, toChoose.intent);
        EditText keyword = (EditText) choose.findViewById(R.id.et_content);
        keyword.setText("亚麻");
        enter(keyword);
        RecyclerView goods = (RecyclerView) choose.findViewById(R.id.recyclerView);
        assertEquals("亚麻衬衫", texts(goods, 1).get(0));
        item(goods, 0).performClick();
        // Robolectric does not route results between activities, so the chooser's result code and
        // intent are passed to the tag page by hand.
        shadowOf(tag).receiveResult(toChoose.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        idle(100);
        assertEquals("亚麻衬衫", ((TextView) layer.getChildAt(0)).getText().toString());
        click(tag.findViewById(R.id.tv_sure));
        shadowOf(add).receiveResult(toTag.intent, shadowOf(tag).getResultCode(), shadowOf(tag).getResultIntent());

        ((EditText) add.findViewById(R.id.et_content)).setText("亚麻衬衫上身");
        click(add.findViewById(R.id.tv_right));
        finished(add);
        assertEquals("发布成功，等待审核", ShadowToast.getTextOfLatestToast());
        JsonObject post = newestPost();
        assertEquals("亚麻衬衫上身", post.get("content").getAsString());
        assertEquals(0, post.get("checkStatus").getAsInt());
        // each picture keeps its own upload and tags, the first one is the cover
        JsonObject image = post.getAsJsonArray("imageList").get(0).getAsJsonObject();
        assertEquals(post.get("coverImage").getAsString(), image.get("imageUrl").getAsString());
        assertEquals("0photo.jpg", fileName(image.get("imageUrl").getAsString()));
        assertEquals("1card.jpg", fileName(post.getAsJsonArray("imageList").get(1).getAsJsonObject().get("imageUrl").getAsString()));
        JsonObject sign = image.getAsJsonArray("goodsList").get(0).getAsJsonObject();
        assertEquals("201", sign.get("goodsId").getAsString());
        assertEquals(100, sign.get("x").getAsInt());
        // xAxis is expected as a percentage of the layer width: a layer 1000 px wide gives 100 ×
        // 100 / 1000 = 10.0. The 0.051 tolerance admits a value rounded to one decimal place.
        assertEquals(100f * 100 / layer.getWidth(), Float.parseFloat(sign.get("xAxis").getAsString()), 0.051);

        // once approved, the post is found in the feed
        TestServer.patch("dynamics", "dynamicId", post.get("dynamicId").getAsLong(), "{\"checkStatus\":1}");
        FindSearchPage search = start(FindSearchPage.class, new Intent().putExtra("keyword", "上身"));
        assertEquals("[亚麻衬衫上身]", texts((RecyclerView) search.findViewById(R.id.recyclerView), 1).toString());
    }

    @Test
    public void F6_postVideoWithItsFrameAsCover() throws Exception {
        AddVideoPage page = start(AddVideoPage.class, new Intent());
        // A 12000 ms clip is stored as a videoTime of "12", in whole seconds.
        pickVideo(page, 12000);
        ((EditText) page.findViewById(R.id.et_content)).setText("改造过程");
        click(page.findViewById(R.id.tv_right));
        finished(page);
        JsonObject post = newestPost();
        assertEquals("video", post.get("showType").getAsString());
        assertEquals("改造过程", post.get("content").getAsString());
        assertEquals("12", post.get("videoTime").getAsString());
        String cover = post.get("coverImage").getAsString();
        assertTrue(post.get("videoUrl").getAsString().contains("fileId="));
        // coverImage holds the id of an upload, so its row must appear in the files table.
        assertTrue(TestServer.rows("files").contains("\"fileId\":" + cover));
    }

    @Test
    public void F5_F6_postsNeedTextAPictureOrAShortVideo() throws Exception {
        AddPicPage pic = start(AddPicPage.class, new Intent());
        click(pic.findViewById(R.id.tv_right));
        assertEquals("请先说点什么吧", ShadowToast.getTextOfLatestToast());
        ((EditText) pic.findViewById(R.id.et_content)).setText("没有图");
        click(pic.findViewById(R.id.tv_right));
        assertEquals("请先上传些图片吧", ShadowToast.getTextOfLatestToast());

        AddVideoPage page = start(AddVideoPage.class, new Intent());
        ((EditText) page.findViewById(R.id.et_content)).setText("没有视频");
        click(page.findViewById(R.id.tv_right));
        assertEquals("请先上传视频", ShadowToast.getTextOfLatestToast());
        // a video whose cover does not upload is not posted without it
        TestServer.failNext("restful/file/upload");
        chooseVideo(page, 12000);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "图片上传失败，请重试".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        click(page.findViewById(R.id.tv_right));
        assertEquals("请先上传视频", ShadowToast.getTextOfLatestToast());
        // A 15000 ms clip is refused, so the 15 s limit excludes exactly 15 s.
        pickVideo(page, 15000);
        click(page.findViewById(R.id.tv_right));
        assertEquals("视频大小不得超过50M，时长小于15s", ShadowToast.getTextOfLatestToast());

        ChooseGoodTagPage choose = start(ChooseGoodTagPage.class, new Intent());
        enter((EditText) choose.findViewById(R.id.et_content));
        assertEquals("请输入您要查询的关键字", ShadowToast.getTextOfLatestToast());
        // After all the refused attempts, the dynamics table is expected to hold 4 rows.
        assertEquals(4, JsonParser.parseString(TestServer.rows("dynamics")).getAsJsonArray().size());
    }

    /** The add cell, "照片", a picture from the gallery, then the cropper's "完成". */
    private static void pickPhoto(AddPicPage add, GridView grid) throws Exception {
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult gallery = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File photo = new File(add.getCacheDir(), "picked.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        // A real 700×800 JPEG is written, so the page and the cropper have an actual image to
        // decode.
        Bitmap.createBitmap(700, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(add).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        ShadowActivity.IntentForResult crop = shadowOf(add).getNextStartedActivityForResult();
        // setup() takes the cropper through create, start and resume, so its views exist before
        // the button is clicked.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) screen.getChildAt(1)).getChildAt(1).performClick(); // 完成
        shadowOf(add).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** As chooseVideo, then waits until the video's frame is uploaded as the cover. */
    private static void pickVideo(AddVideoPage page, int millis) throws Exception {
        chooseVideo(page, millis);
        // The add view is read once here, and the check below polls that same view.
        final View add = page.findViewById(R.id.iv_add);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // iv_add going GONE is the sign that the frame has been uploaded as the cover.
                return add.getVisibility() == View.GONE;
            }
        });
    }

    /**
     * iv_add, then a video from the picker that the platform knows as lasting the given
     * milliseconds, with one frame.
     */
    private static void chooseVideo(AddVideoPage page, int millis) throws Exception {
        // Putting the duration in the file name gives each duration its own data source, so media
        // info registered for one clip does not mix with another's.
        File video = new File(page.getCacheDir(), "clip" + millis + ".mp4");
        FileOutputStream out = new FileOutputStream(video);
        // The 2048 zero bytes only make the file exist; duration and frame come from the shadows
        // registered below.
        out.write(new byte[2048]);
        out.close();
        DataSource source = DataSource.toDataSource(video.getPath());
        // The duration is in milliseconds, and the preparation delay of 0 makes the player ready
        // at once.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(millis, 0));
        // A 64×48 frame is registered at time 1, and the page reads it for the cover.
        ShadowMediaMetadataRetriever.addFrame(source, 1, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));

        click(page.findViewById(R.id.iv_add));
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("video/*", pick.intent.getType());
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
    }

    private static JsonObject newestPost() {
        JsonArray rows = JsonParser.parseString(TestServer.rows("dynamics")).getAsJsonArray();
        // The last row is taken as the newest post; an empty table makes get(-1) throw.
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    /** The name a stored upload was sent under. */
    private static String fileName(String fileId) {
        // This is a linear scan of all uploads that stops at the first row whose fileId matches.
        for (JsonElement row : JsonParser.parseString(TestServer.rows("files")).getAsJsonArray()) {
            if (row.getAsJsonObject().get("fileId").getAsString().equals(fileId)) {
                return row.getAsJsonObject().get("name").getAsString();
            }
        }
        // Null means no upload has that id, so a following assertEquals fails instead of throwing.
        return null;
    }

    private static void finished(final Activity page) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The page counts as done once finish() has been called, which happens after the
                // upload succeeds.
                return page.isFinishing();
            }
        });
    }

    /** A tap; ButterKnife's handlers take the next one only after the looper has run. */
    private static void click(View view) {
        view.performClick();
        // idle() runs every task already due on the main looper, but no delayed ones.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(long millis) {
        // idleFor moves the looper clock forward, so tasks posted with delays of up to millis run
        // as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up land on the same point 50 ms apart, so the view sees one tap and no drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void enter(EditText field) {
        // Making the field the activity's current focus routes the Enter down event as typing
        // would; no up event is sent.
        shadowOf((Activity) field.getContext()).setCurrentFocus(field);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }
}
