/*
 * Keeps the address list in step with the server. getData reloads the whole list into the adapter.
 * Every change (save, delete, set default) goes through send, which runs a success action only
 * when the server answers with code "000000". The add/edit dialog and onActivityResult share
 * mTvDiqu and the province, city and area fields, because the region picked in SelectDiquPage
 * comes back to the activity, not the dialog. Each newly opened dialog resets those shared fields.
 */
package com.renmeza.zimmur.ui.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.shequ.DizhiBean;
import com.renmeza.zimmur.bean.shequ.DizhiListJson;
import com.renmeza.zimmur.common.RecyclerViewItemDecoration;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.common.SelectDiquPage;
import com.renmeza.zimmur.ui.shequ.adapter.AddressAdapter;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 地址管理. Lists the user's addresses; a new one is added and an existing one edited or deleted
 * in a dialog, the region coming from SelectDiquPage. Started with a "title" extra it is an
 * address picker: tapping a row returns RESULT_OK with the row's DizhiBean under "dizhi".
 * Without it, tapping a row's check mark makes that address the default.
 */
public class AddressManagerPage extends BasePage {
    /**
     * Request code for SelectDiquPage, matched again in onActivityResult.
     */
    private static final int SELECTDIQU = 1;

    Toolbar toolbar;
    RecyclerView recyclerView;
    TextView mTvAdd;

    AddressAdapter adapter;
    /**
     * Picker mode; set in initPage from the "title" extra and used for the toolbar title and the
     * adapter's action.
     */
    private boolean choose;

    /**
     * The open add/edit dialog's region text and the region picked for it.
     */
    private TextView mTvDiqu;
    /**
     * setDiqu never leaves these null. An empty province means no region has been picked yet, and
     * the save check then refuses the form.
     */
    private String province;
    private String city;
    private String area;

