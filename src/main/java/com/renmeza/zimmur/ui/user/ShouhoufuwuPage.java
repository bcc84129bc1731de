/*
 * Shows one order's header and lets the user send a ZMAPI.shouhouShenqing request for one order
 * row, with a reason text and up to three photos. initPage reads the "dingdan" and
 * "dingdanDetails" extras, fills the header, and wires the submit and add-photo clicks through
 * RxView. Photos come back through onActivityResult from the picker or the camera. Each one goes
 * both into selectedPhotos and into shouhoufuwuPiclayout, just before the add image. The two must
 * stay in step, because each photo view's delete tag is its index in the list. Without photos,
 * submit calls shouhoufuwu; with photos, shouhouWithPic compresses and uploads them first, then
 * sends the returned ids.
 */
package com.renmeza.zimmur.ui.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.jakewharton.rxbinding.view.RxView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.user.DingdanBean;
import com.renmeza.zimmur.bean.user.DingdanDetailsBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.common.ZimmurException;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.UpLoadFileJson;
import com.renmeza.zimmur.util.BitmapHelper;
import com.renmeza.zimmur.util.FileUtils;
import com.renmeza.zimmur.util.KitKatUri2Path;
import com.renmeza.zimmur.util.ZLog;
import com.renmeza.zimmur.util.ZMD5;
import com.renmeza.zimmur.util.ZTimeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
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
import rx.functions.Func2;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

