/*
 * Shows one chima record passed in by the caller, lets the user rename it through a dialog and
 * saves the new name to the server. initPage reads the record and list position from the extras,
 * seeds postParams with its ids and fills the items. It then wires three streams: name clicks open
 * the edit dialog, name text changes switch the save button, and save clicks send postParams to
 * updateChima. On a "000000" result the new name and position go out as a local broadcast on
 * "popolook_chimachange" and the page closes.
 */
package com.renmeza.zimmur.ui.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.user.ChimaBean;
import com.renmeza.zimmur.rx.view.RxClick;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.widget.UserInfoItem;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChimaUpdatePage extends BasePage {

	@Bind(R.id.chima_update_name)
	UserInfoItem chimaUpdateName;
	@Bind(R.id.chima_update_shengao)
	UserInfoItem chimaUpdateShengao;
	@Bind(R.id.chima_update_jingwei)
	UserInfoItem chimaUpdateJingwei;
	@Bind(R.id.chima_update_jiankuan)
	UserInfoItem chimaUpdateJiankuan;
	@Bind(R.id.chima_update_xiongwei)
	UserInfoItem chimaUpdateXiongwei;
	@Bind(R.id.chima_update_yaowei)
	UserInfoItem chimaUpdateYaowei;
	@Bind(R.id.chima_update_tunwei)
	UserInfoItem chimaUpdateTunwei;
	@Bind(R.id.chima_update_save)
	Button chimaUpdateSave;
	@Bind(R.id.toolbar)
	Toolbar toolbar;

	/**
	 * The toolbar's home arrow closes the page, and the item is still passed on to the superclass.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void initPage() {
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
		getSupportActionBar().setTitle("修改尺码");
		// position falls back to 0 when the extra is absent, because Bundle.getInt returns 0 for a
		// missing key.
		chima = (ChimaBean) getExtras().getSerializable("chima");
		position = getExtras().getInt("position");
		// Without a record there is nothing to show or save, so the page closes before any stream
		// is wired.
		if (chima == null) {
			finish();
			return;
		}
		// recId and userId stay in postParams for every save; title is added only when the name
		// dialog is confirmed.
		postParams.put("recId", chima.recId);
		postParams.put("userId", chima.userId);
		bindingInfo();
		RxView.clicks(chimaUpdateName).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				View dialogView = LayoutInflater.from(ChimaUpdatePage.this)
						.inflate(R.layout.dingdan_dialog_edittext, null);
				final EditText et = (EditText) dialogView.findViewById(R.id.fapiao_edittext);
				et.setText(chimaUpdateName.getContentText());
				et.setHint("输入名称");
				et.setSelection(et.getText().length());
				new AlertDialog.Builder(ChimaUpdatePage.this, R.style.AppDialogTheme).setTitle("名称")
						.setView(dialogView).setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								String name = et.getText().toString();
								chimaUpdateName.setContentText(name);
								// Confirming writes the name both to the item and to postParams,
								// so the request sends whatever was last confirmed; cancelling
								// changes neither.
								postParams.put("title", name);
							}

						}).setNegativeButton("取消", null).show();
			}
		});

		// RxBinding emits the current text on subscribe, and bindingInfo has already shown
		// chima.title, so the save button starts disabled. It is on only while the text differs
		// from the loaded title: title "A" edited to "B" enables it, and editing it back to "A"
		// disables it again.
		RxTextView.textChanges(chimaUpdateName.getContent()).subscribe(new Action1<CharSequence>() {
			@Override
			public void call(CharSequence charSequence) {
				if (charSequence.toString().equals(chima.title)) {
					chimaUpdateSave.setEnabled(false);
				} else {
					chimaUpdateSave.setEnabled(true);
				}
			}
		});
		// throttleLast passes on only the last click in each 500 ms window, so a quick double tap
		// sends one request.
		RxClick.clicksWithDialog(chimaUpdateSave, getDialog()).throttleLast(500, TimeUnit.MILLISECONDS,
				AndroidSchedulers.mainThread()).flatMap(new Func1<Void, Observable<RxCacheResult<BaseJson>>>() {
					@Override
					public Observable<RxCacheResult<BaseJson>> call(Void aVoid) {
						// A failed request becomes an empty stream after doOnError has dismissed
						// the dialog and shown a toast, so the outer click subscription stays
						// alive and save can be tapped again.
						return ZMAPI.getZmApi(ChimaUpdatePage.this.getApplicationContext()).updateChima(postParams)
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.doOnError(new Action1<Throwable>() {
									@Override
									public void call(Throwable e) {
										e.printStackTrace();
										getDialog().dismiss();
										showToast("保存失败，请重试");
									}
								})
								.onErrorResumeNext(Observable.<RxCacheResult<BaseJson>>empty());
					}
				}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						getDialog().dismiss();
						e.printStackTrace();
					}

					@Override
					public void onNext(RxCacheResult<BaseJson> baseJsonResult) {
						// The server's msg is shown as a toast for any code; only "000000" also
						// broadcasts the new name with the original position and closes the page.
						getDialog().dismiss();
						BaseJson j = baseJsonResult.getResultModel();
						if ("000000".equals(j.code)) {
							Intent intent = new Intent("popolook_chimachange");
							intent.putExtra("name", chimaUpdateName.getContentText().toString());
							intent.putExtra("position", position);
							LocalBroadcastManager.getInstance(ChimaUpdatePage.this).sendBroadcast(intent);
							finish();
						}
						showToast(j.msg);
					}
				});
	}

	private void bindingInfo() {
		chimaUpdateName.setContentText(chima.title);
		chimaUpdateShengao.setContentText(chima.shengaoSize + "CM");
		chimaUpdateJiankuan.setContentText(chima.jianweiSize + "CM");
		chimaUpdateJingwei.setContentText(chima.jingweiSize + "CM");
		chimaUpdateTunwei.setContentText(chima.tunweiSize + "CM");
		chimaUpdateXiongwei.setContentText(chima.xiongweiSize + "CM");
		chimaUpdateYaowei.setContentText(chima.yaoweiSize + "CM");
	}

	ChimaBean chima;
	int position;
	/**
	 * Request body shared by the name dialog and the save stream.
	 */
	Map<String,String>postParams=new HashMap<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutResources() {
		return R.layout.chima_update;
	}

}
