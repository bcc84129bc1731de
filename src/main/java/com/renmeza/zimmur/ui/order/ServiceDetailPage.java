/*
 * Shows one after-sales request. initPage fills the header and product rows from the order in the
 * launch extras, then getData fetches the request details and sets the status, type, description,
 * evidence photos and which controls show, depending on applyStatus. Clicks reach onViewClicked,
 * which asks for confirmation through getRemindDialog before calling cancelService, signService or
 * addShipData, each keyed by serviceId. Every request subscribes on the io scheduler and observes
 * on the main thread, so its callbacks can update views. Cancel and sign end the page with result
 * code 1 on success; adding shipping data keeps it open.
 */
package com.renmeza.zimmur.ui.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.user.DingdanBean;
import com.renmeza.zimmur.bean.user.ServiceDetailJson;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServiceDetailPage extends BasePage {
    /**
     * Order passed in as a Serializable extra under "order". initPage reads its item list,
     * serviceId and isService, so it must be present in the extras.
     */
    DingdanBean order;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.iv_shop)
    ImageView mIvShop;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.tv_tv1)
    TextView mTvTv1;
    @Bind(R.id.tv_tv2)
    TextView mTvTv2;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_num)
    EditText mEtNum;
    @Bind(R.id.tv_addship)
    TextView mTvAddship;
    @Bind(R.id.ll_edit)
    LinearLayout mLlEdit;
    @Bind(R.id.tv_shipdata)
    TextView mTvShipdata;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.gv_gridview)
    NoScrollGridView mGvGridview;
    /**
     * Key sent with every server call here, read from the "id" extra; Bundle.getLong yields 0 when
     * that extra is absent.
     */
    long serviceId;
    NewOrderChildAdapter mAdapter;
    /**
     * Adapter for the evidence photo grid, built in initPage over mPhotoList with 9 as its third
     * argument. It is attached to the grid only after getData has added the photo paths.
     */
    ChooseAuthPhotoAdapter mChooseAdapter;
    /**
     * 凭证图片
     */
    List<String> mPhotoList = new ArrayList<>();
    @Bind(R.id.tv_orderno)
    TextView mTvOrderno;
    @Bind(R.id.tv_orderstuas)
    TextView mTvOrderstuas;

    @Override
    public void initPage() {
        mTvTitle.setText("售后详情");
        mIvSearch.setVisibility(View.GONE);
        mIvShop.setVisibility(View.GONE);
        serviceId = getExtras().getLong("id");
        order = (DingdanBean) getExtras().getSerializable("order");
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewOrderChildAdapter(getApplicationContext());
        mRecyclerview.setAdapter(mAdapter);
        // The product rows come from the passed order at once, without waiting for the server.
        mAdapter.addAll(order.orderDetailList);
        // Shows order.serviceId from the order object, not the serviceId field read from the "id"
        // extra.
        mTvOrderno.setText("订单编号：" + order.serviceId);
        // This first label is replaced in getData once the server answers. That answer is read
        // the same way as below.
        if (order.isService.equals("40")) {
            mTvOrderstuas.setText("售后类型：退货");
        } else if (order.isService.equals("20")) {
            mTvOrderstuas.setText("售后类型：换货");
        } else {
            mTvOrderstuas.setText("售后类型：后台部分退款");
        }


        mChooseAdapter = new ChooseAuthPhotoAdapter(this, mPhotoList, 9);
        getData();
    }

    private void getData() {
        // The loading dialog is dismissed in onNext, onError and onCompleted alike, so it closes
        // whether the call succeeds or fails.
        getDialog().show();
        Subscriber<RxCacheResult<ServiceDetailJson>> subscriber = new Subscriber<RxCacheResult<ServiceDetailJson>>() {

            @Override
            public void onCompleted() {
                getDialog().dismiss();
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
            }

            @Override
            public void onNext(RxCacheResult<ServiceDetailJson> t) {
                getDialog().dismiss();
                ServiceDetailJson model = t.getResultModel();

                // Only code "000000" counts as success. Any other code shows the server's msg and
                // leaves the views as initPage set them.
                if (model.code.equals("000000")) {
                    for (int i=0 ;i <model.data.imageList.size();i++){
                        mPhotoList.add(model.data.imageList.get(i).image);
                    }
                    mGvGridview.setAdapter(mChooseAdapter);
                    mTvStatus.setText("售后进度：" + model.data.applyText);
                    if (model.data.isService.equals("20")) {
                        mTvOrderstuas.setText("售后类型：换货");
                    } else if (model.data.isService.equals("40")) {
                        mTvOrderstuas.setText("售后类型：退货");
                    } else {
                        mTvOrderstuas.setText("售后类型：后台部分退款");
                    }
                    mTvContent.setText("问题描述："+model.data.content);
                    mTvTv1.setText(model.data.serviceTitle);
                    mTvTv2.setText(model.data.serviceContent);
                    // Above 4, both the cancel button and the shipping edit area are hidden, and
                    // status 9 also shows the customer's return shipment. At 3 only the cancel
                    // button hides. At 4 the button is relabelled to confirm receipt and the
                    // shop's return shipment is shown. Other values leave the button as laid out.
                    // For example, status 4 gives a confirm-receipt button and shop shipping text.
                    if (model.data.applyStatus > 4) {
                        mTvCancel.setVisibility(View.GONE);
                        mLlEdit.setVisibility(View.GONE);
                        if (model.data.applyStatus == 9) {
                            mTvShipdata.setVisibility(View.VISIBLE);
                            mTvShipdata.setText("回寄快递信息："+model.data.shipCompany+"\n"+"单号："+model.data.shipNo);
                        }
                    } else {
                        switch (model.data.applyStatus) {
                            case 3:
                                mTvCancel.setVisibility(View.GONE);
                                break;
                            case 4:
                                mTvCancel.setText("确认收货");
                                mTvShipdata.setVisibility(View.VISIBLE);
                                mTvShipdata.setText("商家回寄快递信息："+model.data.shopShipCompany+"\n"+"单号："+model.data.shopShipNo);

                                break;
                        }
                    }
                    // Runs after the branch above, so the shipping edit area stays visible only
                    // when applyStatus is exactly 1. For example, status 2 keeps the cancel button
                    // but hides the fields, and status 1 keeps both.
                    if (model.data.applyStatus != 1) {
                        mLlEdit.setVisibility(View.GONE);
                    }

                } else {
                    showToast(model.msg);
                }
            }
        };
        ZMAPI.getZmApi(getApplicationContext())
                .getcustservicedetail(serviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void cancelService() {

        // No loading dialog here. On success it shows a toast, sets result code 1 and finishes. An
        // error from the stream shows a generic failure toast, and a non-success code shows the
        // server's msg.
        Subscriber<RxCacheResult<BaseJson>> subscriber = new Subscriber<RxCacheResult<BaseJson>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showToast("取消申请失败，请稍后重试");
            }

            @Override
            public void onNext(RxCacheResult<BaseJson> t) {
                BaseJson model = t.getResultModel();
                if (model.code.equals("000000")) {
                    showToast("取消申请成功");
                    setResult(1);
                    finish();
                } else {
                    showToast(model.msg);
                }
            }
        };
        ZMAPI.getZmApi(getApplicationContext())
                .cancelService(serviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void signService() {
        // Unlike cancelService and addShipData, it shows a loading dialog through dialogShow,
        // closed in onCompleted or onError. Errors show no toast.
        dialogShow();
        Subscriber<RxCacheResult<BaseJson>> subscriber = new Subscriber<RxCacheResult<BaseJson>>() {

            @Override
            public void onCompleted() {
                dialogDismiss();
            }

            @Override
            public void onError(Throwable e) {
                dialogDismiss();
            }

            @Override
            public void onNext(RxCacheResult<BaseJson> t) {
                BaseJson model = t.getResultModel();
                if (model.code.equals("000000")) {
                    showToast("签收成功");
                    setResult(1);
                    finish();
                } else {
                    showToast(model.msg);
                }
            }
        };
        ZMAPI.getZmApi(getApplicationContext())
                .signService(serviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void addShipData() {

        Subscriber<RxCacheResult<BaseJson>> subscriber = new Subscriber<RxCacheResult<BaseJson>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showToast("添加快递信息失败，请稍后重试");
            }

            @Override
            public void onNext(RxCacheResult<BaseJson> t) {
                BaseJson model = t.getResultModel();
                // On success the page stays open: the edit area is hidden, and the shipping text
                // is rebuilt from the two edit fields and shown.
                if (model.code.equals("000000")) {
                    showToast("添加快递信息成功");
                    mLlEdit.setVisibility(View.GONE);
                    mTvShipdata.setText("回寄快递信息："+mEtName.getText().toString()+"\n"+"单号："+mEtNum.getText().toString());
                    mTvShipdata.setVisibility(View.VISIBLE);
                } else {
                    showToast(model.msg);
                }
            }
        };
        ZMAPI.getZmApi(getApplicationContext())
                .addShipData(serviceId,mEtName.getText().toString(),mEtNum.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Returns the builder rather than a shown dialog, so each caller calls show(). Only the
     * positive button runs onClickListener; the negative one has a null listener, so it just
     * closes the dialog.
     */
    private AlertDialog.Builder getRemindDialog(String title, String string, DialogInterface.OnClickListener onClickListener) {
        return new AlertDialog.Builder(this, R.style.AppDialogTheme)
                .setTitle(title)
                .setMessage(string)
                .setPositiveButton("确定", onClickListener)
                .setNegativeButton("取消", null);
    }

    @OnClick({R.id.iv_back, R.id.tv_cancel, R.id.tv_addship, })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancel:
                // The action follows the button text. Only the exact cancel-application text leads
                // to cancelService. Any other text leads to signService, such as the
                // confirm-receipt label that getData sets for status 4.
                if (mTvCancel.getText().toString().equals("取消申请")) {
                    getRemindDialog("提示", "确定要取消申请吗", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelService();
                        }
                    })
                            .show();
                } else {
                    //确认签收
                    getRemindDialog("提示", "确定要确认收货", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            signService();
                        }
                    })
                            .show();
                }
                break;
            case R.id.tv_addship:
                // Both the company name and the tracking number must be non-empty before the
                // confirm dialog is offered; otherwise only a toast is shown.
                if (mEtName.getText().toString().isEmpty()||mEtNum.getText().toString().isEmpty()) {
                    showToast("请填写完整快递信息");
                } else {
                    getRemindDialog("提示", "确定要添加回寄快递信息吗", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            addShipData();
                        }
                    })
                            .show();
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and wires onViewClicked. Each bound view is required, so binding
        // fails if the content lacks any of those ids.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutResources() {
        // This layout must contain every id bound in this class.
        return R.layout.newac_servicedetail;
    }
}