public class ShouhoufuwuPage extends BasePage {
    /**
     * Request codes passed to startActivityForResult. onActivityResult uses them to tell a picker
     * result, which carries its Uri in the Intent, from a camera result, which was written to
     * cameraPhoto.
     */
    private final static int CHOOSE_PHOTO = 1;
    private final static int CAMERA_PHOTO = 2;
    /**
     * checkMaxSelected compares the grid's photo count with this value and hides shouhoufuwuAddpic
     * once the count reaches it.
     */
    private static final int MAX_PHOTO_COUNT = 3;//最多选择3张图片
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.shouhoufuwu_dingdanhao)
    TextView shouhoufuwuDingdanhao;
    @Bind(R.id.shouhoufuwu_dingdanstatus)
    TextView shouhoufuwuDingdanstatus;
    @Bind(R.id.shouhoufuwu_dingdantime)
    TextView shouhoufuwuDingdantime;
    @Bind(R.id.shouhoufuwu_paytime)
    TextView shouhoufuwuPaytime;
    @Bind(R.id.shouhoufuwu_goods_image)
    RoundedImageView shouhoufuwuGoodsImage;
    @Bind(R.id.shouhoufuwu_goods_title)
    TextView shouhoufuwuGoodsTitle;
    @Bind(R.id.shouhoufuwu_goods_size)
    TextView shouhoufuwuGoodsSize;
    @Bind(R.id.shouhoufuwu_goods_color)
    TextView shouhoufuwuGoodsColor;
    @Bind(R.id.shouhoufuwu_goods_quantity)
    TextView shouhoufuwuGoodsQuantity;
    @Bind(R.id.shouhoufuwu_goods_price)
    TextView shouhoufuwuGoodsPrice;
    @Bind(R.id.shouhoufuwu_radio_huanhuo)
    RadioButton shouhoufuwuRadioHuanhuo;
    @Bind(R.id.shouhoufuwu_radio_tuihuo)
    RadioButton shouhoufuwuRadioTuihuo;
    @Bind(R.id.shouhoufuwu_radioGroup)
    RadioGroup shouhoufuwuRadioGroup;
    @Bind(R.id.shouhoufuwu_returnReason)
    EditText shouhoufuwuReturnReason;
    /**
     * The grid code treats this image as shouhoufuwuPiclayout's last child. Photo counts are taken
     * as childCount minus one, and new photos are inserted just before it.
     */
    @Bind(R.id.shouhoufuwu_addpic)
    ImageView shouhoufuwuAddpic;
    @Bind(R.id.shouhoufuwu_piclayout)
    GridLayout shouhoufuwuPiclayout;
    @Bind(R.id.shouhoufuwu_commit)
    Button shouhoufuwuCommit;
    /**
     * Header from the "dingdan" extra. It supplies orderId, the status text, both dates and
     * aftermarketStatus, both for display and for the request. It is used without a null check, so
     * the page needs this extra.
     */
    DingdanBean dingdan;
    /**
     * The order row the application is for, put by the order list under "dingdanDetails".
     */
    DingdanDetailsBean dingdanDetails;
    /**
     * Set just before the camera starts and read back when the CAMERA_PHOTO result arrives, since
     * that result's Intent is not used.
     */
    File cameraPhoto;//拍照, 这里只有一个选择.
    /**
     * Created once in initPage and only mutated afterwards. The submit stream holds this same list
     * object, so it sees photos added or removed later.
     */
    List<Uri> selectedPhotos;//用户选择的图片.最多3张.
    /**
     * Home, the toolbar's back arrow, closes the page; the item is still passed on to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets up the page once its views are bound: toolbar, extras, header text, then the two click
     * streams. selectedPhotos must exist before Observable.just captures it below.
     */
    @Override
    public void initPage() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("售后服务");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        dingdan= (DingdanBean) getExtras().getSerializable("dingdan");
        dingdanDetails= (DingdanDetailsBean) getExtras().getSerializable("dingdanDetails");
        selectedPhotos=new ArrayList<Uri>();
        // Must run after both extras are read, since it dereferences dingdan.
        bindingInfo();

        //提交按钮:判断是否填写了退换的理由
        Observable<Void> clickBtn=RxView.clicks(shouhoufuwuCommit);
        // The EditText itself is emitted rather than its text, so the reason is read on each tap
        // instead of once here.
        Observable<EditText> reasonObservable= Observable.just(shouhoufuwuReturnReason);
        // Emits the list object, not a copy, so each click sees the photos chosen by then.
        Observable<List<Uri>> photoListObservable=Observable.just(selectedPhotos);
        // combineLatest waits until every source has emitted once. The two just sources emit on
        // subscription, so each tap yields one combination of the current EditText and list.
        Observable.combineLatest(clickBtn, reasonObservable, photoListObservable, new Func3<Void, EditText, List<Uri>, Observable<List<Uri>>>() {
            @Override
            public Observable<List<Uri>> call(Void aVoid, EditText editText, List<Uri> uris) {
                // An empty reason becomes an error so the toast shows and the retry below
                // resubscribes. The error reaches retry on a later main-thread pass, after the tap
                // is handled, so the old click subscription is gone before the new one is set.
                if (TextUtils.isEmpty(editText.getText()) || editText.length() == 0) {
                    return Observable.error(new ZimmurException("请填写申请原因"));
                } else {
                    return Observable.just(uris);
                }
            }
        }).flatMap(new Func1<Observable<List<Uri>>, Observable<List<Uri>>>() {
            @Override
            public Observable<List<Uri>> call(Observable<List<Uri>> listObservable) {
                // Unwraps the per-tap Observable chosen above. The inner flatMap passes the list
                // through unchanged, so an error Observable surfaces as an error of the whole
                // stream.
                return listObservable.flatMap(new Func1<List<Uri>, Observable<List<Uri>>>() {
                    @Override
                    public Observable<List<Uri>> call(List<Uri> uris) {//如果填写了原因,可以提交了.
                        return Observable.just(uris);
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer integer, Throwable throwable) {
                // Only ZimmurException messages are shown to the user. Every error, of any type,
                // returns true, which resubscribes the whole chain, including a fresh click
                // listener.
                if (throwable instanceof ZimmurException) {
                    showToast(throwable.getMessage());
                }
                return true;
            }
        }).subscribe(new Subscriber<List<Uri>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(List<Uri> uris) {
                //提交, 有图没图?
                getDialog().show();
                // An empty list means no photo was added. The dialog shown just above is dismissed
                // by whichever request path finishes.
                if(uris==null||uris.size()==0){
                    //直接提交请求
                    shouhoufuwu();
                }else{
                    //需要先上传文件,在做售后服务申请
                    shouhouWithPic(uris);
                }
            }
        });

        // Each tap on the add image opens a two-item chooser. Item 0 starts the camera and any
        // other choice opens the picker; the result arrives in onActivityResult.
        RxView.clicks(shouhoufuwuAddpic).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                //点击了添加图片的对话框
                String[] items={"相机","照片"};
                AlertDialog dialog=new AlertDialog.Builder(ShouhoufuwuPage.this, R.style.AppDialogTheme).setTitle("选择图片").setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(which==0){
                            //相机
                            userCamera2TakePhoto();
                        }else{
                            //照片
                            choosePhoto();
                        }
                    }
                }).show();
            }
        });
    }

    /**
     * Sends the request with an empty image string. The type is 20 when shouhoufuwuRadioHuanhuo is
     * checked and 10 otherwise, so the other radio and no selection both give 10. The call runs on
     * the io scheduler, and its outcome is handled on the main thread.
     */
    private void shouhoufuwu() {
        String reason = shouhoufuwuReturnReason.getText().toString();
        int requestType = shouhoufuwuRadioHuanhuo.isChecked() ? 20 : 10;//10退货 20换货
        ZMAPI.getZmApi(this.getApplicationContext()).shouhouShenqing(dingdan.orderId, reason, dingdanDetails.orderDetailId, requestType, "", dingdan.aftermarketStatus).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors of other types are only logged. The dialog is dismissed in every case, so
                // the page becomes usable again.
                if(e instanceof ZimmurException){
                    showToast(e.getMessage());
                }
                e.printStackTrace();
                getDialog().dismiss();
            }

            @Override
            public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                BaseJson result = baseJsonRxCacheResult.getResultModel();
                // Only code "000000" counts as success and closes the page. Any other code keeps
                // the page open so the user can change the input and tap submit again; the
                // server's msg is shown either way.
                if ("000000".equals(result.code)) {
                    //售后申请成功
                    getDialog().dismiss();
                    showToast(result.msg);
                    finish();
                } else {
                    getDialog().dismiss();
                    showToast(result.msg);
                }
            }
        });
    }
    /**
     * Runs three steps in sequence: turn each Uri into a compressed JPEG file, upload all files in
     * one call, then send the request carrying the returned ids. subscribeOn applies from
     * Observable.just, so the decoding and file writing happen on the io scheduler, not the main
     * thread. A failure at any step ends the chain in onError, which dismisses the dialog.
     */
    private void shouhouWithPic(List<Uri> list){
        Observable.just(list).flatMap(new Func1<List<Uri>, Observable<File[]>>() {
            @Override
            public Observable<File[]> call(List<Uri> uris) {
                File[] files=new File[uris.size()];
                for(int i=0;i<uris.size();i++){
                    //把图片文件变成压缩后的图片,生成文件,并给它重命名(发给服务器)
                    String pathOfPic= KitKatUri2Path.getPath(getBaseContext(),uris.get(i));
                    //压缩图片
                    Bitmap pic= BitmapHelper.compressBitmap(pathOfPic, 300, 200);
                    //恢复角度
                    int degress= BitmapHelper.getDegress(pathOfPic);
                    // The picture is first reduced with BitmapHelper.compressBitmap using 300 and
                    // 200, then turned by the degrees BitmapHelper.getDegress reads for the same
                    // path, then reduced again with the same values.
                    Bitmap result= BitmapHelper.rotateBitmap(pic,degress);
                    //再压缩一遍
                    result= BitmapHelper.compressBitmap(result, 300, 200);
                    //保存到文件
                    File file=saveMyBitmap(result);
                    // saveMyBitmap writes each result under a random name, and that name later
                    // becomes the upload's file name.
                    files[i]=file;
                }
                return Observable.just(files);
            }
        }).concatMap(new Func1<File[], Observable<RxCacheResult<UpLoadFileJson>>>() {
            @Override
            public Observable<RxCacheResult<UpLoadFileJson>> call(File[] files) {
                Map<String,RequestBody> bodyMap=new HashMap<String, RequestBody>();
                for(File f:files){
                    // Every part is typed image/jpg, matching the JPEG that saveMyBitmap always
                    // writes.
                    RequestBody body=RequestBody.create(MediaType.parse("image/jpg"),f);
                    // The key embeds quotes so that, placed inside a quoted multipart part name,
                    // it closes the name and adds a filename. For a file x.jpg the key reads
                    // files\"; filename=\"x.jpg. Keys are built from file names, so files need
                    // distinct names to stay separate entries in the map.
                    bodyMap.put("files\"; filename=\""+f.getName(),body);
                }
                //调用上传文件服务器API
                return ZMAPI.getZmApi(getApplicationContext()).upLoadFiles(bodyMap);
            }
        }).map(new Func1<RxCacheResult<UpLoadFileJson>, String[]>() {
            @Override
            public String[] call(RxCacheResult<UpLoadFileJson> upLoadFileJsonRxCacheResult) {
                // Takes one saveId per entry of the upload response's data, in that list's order,
                // and logs each id as it is read.
                String[] arrays=new String[upLoadFileJsonRxCacheResult.getResultModel().data.size()];
                for(int i=0;i<upLoadFileJsonRxCacheResult.getResultModel().data.size();i++){
                    arrays[i]=upLoadFileJsonRxCacheResult.getResultModel().data.get(i).saveId;
                    ZLog.d(upLoadFileJsonRxCacheResult.getResultModel().data.get(i).saveId);
                }
                return arrays;
            }
        }).concatMap(new Func1<String[], Observable<RxCacheResult<BaseJson>>>() {
            @Override
            public Observable<RxCacheResult<BaseJson>> call(String[] strings) {
                // Builds the image string from the ids. Each id is followed by "=0,", so ids a and
                // b give "a=0,b=0," before the trailing comma is cut.
                StringBuffer sb=new StringBuffer();
                for(String s:strings){
                    sb.append(s);
                    sb.append("=0,");
                }
                // With no ids the buffer is empty, so substring(0, -1) throws and the chain ends
                // in onError.
                String imgs=sb.substring(0,sb.length()-1);
                String reason=shouhoufuwuReturnReason.getText().toString();
                // Same type rule as shouhoufuwu. Reason and type are read when this step runs, not
                // at the moment submit was tapped.
                int type=shouhoufuwuRadioHuanhuo.isChecked()?20:10;
                return ZMAPI.getZmApi(getApplicationContext()).shouhouShenqing(dingdan.orderId,reason,dingdanDetails.orderDetailId,type,imgs,dingdan.aftermarketStatus);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(e instanceof ZimmurException){
                    showToast(e.getMessage());
                }
                e.printStackTrace();
                getDialog().dismiss();
            }

            @Override
            public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                BaseJson result = baseJsonRxCacheResult.getResultModel();
                // Handles the final response the same way as shouhoufuwu: "000000" shows msg and
                // closes the page, and any other code only shows msg.
                if ("000000".equals(result.code)) {
                    //售后申请成功
                    getDialog().dismiss();
                    showToast(result.msg);
                    finish();
                } else {
                    getDialog().dismiss();
                    showToast(result.msg);
                }
            }
        });
    }
    /**
     * Fills the header from dingdan: orderId, status and the two dates. Dates go through
     * ZTimeUtils.unixTime2Date with the pattern yyyy-MM-dd. The formatted status is parsed by
     * Html.fromHtml, so any markup in it is rendered rather than shown as text.
     */
    private void bindingInfo() {
        shouhoufuwuDingdanhao.setText(getString(R.string.wodedingdan_dingdanhao,""+dingdan.orderId));
        shouhoufuwuDingdanstatus.setText(Html.fromHtml(getString(R.string.wodedingdan_status,dingdan.orderStatusText)));
        shouhoufuwuDingdantime.setText(getString(R.string.wodedingdan_dingdantime, ZTimeUtils.unixTime2Date(dingdan.createDate, "yyyy-MM-dd")));
        shouhoufuwuPaytime.setText(getString(R.string.shouhoufuwu_paytime,ZTimeUtils.unixTime2Date(dingdan.payDate,"yyyy-MM-dd")));
    }

    @Override
    public int getLayoutResources() {
        return R.layout.dingdan_shenqingshouhou;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results add nothing to the list or the grid.
        if(resultCode==RESULT_OK){
            // Photo views sit before the add image, so childCount minus one is both the number of
            // photos shown and the index for the new view. With two photos the grid has three
            // children, the new view goes in at 2 and the add image moves to 3. That index also
            // matches the new Uri's position in selectedPhotos, which generatePhotoView stores as
            // the delete tag.
            int numOfChildView=shouhoufuwuPiclayout.getChildCount()-1;//如果只有这个ImageView, 则当前numOfChildView===0
            if(requestCode==CHOOSE_PHOTO){
                // A picker result carries the chosen content Uri in data.
                Uri uri=data.getData();
                selectedPhotos.add(uri);
                View photoView = generatePhotoView(uri, numOfChildView);
                shouhoufuwuPiclayout.addView(photoView, numOfChildView == 0 ? 0 : numOfChildView);
                // Hides the add image once three photos are shown.
                checkMaxSelected(shouhoufuwuPiclayout,shouhoufuwuAddpic);
            }else if(requestCode==CAMERA_PHOTO){
                // The camera wrote to cameraPhoto, so the Uri is built from that file and data is
                // not read.
                Uri uri=Uri.fromFile(cameraPhoto);
                selectedPhotos.add(uri);
                View photoView = generatePhotoView(uri, numOfChildView);
                shouhoufuwuPiclayout.addView(photoView, numOfChildView == 0 ? 0 : numOfChildView);
                checkMaxSelected(shouhoufuwuPiclayout,shouhoufuwuAddpic);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds one thumbnail with its delete control. index must be the photo's position in
     * selectedPhotos, because a delete removes that position.
     */
    private View generatePhotoView(final Uri uri,final  int index) {//index是图片在列表中的位置,要用它来删除uri
        ZLog.d("uri : " + uri);
        shouhoufuwuPiclayout.getChildCount();
        final View pictureItem = LayoutInflater.from(this).inflate(R.layout.layout_fabu_pic, null);
        ImageView image = (ImageView) pictureItem.findViewById(R.id.layout_fabu_image);
        // Glide loads the Uri into the thumbnail asynchronously, using the factory's default
        // options.
        Glide.with(this)
                .load(uri)
                .apply(GLideRequestOptionFactory.getDefaultPicRect(this))
                .into(image);
        final View delete = pictureItem.findViewById(R.id.layout_fabu_delete);

        delete.setTag(index); //传入tag, 用来计算删除的哪一个
        // throttleLast passes on only the last tap of each 1000 ms window and emits it on a timer
        // thread. That is why the work moves back to the main thread before touching views; a tap
        // is acted on up to a second later.
        RxView.clicks(delete).throttleLast(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The tag is read at tap time, instead of using index, because earlier deletions
                // renumber the tags. position is an int, so List.remove(int) removes by index
                // rather than by object.
                int position = (int) delete.getTag();
                //注意,这里不能直接使用参数值.因为你删除视图之后,视图会重新排列.
                //删除的时候先执行从tag取值,然后删除
                selectedPhotos.remove(position);
                shouhoufuwuPiclayout.removeView(pictureItem);
                // After the removal, photo views are re-tagged 0, 1, … in grid order, stopping
                // before the last child, the add image. With photos at 0, 1 and 2 and photo 0
                // deleted, the remaining two become 0 and 1, matching selectedPhotos again.
                for (int i = 0; i < shouhoufuwuPiclayout.getChildCount() - 1; i++) {
                    ZLog.d("uri : " + selectedPhotos.get(i));
                    View aChild = shouhoufuwuPiclayout.getChildAt(i);
                    View delete = aChild.findViewById(R.id.layout_fabu_delete);
                    if (delete != null) {
                        delete.setTag(i);
                    }
                }
                // Shows the add image again once the count drops below three.
                checkMaxSelected(shouhoufuwuPiclayout, shouhoufuwuAddpic);
            }
        });
        return pictureItem;
    }

    /**
     * A GONE view is still a child, so childCount minus one stays the photo count whether or not
     * lastImage is hidden.
     */
    private void checkMaxSelected(GridLayout gridLayout, ImageView lastImage) {
        if (gridLayout.getChildCount() - 1 >= MAX_PHOTO_COUNT) {
            //达到3张,ImageView消失
            lastImage.setVisibility(View.GONE);
        } else {
            lastImage.setVisibility(View.VISIBLE);
        }
    }
    private void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra("return-data", false);
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    /**
     * Starts the camera only when some activity handles ACTION_IMAGE_CAPTURE and a target file was
     * created; otherwise the tap does nothing.
     */
    private void userCamera2TakePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(this.getPackageManager()) != null) {
            // Create the File where the photo should go
            cameraPhoto = createImageFile();

            // Continue only if the File was successfully created
            if (cameraPhoto != null) {
                // The "output" extra asks the camera to write the full picture to cameraPhoto,
                // which is why the result Intent is not read.
                takePictureIntent.putExtra("output", Uri.fromFile(cameraPhoto));
                startActivityForResult(takePictureIntent, CAMERA_PHOTO);
            }
        }
    }

    /**
     * The prefix joins "JPEG_" with an MD5 of the current time in milliseconds. createTempFile
     * then adds its own unique part before ".jpg", in the shared Pictures directory. Returns null
     * when creating the file throws IOException.
     */
    private File createImageFile() {
        String imageFileName = "JPEG_" + ZMD5.getMD5("" + System.currentTimeMillis()) + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (image != null) {
            ZLog.d("file:" + image.getAbsolutePath());
        }
        return image;
    }

    /**
     * Writes bitmap as a JPEG at quality 100 to a new random-named file under
     * FileUtils.TEMP_PHOTO, creating the parent folders first. If the file cannot be opened, a
     * RuntimeException is thrown, which inside shouhouWithPic becomes an onError. Flush and close
     * failures are only logged, and the file is returned anyway.
     */
    public File saveMyBitmap(Bitmap bitmap) {
        //在临时目录下创建随机名的JPG图片文件
        File file = new File(FileUtils.TEMP_PHOTO+"/"+ FileUtils.getRandomString()+".jpg");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        //此处以JPEG格式保存至文件
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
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
        return file;
    }
}
