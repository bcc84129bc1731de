/*
 * Runs an after-sales request screen for one order received in the extras. The user ticks order
 * lines, may lower their quantity, chooses one of two service types, types a description and
 * attaches up to three photos, then submits. Each photo goes through a permission request, the
 * multi-image picker, downscaling in scal and an upload, and the saved ids returned by the server
 * accumulate in choosePhotolist. onViewClicked validates the input and builds the line and photo
 * strings that toCommit sends with isService and the order id. Both network calls run on the io
 * scheduler and report back on the main thread.
 */
package com.renmeza.zimmur.ui.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.user.DingdanBean;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.UpLoadFileJson;
import com.renmeza.zimmur.widget.NoScrollGridView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the photo grid's item click listener and as the ChooseAuthPhotoAdapter callback target.
 * The fields below hold the selection, type and photo state that onViewClicked reads at submit
 * time.
 */
public class NewApplyServicePage extends BasePage implements ChooseAuthPhotoAdapter.SubClickListener, AdapterView.OnItemClickListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.iv_shop)
    ImageView mIvShop;
    @Bind(R.id.tv_back)
    TextView mTvBack;
    @Bind(R.id.tv_no)
    TextView mTvNo;
    @Bind(R.id.tv_exchange)
    TextView mTvExchange;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.gv_gridview)
    NoScrollGridView mGvGridview;
    @Bind(R.id.tv_add)
    TextView mTvAdd;

    NewServiceChildAdapter mAdapter;
    DingdanBean order;
    /**
     * Option list for the quantity picker, cleared and refilled every time the picker opens.
     */
    List<String> numlist = new ArrayList<>();
    /**
     * Count of ticked lines found at submit; zero blocks the request.
     */
    int goodcounts;
    /**
     * Ticked lines serialized at submit as orderDetailId,quantity; for each line.
     */
    String orderDetailInfo;
    /**
     * Service type sent to the server: 20 at start or after tv_exchange, 40 after tv_back.
     */
    int isService;
    /**
     * Uploaded photo ids joined with trailing commas, rebuilt on every submit.
     */
    String images;
    /**
     * Serves as the picker's request code, as the adapter's type argument and as the flag that
     * upFile checks before storing ids.
     */
    private static final int PRODUCTION = 3;
    /**
     * Cap on attached photos; the picker is asked only for MAX minus the number already uploaded.
     */
    private static final int MAX = 3;

    ChooseAuthPhotoAdapter mChooseAdapter;
    /**
     * Empty list that backs the grid until the first successful upload replaces the adapter.
     */
    private List<String> mGvList = new ArrayList<>();
    /**
     * Server saveIds of uploaded photos in upload order. This code adds to the list across uploads
     * and never clears it.
     */
    private List<String> choosePhotolist = new ArrayList<>();
    /**
     * Paths from the latest picker result, cleared before each refill.
     */
    private List<String> returnPhotolist = new ArrayList<>();
    private File[] mFiles;
    RxPermissions rxPermissions;
    @Override
    public int getLayoutResources() {
        return R.layout.newac_returngoods;
    }

    @Override
    public void initPage() {
        // Requires the serializable "dingdan" extra; its orderId fills the header and its
        // orderDetailList becomes the rows.
        rxPermissions = new RxPermissions(this);
        // Starts on type 20, which is the same state a tap on tv_exchange sets.
        isService = 20;
        images = "";
        mTvTitle.setText("售后申请");
        mIvSearch.setVisibility(View.GONE);
        mIvShop.setVisibility(View.GONE);
        Bundle bundle = getExtras();
        order = (DingdanBean) bundle.getSerializable("dingdan");
        mTvNo.setText("订单编号： " + order.orderId);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewServiceChildAdapter(getApplicationContext());

        mRecyclerview.setAdapter(mAdapter);
        mAdapter.addAll(order.orderDetailList);

        // Row clicks are dispatched by child view id. tv_num opens the quantity picker only when
        // the line's quantity is above one, and iv_select flips isSelect between 0 and 1 and
        // redraws just that row.
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View v, int postion) {
                if (v.getId() == R.id.tv_num) {
                    if(mAdapter.getItems().get(postion).quantity >1)
                    onNumPicker(postion,mAdapter.getItems().get(postion).quantity);
                } else if (v.getId() == R.id.iv_select) {
                    if (mAdapter.getItems().get(postion).isSelect == 0) {
                        mAdapter.getItems().get(postion).isSelect = 1;
                    } else {
                        mAdapter.getItems().get(postion).isSelect = 0;
                    }
                    mAdapter.notifyItemChanged(postion);

                }
            }
        });
        // The grid starts on the empty mGvList. PRODUCTION is passed through to the adapter, and
        // this page receives its callbacks.
        mChooseAdapter = new ChooseAuthPhotoAdapter(NewApplyServicePage.this, mGvList, PRODUCTION, NewApplyServicePage.this);
        mGvGridview.setAdapter(mChooseAdapter);
        mGvGridview.setOnItemClickListener(this);
    }

    /**
     * Offers the values 1 to numHow. For numHow 3 the options are "1", "2" and "3", and picking
     * index 2 stores quantity 3 on that row.
     */
    private void onNumPicker(final int position,int numHow) {
        numlist.clear();
        for (int a = 1; a < numHow+1; a++){
            numlist.add(String.valueOf(a));
        }

        OptionPicker picker = new OptionPicker(this, numlist);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0);
        // Always opens on 1, whatever the row's current quantity is.
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setTextSize(14);
        picker.setTextColor(getResources().getColor(R.color.blacktxt));
        picker.setTitleText("数量");
        picker.setShadowColor(getResources().getColor(R.color.eb));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                mAdapter.getItems().get(position).quantity = index+1;
                mAdapter.notifyItemChanged(position);
            }
        });
        picker.show();
    }
    @OnClick({R.id.iv_back, R.id.tv_back, R.id.tv_exchange, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_back:
                // The two type buttons swap backgrounds so that only the chosen one shows the
                // filled drawable.
                isService = 40;
                mTvBack.setBackground(getResources().getDrawable(R.drawable.ground_5px_c6c6c6));
                mTvExchange.setBackground(getResources().getDrawable(R.drawable.frame_txt9_5px));
                break;
            case R.id.tv_exchange:
                isService = 20;
                mTvExchange.setBackground(getResources().getDrawable(R.drawable.ground_5px_c6c6c6));
                mTvBack.setBackground(getResources().getDrawable(R.drawable.frame_txt9_5px));
                break;
            case R.id.tv_add:
                // Submit checks run in order: first a non-empty description, then at least one
                // ticked line. Only after both pass are the strings built and toCommit called.
                if(mEtContent.getText().toString().isEmpty()){
                    showToast("请填写问题描述");
                }else {
                    goodcounts = 0;
                    orderDetailInfo = "";
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        if (mAdapter.getItems().get(i).isSelect == 1) {
                            goodcounts++;
                            // Two ticked lines with ids 11 and 12 and quantities 2 and 1 give
                            // "11,2;12,1;", trailing semicolon included.
                            orderDetailInfo += mAdapter.getItems().get(i).orderDetailId + "," + mAdapter.getItems().get(i).quantity + ";";
                        }
                    }
                    if (goodcounts == 0) {
                        showToast("请选择售后商品及数量");
                    } else {
                        images = "";
                        for (int i= 0; i < choosePhotolist.size(); i++){
                            // Ids a and b give "a,b,". With no uploads, images stays empty.
                            images += (choosePhotolist.get(i)+",");
                        }
                        toCommit();
                    }
                }
                break;
        }
    }

    /**
     * Shows the progress dialog, which closes on completion or on error. On the success code the
     * page returns result 1 to its caller and finishes. Any other code shows the server's msg and
     * keeps the page open for another try.
     */
    private void toCommit() {
        dialogShow();
        ZMAPI.getZmApi(getApplicationContext()).applyService(mEtContent.getText().toString(), images, isService, orderDetailInfo, order.orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override
                    public void onCompleted() {
                        dialogDismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getDialog().dismiss();
                        showToast("提交失败，请重试");
                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                        BaseJson baseJson = baseJsonRxCacheResult.getResultModel();
                        if (baseJson.code.equals("000000")) {
                            showToast("提交成功");
                            setResult(1);
                            finish();
                        } else {
                            showToast(baseJson.msg);
                        }
                    }
                });

    }


    @Override
    public void OntopicClickListener(View view, String id, int position) {

    }

    /**
     * Every tap first requests camera and storage permissions, and a denial only shows a toast.
     * Only a tap at the index equal to the uploaded count, and below MAX, opens the picker. With
     * one photo uploaded, position 1 opens it for up to 2 more, while a tap on an existing photo
     * does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            if(position == choosePhotolist.size()&&position<MAX){
                                int count = NewApplyServicePage.MAX - choosePhotolist.size();
                                MultiImageSelector.create(NewApplyServicePage.this)
                                        .count(count)
                                        .multi() // multi mode
                                        .start(NewApplyServicePage.this, PRODUCTION);
                            }

                        } else {
                            showToast("您没有授权该权限，请在设置中打开授权");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the PRODUCTION request is handled. Each returned path is
        // downscaled through scal, and all files go to upFile together in one multipart map.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PRODUCTION) {
                //拿到返回的图片path
                returnPhotolist.clear();
                returnPhotolist.addAll(data.getStringArrayListExtra("select_result"));
                Map<String, RequestBody> map = new HashMap<>();

                mFiles = new File[returnPhotolist.size()];
                for (int i = 0; i < returnPhotolist.size(); i++) {
                    mFiles[i] = new File(scal(returnPhotolist.get(i)).toString());
                }
                // the map key also carries the multipart filename
                for (int i = 0; i < mFiles.length; i++) {
                    File file = mFiles[i];
                    // The first file gets the filename 0photo.jpg and later ones 1card.jpg,
                    // 2card.jpg and so on, so every key is distinct. Every part is typed
                    // image/jpg.
                    map.put("files\"; filename=\"" + i + (i == 0 ? "photo.jpg" : "card.jpg") + "", RequestBody.create(MediaType.parse("image/jpg"), file));
                }
                upFile(map, requestCode);


            }
        }
    }


    /**
     * On the success code with the PRODUCTION flag, each returned saveId is appended to
     * choosePhotolist and a new adapter over that list replaces the grid's adapter. Errors and
     * other codes show a toast and leave the list unchanged.
     */
    private void upFile(Map<String, RequestBody> map, final int flag) {
        ZMAPI.getZmApi(getApplicationContext()).upLoadFiles(map).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<UpLoadFileJson>>() {
                    @Override
                    public void onError(Throwable e) {
                        showToast(e.toString());
                    }

                    @Override
                    public void onNext(RxCacheResult<UpLoadFileJson> upLoadFileJsonRxCacheResult) {
                        UpLoadFileJson upLoadFileJson = upLoadFileJsonRxCacheResult.getResultModel();
                        if (upLoadFileJson.code.equals("000000")) {
                            if(flag == NewApplyServicePage.PRODUCTION){
                                for (int i = 0; i < upLoadFileJson.data.size(); i++) {
                                    choosePhotolist.add(upLoadFileJson.data.get(i).saveId);
                                }
                                mChooseAdapter = new ChooseAuthPhotoAdapter(NewApplyServicePage.this, choosePhotolist, NewApplyServicePage.PRODUCTION, NewApplyServicePage.this);
                                mGvGridview.setAdapter(mChooseAdapter);
                            }

                        } else {
                            showToast("图片上传失败，请重试");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }


    /**
     * Returns files under 200 KB unchanged. Larger files are decoded with a sample size near the
     * square root of size over 200 KB and saved as a quality-50 JPEG in a new temp file. When the
     * decode or the temp-file creation fails, the original file is returned.
     */
    public static File scal(String fileString)
    {
        File file = new File(fileString);
        long fileSize = file.length();
        if(fileSize >= 200 * 1024)
        {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // This bounds-only pass fills outHeight and outWidth without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fileString, options);
            int actualH = options.outHeight; // 获取图片高度

            int actualW = options.outWidth; // 获取图片宽度

            // Square root because scaling both sides by 1/sc divides the pixel count by sc
            // squared. An 800 KB file gives sc = 2.
            double sc = Math.sqrt(fileSize/(200.f*1024.f));

            options.outHeight = (int) (actualH/sc);
            options.outWidth = (int) (actualW /sc);

            // Adds 0.5 and truncates, rounding to nearest. sc 2 gives a sample size of 2, but a
            // 300 KB file gives sc about 1.22 and a sample size of 1, leaving only the JPEG
            // re-encode to shrink it.
            options.inSampleSize = (int) (sc+0.5);
            options.inJustDecodeBounds = false;

            Bitmap bitmap = BitmapFactory.decodeFile(fileString,options);
            if (bitmap == null) {
                return file;
            }
            // The downscaled copy goes to a fresh file, so the picked original is left untouched.
            Uri imageUri = createImageFile();
            if (imageUri == null) {
                bitmap.recycle();
                return file;
            }
            file = new File(imageUri.getPath());

            FileOutputStream fos;
            try {
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            } else {
                File f = new File(createImageFile().getPath());
                copyFileUsingFileChannels(file,f);
                file = f;
            }
        }

        return file;
    }
    /**
     * Creates an empty .jpg in the public Pictures directory. Its name is JPEG_ plus a
     * yyyyMMdd_HHmmss stamp and an underscore, followed by the random part createTempFile inserts,
     * so two calls in the same second still get different files. Returns null when creation
     * throws.
     */
    public static Uri createImageFile() {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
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
        return image != null ? Uri.fromFile(image) : null;

    }

    /**
     * Copies the whole source into dest with one transferFrom starting at position 0. IOExceptions
     * are logged, not thrown, and both channels are closed in finally.
     */
    public static void copyFileUsingFileChannels(File source, File dest) {
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            inputChannel = new FileInputStream(source).getChannel();
            outputChannel = new FileOutputStream(dest).getChannel();
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputChannel.close();
                outputChannel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
