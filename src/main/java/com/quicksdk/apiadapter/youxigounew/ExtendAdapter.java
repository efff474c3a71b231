/*
 * Answers the extension call for function code 105 by reporting the player's real-name state. The
 * login callback in SdkAdapter records that state through setAdultChannel and setAgeChannel.
 * getVerifiedInfo then turns it into a JSON result for an optional callback, writes it onto the
 * user info held by UserAdapter and passes that user info to a plugin call. Any other code is
 * ignored and reported as unsupported.
 */
package com.quicksdk.apiadapter.youxigounew;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.apiadapter.IExtendAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendAdapter implements IExtendAdapter {

	private boolean adultChannel;
	private int ageChannel;
	/**
	 * Copied once when the singleton is built, so a tag set later by ActivityAdapter is not seen
	 * here.
	 */
	private final String tag = ActivityAdapter.tag;

	public static ExtendAdapter getInstance() {
		return AdapterHolder.adapter;
	}

	private static class AdapterHolder {
		private static ExtendAdapter adapter = new ExtendAdapter();
	}

	/**
	 * 获取实名认证信息
	 */
	private void getVerifiedInfo(Activity activity, BaseCallBack callBack) {
		JSONObject o = new JSONObject();
		boolean adult = adultChannel;
		int age = ageChannel;

		// A JSONException is swallowed, so the object keeps whichever keys were added before it
		// and is still delivered.
		try {
			o.put("uid", UserAdapter.getInstance().getUserInfo(activity)
					.getUID());
			o.put("age", age);
			o.put("realName", adult);
			o.put("resumeGame", true);
			o.put("other", "");
		} catch (JSONException e) {
		}

		String arg = o.toString();

		Log.d(tag, arg);

		if (callBack != null) {
			callBack.onSuccess(o);
		}
		// User info stores strings: adult true gives "1", and an age of 18 or more gives "18",
		// otherwise "0", so the age -1 recorded for an unverified player becomes "0".
		UserAdapter.getInstance().getUserInfo(activity)
				.setRealName(adult ? "1" : "0");
		UserAdapter.getInstance().getUserInfo(activity)
				.setAge(age >= 18 ? "18" : "0");
		Extend.getInstance().callPlugin(activity, 10086,
				UserAdapter.getInstance().getUserInfo(activity));

	}

	@Override
	public String callFunction(Activity activity, int funcCode) {

		Log.d(tag, "callFunction&&&&&&&&&&&&&&&&you use funcType==="
				+ funcCode);

		// Always empty; code 105 reports through the plugin call, not through the return value.
		String result = "";

		switch (funcCode) {

		// 105: 实名认证信息
		case 105: {
			getVerifiedInfo(activity, null);
		}
			break;

		default:
			break;
		}

		return result;
	}

	@Override
	public void callFunctionWithParams(Activity activity, int funcCode,
			Object... params) {

		Log.d(tag, "callFunctionWithParams&&&&&&&&&&&&&&&&you use funcType==="
				+ funcCode);

		switch (funcCode) {

		case 105: {
			getVerifiedInfo(activity, null);
		}
			break;

		default:
			break;
		}
	}

	@Override
	public void callFunctionWithParamsCallBack(Activity activity, int funcCode,
			BaseCallBack callback, Object... params) {

		Log.d(tag, "callFunctionWithParamsCallBack&&&&&&&&&&&&&&&&you use funcType==="
				+ funcCode);

		switch (funcCode) {

		case 105: {
			getVerifiedInfo(activity, callback);
		}
			break;

		default:
			break;
		}
	}

	@Override
	public boolean isFunctionSupported(int funcCode) {

		Log.d(tag, "isSupportedFunc&&&&&&&&&&&&&&&&funcType===" + funcCode);

		switch (funcCode) {
		case 105:
			return true;
		default:
			return false;
		}
	}

	public void setAdultChannel(boolean adultChannel) {
		this.adultChannel = adultChannel;
		Log.d(tag, "adultChannel=======" + adultChannel);
	}

	public void setAgeChannel(int ageChannel) {
		this.ageChannel = ageChannel;
		Log.d(tag, "ageChannel=======" + ageChannel);
	}
}
