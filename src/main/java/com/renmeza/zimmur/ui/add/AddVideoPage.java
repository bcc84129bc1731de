/*
 * Lets the user pick a local video, upload a cover frame for it, and then post the video with a
 * text as a dynamic. A tap on the add or video image asks for permissions and opens a picker.
 * onActivityResult reads the video's duration, grabs a frame, saves it as a JPEG and hands it to
 * upFile, which stores the returned cover id. A tap on the right-hand view checks text, size and
 * duration, then uploadVideo sends the file, and on success save posts the JSON built from the
 * fields. The fields videopath, time and coverImage carry state between these steps.
 */
package com.renmeza.zimmur.ui.add;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.google.gson.Gson;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.VideoJson;
import com.renmeza.zimmur.bean.add.AddJson;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.UpLoadFileJson;
import com.renmeza.zimmur.util.FileSizeUtil;
import com.renmeza.zimmur.util.FileUtils;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AddVideoPage extends BasePage {
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.iv_video)
    ImageView mIvVideo;
    @Bind(R.id.iv_add)
    ImageView mIvAdd;
    RxPermissions rxPermissions;
    /**
     * Empty string means there is no usable video; it is cleared whenever reading or the cover
     * upload fails.
     */
    String videopath;
    File videoFile;
    /**
     * Video duration in whole seconds, kept as text and parsed again in the size and length check.
     */
    String time;
    /**
     * Server id of the uploaded cover frame, set by upFile and copied into the posted JSON.
     */
    String coverImage;
    AddJson mjson;
    Gson gson;

    @Override
    public int getLayoutResources() {
        return R.layout.ac_add_video;
    }

    @Override
    public void initPage() {
        // Starting with an empty string lets onViewClicked compare with equals without a null
        // check.
        videopath = "";
        rxPermissions = new RxPermissions(this);
        mjson = new AddJson();
        gson = new Gson();
    }

    private void chooseVideo() {
        // The picker only opens if all three permissions are granted; otherwise a toast points the
        // user to settings.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent("android.intent.action.GET_CONTENT");
                            intent.setType("video/*");
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            // Request code 1 is the only code onActivityResult handles.
                            startActivityForResult(intent, 1);
                        } else {
                            showToast("您没有授权该权限，请在设置中打开授权");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // The picked content Uri is turned into a file path, because MediaPlayer,
                // MediaMetadataRetriever and the upload all work on paths or files.
                videopath = FileUtils.getPathByUri4kitkat(this, data.getData());
                videoFile = new File(videopath);
                // A throwaway MediaPlayer is prepared only to read the duration. It is released on
                // both paths so the decoder is not held.
                MediaPlayer tempMediaPlayer = new MediaPlayer();
                try {
                    tempMediaPlayer.setDataSource(videopath);
                    tempMediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                    tempMediaPlayer.release();
                    videopath = "";
                    showToast("视频读取失败");
                    return;
                }
                // Milliseconds are cut down to whole seconds, e.g. 14900 ms gives 14 and 15900 ms
                // gives 15.
                int duration = tempMediaPlayer.getDuration() / 1000;
                tempMediaPlayer.release();
                time = String.valueOf(duration);
                Bitmap thumbnail = getLocalVideoThumbnail(videopath);
                // Without a frame no cover is uploaded, and videopath stays set.
                if (thumbnail == null) {
                    return;
                }
                File imgFile = saveBitmapFile(thumbnail, getCacheDir().getPath());
                RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpg"), imgFile);
                Map<String, RequestBody> map = new HashMap<>();
                // The key closes the part name and appends a filename, e.g. for 123.jpg it reads
                // files";filename="123.jpg.
                map.put("files\";filename=\"" + imgFile.getName(), imageBody);
                upFile(map);

            }
        }
    }

    /**
     * Uploads the cover image. On code "000000" the first returned saveId becomes the cover, it is
     * shown in mIvVideo and the add button is hidden. A failed upload clears the picked video, so
     * the post is not saved with no cover or an earlier video's cover.
     */
    private void upFile(Map<String, RequestBody> map) {
        dialogShow();
        ZMAPI.getZmApi(this).upLoadFiles(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<UpLoadFileJson>>() {
                    @Override
                    public void onCompleted() {
                        dialogDismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialogDismiss();
                        videopath = "";
                        showToast("图片上传失败，请重试");
                    }

                    @Override
                    public void onNext(RxCacheResult<UpLoadFileJson> result) {
                        UpLoadFileJson resultModel = result.getResultModel();
                        // Only the code "000000" is handled as success.
                        if (resultModel.code.equals("000000")) {
                            coverImage = resultModel.data.get(0).saveId;
                            Glide.with(AddVideoPage.this).load(ImageUrlGenerator.getFullImageUrl(coverImage)).apply(GLideRequestOptionFactory.getDefaultPicRect(AddVideoPage.this)).into(mIvVideo);
                            mIvAdd.setVisibility(View.GONE);
                        } else {
                            videopath = "";
                            showToast(resultModel.msg);
                        }
                    }
                });
    }

    private void uploadVideo() {
        // The same dialog stays up across the video upload and the following save. It is dismissed
        // only on failure here, or when save ends.
        getDialog().setMessage("视频处理中，请耐心等待...");
        getDialog().show();
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), videoFile);
        Map<String, RequestBody> map = new HashMap<>();
        // The part name here is file, singular, unlike the cover upload's files.
        map.put("file\";filename=\"" + videoFile.getName(), body);
        ZMAPI.getZmApi(this).uploadVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<VideoJson>>() {
                    // Completion does nothing, because on success the dialog must stay open while
                    // save runs.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getDialog().dismiss();
                    }

                    @Override
                    public void onNext(RxCacheResult<VideoJson> result) {
                        VideoJson resultModel = result.getResultModel();
                        // The posted JSON takes the text as it is at the moment the upload
                        // finishes, plus the time and coverImage from the earlier steps.
                        if (resultModel.code.equals("000000")) {
                            mjson.showType = "video";
                            mjson.content = mEtContent.getText().toString();
                            mjson.videoTime = time;
                            mjson.videoUrl = resultModel.data.fileUrl;
                            mjson.coverImage = coverImage;
                            save(gson.toJson(mjson));
                        } else {
                            getDialog().dismiss();
                            showToast(resultModel.msg);
                        }
                    }
                });

    }

    /**
     * Posts the dynamic JSON and closes the page only on success code. The server message is shown
     * in both cases.
     */
    private void save(String json) {
        ZMAPI.getZmApi(getApplicationContext()).saveDyc(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override
                    public void onCompleted() {
                        getDialog().dismiss();

                    }

                    @Override
                    public void onError(Throwable e) {
                        getDialog().dismiss();
                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> result) {

                        final BaseJson resultModel = result.getResultModel();
                        if (resultModel.code.equals("000000")) {
                            finish();
                        }
                        showToast(resultModel.msg);
                    }
                });

    }

    /**
     * Returns a frame of the video, or null if the path is rejected with IllegalArgumentException.
     * The retriever is released in every case.
     */
    public static Bitmap getLocalVideoThumbnail(String videoPath) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath);
            return media.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        } finally {
            try { media.release(); } catch (java.io.IOException e) { }
        }
    }

    public static File saveBitmapFile(Bitmap bitmap, String path) {
        // The name comes from the current time in milliseconds, so repeated picks write new files
        // instead of overwriting one.
        File file = new File(path + "/" + System.currentTimeMillis() + ".jpg");
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 is the highest JPEG quality. An IOException is only printed, and the
            // File is returned even if writing failed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try { bos.close(); } catch (IOException e) { }
            }
        }
        Log.d("cccc", file.getPath());
        return file;
    }

    @OnClick({R.id.iv_add, R.id.iv_back, R.id.iv_video, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_video:
            case R.id.iv_add:
                chooseVideo();
                break;
            case R.id.tv_right:
                // Posting needs both a non-empty text and a video that passed the cover step.
                if (mEtContent.getText().toString().equals("")) {
                    showToast("请先说点什么吧");
                    return;
                }
                if (videopath.equals("")) {
                    showToast("请先上传视频");
                    return;
                }
                // FileSizeUtil is called with unit argument 3, and the result is compared with 50
                // as the message's megabyte limit.
                double size = FileSizeUtil.getFileOrFilesSize(videopath, 3);
                // Both limits are strict, e.g. size 30 and time "14" uploads, while size 30 and
                // time "15" shows the limit message.
                if (size < 50 && Integer.parseInt(time) < 15) {
                    uploadVideo();
                    return;
                } else
                    showToast("视频大小不得超过50M，时长小于15s");
                break;
        }
    }

    /**
     * 视频转码
     */
    public void compressVideoResouce(final Context context, String path) {

        // The dialog is shown before the empty-path check, so that branch must dismiss it again.
        getDialog().setMessage("视频处理中，请耐心等待...");
        getDialog().show();
        if (TextUtils.isEmpty(path)) {
            getDialog().dismiss();
            showToast("请先选择转码文件！");
            return;
        }
        // The output goes to a new time-named mp4 in the cache folder under FileUtils.ZIMMUR. That
        // path differs from the source, which transcoding requires.
        PLShortVideoTranscoder transcoder = new PLShortVideoTranscoder(context, path, FileUtils.ZIMMUR + "/cache/" + System.currentTimeMillis() + ".mp4");
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(path);
        String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        try { retr.release(); } catch (java.io.IOException e) { }
        // Width and height are parsed from the metadata text. The transcode keeps the source size
        // and only changes the bitrate.
        int t_videoWidth = Integer.parseInt(width);
        int t_videoHeight = Integer.parseInt(height);
        // Index 7 selects 4000 * 1000, that is 4,000,000.
        int bitrate = getEncodingBitrateLevel(7);
        transcoder.transcode(t_videoWidth, t_videoHeight, bitrate, false, new PLVideoSaveListener() {
            @Override
            public void onSaveVideoSuccess(final String path) {
                // On success the transcoded file replaces videoFile, so uploadVideo sends it
                // instead of the picked original.
                videoFile = new File(path);
                uploadVideo();
            }

            @Override
            public void onSaveVideoFailed(final int errorCode) {
                getDialog().dismiss();
                // Failure toasts are posted with runOnUiThread, and error codes 13, 14 and 15 each
                // get their own message.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (errorCode) {
                            case 13:
                                showToast("该文件没有视频信息！");
                                break;
                            case 14:
                                showToast("源文件路径和目标路径不能相同！");
                                break;
                            case 15:
                                showToast("手机内存不足，无法对该视频进行时光倒流！");
                                break;
                            default:
                                showToast("transcode failed: " + errorCode);
                                break;
                        }
                    }
                });

            }

            @Override
            public void onProgressUpdate(float percentage) {
            }

            @Override
            public void onSaveVideoCanceled() {
            }
        });

    }

    /**
     * Valid indexes are 0 to 8; any other index throws ArrayIndexOutOfBoundsException.
     */
    private int getEncodingBitrateLevel(int index) {
        return ENCODING_BITRATE_LEVEL_ARRAY[index];
    }

    /**
     * Nine bitrate levels in bits per second, rising from 500,000 to 8,000,000.
     */
    public static final int[] ENCODING_BITRATE_LEVEL_ARRAY = {500 * 1000, 800 * 1000, 1000 * 1000, 1200 * 1000, 1600 * 1000, 2000 * 1000, 2500 * 1000, 4000 * 1000, 8000 * 1000};
}
