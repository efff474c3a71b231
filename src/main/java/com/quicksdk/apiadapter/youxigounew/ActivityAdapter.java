/*
 * Receives activity and application lifecycle calls from the host framework, logs each under a
 * channel tag and forwards some to HuoUnionHelper, which shows the float button on resume and
 * hides it on pause. onApplicationInit must run first: it stores the application context that
 * getResId needs and builds the tag that the other adapters copy. onDestroy clears the context, so
 * getResId works only between those two calls.
 */
package com.quicksdk.apiadapter.youxigounew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenrotor.huounion.sdk.HuoUnionHelper;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

public class ActivityAdapter implements IActivityAdapter {

	private static Context mContext;
	public static String tag = "";

	/**
	 * The holder class creates the single instance on the first call.
	 */
	public static ActivityAdapter getInstance() {
		return AdapterHolder.adapter;
	}

	private static class AdapterHolder {
		private static ActivityAdapter adapter = new ActivityAdapter();
	}

	/** 按名称和类型获取资源ID **/
	public static int getResId(String name, String resType) {
		return mContext.getResources().getIdentifier(name, resType,
				mContext.getPackageName());
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		Log.i(tag, "onActivityResult");
		HuoUnionHelper.getInstance().onActivityResult(requestCode, resultCode,
				data);
	}

	@Override
	public void onApplicationInit(Context applicationContext) {
		mContext = applicationContext;
		// The tag is the fixed prefix plus the configured channel name, so a channel name demo
		// gives channel.demo.
		tag = "channel."
				+ AppConfig.getInstance().getConfigValue(
						"quicksdk_channel_name");
		Log.i(tag, "onApplicationInit");

	}

	@Override
	public void onCreate(Activity activity) {
		Log.i(tag, "onCreate");
	}

	@Override
	public void onDestroy(Activity activity) {
		Log.i(tag, "onDestroy");
		mContext = null;
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.i(tag, "onNewIntent");
		HuoUnionHelper.getInstance().onNewIntent(intent);
	}

	@Override
	public void onPause(Activity activity) {
		Log.i(tag, "onPause");

		HuoUnionHelper.getInstance().hideFloatButton();
	}

	@Override
	public void onRestart(Activity activity) {
		Log.i(tag, "onRestart");
		HuoUnionHelper.getInstance().onRestart();
	}

	@Override
	public void onResume(Activity activity) {
		Log.i(tag, "onResume");
		HuoUnionHelper.getInstance().showFloatButton();
	}

	@Override
	public void onStart(Activity activity) {
		Log.i(tag, "onStart");
	}

	@Override
	public void onStop(Activity activity) {
		Log.i(tag, "onStop");
	}

}
