/*
 * Runs the sign-up form. The phone, code, password, confirm password and username are checked on
 * the client, then sent with an MD5 of the password to the server's register call. initPage wires
 * each behaviour as an Rx stream: the agreement checkbox enables submit, an 11-character phone
 * enables the get-code button, and a code response starts a 60-second countdown on that button.
 * The agreement text also carries a link to the protocol page. The countdown subscription is
 * shared with onDestroy, which unsubscribes it.
 */
package com.renmeza.zimmur.ui.user;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.common.ZimmurException;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.rx.view.RxClick;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.common.BrowserPage;
import com.renmeza.zimmur.util.ZMD5;
import com.renmeza.zimmur.widget.UserInputItem;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class RegisterPage extends BasePage
{
	@Bind(R.id.toolbar) Toolbar toolbar;

	/**
	 * 手机号码
	 */
	@Bind(R.id.register_phone) UserInputItem registerPhone;

	/**
	 * 验证码
	 */
	@Bind(R.id.register_validateCode) EditText registerValidateCode;

	/**
	 * 获取验证码按钮
	 */
	@Bind(R.id.register_getValidateCode) TextView registerGetValidateCode;

	/**
	 * 新密码
	 */
	@Bind(R.id.register_newPassword) UserInputItem registerNewPassword;

	/**
	 * 确认新密码
	 */
	@Bind(R.id.register_confirmNewPassword) UserInputItem registerConfirmNewPassword;

	/**
	 * 用户名
	 */
	@Bind(R.id.register_username) UserInputItem registerUsername;

	/**
	 * 是否同意机制条款
	 */
	@Bind(R.id.register_agreeament) CheckBox registerAgreeament;

	/**
	 * 注册按钮
	 */
	@Bind(R.id.register_commit) Button registerCommit;

	/**
	 * 倒计时的时间
	 */
	private final int COUNTDOWN = 60;

	/**
	 * Holds the running countdown so a new code response can cancel it before starting another,
	 * and so onDestroy can stop it. It stays null until the first code response arrives.
	 */
	private Subscription countdownSubscription;

	/**
	 * Reused across submissions; each valid submit overwrites all seven keys before the request.
	 */
	private Map<String, String> registerParams = new HashMap<>();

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

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
		getSupportActionBar().setTitle("注册");

		//手机号码输入框设置
		registerPhone.getContent().setInputType(InputType.TYPE_CLASS_NUMBER);
		// Caps the phone at 11 characters, the same length the get-code and submit checks require.
		registerPhone.getContent().setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });

		//新密码输入框设置
		registerNewPassword.getContent().setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
		registerNewPassword.getContent().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

		//确认新密码输入框设置
		registerConfirmNewPassword.getContent().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

		//注册协议
		SpannableString spannableString = new SpannableString(registerAgreeament.getText());
		// Links the four characters that end two before the text's end. For a 20-character label
		// the span covers indices 14 to 17 (end 18 exclusive), so the label must keep at least six
		// characters, and rewording it moves the link.
		int startIndex = registerAgreeament.getText().length() - 6;
		int endIndex = registerAgreeament.getText().length() - 2;
		spannableString.setSpan(new RegisterAgreementSpan(), startIndex, endIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		registerAgreeament.setText(spannableString);
		// LinkMovementMethod is what lets the ClickableSpan respond to taps inside the checkbox
		// text.
		registerAgreeament.setMovementMethod(LinkMovementMethod.getInstance());

		//注册协议选择
		RxCompoundButton.checkedChanges(registerAgreeament).subscribe(new Action1<Boolean>()
		{
			@Override
			public void call(Boolean aBoolean)
			{
				registerCommit.setEnabled(aBoolean);
			}
		});

		//手机号码输入监听
		RxTextView.textChanges(registerPhone.getContent()).subscribe(new Action1<CharSequence>()
		{
			@Override
			public void call(CharSequence charSequence)
			{
				if (charSequence.length() == 11)
				{
					registerGetValidateCode.setEnabled(true);
				} else
				{
					registerGetValidateCode.setEnabled(false);
				}
			}
		});

		//注册
		RxClick.clicksWithDialog(registerCommit, getDialog()).flatMap(new Func1<Void, Observable<RxCacheResult<BaseJson>>>()
		{
			@Override
			public Observable<RxCacheResult<BaseJson>> call(Void aVoid)
			{
				String phone = registerPhone.getContent().getText().toString();
				String code = registerValidateCode.getText().toString();
				String password = registerNewPassword.getContentText().toString();
				String confirmPassword = registerConfirmNewPassword.getContentText().toString();

				String userName = registerUsername.getContentText().toString();

				// Checks run in this order, and the first failure returns a ZimmurException error
				// whose message the retry handler shows as a toast. No request is made in that
				// case.
				if (TextUtils.isEmpty(phone))
				{
					return Observable.error(new ZimmurException("请输入手机号"));
				}
				if (phone.length() != 11)
				{
					return Observable.error(new ZimmurException("手机号不正确"));
				}

				if (TextUtils.isEmpty(code))
				{
					return Observable.error(new ZimmurException("请输入验证码"));
				}

				if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword))
				{
					return Observable.error(new ZimmurException("请输入密码"));
				}

				// Both passwords must have at least 6 characters; the new-password field is capped
				// at 16 by its filter.
				if (password.length() < 6 || confirmPassword.length() < 6)
				{
					return Observable.error(new ZimmurException("密码长度不能小于六位"));
				}

				if (!password.equals(confirmPassword))
				{
					return Observable.error(new ZimmurException("两次输入密码不一致"));
				}

				if (userName.isEmpty())
				{
					return Observable.error(new ZimmurException("请输入用户名"));
				}

				registerParams.put("mobileNo", phone);
				registerParams.put("nickname", userName);
				registerParams.put("verifyCode", code);
				registerParams.put("userPwd", ZMD5.getMD5(confirmPassword));
				// openId and platform come from the extras the page was opened with, and default
				// to empty strings when absent.
				registerParams.put("openId", getExtras().getString("openId", ""));
				registerParams.put("platform", getExtras().getString("platform", ""));
				registerParams.put("phonemodle", Build.MODEL);

				return ZMAPI.getZmApi(getApplicationContext()).register(registerParams).subscribeOn(Schedulers.io());
			}
		}).retry(new Func2<Integer, Throwable, Boolean>()
		{
			// Returning true for every error resubscribes the whole chain from the button clicks,
			// so submit keeps working after a validation or network error. The dialog is dismissed
			// first, and only ZimmurException messages become a toast.
			@Override
			public Boolean call(Integer integer, Throwable throwable)
			{
				getDialog().dismiss();
				if (throwable instanceof ZimmurException)
				{
					showToast(throwable.getMessage());
				}
				throwable.printStackTrace();
				return true;
			}
		}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RxCacheResult<BaseJson>>()
		{
			@Override
			public void onCompleted()
			{

			}

			@Override
			public void onError(Throwable e)
			{
				e.printStackTrace();
			}

			@Override
			public void onNext(RxCacheResult<BaseJson> result)
			{
				getDialog().dismiss();

				BaseJson resultModel = result.getResultModel();
				// On the success code the page toasts and finishes; any other code leaves the form
				// open. The server's msg is toasted in both cases.
				if ("000000".equals(resultModel.code))
				{
					showToast("注册成功");
					finish();
				}
				showToast(resultModel.msg);
			}
		});

		//获取验证码
		RxClick.clicks(registerGetValidateCode).flatMap(new Func1<Void, Observable<RxCacheResult<BaseJson>>>()
		{
			@Override
			public Observable<RxCacheResult<BaseJson>> call(Void aVoid)
			{
				String mobileNo = registerPhone.getContentText().toString();
				// onErrorResumeNext with an empty stream drops a failed code request without
				// ending the click stream, so the button stays usable. No toast or countdown
				// follows such a failure.
				return ZMAPI.getZmApi(getApplicationContext()).getVerifyCode(mobileNo, 1).subscribeOn(Schedulers.io())
						.onErrorResumeNext(Observable.<RxCacheResult<BaseJson>>empty());
			}
		}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RxCacheResult<BaseJson>>()
		{
			@Override
			public void onCompleted()
			{

			}

			@Override
			public void onError(Throwable e)
			{
				e.printStackTrace();
			}

			@Override
			public void onNext(RxCacheResult<BaseJson> result)
			{
				BaseJson resultModel = result.getResultModel();
				showToast(resultModel.msg);

				// Stops a countdown that is still running so two timers never update the button at
				// once.
				if (countdownSubscription != null && !countdownSubscription.isUnsubscribed())
				{
					countdownSubscription.unsubscribe();
				}
				// Ticks every second, starting one second after the response, with values 0, 1, 2
				// and so on; take(60) ends the stream after 59. Each tick shows 60 minus the
				// value, so the label runs from 60S down to 2S. At value 59 (1 left) the button is
				// re-enabled with its plain label, and doOnCompleted enables it again when the
				// stream ends. observeOn moves these view updates from the computation scheduler
				// to the main thread.
				countdownSubscription = Observable.interval(1 * 1000, 1 * 1000, TimeUnit.MILLISECONDS, Schedulers.computation()).filter(new Func1<Long, Boolean>()
				{
					@Override
					public Boolean call(Long aLong)
					{
						return aLong < COUNTDOWN;
					}
				}).take(COUNTDOWN).observeOn(AndroidSchedulers.mainThread()).doOnCompleted(new Action0()
				{
					@Override
					public void call()
					{
						registerGetValidateCode.setEnabled(true);
					}
				}).subscribe(new Action1<Long>()
				{
					@Override
					public void call(Long aLong)
					{
						long countdown = COUNTDOWN - aLong;
						if (countdown > 1)
						{
							registerGetValidateCode.setEnabled(false);
							registerGetValidateCode.setText("获取验证码\n(" + countdown + "S)");
						} else
						{
							registerGetValidateCode.setEnabled(true);
							registerGetValidateCode.setText("获取验证码");
						}
					}
				});
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Stops a running countdown so its ticks no longer touch the page's views after
		// destruction.
		if (countdownSubscription != null && !countdownSubscription.isUnsubscribed())
		{
			countdownSubscription.unsubscribe();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutResources()
	{
		return R.layout.register;
	}

	/**
	 * The link placed on the agreement text. A tap opens BrowserPage with the register-protocol
	 * address and a title, and the link is drawn in the main colour, underlined and without
	 * shadow.
	 */
	class RegisterAgreementSpan extends ClickableSpan
	{

		@Override
		public void onClick(View widget)
		{
			Bundle bundle = new Bundle();
			bundle.putString("url", Zimmur.Content.getRegisterProtocol());
			bundle.putString("title", "注册协议");
			redirectActivity(BrowserPage.class, bundle);
		}

		@Override
		public void updateDrawState(TextPaint ds)
		{
			super.updateDrawState(ds);
			ds.setColor(getResources().getColor(R.color.maincolor));
			ds.setUnderlineText(true);
			ds.clearShadowLayer();
		}
	}

}
