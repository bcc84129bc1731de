/*
 * Runs a form where the user fills twelve profile values and attaches two images, a photo and a
 * card, then submits them to the server. Each input dialog writes its value both to the row's
 * displayed text and to postParams under a fixed key. Camera or gallery results set photoUri or
 * cardUri and add a removable preview to the picture layout. The submit stream then checks
 * postParams and both uris, and writes the two images to compressed JPEG files. It uploads those
 * files, stores the returned save ids in postParams under "photo" and "card", and posts the whole
 * map. The commit button is enabled only while the agreement box is checked.
 */
package com.renmeza.zimmur.ui.user;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.rx.view.RxClick;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.UpLoadFileBean;
import com.renmeza.zimmur.ui.UpLoadFileJson;
import com.renmeza.zimmur.util.BitmapHelper;
import com.renmeza.zimmur.util.FileUtils;
import com.renmeza.zimmur.util.KitKatUri2Path;
import com.renmeza.zimmur.util.ZLog;
import com.renmeza.zimmur.util.ZMD5;
import com.renmeza.zimmur.widget.UserInfoItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class XingkeRenzhangPage extends BasePage{

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.xingkerenzheng_nickname)
    UserInfoItem xingkerenzhengNickname;
    @Bind(R.id.xingkerenzheng_zhiye)
    UserInfoItem xingkerenzhengZhiye;
    @Bind(R.id.xingkerenzheng_birth)
    UserInfoItem xingkerenzhengBirth;
    @Bind(R.id.xingkerenzheng_xueli)
    UserInfoItem xingkerenzhengXueli;
    @Bind(R.id.xingkerenzheng_marriageStatus)
    UserInfoItem xingkerenzhengMarriageStatus;
    @Bind(R.id.xingkerenzheng_city)
    UserInfoItem xingkerenzhengCity;
    @Bind(R.id.xingkerenzheng_shengao)
    UserInfoItem xingkerenzhengShengao;
    @Bind(R.id.xingkerenzheng_jingwei)
    UserInfoItem xingkerenzhengJingwei;
    @Bind(R.id.xingkerenzheng_jiankuan)
    UserInfoItem xingkerenzhengJiankuan;
    @Bind(R.id.xingkerenzheng_xiongwei)
    UserInfoItem xingkerenzhengXiongwei;
    @Bind(R.id.xingkerenzheng_yaowei)
    UserInfoItem xingkerenzhengYaowei;
    @Bind(R.id.xingkerenzheng_tunwei)
    UserInfoItem xingkerenzhengTunwei;
    @Bind(R.id.xingkerenzheng_photo)
    TextView xingkerenzhengPhoto;
    @Bind(R.id.xingkerenzheng_card)
    TextView xingkerenzhengCard;
    @Bind(R.id.xingkerenzheng_picLayout)
    LinearLayout xingkerenzhengPicLayout;
    @Bind(R.id.xingkerenzheng_agreement)
    CheckBox xingkerenzhengAgreement;
    @Bind(R.id.xingkerenzheng_commit)
    Button xingkerenzhengCommit;

    /**
     * Holds every submitted value, keyed by the names used in onClick, selectBirth and the upload
     * step. The dialogs fill twelve keys: name, occupation, birthday, educate, marryStatus, city
     * and the six measurement keys. The upload step adds photo and card, bringing the map to
     * fourteen entries. A key that is entered again overwrites its earlier value.
     */
    Map<String ,String > postParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The toolbar's up arrow closes the page; the item is still handed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets up the toolbar and the two streams. The submit stream reads postParams, photoUri and
     * cardUri only when a click passes through, so it always uses the latest values.
     */
    @Override
    public void initPage() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        getSupportActionBar().setTitle("星客认证");

        // RxBinding emits the check box's current state on subscribe, so the commit button starts
        // out disabled when the box is unchecked.
        RxCompoundButton.checkedChanges(xingkerenzhengAgreement).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                xingkerenzhengCommit.setEnabled(aBoolean);
            }
        });

        // throttleLast passes on only the last click in each 500 ms window, so a burst of taps
        // starts one submission. Every branch that drops or ends a submission dismisses
        // getDialog().
        RxClick.clicksWithDialog(xingkerenzhengCommit,getDialog())
        .throttleLast(500L,TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .filter(new Func1<Void, Boolean>() {
            @Override
            public Boolean call(Void aVoid) {
                // A missing key, a missing photoUri or a missing cardUri stops the click. For
                // example, with only eleven fields filled, size() is 11 and the click is dropped.
                // After a failed attempt the map can already hold photo and card, giving fourteen
                // entries, which still passes this check.
                if (postParams.size() < 12 || photoUri == null || cardUri == null){
                    getDialog().dismiss();
                    return false;
                }
                // Any empty value also stops the click. For example, confirming the name dialog
                // with a blank box stores "" under name.
                for(String str : postParams.values()){
                    if(!"photo".equals(str) && !"card".equals(str)){
                        if(TextUtils.isEmpty(str)){
                            getDialog().dismiss();
                            return false;
                        }
                    }
                }
                return true;
            }
        }).flatMap(new Func1<Void, Observable<File[]>>() {
            @Override
            public Observable<File[]> call(Void aVoid) {

                // The logged flag is true when this step runs off the main looper.
                ZLog.d("main thread "+(Looper.getMainLooper() != Looper.myLooper()) );
                // The photo comes first and the card second. The next step names each part by its
                // index, so this order decides which file is sent as photo.jpg and which as
                // card.jpg.
                List<Uri> imageUrls = Arrays.asList(photoUri,
                        cardUri);
                File[] files = new File[imageUrls.size()];
                for (int i = 0; i < imageUrls.size(); i++) {
                    String path = KitKatUri2Path.getPath(getBaseContext(), imageUrls.get(i));
                    // Each image is decoded and compressed with bounds 300 and 200. It is rotated
                    // by the angle BitmapHelper.getDegress reads for the path, then compressed
                    // again with the same bounds before saveMyBitmap writes it to a new file.
                    Bitmap bitmap = BitmapHelper.compressBitmap(path,300,200);//图片压缩
                    bitmap = BitmapHelper.rotateBitmap(bitmap, BitmapHelper.getDegress(path));//图片旋转
                    bitmap = BitmapHelper.compressBitmap(bitmap,300,200);//压缩
                    files[i] = (saveMyBitmap(bitmap));
                }
                return Observable.just(files);
            }
        })
        .flatMap(new Func1<File[], Observable<RxCacheResult<UpLoadFileJson>>>() {
            @Override
            public Observable<RxCacheResult<UpLoadFileJson>> call(File[] files) {
                Map<String, RequestBody> params= new HashMap<String, RequestBody>();
                for(int i=0;i<files.length;i++) {
                    File file = files[i];
                    // Index 0 is given the filename photo.jpg and index 1 card.jpg inside the map
                    // key. The next step matches the server's returned names against exactly these
                    // two strings.
                    params.put("files\"; filename=\"" + ((i==0)?"photo.jpg":"card.jpg") + "", RequestBody.create(MediaType.parse("image/jpg"), file));
                }

                // The upload request is subscribed on the io scheduler.
                return ZMAPI.getZmApi(getApplicationContext()).upLoadFiles(params).subscribeOn(Schedulers.io());
            }
        })
        .flatMap(new Func1<RxCacheResult<UpLoadFileJson>, Observable<Void>>() {
                @Override
                public Observable<Void> call(RxCacheResult<UpLoadFileJson> upLoadFileJsonRxCacheResult) {
                    // Each returned entry's name selects the key it is stored under, and its
                    // saveId becomes the value. Entries with any other name are ignored.
                    for(int i=0;i<upLoadFileJsonRxCacheResult.getResultModel().data.size();i++){
                        UpLoadFileBean upLoadFileBean = upLoadFileJsonRxCacheResult.getResultModel().data.get(i);
                        if("photo.jpg".equals(upLoadFileBean.name)){
                            postParams.put("photo", upLoadFileBean.saveId);
                        }else if("card.jpg".equals(upLoadFileBean.name)){
                            postParams.put("card", upLoadFileBean.saveId);
                        }
                    }
                    // Emits a single null item only so the chain moves on to the final request.
                    return Observable.just(null);
                }
            })
        .flatMap(new Func1<Void, Observable<RxCacheResult<BaseJson>>>() {
            @Override
            public Observable<RxCacheResult<BaseJson>> call(Void aVoid) {
                // Sends the whole map, now including the two save ids, and delivers the response
                // on the main thread.
                return ZMAPI.getZmApi(getApplicationContext()).xingkerenzheng(postParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnError(new Action1<Throwable>() {
            // Logs the error and dismisses the dialog. retry() then resubscribes the whole chain,
            // click stream included, so after a failed step the button stays live for another
            // attempt instead of the stream ending.
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                getDialog().dismiss();
            }
        }).retry().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                getDialog().dismiss();
            }

            @Override
            public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                BaseJson baseJson = baseJsonRxCacheResult.getResultModel();
                // Only the code "000000" shows the non-cancelable dialog, whose button closes the
                // page. Any other code shows the server's msg as a toast and leaves the form as it
                // is.
                if("000000".equals(baseJson.code)){
                    (new AlertDialog.Builder(XingkeRenzhangPage.this, R.style.AppDialogTheme)).setTitle("星客认证")
                            .setMessage("认证请求已经提交，请等待审核！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setCancelable(false).show();
                }else{
                    showToast(baseJson.msg);
                }
                getDialog().dismiss();
            }
        });
    }

    /**
     * Maps each row to its dialog. Text rows pass inputDialog the title, hint, positive label,
     * negative label and postParams key, and the six measurement rows add "numberInput". Photo and
     * card share one branch.
     */
    @OnClick({R.id.xingkerenzheng_nickname, R.id.xingkerenzheng_zhiye, R.id.xingkerenzheng_birth, R.id.xingkerenzheng_xueli, R.id.xingkerenzheng_marriageStatus, R.id.xingkerenzheng_city, R.id.xingkerenzheng_shengao, R.id.xingkerenzheng_jingwei, R.id.xingkerenzheng_jiankuan, R.id.xingkerenzheng_xiongwei, R.id.xingkerenzheng_yaowei, R.id.xingkerenzheng_tunwei, R.id.xingkerenzheng_photo, R.id.xingkerenzheng_card, R.id.xingkerenzheng_commit})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.xingkerenzheng_nickname:
                inputDialog(xingkerenzhengNickname,"姓名","输入姓名","确定","取消","name");
                break;
            case R.id.xingkerenzheng_zhiye:
                inputDialog(xingkerenzhengZhiye,"职业","输入职业","确定","取消","occupation");
                break;
            case R.id.xingkerenzheng_birth:
                selectBirth();
                break;
            case R.id.xingkerenzheng_xueli:
                selectDialog(xingkerenzhengXueli,R.array.xingkerenzheng_xueli_items,"educate","学历");
                break;
            case R.id.xingkerenzheng_marriageStatus:
                selectDialog(xingkerenzhengMarriageStatus,R.array.xingkerenzheng_marriagestatus_items,"marryStatus","婚姻状态");
                break;
            case R.id.xingkerenzheng_city:
                inputDialog(xingkerenzhengCity,"所在城市","输入所在城市","确定","取消","city");
                break;
            case R.id.xingkerenzheng_shengao:
                inputDialog(xingkerenzhengShengao,"身高","输入身高","确定","取消","shengaoSize","numberInput");
                break;
            case R.id.xingkerenzheng_jingwei:
                inputDialog(xingkerenzhengJingwei,"颈围","输入颈围","确定","取消","jingweiSize","numberInput");
                break;
            case R.id.xingkerenzheng_jiankuan:
                inputDialog(xingkerenzhengJiankuan,"肩宽","输入肩宽","确定","取消","jianweiSize","numberInput");
                break;
            case R.id.xingkerenzheng_xiongwei:
                inputDialog(xingkerenzhengXiongwei,"胸围","输入胸围","确定","取消","xiongweiSize","numberInput");
                break;
            case R.id.xingkerenzheng_yaowei:
                inputDialog(xingkerenzhengYaowei,"腰围","输入腰围","确定","取消","yaoweiSize","numberInput");
                break;
            case R.id.xingkerenzheng_tunwei:
                inputDialog(xingkerenzhengTunwei,"臀围","输入臀围","确定","取消","tunweiSize","numberInput");
                break;
            case R.id.xingkerenzheng_photo:
            case R.id.xingkerenzheng_card:
                // Choice 0 opens the camera and choice 1 the gallery. The captured view's id
                // decides whether the card or the photo request code is used.
                final String[] items = new String[]{"相机","照片"};
                AlertDialog.Builder singlechoice = new AlertDialog.Builder(this, R.style.AppDialogTheme)
                        .setTitle("选择图片")
                        .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(which == 0) {
                            int requestCode = (R.id.xingkerenzheng_card == view.getId() ? CHOOSE_CAMERA_CARD : CHOOSE_CAMERA_PHOTO);
                            userCamera2TakePhoto(requestCode);
                        }else{
                            int requestCode = (R.id.xingkerenzheng_card == view.getId() ? CHOOSE_GALLERY_CARD : CHOOSE_GALLERY_PHOTO);
                            choosePhoto(requestCode);
                        }
                    }
                });
                singlechoice.show();
                break;
        }
    }


    /**
     * Shows the string array as a list. The chosen entry is both displayed in the row and stored
     * under paramsName, replacing any earlier choice.
     */
    private void selectDialog(final UserInfoItem item,int resId,final String paramsName,String title){
        final String[] items = getResources().getStringArray(resId);
        AlertDialog.Builder singlechoice = new AlertDialog.Builder(this, R.style.AppDialogTheme)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                item.setContentText(items[which]);
                postParams.put(paramsName,items[which]);
            }
        });
        singlechoice.show();
    }

    /**
     * params holds, in order, the title, hint, positive label, negative label, postParams key and
     * an optional "numberInput" flag. With fewer than five entries no dialog is shown at all.
     */
    private void inputDialog(final UserInfoItem item,String... params){
        if(params.length < 5) return ;
        View view = LayoutInflater.from(this).inflate(R.layout.dingdan_dialog_edittext,null);
        final EditText editText = (EditText) view.findViewById(R.id.fapiao_edittext);
        // The box starts with the row's current text and the cursor at its end, so reopening a row
        // edits its existing value.
        editText.setText(item.getContentText());
        editText.setHint(params[1]);
        editText.setSelection(editText.getText().length());
        // Numeric rows get the number keypad, and their hint is replaced by the unit hint.
        if(params.length>5 && "numberInput".equals(params[5])){
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setHint("单位CM");
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AppDialogTheme).setTitle(params[0]).setView(view);
        dialog.setPositiveButton(params[2], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String value = editText.getText().toString();
                if(params.length>5 && "numberInput".equals(params[5])){
                    // Strips leading zeros one at a time. For example, "0170" becomes "170" and
                    // "000" becomes "". An empty string stays empty, since indexOf returns -1 and
                    // the loop breaks.
                    do{
                        int index = value.indexOf("0");
                        if(index ==0){
                            value = value.substring(1,value.length());
                        }else{
                            break;
                        }
                    }while(true);
                }
                // An empty value is stored as well. The submit filter later rejects it.
                postParams.put(params[4],value);
                item.setContentText(value);
            }
        }).setNegativeButton(params[3],null).show();
    }

    /**
     * Opens the date picker on today's date and caps the selectable date at the current time.
     * DatePicker months are zero-based, hence the +1. For example, picking 5 March 1990 stores
     * "1990-3-5", without zero padding.
     */
    private void selectBirth(){
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        final DatePickerDialog datePickerDialog = new DatePickerDialog(XingkeRenzhangPage.this,R.style.AppDialogTheme,new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String value = year +"-"+(monthOfYear+1)+"-"+dayOfMonth;
                xingkerenzhengBirth.setContentText(value);
                postParams.put("birthday",value);
            }
        },year,month,day);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Request codes for the four ways of getting an image. onActivityResult and generatePhotoView
     * split them into card codes (3, 4) and photo codes (1, 2).
     */
    private static final  int CHOOSE_GALLERY_PHOTO = 1;
    private static final  int CHOOSE_CAMERA_PHOTO = 2;
    private static final  int CHOOSE_GALLERY_CARD = 3;
    private static final  int CHOOSE_CAMERA_CARD = 4;
    /**
     * Each uri is non-null only while an image is chosen, and the submit filter requires both. A
     * camera request sets its uri before launching, because the camera writes to that file. A
     * gallery request sets its uri from the result.
     */
    Uri photoUri,cardUri;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick adds no preview.
        if (resultCode == RESULT_OK) {
            // For a camera code the uri was already set before the camera started, so only a
            // gallery result reads data.getData(). The card preview is added at position 2 of the
            // picture layout and the photo preview at position 0.
            if (requestCode == CHOOSE_GALLERY_CARD || requestCode == CHOOSE_CAMERA_CARD) {
                if(requestCode==CHOOSE_GALLERY_CARD) {
                    cardUri = data.getData();
                }
                generatePhotoView(cardUri, 2, requestCode);
            } else if (requestCode == CHOOSE_GALLERY_PHOTO || requestCode == CHOOSE_CAMERA_PHOTO) {
                if(requestCode==CHOOSE_GALLERY_PHOTO) {
                    photoUri = data.getData();
                }
                generatePhotoView(photoUri, 0, requestCode);
            }
        } else if (requestCode == CHOOSE_CAMERA_CARD) {
            cardUri = null;
        } else if (requestCode == CHOOSE_CAMERA_PHOTO) {
            photoUri = null;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds one preview row and loads the uri into it with Glide. It hides the matching picker
     * row while the preview exists, so the user cannot pick a second image of the same kind
     * through it. Deleting the preview reverses this.
     */
    private View generatePhotoView(Uri imgUri, int index,final int requestCode) {
        ZLog.d("uri : " + imgUri);
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_fabu_pic, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.layout_fabu_image);
        Glide.with(this).load(imgUri).apply(GLideRequestOptionFactory.getDefaultPicRect(this)).into(imageView);
        // throttleLast emits the last tap at the end of each one-second window, so the preview
        // disappears up to a second after the tap. Removal clears the matching uri and shows the
        // picker row again.
        RxView.clicks(view.findViewById(R.id.layout_fabu_delete)).throttleLast(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                xingkerenzhengPicLayout.removeView(view);
                if(requestCode == CHOOSE_GALLERY_CARD || requestCode == CHOOSE_CAMERA_CARD){
                    cardUri = null;
                    xingkerenzhengCard.setVisibility(View.VISIBLE);
                }else if(requestCode == CHOOSE_GALLERY_PHOTO || requestCode == CHOOSE_CAMERA_PHOTO){
                    photoUri = null;
                    xingkerenzhengPhoto.setVisibility(View.VISIBLE);
                }
            }
        });
        xingkerenzhengPicLayout.addView(view,index);

        if(requestCode == CHOOSE_GALLERY_CARD || requestCode == CHOOSE_CAMERA_CARD){
            xingkerenzhengCard.setVisibility(View.GONE);
        }else if(requestCode == CHOOSE_GALLERY_PHOTO || requestCode == CHOOSE_CAMERA_PHOTO){
            xingkerenzhengPhoto.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Asks any app that can supply an image. The chosen content uri comes back through
     * onActivityResult under the given request code.
     */
    private void choosePhoto(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra("return-data", false);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Does nothing when no app handles image capture. The target file is created first and passed
     * as EXTRA_OUTPUT. If creating it fails, the uri is null and the method returns without
     * launching.
     */
    private void userCamera2TakePhoto(int type) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            if(type == CHOOSE_CAMERA_CARD ) {
                cardUri = createImageFile();
            }else{
                photoUri = createImageFile();
            }
            if (type == CHOOSE_CAMERA_CARD && cardUri != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cardUri);
            }else if((type == CHOOSE_CAMERA_PHOTO && photoUri != null)){
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            }else{
                return;
            }
            startActivityForResult(takePictureIntent, type);
        }
    }

    private Uri createImageFile() {
        // The name is built from the MD5 of the current time in milliseconds. createTempFile adds
        // its own suffix, so two calls in the same millisecond still get different files.
        String imageFileName = "JPEG_" + ZMD5.getMD5("" + System.currentTimeMillis());
        File storageDir = new File(FileUtils.TEMP_PHOTO);

        File image = null;
        try {
            if (!storageDir.exists()) storageDir.mkdirs();
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
            // Error occurred while creating the File
            e.printStackTrace();
        }

        // Returns null when the directory or the file could not be created; callers treat null as
        // no image.
        return image == null ? null : Uri.fromFile(image);
    }

    @Override
    public int getLayoutResources() {
        return R.layout.xingkerenzheng;
    }

    /**
     * Writes the bitmap as JPEG at quality 100 to a new file with a random name in the temp photo
     * directory. Failing to open the file is rethrown as a RuntimeException, which inside the
     * submit stream becomes an error handled by doOnError and retry. Flush and close failures are
     * only logged, and the file is returned anyway.
     */
    public File saveMyBitmap(Bitmap mBitmap) {

        File f = new File(FileUtils.TEMP_PHOTO + "/" + FileUtils.getRandomString() + ".jpg");
        if (!f.exists()) {
            f.getParentFile().mkdirs();
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return f;
    }
}
