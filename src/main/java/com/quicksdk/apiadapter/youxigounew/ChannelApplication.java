/*
 * Application subclass that passes the app lifecycle to HuoUnionSDK: each override runs the
 * parent's handling first and then notifies the SDK, and attachBaseContext hands over both the
 * application and the base context before onCreate runs.
 */
package com.quicksdk.apiadapter.youxigounew;

import android.content.Context;
import android.content.res.Configuration;

import com.zenrotor.huounion.sdk.HuoUnionApplication;
import com.zenrotor.huounion.sdk.HuoUnionSDK;

public class ChannelApplication extends HuoUnionApplication {
	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		HuoUnionSDK.getInstance().onAppAttachBaseContext(this, base);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		HuoUnionSDK.getInstance().onAppTerminate();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		HuoUnionSDK.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		HuoUnionSDK.getInstance().onAppCreate(this);
	}
}
