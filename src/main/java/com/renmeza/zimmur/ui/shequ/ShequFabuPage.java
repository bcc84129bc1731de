/*
 * Shows a form for publishing a topic with a title, content, up to six photos and, for some user
 * categories, goods or a reward amount. Photos come from the camera or the gallery and goods come
 * from SelectGoodsPage. Both arrive through onActivityResult, which adds item views to a grid and
 * updates the selectedPhotos or selectedGoods list. The item views keep their position in that
 * list as a tag, so deletes remove the matching entry. On a valid commit click, addTopic
 * compresses the photos, uploads them, and posts the topic with the returned picture ids on an IO
 * thread, reporting back on the main thread.
 */
package com.renmeza.zimmur.ui.shequ;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.common.ZimmurException;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.UpLoadFileJson;
import com.renmeza.zimmur.util.BitmapHelper;
import com.renmeza.zimmur.util.FileUtils;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.util.KitKatUri2Path;
import com.renmeza.zimmur.util.ZLog;
import com.renmeza.zimmur.util.ZMD5;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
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
import rx.functions.Func4;
import rx.schedulers.Schedulers;

/**
 * 发表页面
 */

public class ShequFabuPage extends BasePage {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.shequ_fabu_addpic)
    ImageView shequFabuAddpic;
    @Bind(R.id.shequ_fabu_title)
    EditText shequFabuTitle;
    @Bind(R.id.shequ_fabu_content)
    EditText shequFabuContent;
    @Bind(R.id.shequ_fabu_reward)
    EditText shequFabuReward;
    @Bind(R.id.shequ_fabu_piclayout)
    GridLayout shequFabuPiclayout;
    @Bind(R.id.shequ_fabu_rewardLayout)
    LinearLayout shequFabuRewardLayout;
    @Bind(R.id.shequ_fabu_addGoods)
    ImageView shequFabuAddGoods;
    @Bind(R.id.shequ_fabu_goodsLayout)
    GridLayout shequFabuGoodsLayout;
    @Bind(R.id.shequ_fabu_addGoodsLayout)
    LinearLayout shequFabuAddGoodsLayout;
    @Bind(R.id.shequ_fabu_commit)
    Button shequFabuCommit;

    /**
     * This single limit caps both the photo grid and the goods grid through checkMaxSelected.
     */
    private final int MAX_PHOTO_COUNT = 6;


    /**
     * These request codes tell onActivityResult which screen returned: the gallery, the camera, or
     * the goods picker.
     */
    private static final int CHOOSE_PHOTO = 0x01;
    private static final int CAMERA_PHOTO = 0x02;
    private static final int CHOOSE_GOODS = 0x03;

    /**
     * Entry i matches the i-th item view in shequFabuPiclayout and the delete tag on that view.
     * Adds and deletes must change both together.
     */
    List<Uri> selectedPhotos;
    List<YijiangGoodsBean> selectedGoods;

    Observable<CharSequence> titleChanges;
    Observable<CharSequence> contentChanges;
    /**
     * Set when the camera is launched and read back when CAMERA_PHOTO returns, because the capture
     * writes to this file instead of returning a uri.
     */
    File cameraPhoto;

    Func2<CharSequence, CharSequence, Boolean> combineFunction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in initPage, closes the page.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs the whole publish chain for the photo list emitted by source. If source is an error
     * Observable, such as a failed form check, nothing is uploaded and the error goes straight to
     * onError below. The progress dialog opened here is dismissed in both onError and onNext.
     */
    private void addTopic(Observable<List<Uri>> source) {
        getDialog().show();
        source.flatMap(new Func1<List<Uri>, Observable<File[]>>() {
            @Override
            public Observable<File[]> call(List<Uri> uris) {
                // Each uri is turned into a local path, scaled down with the 300 and 200
                // arguments, and rotated by the degrees BitmapHelper reads from that path. It is
                // then scaled again, because the rotation can swap width and height, and written
                // to a temp JPEG. The output array keeps the order of the uris.
                File[] photoFiles = new File[uris.size()];
                for (int i = 0; i < uris.size(); i++) {
                    String path = KitKatUri2Path.getPath(getBaseContext(), uris.get(i));
                    Bitmap bitmap = BitmapHelper.compressBitmap(path, 300, 200);
                    bitmap = BitmapHelper.rotateBitmap(bitmap, BitmapHelper.getDegress(path));
                    bitmap = BitmapHelper.compressBitmap(bitmap, 300, 200);
                    photoFiles[i] = saveMyBitmap(bitmap);
                }
                return Observable.just(photoFiles);
            }
        }).concatMap(new Func1<File[], Observable<RxCacheResult<UpLoadFileJson>>>() {
            @Override
            public Observable<RxCacheResult<UpLoadFileJson>> call(File[] photoFiles) {
                Map<String, RequestBody> params = new HashMap<>();
                for (File f : photoFiles) {
                    params.put("files\"; filename=\"" + f.getName(), RequestBody.create(MediaType.parse("image/jpg"), f));
                }
                return ZMAPI.getZmApi(getApplicationContext()).upLoadFiles(params);
            }
        }).map(new Func1<RxCacheResult<UpLoadFileJson>, String[]>() {
            @Override
            public String[] call(RxCacheResult<UpLoadFileJson> upLoadModel) {
                // Collects the server's saveId for each uploaded file, in the order the response
                // lists them.
                final String[] picids = new String[upLoadModel.getResultModel().data.size()];
                for (int i = 0; i < upLoadModel.getResultModel().data.size(); i++) {
                    picids[i] = upLoadModel.getResultModel().data.get(i).saveId;
                    ZLog.d(upLoadModel.getResultModel().data.get(i).saveId);
                }
                return picids;
            }
        }).concatMap(new Func1<String[], Observable<RxCacheResult<BaseJson>>>() {
            @Override
            public Observable<RxCacheResult<BaseJson>> call(String[] pics) {
                // Each picture id is written as id=0 followed by a comma, and the final comma is
                // cut off below. For example, ids a and b give "a=0,b=0".
                StringBuffer buffer = new StringBuffer();
                for (String s : pics) {
                    buffer.append(s);
                    buffer.append("=0,");
                }

                // Goods ids are joined with commas, for example 7 and 9 give "7,9". An empty
                // selection gives "", which is why this side checks the length before trimming.
                StringBuffer goodsBuffer = new StringBuffer();
                for (YijiangGoodsBean goodsBean : selectedGoods) {
                    goodsBuffer.append(goodsBean.goodsId);
                    goodsBuffer.append(",");
                }

                String pictureIds = buffer.substring(0, buffer.length() - 1);
                String goodsIds = goodsBuffer.length() > 0 ? goodsBuffer.substring(0, goodsBuffer.length() - 1) : "";

                // Title, content and reward are read from the fields at this moment, on the IO
                // thread. The reward text is sent even when its layout is hidden.
                return ZMAPI.getZmApi(getApplicationContext()).shequFabuTopic(shequFabuTitle.getText().toString(),
                        shequFabuContent.getText().toString(), pictureIds,
                        shequFabuReward.getText().toString(), goodsIds);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a ZimmurException carries a message meant for the user, such as the
                        // form check failures. Any other error is just printed.
                        if (e instanceof ZimmurException) {
                            Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            e.printStackTrace();
                        }
                        getDialog().dismiss();
                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> jsonRxCacheResult) {
                        getDialog().dismiss();
                        BaseJson json = jsonRxCacheResult.getResultModel();
                        // Only the code "000000" closes the page and shows the submitted notice.
                        // Any other code shows the server's msg and leaves the form open for
                        // another try.
                        if ("000000".equals(json.code)) {
                            finish();
                            showToast("提交成功，请等待审核");
                        } else {
                            showToast(json.msg);
                        }
                    }
                });
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 under FileUtils.TEMP_PHOTO with a random name and
     * returns the file. Failure to open the file is rethrown unchecked; other I/O errors are printed.
     */
    public File saveMyBitmap(Bitmap mBitmap) {
        File bitmapFile = new File(FileUtils.TEMP_PHOTO + "/" + FileUtils.getRandomString() + ".jpg");
        if (!bitmapFile.exists()) {
            // Creates the temp directory if it is missing, so the new file and the stream below
            // can be opened.
            bitmapFile.getParentFile().mkdirs();
            try {
                bitmapFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(bitmapFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Rethrowing unchecked lets a failure inside the Rx chain in addTopic reach that
            // subscriber's onError.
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
        return bitmapFile;
    }


    @Override
    public void initPage() {
        // The toolbar has to become the action bar before getSupportActionBar returns it to set
        // the title and the up arrow.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("发起话题");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);

        // Both lists are created here, before the subscriptions below capture them.
        // Observable.just and the goods click hold these same list objects, so later adds and
        // removes are visible to them.
        selectedPhotos = new ArrayList<>();
        selectedGoods = new ArrayList<>();

        // throttleLast lets through at most the last click in each 500 ms window, so a quick
        // double tap opens one chooser.
        RxView.clicks(shequFabuAddpic).throttleLast(
                500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //显示等选择对话框
                        String[] photoSources = {"相机", "照片"};
                        new AlertDialog.Builder(ShequFabuPage.this, R.style.AppDialogTheme)
                                .setTitle("选择图片")
                                .setItems(photoSources, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Item 0 is the camera and item 1 is the gallery,
                                        // following the order of photoSources.
                                        if (which == 0) {
                                            userCamera2TakePhoto();
                                        } else {
                                            choosePhoto();
                                        }
                                    }
                                })
                                .show();
                    }
                });

        titleChanges = RxTextView.textChanges(shequFabuTitle).skip(1);
        contentChanges = RxTextView.textChanges(shequFabuContent).skip(1);

        combineFunction = new Func2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence charSequence, CharSequence charSequence2) {
                boolean length1 = charSequence.length() > 1;
                boolean length2 = charSequence2.length() > 1;
                ZLog.d("title : " + charSequence + "   content " + charSequence2);
                return length1 && length2;
            }
        };

        // combineLatest emits once per commit click. The three just sources have already emitted,
        // and their last values are kept after they complete. Each click therefore sees the same
        // two EditTexts and the same live selectedPhotos list, and validates their current
        // contents.
        Observable.combineLatest(RxView.clicks(shequFabuCommit),
                Observable.just(shequFabuTitle),
                Observable.just(shequFabuContent),
                Observable.just(selectedPhotos),
                new Func4<Void, EditText, EditText, List<Uri>, Observable<List<Uri>>>() {
                    @Override
                    public Observable<List<Uri>> call(Void aVoid,
                                                      EditText title,
                                                      EditText content,
                                                      List<Uri> photos) {
                        // The checks run in order, and the first empty item wins: title, then
                        // content, then at least one photo. The result is either the photo list or
                        // an error Observable, and both are passed to addTopic.
                        if (title.length() <= 0) {
                            return Observable.error(new ZimmurException("标题怎么样也得写写东西咧"));
                        } else if (content.length() <= 0) {
                            return Observable.error(new ZimmurException("没有内容可不能发布的哦"));
                        } else if (photos.size() <= 0) {
                            return Observable.error(new ZimmurException("至少要一张靓靓图才可以发布哟"));
                        }
                        return Observable.just(photos);
                    }
                }).subscribe(new Subscriber<Observable<List<Uri>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Observable<List<Uri>> source) {
                addTopic(source);
            }
        });

        RxView.clicks(shequFabuAddGoods)
                .throttleLast(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The current selection is passed to SelectGoodsPage as Serializable,
                        // which works because selectedGoods is an ArrayList. The picker returns
                        // its full choice under "goods".
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("justSelectedGoods", (Serializable) selectedGoods);
                        redirectActivityForResult(SelectGoodsPage.class, bundle, CHOOSE_GOODS);
                    }
                });

        //权限检查
        if ("xk".equals(ZUser.user.categoryCode)) {
            shequFabuAddGoodsLayout.setVisibility(View.VISIBLE);
        } else if ("zk".equals(ZUser.user.categoryCode)) {
            shequFabuRewardLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, but super still receives every result.
        if (resultCode == RESULT_OK) {
            if (requestCode == CHOOSE_PHOTO) {
                // The grid's last child is excluded from the count, so index is the number of
                // photo views already there. The new view is inserted at that index, just before
                // the last child. For example, with two photos and the last child there are 3
                // children, so index is 2.
                int index = shequFabuPiclayout.getChildCount() - 1;
                Uri uri = data.getData();
                selectedPhotos.add(uri);
                View image = generatePhotoView(uri, index);
                shequFabuPiclayout.addView(image, index == 0 ? 0 : index);
                checkMaxSelected(shequFabuPiclayout, shequFabuAddpic);
            } else if (requestCode == CAMERA_PHOTO) {
                int index = shequFabuPiclayout.getChildCount() - 1;
                // The camera wrote to cameraPhoto, so its uri is rebuilt from that file, because
                // data carries no uri here.
                Uri uri = Uri.fromFile(cameraPhoto);
                selectedPhotos.add(uri);
                View image = generatePhotoView(uri, index);
                shequFabuPiclayout.addView(image, index == 0 ? 0 : index);
                checkMaxSelected(shequFabuPiclayout, shequFabuAddpic);
            } else if (requestCode == CHOOSE_GOODS) {
                // The picker returns the whole selection, so the list is replaced and every goods
                // view except the grid's last child is removed before the views are rebuilt in the
                // same order.
                selectedGoods.clear();
                List<YijiangGoodsBean> justSelectedGoods = (List<YijiangGoodsBean>) data.getSerializableExtra("goods");
                selectedGoods.addAll(justSelectedGoods);
                ZLog.d("justSelectedGoods " + selectedGoods.toString());
                shequFabuGoodsLayout.removeViews(0, shequFabuGoodsLayout.getChildCount() - 1);
                Observable.from(justSelectedGoods).subscribe(new Subscriber<YijiangGoodsBean>() {
                    @Override
                    public void onCompleted() {
                        // The add button's visibility is checked only after all goods views are
                        // added, so the final count decides it.
                        checkMaxSelected(shequFabuGoodsLayout, shequFabuAddGoods);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(YijiangGoodsBean item) {
                        int index = shequFabuGoodsLayout.getChildCount() - 1;
                        View image = generateGoodsView(ImageUrlGenerator.getFullImageUrl(item.coverImage), index);
                        shequFabuGoodsLayout.addView(image, index == 0 ? 0 : index);
                    }
                });
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * count leaves out the grid's last child. With six items plus that child there are 7 children,
     * so count is 6 and the add button is hidden. Deleting one makes count 5 and shows it again.
     */
    private void checkMaxSelected(GridLayout layout, ImageView addBtn) {
        int count = layout.getChildCount() - 1;
        if (count >= MAX_PHOTO_COUNT) {
            addBtn.setVisibility(View.GONE);
        } else {
            addBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one goods item from the layout_fabu_pic layout. Its delete button removes the
     * matching entry in selectedGoods and the view itself.
     */
    private View generateGoodsView(String url, int index) {
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_fabu_pic, null);
        ImageView image = (ImageView) view.findViewById(R.id.layout_fabu_image);
        Glide.with(this).load(url).apply(GLideRequestOptionFactory.getDefaultPicRect(this)).into(image);
        final View delete = view.findViewById(R.id.layout_fabu_delete);
        delete.setTag(index); // position in the selected list, used on delete
        RxView.clicks(delete).throttleLast(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The tag is read at click time rather than captured, because earlier
                        // deletes may have renumbered it.
                        int currentIndex = (int) delete.getTag();
                        selectedGoods.remove(currentIndex);
                        shequFabuGoodsLayout.removeView(view);
                        //更新当下标
                        for (int i = 0; i < shequFabuGoodsLayout.getChildCount() - 1; i++) {
                            ZLog.d("selectedGoods : " + selectedGoods.get(i));
                            View delete = shequFabuGoodsLayout.getChildAt(i).findViewById(R.id.layout_fabu_delete);
                            if (delete != null) {
                                delete.setTag(i);
                            }
                        }
                        checkMaxSelected(shequFabuGoodsLayout, shequFabuAddGoods);
                    }
                });
        return view;
    }

    /**
     * Builds a photo item the same way as generateGoodsView, keyed to selectedPhotos. It also
     * shows the layout_default_text marker on whichever item is first in the grid.
     */
    private View generatePhotoView(Uri uri, int index) {
        ZLog.d("uri : " + uri);
        // This is 0 when the grid holds only its last child, meaning the view being built will be
        // the first photo and gets the marker at the end of this method.
        int childCount = shequFabuPiclayout.getChildCount() - 1;
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_fabu_pic, null);
        ImageView image = (ImageView) view.findViewById(R.id.layout_fabu_image);
        Glide.with(this).load(uri).apply(GLideRequestOptionFactory.getDefaultPicRect(this)).into(image);
        final View delete = view.findViewById(R.id.layout_fabu_delete);
        delete.setTag(index); // position in the selected list, used on delete
        RxView.clicks(delete).throttleLast(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        int currentIndex = (int) delete.getTag();
                        selectedPhotos.remove(currentIndex);
                        shequFabuPiclayout.removeView(view);
                        //更新当下标
                        for (int i = 0; i < shequFabuPiclayout.getChildCount() - 1; i++) {
                            ZLog.d("uri : " + selectedPhotos.get(i));
                            View delete = shequFabuPiclayout.getChildAt(i).findViewById(R.id.layout_fabu_delete);
                            if (delete != null) {
                                delete.setTag(i);
                            }
                        }
                        // After a delete, child 0 may be a different photo. Showing its marker
                        // keeps the marker on the first item. When child 0 has no marker view,
                        // findViewById returns null and nothing changes.
                        View text = shequFabuPiclayout.getChildAt(0).findViewById(R.id.layout_default_text);
                        if (text != null) {
                            text.setVisibility(View.VISIBLE);
                        }

                        checkMaxSelected(shequFabuPiclayout, shequFabuAddpic);
                    }
                });
        if (childCount == 0) {
            view.findViewById(R.id.layout_default_text).setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void choosePhoto() {
        // The gallery returns the chosen image's uri in data.getData(), which onActivityResult
        // reads for CHOOSE_PHOTO.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra("return-data", false);
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    private void userCamera2TakePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            cameraPhoto = createImageFile();
            // createImageFile returns null when the file can't be created, and then the camera is
            // not started.
            if (cameraPhoto != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraPhoto));
                startActivityForResult(takePictureIntent, CAMERA_PHOTO);
            }
        }
    }

    private File createImageFile() {
        // The prefix is "JPEG_", then the MD5 of the current time in milliseconds, then "_".
        // createTempFile adds its own unique characters before ".jpg" in the public Pictures
        // directory.
        String timeStamp = "JPEG_" + ZMD5.getMD5(System.currentTimeMillis() + "") + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            image = File.createTempFile(
                    timeStamp,  /* prefix */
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

    @Override
    public int getLayoutResources() {
        return R.layout.shequ_fabu;
    }
}
