/*
 * Screen for resetting the password with a phone number, a verification code and a new password
 * typed twice. Two click streams set up in initPage drive it: the code button requests a code for
 * the typed phone and runs a 60-second countdown on itself, and the commit button checks the
 * fields and sends the reset. A successful reset clears the stored login data and restarts at
 * LoginPage in a fresh task. countdownSubscription is shared between the code stream and
 * onDestroy.
 */
package com.renmeza.zimmur.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.common.ZimmurException;
import com.renmeza.zimmur.rx.view.RxClick;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.login.LoginPage;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.renmeza.zimmur.util.ZMD5;
import com.renmeza.zimmur.widget.UserInputItem;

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

public class ChangePasswordPage extends BasePage{


	@Bind(R.id.toolbar)
	Toolbar toolbar;

	@Bind(R.id.forget_password_phone)
	UserInputItem forgetPasswordPhone;

	@Bind(R.id.forget_password_validateCode)
	EditText forgetPasswordValidateCode;

	@Bind(R.id.forget_password_getValidateCode)
	TextView forgetPasswordGetValidateCode;

	@Bind(R.id.forget_password_newPassword)
	UserInputItem forgetPasswordNewPassword;

	@Bind(R.id.forget_password_confirmNewPassword)
	UserInputItem forgetPasswordConfirmNewPassword;

	@Bind(R.id.forget_password_commit)
	Button forgetPasswordCommit;

	@Override
	public int getLayoutResources() {
		return R.layout.forget_password;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initPage() {
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
		// The title comes from the "pwd" extra passed by the caller, so one screen can carry
		// different titles.
		getSupportActionBar().setTitle(getExtras().getString("pwd"));

		// Both password fields mask their text.
		forgetPasswordNewPassword.getContent().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
        );
		forgetPasswordConfirmNewPassword.getContent().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
        );

		RxClick.clicksWithDialog(forgetPasswordCommit,getDialog()).flatMap(new Func1<Void, Observable<RxCacheResult<BaseJson>>>() {
			@Override
			public Observable<RxCacheResult<BaseJson>> call(Void aVoid) {
				String phoneText = forgetPasswordPhone.getContent().getText().toString();



				String codeText = forgetPasswordValidateCode.getText().toString();
				String newCode = forgetPasswordNewPassword.getContentText().toString();
				String confirmCode = forgetPasswordConfirmNewPassword.getContentText().toString();

				// Checks run in order: empty code, either password empty, either shorter than six
				// characters, then mismatch; the first failure becomes a ZimmurException error
				// whose message retry toasts. For example "abc12" in both fields passes the empty
				// check and fails on length.
				if (TextUtils.isEmpty(codeText)) {
					return Observable.error(new ZimmurException("请输入验证码"));
				}

				if (TextUtils.isEmpty(newCode) || TextUtils.isEmpty(confirmCode)) {
					return Observable.error(new ZimmurException("请输入密码"));
				}

				if (newCode.length() < 6 || confirmCode.length() < 6) {
					return Observable.error(new ZimmurException("密码长度不能小于六位"));
				}

				if (!newCode.equals(confirmCode)) {
					return Observable.error(new ZimmurException("两次输入密码不一致"));
				}
				// The two passwords are equal here, so hashing confirmCode with ZMD5 sends the
				// same value the new-password field holds; the phone field is passed as typed.
				return ZMAPI.getZmApi(getApplicationContext()).forgetPassword(phoneText,codeText, ZMD5.getMD5(confirmCode)).subscribeOn(Schedulers.io());
			}
		}).retry(new Func2<Integer, Throwable, Boolean>() {
			// Resubscribing on every error keeps the commit button live after a failed check or
			// request, with the dialog dismissed first.
			@Override
			public Boolean call(Integer integer, Throwable throwable) {

				getDialog().dismiss();
				if (throwable instanceof ZimmurException) {
					showToast(throwable.getMessage());
				}
				throwable.printStackTrace();
				return true;
			}
		}).observeOn(
				AndroidSchedulers.mainThread()
		).subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
			}

			@Override
			public void onNext(RxCacheResult<BaseJson> rxCode) {
				getDialog().dismiss();
				BaseJson baseJson = rxCode.getResultModel();
				if ("000000".equals(baseJson.code)) {
					// On success the stored user becomes an empty JSON object and the token,
					// userId and pwd entries become empty strings, logging the user out.
					SharedPreferenceUtil.putString("user", "{}");
					SharedPreferenceUtil.putString("token", "");
					SharedPreferenceUtil.putString("userId", "");
					SharedPreferenceUtil.putString("pwd", "");

					Intent intent = new Intent(ChangePasswordPage.this, LoginPage.class);
					// NEW_TASK with CLEAR_TASK removes every activity in the task, so back from
					// LoginPage does not return into the app.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
					finish();
				}
				// The server message shows on both success and failure.
				showToast(baseJson.msg);
			}
		});

		RxClick.clicks(forgetPasswordGetValidateCode).flatMap(new Func1<Void, Observable<RxCacheResult<BaseJson>>>() {
			@Override
			public Observable<RxCacheResult<BaseJson>> call(Void aVoid) {
				// Unlike BaseVerifyPage, which uses the logged-in user's number, the code goes to
				// whatever phone is typed in the form.
				String phone = forgetPasswordPhone.getContentText().toString();

				// A failed code request becomes an empty stream so the click subscription
				// survives; no toast or countdown follows.
				return ZMAPI.getZmApi(getApplicationContext()).getVerifyCode(phone,2).subscribeOn(Schedulers.io())
						.onErrorResumeNext(Observable.<RxCacheResult<BaseJson>>empty());
			}
		}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
			}

			@Override
			public void onNext(RxCacheResult<BaseJson> baseReturnRxCacheResult) {
				showToast(baseReturnRxCacheResult.getResultModel().msg);
				// Cancel a running countdown before starting a new one so only one timer writes to
				// the button.
				if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
					countdownSubscription.unsubscribe();
				}
				countdownSubscription = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS, Schedulers.computation())
						.filter(new Func1<Long, Boolean>() {
							@Override
							public Boolean call(Long aLong) {

								return aLong < COUNTDOWN;
							}
						})
						.take(COUNTDOWN)
						.observeOn(AndroidSchedulers.mainThread())
						.doOnCompleted(new Action0() {
							@Override
							public void call() {
								// Re-enables the button when take(60) completes after the last
								// tick, besides the re-enable on that final tick itself.
								forgetPasswordGetValidateCode.setEnabled(true);
							}
						})
						.subscribe(new Action1<Long>() {
							@Override
							public void call(Long aLong) {

								// Seconds left: tick 0 gives 60, tick 58 gives 2, and tick 59
								// gives 1, which restores the plain label and enables the button.
								long l = COUNTDOWN - aLong;
								if (l > 1) {
									forgetPasswordGetValidateCode.setEnabled(false);
									forgetPasswordGetValidateCode.setText("获取验证码\n(" + (l) + "S)");
								} else {
									forgetPasswordGetValidateCode.setEnabled(true);
									forgetPasswordGetValidateCode.setText("获取验证码");
								}
							}
						});
			}
		});
	}


	/**
	 * Countdown length in seconds; as an instance field it is already set when initPage runs
	 * despite being declared below it.
	 */
	private final int COUNTDOWN = 60;
	private Subscription countdownSubscription;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unsubscribing stops main-thread updates to the button of a destroyed page.
		if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
			countdownSubscription.unsubscribe();
		}
	}


}
