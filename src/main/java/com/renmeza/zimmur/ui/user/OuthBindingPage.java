/*
 * Shows which third-party accounts are linked to the current user and lets the user link a WeChat
 * or Weibo account. initPage sets up the toolbar, gets the UMShareAPI instance, fills the rows
 * from ZUser.user and wires row clicks to doAuth. doAuth starts the platform's OAuth flow with
 * umAuthListener. onActivityResult forwards activity results to the share API so that listener can
 * be called. On completion the returned id is sent to the server; on success it is stored on
 * ZUser.user, the rows are redrawn and a local broadcast reports the account change.
 */
package com.renmeza.zimmur.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.jakewharton.rxbinding.view.RxView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.widget.UserInfoItem;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OuthBindingPage extends BasePage
{
	@Bind(R.id.toolbar) Toolbar toolbar;

	@Bind(R.id.outh_phone) UserInfoItem outhPhone;

	@Bind(R.id.outh_weixin) UserInfoItem outhWeixin;

	@Bind(R.id.outh_weibo) UserInfoItem outhWeibo;

	/**
	 * 第三方授权
	 */
	private UMShareAPI mShareAPI;

	/**
	 * Receives the OAuth outcome. Only onComplete contacts the server; onError shows a toast and a
	 * cancel does nothing.
	 */
	private UMAuthListener umAuthListener = new UMAuthListener()
	{
		@Override
		public void onComplete(final SHARE_MEDIA platform, int i, Map<String, String> map)
		{
			// WeChat returns its id under "openid", and any other platform (here only Sina Weibo)
			// under "uid". The same platform test picks the matching bind endpoint below.
			String key = SHARE_MEDIA.WEIXIN.equals(platform) ? "openid" : "uid";
			final String openId = map.get(key);
			Observable<RxCacheResult<BaseJson>> call =
					SHARE_MEDIA.WEIXIN.equals(platform) ? ZMAPI.getZmApi(getApplicationContext()).bindingOuthWeixin(openId) :
							ZMAPI.getZmApi(getApplicationContext()).bindingOuthWeibo(openId);

			//发送三方绑定请求
			call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RxCacheResult<BaseJson>>()
			{
				@Override
				public void onCompleted()
				{

				}

				@Override
				public void onError(Throwable e)
				{
					e.printStackTrace();
					showToast("绑定失败");
				}

				@Override
				public void onNext(RxCacheResult<BaseJson> result)
				{
					BaseJson resultModel = result.getResultModel();

					// "000000" is the only code handled as success. Any other code shows the
					// server's msg and leaves the local user unchanged.
					if ("000000".equals(resultModel.code))
					{
						if (SHARE_MEDIA.WEIXIN.equals(platform))
						{
							ZUser.user.wxOpenId = openId;
						} else
						{
							ZUser.user.wbOpenId = openId;
						}
						// The id is set on ZUser.user first, then saved with updateUser, then
						// bindingInfo reads the same fields to redraw the rows.
						ZUser.updateUser();
						bindingInfo();

						// LocalBroadcastManager delivers this action only to receivers inside this
						// process.
						Intent intent = new Intent("popolook_accountinfochange");
						LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
					} else
					{
						showToast(resultModel.msg);
					}
				}
			});
		}

		@Override
		public void onError(SHARE_MEDIA share_media, int i, Throwable throwable)
		{
			Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA share_media, int i)
		{
		}
	};

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void initPage()
	{
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("账号安全");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);

		mShareAPI = UMShareAPI.get(this);

		bindingInfo();

		RxView.clicks(outhWeixin).subscribe(new Action1<Void>()
		{
			@Override
			public void call(Void aVoid)
			{
				doAuth(SHARE_MEDIA.WEIXIN);
			}
		});

		RxView.clicks(outhWeibo).subscribe(new Action1<Void>()
		{
			@Override
			public void call(Void aVoid)
			{
				doAuth(SHARE_MEDIA.SINA);
			}
		});
	}

	/**
	 * A row shows the bound label in the main colour when its stored id is non-empty. Otherwise it
	 * shows the unbound label in the normal text colour; TextUtils.isEmpty treats null and ""
	 * alike. The phone row is disabled and only displays mobileNo.
	 */
	private void bindingInfo()
	{
		if (!TextUtils.isEmpty(ZUser.user.wxOpenId))
		{
			outhWeixin.setContentText("已绑定");
			outhWeixin.setContentColor(getResources().getColor(R.color.maincolor));
		} else
		{
			outhWeixin.setContentText("未绑定");
			outhWeixin.setContentColor(getResources().getColor(R.color.content_text_textcolor));
		}

		if (!TextUtils.isEmpty(ZUser.user.wbOpenId))
		{
			outhWeibo.setContentText("已绑定");
			outhWeibo.setContentColor(getResources().getColor(R.color.maincolor));
		} else
		{
			outhWeibo.setContentText("未绑定");
			outhWeibo.setContentColor(getResources().getColor(R.color.content_text_textcolor));
		}

		outhPhone.setEnable(false);
		outhPhone.setContentText(ZUser.user.mobileNo);
	}

	/**
	 * 授权
	 */
	private void doAuth(SHARE_MEDIA platform)
	{
		mShareAPI.isAuthorize(this, platform);
		mShareAPI.doOauthVerify(this, platform, umAuthListener);
	}

	//授权回调
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The share API gets the platform login activity's result only through this call, and it
		// needs that result to report back to umAuthListener.
		mShareAPI.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		ButterKnife.bind(this);
	}

	@Override
	public int getLayoutResources()
	{
		return R.layout.outh_binding;
	}
}