    @Override
    public int getLayoutResources() {
        return R.layout.page_address_manager;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initPage() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mTvAdd = (TextView) findViewById(R.id.tv_add);

        String title = getExtras().getString("title");
        // A missing or empty title means manage mode with the default toolbar title.
        choose = !TextUtils.isEmpty(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        getSupportActionBar().setTitle(choose ? title : "地址管理");

        adapter = new AddressAdapter(this);
        adapter.setAction(choose ? AddressAdapter.ACTION_CHOOSE : AddressAdapter.ACTION_GUANLI);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider thickness comes from a dimension resource.
        int px = (int) getResources().getDimension(R.dimen.c_1px);
        recyclerView.addItemDecoration(new RecyclerViewItemDecoration(0, "#EBEBEB", px, 0, 0));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                // The id of the clicked view picks the action. The row body returns the address
                // and closes the page. The change button opens the edit dialog, and the check mark
                // sets the default.
                DizhiBean dizhi = adapter.getItems().get(position);
                switch (view.getId()) {
                    case R.id.main:
                        Intent data = new Intent();
                        data.putExtra("dizhi", dizhi);
                        setResult(RESULT_OK, data);
                        finish();
                        break;
                    case R.id.tv_change:
                        showEditDialog(dizhi);
                        break;
                    case R.id.iv_check:
                        // An address already marked default (1) is skipped, so no server call is
                        // made.
                        if (dizhi.isDefault != 1) {
                            setDefault(dizhi);
                        }
                        break;
                }
            }
        });
        mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditDialog(null);
            }
        });
        // First load; later reloads follow each successful save or delete.
        getData();
    }

    private void getData() {
        // Closed in onCompleted or onError.
        getDialog().show();
        ZMAPI.getZmApi(getApplicationContext()).getDizhiList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<DizhiListJson>>() {
                    @Override
                    public void onCompleted() {
                        getDialog().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getDialog().dismiss();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(RxCacheResult<DizhiListJson> result) {
                        DizhiListJson json = result.getResultModel();
                        if ("000000".equals(json.code)) {
                            // The list is replaced, not merged. A null data leaves it empty, and
                            // addresses removed on the server disappear.
                            adapter.clear();
                            if (json.data != null) {
                                adapter.getItems().addAll(json.data);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // On a failure code the old rows stay and only the server's msg is
                            // shown.
                            showToast(json.msg);
                        }
                    }
                });
    }

    /**
     * Add (dizhi null) or edit dialog. It stays open until the entries are complete and saved.
     */
    private void showEditDialog(final DizhiBean dizhi) {
        // Inflated with no parent; the dialog supplies the container.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_address_edit, null);
        final EditText etName = (EditText) view.findViewById(R.id.et_name);
        final EditText etPhone = (EditText) view.findViewById(R.id.et_phone);
        final EditText etStreet = (EditText) view.findViewById(R.id.et_street);
        // Kept in a field so onActivityResult can write the picked region into the dialog that is
        // open.
        mTvDiqu = (TextView) view.findViewById(R.id.tv_diqu);
        if (dizhi != null) {
            etName.setText(dizhi.contactName);
            etPhone.setText(dizhi.tel);
            etStreet.setText(dizhi.street);
            // Loads the edited address's region into the shared fields, replacing any region
            // picked for an earlier dialog.
            setDiqu(dizhi.province, dizhi.city, dizhi.area);
        } else {
            // A new address starts with all three fields empty and a blank region text.
            setDiqu(null, null, null);
        }
        mTvDiqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked region comes back through onActivityResult, not here.
                redirectActivityForResult(SelectDiquPage.class, new Bundle(), SELECTDIQU);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppDialogTheme)
                .setTitle(dizhi == null ? "新增地址" : "编辑地址")
                .setView(view)
                .setPositiveButton("保存", null)
                .setNegativeButton("取消", null);
        if (dizhi != null) {
            // Only an existing address offers delete; AlertDialog closes this dialog on the
            // neutral click, and confirmDelete opens a second one.
            builder.setNeutralButton("删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    confirmDelete(dizhi);
                }
            });
        }
        // getButton returns the button only after show, so the save listener is attached here.
        final AlertDialog dialog = builder.show();
        // This listener replaces the builder's dismissing one, so invalid input keeps the dialog
        // open with the entries intact.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String street = etStreet.getText().toString().trim();
                // Of the region only province is checked, so city and area may be sent empty.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(province)
                        || TextUtils.isEmpty(street)) {
                    showToast("请填写完整的收货信息");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                // addressId is sent only when editing; a new address sends the same fields without
                // it to the same call.
                if (dizhi != null) {
                    params.put("addressId", String.valueOf(dizhi.addressId));
                }
                params.put("contactName", name);
                params.put("tel", phone);
                params.put("province", province);
                params.put("city", city);
                params.put("area", area);
                params.put("street", street);
                // The dialog is dismissed only by save's success action, so a failed save leaves
                // it open to retry.
                save(params, dialog);
            }
        });
    }

    private void setDiqu(String province, String city, String area) {
        // Nulls become empty strings so the joined text and the save check behave. For example,
        // ("P", "C", "A") shows "P C A", while ("P", null, null) shows "P" followed by two spaces.
        this.province = province == null ? "" : province;
        this.city = city == null ? "" : city;
        this.area = area == null ? "" : area;
        if (TextUtils.isEmpty(this.province)) {
            mTvDiqu.setText("");
        } else {
            mTvDiqu.setText(this.province + " " + this.city + " " + this.area);
        }
    }

    private void save(Map<String, String> params, final AlertDialog editDialog) {
        send(ZMAPI.getZmApi(getApplicationContext()).addUpdateDizhi(params), new Runnable() {
            @Override
            public void run() {
                // Closes the edit dialog, then reloads so the list shows the server's saved copy.
                editDialog.dismiss();
                getData();
            }
        });
    }

    private void confirmDelete(final DizhiBean dizhi) {
        new AlertDialog.Builder(this, R.style.AppDialogTheme)
                .setTitle("删除地址")
                .setMessage("确定删除该地址吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The row is not removed locally; the reload after a successful delete
                        // drops it.
                        send(ZMAPI.getZmApi(getApplicationContext()).deleteDizhi(dizhi.addressId), new Runnable() {
                            @Override
                            public void run() {
                                getData();
                            }
                        });
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Makes dizhi the default address; on success only it carries the default mark.
     */
    private void setDefault(final DizhiBean dizhi) {
        send(ZMAPI.getZmApi(getApplicationContext()).updateDefaultAddress(dizhi.addressId), new Runnable() {
            @Override
            public void run() {
                // Compared by reference: only the tapped object gets 1 and every other item in the
                // adapter gets 0, so no reload is needed.
                for (DizhiBean item : adapter.getItems()) {
                    item.isDefault = item == dizhi ? 1 : 0;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sends one address change and runs onSuccess once the server accepts it; otherwise shows its
     * message.
     */
    private <J extends BaseJson> void send(Observable<RxCacheResult<J>> call, final Runnable onSuccess) {
        // Shares the page's progress dialog with getData; it closes in onCompleted or onError.
        getDialog().show();
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<J>>() {
                    @Override
                    public void onCompleted() {
                        getDialog().dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getDialog().dismiss();
                        e.printStackTrace();
                        // Network or parse errors show a generic text and never run onSuccess.
                        showToast("操作失败，请稍后重试");
                    }

                    @Override
                    public void onNext(RxCacheResult<J> result) {
                        J json = result.getResultModel();
                        // Any code other than "000000" shows the server's msg and leaves the list
                        // and any open dialog as they are.
                        if ("000000".equals(json.code)) {
                            onSuccess.run();
                        } else {
                            showToast(json.msg);
                        }
                    }
                });
    }

    /**
     * mTvDiqu stays null until the first edit dialog is opened; a picker result arriving with no
     * dialog ever opened is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // SelectDiquPage answers "name" as "province,city,area".
        if (requestCode == SELECTDIQU && resultCode == RESULT_OK && mTvDiqu != null) {
            // For example, "P,C,A" fills all three fields, "P,C" leaves area empty and "P" leaves
            // city and area empty.
            String[] parts = data.getStringExtra("name").split(",");
            setDiqu(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
