/*
 * Shows the profile held in the shared ZUser.user as a list of rows and lets each row be edited on
 * the server. initPage fills the rows and tags each one with the key its update is sent under. A
 * row click opens a text, date or image dialog, and confirming sends a one-field map through
 * updateInfo, which on a "000000" reply updates the row, stores the value in ZUser.user and
 * broadcasts a local "popolook_userinfochange" intent. The head row instead goes camera or
 * gallery, then crop, then upload, each step returning through onActivityResult, with the request
 * codes and the headUri and cameraPhoto fields carrying state between steps. A shared progress
 * dialog from getDialog() stays up while a request runs.
 */
package com.renmeza.zimmur.ui.user;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.common.ZimmurException;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.UpLoadFileJson;
import com.renmeza.zimmur.util.FileUtils;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.util.KitKatUri2Path;
import com.renmeza.zimmur.util.ZLog;
import com.renmeza.zimmur.util.ZMD5;
import com.renmeza.zimmur.widget.UserHeadItem;
import com.renmeza.zimmur.widget.UserInfoItem;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserInfoPage extends BasePage {

    /**
     * Request codes that let onActivityResult tell gallery, camera and crop results apart; the
     * crop step always reports IMAGE_CROP.
     */
    private static final int CHOOSE_PHOTO = 0x01;
    private static final int CAMERA_PHOTO = 0x02;
    private static final int IMAGE_CROP = 0x03;
    /**
     * Set from the crop result and read by updateHead, both to build the upload and to load the
     * new head image after it succeeds.
     */
    private Uri headUri;
    /**
     * The file the camera app is told to write into; kept in a field because onActivityResult
     * ignores the camera's result intent and crops this file instead.
     */
    private Uri cameraPhoto;

    /**
     * This and the six fields below are assigned by UserInfoPage$$ViewBinder.bind and nulled by
     * its unbind; they are package-private so the binder, in the same package, can write them.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.user_head_item)
    UserHeadItem userHeadItem;
    @Bind(R.id.user_name_item)
    UserInfoItem userNameItem;
    @Bind(R.id.user_gender_item)
    UserInfoItem userGenderItem;
    @Bind(R.id.user_birth_item)
    UserInfoItem userBirthItem;
    @Bind(R.id.user_zhiye_item)
    UserInfoItem userZhiyeItem;
    @Bind(R.id.user_tags_item)
    UserInfoItem userTagsItem;
    @Bind(R.id.user_signatrue_item)
    UserInfoItem userSignatrueItem;

    @Override
    public int getLayoutResources() {
        return R.layout.user_info;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and closes the page; the item is
        // still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initPage() {
        // getSupportActionBar() only returns this toolbar after setSupportActionBar, so the three
        // calls below depend on this line, and toolbar must already be bound.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("个人信息");
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        bindingInfo();
    }

    private void bindingInfo() {
        userNameItem.setContentText(ZUser.user.nickName);
        // Zimmur.Gender.NAN shows "男"; every other gender value shows "女".
        userGenderItem.setContentText(ZUser.user.gender == Zimmur.Gender.NAN ? "男" : "女");

        userBirthItem.setContentText(ZUser.user.birthday);
        userZhiyeItem.setContentText(ZUser.user.occupation);
        userTagsItem.setContentText(ZUser.user.tags);
        userSignatrueItem.setContentText(ZUser.user.signature);
        userHeadItem.setHead(ImageUrlGenerator.getFullImageUrl(ZUser.user.userIcon));


        // Each tag is the key updateInfo puts in the request body, so a row's tag decides which
        // field the update changes; updateInfo calls getTag().toString(), which throws on a row
        // left untagged.
        userNameItem.setTag("nickName");
        userGenderItem.setTag("gender");

        userBirthItem.setTag("birthday");
        userZhiyeItem.setTag("occupation");
        userTagsItem.setTag("tags");
        userSignatrueItem.setTag("signature");
        userHeadItem.setTag("userIcon");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.user_head_item, R.id.user_name_item, R.id.user_gender_item,
            R.id.user_birth_item, R.id.user_zhiye_item, R.id.user_tags_item,
            R.id.user_signatrue_item})
    public void onClick(View v) {
        // The gender row has no case here: its click reaches default and does nothing.
        switch (v.getId()) {
            case R.id.user_head_item:
                // Item order matters: the chooser callback treats index 0 as the camera and every
                // other index as the gallery.
                String[] items = new String[]{"相机", "照片"};
                new android.support.v7.app.AlertDialog.Builder(this, R.style.AppDialogTheme).setTitle("选择图片")
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    userCamera2TakePhoto();
                                } else {
                                    choosePhoto();
                                }
                            }
                        }).show();
                break;
            case R.id.user_name_item:
                updateName();
                break;
            case R.id.user_signatrue_item:
                updateSignature();
                break;

            case R.id.user_tags_item:
                updateTags();
                break;
            case R.id.user_birth_item:
                updateBirthday();
                break;
            case R.id.user_zhiye_item:
                updateZhiye();
                break;

            default:
                break;
        }
    }

    private void updateSignature() {
        // The dialog reuses a single-EditText layout, prefilled with the row's current text and
        // with the cursor placed at its end.
        View root = LayoutInflater.from(this).inflate(R.layout.dingdan_dialog_edittext, null);
        final EditText editText = (EditText) root.findViewById(R.id.fapiao_edittext);
        editText.setText(userSignatrueItem.getContentText());
        editText.setHint("输入签名");
        editText.setSelection(editText.getText().length());
        // Typing is capped at 10 characters; the filter is set after setText, so a longer current
        // value still appears in full.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        new android.support.v7.app.AlertDialog.Builder(this, R.style.AppDialogTheme).setTitle("修改签名").setView(root)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Confirm sends the text as typed; cancel has a null listener and only
                        // closes the dialog, leaving the row unchanged.
                        updateInfo(userSignatrueItem, editText.getText().toString());

                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Same flow as updateSignature with its own hint and title, sending the result for the tags
     * row under that row's tag.
     */
    private void updateTags() {
        View root = LayoutInflater.from(this).inflate(R.layout.dingdan_dialog_edittext, null);
        final EditText editText = (EditText) root.findViewById(R.id.fapiao_edittext);
        editText.setText(userTagsItem.getContentText());
        editText.setHint("输入标签");
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        editText.setSelection(editText.getText().length());
        new android.support.v7.app.AlertDialog.Builder(this, R.style.AppDialogTheme).setTitle("修改标签").setView(root)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateInfo(userTagsItem, editText.getText().toString());
                    }
                }).setNegativeButton("取消", null).show();

    }

    /**
     * Same flow as updateSignature with its own hint and title, sending the result for the
     * userZhiyeItem row under its tag.
     */
    private void updateZhiye() {
        View root = LayoutInflater.from(this).inflate(R.layout.dingdan_dialog_edittext, null);
        final EditText editText = (EditText) root.findViewById(R.id.fapiao_edittext);
        editText.setText(userZhiyeItem.getContentText());
        editText.setHint("输入职业");
        editText.setSelection(editText.getText().length());
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        new android.support.v7.app.AlertDialog.Builder(this, R.style.AppDialogTheme).setTitle("修改职业").setView(root)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateInfo(userZhiyeItem, editText.getText().toString());
                    }
                }).setNegativeButton("取消", null).show();
    }

    private void updateBirthday() {
        // The picker opens on today's date, taken from the default Calendar.
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH);
        int dayOfMonth = instance.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.AppDialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months run from 0, hence the +1, and parts are not
                        // zero-padded, so monthOfYear 0 with day 5 gives the year followed by
                        // "-1-5".
                        String s = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        updateInfo(userBirthItem, s);
                    }
                }, year, month, dayOfMonth);
        // Dates after the current moment cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }


    private void updateName() {
        View root = LayoutInflater.from(this).inflate(R.layout.dingdan_dialog_edittext, null);
        final EditText editText = (EditText) root.findViewById(R.id.fapiao_edittext);
        editText.setText(userNameItem.getContentText());
        editText.setHint("输入昵称");
        editText.setSelection(editText.getText().length());
        // Nicknames allow 12 characters, two more than the other text rows.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        new android.support.v7.app.AlertDialog.Builder(this, R.style.AppDialogTheme).setTitle("修改昵称").setView(root)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String nickName = editText.getText().toString();
                        // The prefilled text is set before the 12-character filter, so an existing
                        // longer nickname can reach here; such text closes the dialog with no
                        // request.
                        if (nickName.length() <= 12) {
                            updateInfo(userNameItem, nickName);
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }


    private void updateInfo(final UserInfoItem userInfoItem, final String s) {
        // Carriage returns and line feeds are stripped, so "ab\ncd" is sent and shown as "abcd".
        final String value = s.replaceAll("\r|\n", "");
        String chineseToNumberGenger = null;
        // For the gender row the label is turned into the sent value, "男" becoming "1" and
        // anything else "2"; other rows send the text unchanged, while the row and ZUser still
        // receive the label.
        if (userInfoItem.getId() == R.id.user_gender_item) {
            chineseToNumberGenger = "男".equals(value) ? "1" : "2";
        } else {
            chineseToNumberGenger = value;
        }
        // The request body holds a single entry keyed by the row's tag from bindingInfo.
        String keyValue = userInfoItem.getTag().toString();
        Map<String, String> body = new HashMap<>();
        body.put(keyValue, chineseToNumberGenger);
        getDialog().show();
        // The call runs on an io thread and reports on the main thread; with no reply within 5000
        // ms it fails with a timeout and reaches onError.
        ZMAPI.getZmApi(getApplicationContext()).updateUserInfo(body)
                .timeout(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override
                    public void onCompleted() {
                        // The dialog is dismissed here after a reply and in onError on failure,
                        // never in onNext.
                        getDialog().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("处理失败");
                        e.printStackTrace();
                        getDialog().dismiss();
                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                        BaseJson json = baseJsonRxCacheResult.getResultModel();
                        // Only "000000" takes the update path; any other code leaves the row and
                        // ZUser as they were and shows the server's msg.
                        if ("000000".equals(json.code)) {
                            ZLog.d(json.msg);
                            // The row and ZUser get the cleaned text, not the "1" or "2" sent for
                            // gender.
                            userInfoItem.setContentText(value);
                            saveUserInfo(userInfoItem, value);
                            // Sent only after a successful update, so receivers of this local
                            // action see the new values already in ZUser.user.
                            Intent intent = new Intent("popolook_userinfochange");
                            LocalBroadcastManager.getInstance(UserInfoPage.this).sendBroadcast(intent);
                        } else {
                            showToast(json.msg);
                        }
                    }
                });
    }

    /**
     * Picks the ZUser.user field by the row's view id and then persists through
     * ZUser.updateUser(); an id outside these six changes no field but still triggers updateUser.
     */
    private void saveUserInfo(UserInfoItem userInfoItem, String s) {
        if (userInfoItem.getId() == R.id.user_name_item) {
            ZUser.user.nickName = s;
        } else if (userInfoItem.getId() == R.id.user_birth_item) {
            ZUser.user.birthday = s;
        } else if (userInfoItem.getId() == R.id.user_signatrue_item) {
            ZUser.user.signature = s;
        } else if (userInfoItem.getId() == R.id.user_tags_item) {
            ZUser.user.tags = s;
        } else if (userInfoItem.getId() == R.id.user_zhiye_item) {
            ZUser.user.occupation = s;
        } else if (userInfoItem.getId() == R.id.user_gender_item) {
            // "男" maps to NAN and anything else to NV, matching the labels shown in bindingInfo.
            ZUser.user.gender = "男".equals(s) ? Zimmur.Gender.NAN : Zimmur.Gender.NV;
        }
        ZUser.updateUser();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result other than RESULT_OK is ignored here apart from the call to super.
        if (resultCode == RESULT_OK && (requestCode == CHOOSE_PHOTO || requestCode == CAMERA_PHOTO)) {
            if (requestCode == CHOOSE_PHOTO) {
                // The picked item's URI is the crop source, and the crop output goes to a new temp
                // file from createImageFile.
                Uri source = data.getData();
                cropImageUri(source, createImageFile(), IMAGE_CROP);
            } else {
                // The camera wrote to cameraPhoto, and the crop writes back over that same file.
                cropImageUri(cameraPhoto, cameraPhoto, IMAGE_CROP);
            }
        } else if (resultCode == RESULT_OK && requestCode == IMAGE_CROP) {
            // The crop library's result carries the URI of the cropped image, which updateHead
            // uploads.
            CropImage.ActivityResult activityResult = CropImage.getActivityResult(data);
            headUri = activityResult.getUri();
            ZLog.d("update head ()");
            updateHead();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateHead() {
        // The dialog may already be up, so it is shown only when it is not.
        if (!getDialog().isShowing()) {
            getDialog().show();
        }
        Map<String, RequestBody> body = new HashMap<>();
        // The crop URI is converted to a path with KitKatUri2Path so a File can be built for the
        // request body.
        File file = new File(KitKatUri2Path.getPath(UserInfoPage.this, headUri));
        body.put("files\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
        ZMAPI.getZmApi(UserInfoPage.this).upLoadFiles(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<RxCacheResult<UpLoadFileJson>, Observable<RxCacheResult<BaseJson>>>() {
                    @Override
                    public Observable<RxCacheResult<BaseJson>> call(RxCacheResult<UpLoadFileJson> rxCacheResult) {
                        UpLoadFileJson fileJson = rxCacheResult.getResultModel();
                        if ("000000".equals(fileJson.code)) {
                            ZUser.user.userIcon = fileJson.data.get(0).saveId;
                            ZUser.updateUser();
                            Map<String, String> body = new HashMap<>();
                            body.put("userIcon", fileJson.data.get(0).saveId);
                            return ZMAPI.getZmApi(getApplicationContext()).updateUserInfo(body)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        }
                        return Observable.error(new ZimmurException(fileJson.msg));
                    }
                })
                .flatMap(new Func1<Observable<RxCacheResult<BaseJson>>, Observable<RxCacheResult<BaseJson>>>() {
                    @Override
                    public Observable<RxCacheResult<BaseJson>> call(Observable<RxCacheResult<BaseJson>> rxCacheResultObservable) {
                        return rxCacheResultObservable.flatMap(new Func1<RxCacheResult<BaseJson>, Observable<RxCacheResult<BaseJson>>>() {
                            @Override
                            public Observable<RxCacheResult<BaseJson>> call(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                                return Observable.just(baseJsonRxCacheResult);
                            }
                        });
                    }
                })
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Server messages carried by ZimmurException are shown as they are; any
                        // other error, such as a network failure, gets the generic toast.
                        if (e instanceof ZimmurException) {
                            showToast(e.getMessage());
                        } else {
                            showToast("处理失败");
                        }
                        e.printStackTrace();
                        getDialog().dismiss();
                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                        BaseJson json = baseJsonRxCacheResult.getResultModel();
                        if ("000000".equals(json.code)) {
                            // On success the head row is refreshed from the local cropped file in
                            // headUri, not from the server copy.
                            Glide.with(getBaseContext()).asBitmap().load(headUri).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    userHeadItem.setHead(resource);
                                }
                            });
                            Intent intent = new Intent("popolook_userinfochange");
                            LocalBroadcastManager.getInstance(UserInfoPage.this).sendBroadcast(intent);
                        } else {
                            showToast(json.msg);
                        }
                        // The dialog is closed here rather than in onCompleted, after both success
                        // and failure codes.
                        getDialog().dismiss();
                    }
                });

    }

    /**
     * 选择照片，启动相册
     */
    private void choosePhoto() {
        // Opens any app able to return an image; the chosen URI comes back in data.getData() under
        // CHOOSE_PHOTO.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra("return-data", false);
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    /**
     * 用相机拍照
     */
    private void userCamera2TakePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera is launched only when an app can handle the capture intent and a temp file
        // was created; otherwise the tap does nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            cameraPhoto = createImageFile();
            if (cameraPhoto != null) {
                // EXTRA_OUTPUT makes the camera save to cameraPhoto, which is why onActivityResult
                // reads the field instead of the result intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPhoto);
                startActivityForResult(intent, CAMERA_PHOTO);
            }
        }
    }

    /**
     * 裁切图片
     */
    private void cropImageUri(Uri source, Uri dest, int request) {
        // Configures a fixed 1:1 crop whose window and result are at least 500 by 500 pixels,
        // written to dest.
        Intent intent = CropImage.activity(source)
                .setAspectRatio(1, 1).setFixAspectRatio(true)
                .setActivityMenuIconColor(getResources().getColor(R.color.maincolor))
                .setMinCropWindowSize(500, 500)
                .setRequestedSize(500, 500)
                .setMinCropResultSize(500, 500)
                .setOutputUri(dest)
                .getIntent(this);
        startActivityForResult(intent, IMAGE_CROP);
        // The path is only logged; the crop activity runs after this method returns.
        ZLog.d("crop file : " + KitKatUri2Path.getPath(this, dest));
    }

    private Uri createImageFile() {
        // Create an image file name
        String curTime = System.currentTimeMillis() + "";
        // The name is "JPEG_" plus ZMD5.getMD5 of the current milliseconds; createTempFile then
        // adds its own random part and the ".jpg" suffix, so two calls in the same millisecond
        // still get different files.
        String imageFileName = "JPEG_" + ZMD5.getMD5(curTime);
        File storageDir = new File(FileUtils.TEMP_PHOTO);
        File image = null;
        try {
            // The temp-photo directory is created on first use, along with any missing parents.
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            // If the file cannot be created, image stays null and the method returns null, which
            // stops the camera launch in userCamera2TakePhoto.
            e.printStackTrace();
        }
        return image == null ? null : Uri.fromFile(image);
    }

}
