/*
 * Lets the user build an image post: pick photos from the camera or gallery, crop each to a 7:8
 * frame, tag goods on a photo, then upload the files and save the post with its text. Picked paths
 * live in returnPhotolist and, index for index, in mAddJson.imageList; each add and delete touches
 * both, and a new adapter is set after each change. Crops run through CropImage (request
 * IMAGE_CROP), except camera shots on Android 7.0 and later, which use the system crop action
 * (SEVENIMAGE_CROP) and a polling timer. Confirming uploads the files first, copies the returned
 * ids onto the image list in order, then posts the JSON.
 */
package com.renmeza.zimmur.ui.add;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.add.AddJson;
import com.renmeza.zimmur.bean.add.addPhotobean;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.UpLoadFileJson;
import com.renmeza.zimmur.util.FileUtils;
import com.renmeza.zimmur.util.KitKatUri2Path;
import com.renmeza.zimmur.util.ZMD5;
import com.renmeza.zimmur.widget.NoScrollGridView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AddPicPage extends BasePage implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Camera output URI set in toCanema and later used as the crop source.
     */
    private Uri imgUriOri;
    /**
     * Output URI of the system crop; its read and write grants are revoked once that crop returns.
     */
    private Uri imgUriCrop;
    private Uri headUri;

    public static final int MAX_PIC = 9;//最多图片上传张数

    private static final int CHOOSE_PHOTO = 1;
    private static final int CAMERA_PHOTO = 2;
    private static final int IMAGE_CROP = 3;
    private static final int SEVENIMAGE_CROP = 4;
    private static final int CHANGENAME = 5;
    /**
     * Static, so the path is shared by every instance; set by createOriImageFile and scanned after
     * a camera result on 7.0 and later.
     */
    private static String imgPathOri; // 用于存储原图路径
    /**
     * Static path of the file the next crop writes into; set by createImageFileUri or
     * createCropImageFile and polled by the timer.
     */
    private static String imgPathCrop; // 用于存储裁剪图路径

    @Bind(R.id.gv_gridview)
    NoScrollGridView mGvGridview;
    AddPicAdapter mAdapter;
    /**
     * Local image paths in display order; each index matches the same index in mAddJson.imageList.
     */
    private ArrayList<String> returnPhotolist = new ArrayList<>();
    @Bind(R.id.et_content)
    EditText mEditText;
    String url;
    RxPermissions rxPermissions;
    AddJson mAddJson;
    addPhotobean mAddPhotobean;
    addPhotobean mPhotobean;
    private File[] mFiles;

    /**
     * 系统裁剪返回后，检查裁剪图片并加入列表，处理一次后即取消；15s内未处理则超时
     */
    private CountDownTimer countDownTimer = new CountDownTimer(15 * 1000, 500) {
        // The timer cancels itself once the crop is added, so an image is added at most once per
        // start. onFinish is reached only if the crop file stayed empty for 15 s.
        public void onTick(long millisUntilFinished) {
            // Checked every 500 ms for up to 15 s, about 30 checks, because the crop app may write
            // the file after it returns; a length of 0 means nothing has been written yet.
            if (new File(imgPathCrop).length() > 0) {//如果图片有内容
                returnPhotolist.add(imgPathCrop);
                // A new adapter over the same list is set so the grid redraws, including the add
                // tile's visibility.
                mAdapter = new AddPicAdapter(AddPicPage.this, returnPhotolist, MAX_PIC);
                mGvGridview.setAdapter(mAdapter);

                mAddPhotobean = new addPhotobean();
                mAddPhotobean.imageUrl = imgPathCrop;
                mAddJson.imageList.add(mAddPhotobean);

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        }

        public void onFinish() {
            // Closes the progress dialog only when the crop never produced any data.
            if (imgPathCrop != null && new File(imgPathCrop).length() == 0) { // 判斷裁剪後生成的圖片是否為空
                getDialog().dismiss();
            }
        }
    };

    @Override
    public int getLayoutResources() {
        return R.layout.ac_addpic;
    }

    @Override
    public void initPage() {
        // The adapter and the JSON body start with empty lists; both must exist before any click
        // or result handler runs, since those handlers add to them without null checks.
        rxPermissions = new RxPermissions(this);
        returnPhotolist = new ArrayList<>();
        mAdapter = new AddPicAdapter(this, returnPhotolist, MAX_PIC);
        mGvGridview.setAdapter(mAdapter);

        mAddJson = new AddJson();
        mAddJson.imageList = new ArrayList<>();

        mGvGridview.setOnItemClickListener(this);
        mGvGridview.setOnItemLongClickListener(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right://完成
                // Text is checked before images; only an exactly empty string is rejected, so
                // whitespace counts as content.
                if (mEditText.getText().toString().equals("")) {
                    showToast("请先说点什么吧");
                    return;
                }
                if (mAddJson.imageList.size() == 0) {
                    showToast("请先上传些图片吧");
                    return;
                }
                getDialog().setMessage("上传图片中，请耐心等待");
                getDialog().show();

                // LinkedHashMap keeps the parts in insertion order, which is image index order.
                Map<String, RequestBody> mapImages = new LinkedHashMap<>();
                // Files are built from returnPhotolist, so upload order matches imageList order,
                // which onNext relies on when mapping ids back.
                mFiles = new File[returnPhotolist.size()];
                for (int i = 0; i < returnPhotolist.size(); i++) {
                    mFiles[i] = new File(returnPhotolist.get(i));
                }

                for (int i = 0; i < mFiles.length; i++) {
                    File file = mFiles[i];
                    RequestBody rb = RequestBody.create(MediaType.parse("image/jpg"), file);
                    // The key embeds a closing quote and a filename clause so that, written into a
                    // quoted form-data name, the part gets a file name; for i = 0 the key ends in
                    // 0photo.jpg and for i = 1 in 1card.jpg.
                    mapImages.put("files\"; filename=\"" + i + (i == 0 ? "photo.jpg" : "card.jpg") + "", rb);
                }

                upFile(mapImages);
                break;
        }
    }

    private void upFile(Map<String, RequestBody> map) {
        ZMAPI.getZmApi(getApplicationContext())
                .upLoadFiles(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<UpLoadFileJson>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error only closes the dialog; no message is shown and the
                        // page stays open.
                        getDialog().dismiss();
                    }

                    @Override
                    public void onNext(RxCacheResult<UpLoadFileJson> pRxCacheResult) {
                        final UpLoadFileJson mResultModel = pRxCacheResult.getResultModel();
                        // Success is signalled by the code "000000"; any other code closes the
                        // dialog and asks the user to retry.
                        if (mResultModel.code.equals("000000")) {
                            for (int i = 0; i < mResultModel.data.size(); i++) {
                                // The i-th returned saveId replaces the local path of the i-th
                                // image, so the server data must come back in upload order; the
                                // cover is then taken from the first image.
                                mAddJson.imageList.get(i).imageUrl = mResultModel.data.get(i).saveId;
                            }
                            mAddJson.content = mEditText.getText().toString();
                            mAddJson.showType = "image";
                            mAddJson.coverImage = mAddJson.imageList.get(0).imageUrl;

                            GsonBuilder mBuilder = new GsonBuilder();
                            // Lets NaN and infinite numbers be written instead of Gson throwing on
                            // them.
                            mBuilder.serializeSpecialFloatingPointValues();
                            Gson mGson = mBuilder.create();
                            String json = mGson.toJson(mAddJson);
                            Log.d("cccc", mEditText.getText().toString());
                            save(json);
                        } else {
                            getDialog().dismiss();
                            showToast("上传图片失败，请重试");
                        }
                    }
                });
    }

    private void save(String json) {
        ZMAPI.getZmApi(getApplicationContext())
                .saveDyc(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override
                    public void onCompleted() {
                        // The dialog is closed by completion or by error, whichever ends the
                        // stream.
                        getDialog().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getDialog().dismiss();
                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> pRxCacheResult) {
                        BaseJson mResultModel = pRxCacheResult.getResultModel();
                        if (mResultModel.code.equals("000000")) {
                            finish();
                        }
                        // The server message is shown whether or not the save succeeded; only
                        // success closes the page.
                        showToast(mResultModel.msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 8 is the one used to open PicTagPage in onItemClick; result code 1 carries the
        // edited goods list and the image position it belongs to.
        if (requestCode == 8 && resultCode == 1) {
            ArrayList goodsList = new ArrayList<>();
            goodsList = (ArrayList) data.getSerializableExtra("list");
            int mPosition = data.getIntExtra("position", 0);
            mAddJson.imageList.get(mPosition).goodsList = goodsList;
        }

        if (resultCode == RESULT_OK && (requestCode == CHOOSE_PHOTO || requestCode == CAMERA_PHOTO)) {
            if (requestCode == CHOOSE_PHOTO) { // 从相册返回的数据
                // A gallery pick is cropped into a new temp file; if that file cannot be created
                // the pick is dropped.
                Uri cropUri = createImageFileUri();
                if (cropUri != null) {
                    cropImageUri(data.getData(), cropUri);
                }
            } else { // 照相机返回的数据
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    // Before 7.0 the captured file URI serves as both source and output, so the
                    // crop overwrites the original photo.
                    cropImageUri(imgUriOri, imgUriOri);
                } else {
                    // From 7.0 on, the photo is scanned into the media store and handed to the
                    // system crop action instead.
                    addPicToGallery(imgPathOri);
                    cropPhoto(imgUriOri);
                }
            }
        } else if (requestCode == SEVENIMAGE_CROP) {
            // This branch runs whatever the result code is; the timer then decides, by file
            // length, whether a crop was written. The grants given in cropPhoto are revoked here.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imgPathCrop))));
            revokeUriPermission(imgUriCrop, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            countDownTimer.start();
        } else if (resultCode == RESULT_OK && requestCode == IMAGE_CROP) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // The crop result URI is turned into a file path, since the upload later builds File
            // objects from these strings.
            String cropPath = KitKatUri2Path.getPath(this, result.getUri());
            returnPhotolist.add(cropPath);
            mAdapter = new AddPicAdapter(this, returnPhotolist, MAX_PIC);
            mGvGridview.setAdapter(mAdapter);

            mAddPhotobean = new addPhotobean();
            mAddPhotobean.imageUrl = cropPath;
            mAddJson.imageList.add(mAddPhotobean);

        }
    }

    private Uri createImageFileUri() {
        // The MD5 of the current millis is only a prefix; createTempFile appends a generated
        // suffix, so two calls in the same millisecond still get distinct files.
        String imageFileName = "JPEG_" + ZMD5.getMD5(System.currentTimeMillis() + "");
        final File folder = new File(FileUtils.TEMP_PHOTO);
        File image = null;
        try {
            if (!folder.exists()) {
                folder.mkdirs();
            }
            image = File.createTempFile(imageFileName, ".jpg", folder);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // Records the crop target in the shared path; the method returns null only when the file
        // cannot be created.
        imgPathCrop = image.getAbsolutePath();
        return Uri.fromFile(image);
    }

    private void addPicToGallery(String photoPath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File imgFile = new File(photoPath);
        Uri contentUri = Uri.fromFile(imgFile);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

    public void cropPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        File file = null;

        try {
            file = createCropImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (file != null) {
            imgUriCrop = Uri.fromFile(file);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", true);
            // A 7:8 aspect with a 350 by 400 output matches cropImageUri, since 350/400 = 7/8, so
            // both crop routes yield the same size.
            intent.putExtra("aspectX", 7);
            intent.putExtra("aspectY", 8);
            intent.putExtra("outputX", 350);
            intent.putExtra("outputY", 400);
            // Asks the crop app to write to EXTRA_OUTPUT rather than return a bitmap in the
            // result.
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUriCrop);
            // Lets the crop app read the source and write the output; onActivityResult revokes
            // these after SEVENIMAGE_CROP.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, SEVENIMAGE_CROP);
        }
    }

    private File createCropImageFile() throws IOException {
        // The timestamp is to the second; createTempFile adds a suffix, so calls within one second
        // still differ.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "HomePic_" + timeStamp;
        File storageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/CropPicture");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File image = File.createTempFile(
                imageFileName, /* prefix */
                ".jpg",/* suffix */
                storageDir     /* directory */
        );
        // Overwrites the shared crop path so the timer polls this file.
        imgPathCrop = image.getAbsolutePath();
        return image;
    }

    private void cropImageUri(Uri uri, Uri imageFileName) {
        Intent intent = CropImage.activity(uri)
                .setAspectRatio(7, 8) // 设置裁剪框比例
                .setFixAspectRatio(true)// 设置固定裁剪框比例
                .setActivityMenuIconColor(getResources().getColor(R.color.maincolor)) // 设置标题栏菜单文字颜色
                .setRequestedSize(350, 400) // 设置图片输出尺寸
                .setMinCropWindowSize(350, 400) // 设置最小裁剪框尺寸
                .setMinCropResultSize(350, 400) // 设置裁剪图片最小尺寸
                .setOutputUri(imageFileName) // 设置裁剪生成图片的 Uri
                .getIntent(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 如果系统为7.0及以上，添加临时读取权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        startActivityForResult(intent, IMAGE_CROP);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Any position past the last photo is the add tile, that is position ==
        // returnPhotolist.size().
        if (position > returnPhotolist.size() - 1) {
            rxPermissions
                    .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            // Camera and both storage permissions are requested together; the
                            // picker appears only when the result is true.
                            if (granted) {
                                final String[] choosePhoto = new String[]{"相机", "照片"};
                                new AlertDialog.Builder(AddPicPage.this, R.style.AppDialogTheme)
                                        .setTitle("选择图片")
                                        .setItems(choosePhoto, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Item 0 is the camera; any other item opens the
                                                // gallery.
                                                if (which == 0) {
                                                    toCanema();
                                                } else {
                                                    choosePhoto();
                                                }
                                            }
                                        }).show();
                            } else {
                                showToast("您没有授权该权限，请在设置中打开授权");
                            }
                        }
                    });
        } else {
            Bundle mBundle = new Bundle();
            // Opens PicTagPage with the image and its goods list; the result comes back under
            // request 8.
            mBundle.putString("url", returnPhotolist.get(position));
            mBundle.putInt("position", position);
            if (mAddJson.imageList.size() >= position) {
                mBundle.putSerializable("goodsList", mAddJson.imageList.get(position).goodsList);
            }

            redirectActivityForResult(PicTagPage.class, mBundle, 8);
        }
    }

    private void toCanema() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = null;
        try {
            file = createOriImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                imgUriOri = Uri.fromFile(file);
            } else {
                // From 7.0 the camera app gets a content URI from the FileProvider with this
                // authority, since file URIs cannot be passed to other apps there.
                imgUriOri = FileProvider.getUriForFile(this, "com.renmeza.zimmur.fileprovider", file);
            }
            // The grants let the camera app write the photo into the given URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUriOri);
            startActivityForResult(intent, CAMERA_PHOTO);
        }
    }

    private File createOriImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "HomePic_" + timeStamp;
        File storageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/OriPicture");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File image = File.createTempFile(
                imageFileName, /* prefix */
                ".jpg",/* suffix */
                storageDir     /* directory */
        );
        // Stored so a camera result on 7.0 or later can scan this file.
        imgPathOri = image.getAbsolutePath();
        return image;
    }

    private void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra("return-data", false);
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // A long press on the add tile does nothing, but true is still returned, so the press is
        // consumed either way.
        if (position <= returnPhotolist.size() - 1) {
            new AlertDialog.Builder(this, R.style.AppDialogTheme)
                    .setMessage("确定要删除此张图片吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The same index is removed from the path list and the image
                                    // list, keeping them aligned; later images shift down by one.
                                    returnPhotolist.remove(position);
                                    mAdapter = new AddPicAdapter(AddPicPage.this, returnPhotolist, MAX_PIC);
                                    mGvGridview.setAdapter(mAdapter);

                                    mAddJson.imageList.remove(position);
                                }
                            }).show();

        }
        return true;
    }
}
