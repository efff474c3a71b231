/*
 * Initialises the HuoUnionHelper channel SDK and routes its callbacks into the QuickSDK notifiers
 * and the other adapters. init registers one callback object whose methods drive init results,
 * login and logout through UserAdapter, real-name state through ExtendAdapter, pay results through
 * PayAdapter and exit results here. Each init and exit notify method forwards to its QuickSDK
 * notifier only when one is registered, turning a null error into an empty string.
 */
package com.quicksdk.apiadapter.youxigounew;

import android.app.Activity;
import android.util.Log;

import com.zenrotor.huounion.sdk.HuoUnionHelper;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {

	/**
	 * Static copy taken when the class loads, so it holds whatever ActivityAdapter.tag was at that
	 * moment.
	 */
	private static String tag = ActivityAdapter.tag;
	private boolean channelHasExitDialog = false;

	public static SdkAdapter getInstance() {
		return AdapterHolder.adapter;
	}

	private static class AdapterHolder {
		private static SdkAdapter adapter = new SdkAdapter();
	}

	@Override
	public void checkUpdate(final Activity activity) {

	}

	@Override
	public void exit(final Activity activity) {
		Log.d(tag, "exit");
		try {

			// Reports exit success straight away without calling into the channel SDK, so the
			// catch only sees an exception raised while notifying.
			exitSuccessed();
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.EXIT);
			exitFailed(e);
		}
	}

	public void exitFailed(String error) {
		Log.e(tag, "exit failed :" + error);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance()
					.getExitNotifier()
					.onFailed(error == null ? "" : error, "");
		}
	}

	public void exitFailed(Throwable throwable) {
		Log.e(tag, "exit failed");
		printThrowableInfo(throwable);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance()
					.getExitNotifier()
					.onFailed(throwable.getMessage(), "");
		}
	}

	public void exitSuccessed() {
		Log.d(tag, "exit successed");
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onSuccess();
		}
	}

	@Override
	public String getChannelSdkVersion() {
		return "1.0.0";
	}

	@Override
	public String getSdkSubVersion() {
		return "1";
	}

	@Override
	public void init(final Activity activity) {

		Log.d(tag, "init");
		try {

			String value = AppConfig.getInstance().getConfigValue(
					"screenOrientation");

			// Only the exact value landscape selects landscape; a missing value makes equals
			// throw, which the catch turns into an init failure.
			boolean isLandscape = value.equals("landscape");

			HuoUnionHelper.getInstance().init(activity,
					new IHuoUnionSDKCallback() {

						@Override
						public void onInitResult(int code, String msg) {

							// Code 1 is success; any other code fails init with the code and
							// message in the error text.
							if (code == 1) {
								// 初始化成功
								initSuccessed();
							} else {
								// 初始化失败
								initFailed("code：" + code + ", msg:" + msg);
							}
						}

						@Override
						public void onLoginSuccess(UserToken token) {

							// The member id is passed as both of the first two user fields, and
							// the token as the session id.
							String channelUserID = token.cp_mem_id;
							String sessionID = token.cp_user_token;

							// An authenticated player is recorded as adult aged 18, otherwise as
							// not adult with age -1, which ExtendAdapter later writes as "1" and
							// "18" or "0" and "0".
							if (token.authInfo.isAuthentication) {
								ExtendAdapter.getInstance().setAdultChannel(
										true);
								ExtendAdapter.getInstance().setAgeChannel(18);
							} else {
								ExtendAdapter.getInstance().setAdultChannel(
										false);
								ExtendAdapter.getInstance().setAgeChannel(-1);
							}
							UserAdapter.getInstance().loginSuccessed(activity,
									channelUserID, channelUserID, sessionID);
						}

						@Override
						public void onLoginFail(int code, String msg) {
							UserAdapter.getInstance().loginFailed(
									"code：" + code + ", msg:" + msg);
						}

						@Override
						public void onLogoutFinished(int code) {
							Log.e(tag, "登出成功, code=" + code);
							// Code 0 only reports the logout; codes 1 and -1 also start a fresh
							// login; any other code does nothing.
							if (code == 0)
							{
								UserAdapter.getInstance().logoutSuccessed();
							}
							// 重新登陆
							if (code == 1 || code == -1)// 注销后完全重新登陆
							{
								UserAdapter.getInstance().logoutSuccessed();
								UserAdapter.getInstance().login(activity);
							}

						}

						@Override
						public void onExitGameResult(int code) {
							Log.d(tag, "onExistResult is " + code);
							// Code 0 means the player stayed, so exit is reported as failed; code
							// 1 kills the game, then reports success; code -1 shows the SDK's
							// default exit screen and notifies nobody; other codes are ignored.
							if (code == 0) { // 取消继续玩游戏
								exitFailed("取消退出游戏.");
								return;
							}
							if (code == 1) // 退出游戏
							{
								HuoUnionHelper.getInstance().killGame(activity);
								exitSuccessed();
								return;
							}
							if (code == -1) // 渠道没有退出界面
							{
								HuoUnionHelper.getInstance()
										.showDefaultExitUI();
								return;
							}
						}

						@Override
						public void onPaySuccess() {
							PayAdapter.getInstance().paySuccessed();
						}

						@Override
						public void submitRoleEventResult(int code, String msg) {
							// Role submission results are only logged.
							Log.d(tag, "code：" + code + ", msg:" + msg);

						}

						@Override
						public void onPayFail(int code, String msg) {
							PayAdapter.getInstance().payFailed(
									"code：" + code + ", msg:" + msg);
						}
					}, isLandscape);

		} catch (Exception e) {

			ExCollector.reportError(e, ExNode.INIT);
			initFailed(e);
		}
	}

	public void initFailed(String error) {
		Log.e(tag, "init failed:" + error);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier()
					.onFailed(error == null ? "" : error, "");
		}
	}

	public void initFailed(Throwable throwable) {
		Log.e(tag, "init failed");
		printThrowableInfo(throwable);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier()
					.onFailed(throwable.getMessage(), "");
		}
	}

	public void initSuccessed() {
		Log.d(tag, "init successed");
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onSuccess();
		}
	}

	@Override
	public boolean isShowExitDialog() {

		// Always false here, as nothing in this class sets the flag to true.
		return channelHasExitDialog;
	}

	public static void printThrowableInfo(Throwable throwable) {
		Log.e(tag, "====printThrowableInfo begin====");
		StringWriter writer = new StringWriter();
		// printStackTrace writes into the StringWriter so the whole trace can be logged as one
		// message.
		throwable.printStackTrace(new PrintWriter(writer));
		String stackTrace = writer.toString();
		Log.e(tag, stackTrace);
		Log.e(tag, "====printThrowableInfo end====");
	}
}
