/*
 * Bridges the proxy application hooks to the Chudian SDK. Only creation does work: it passes the
 * _65Application singleton, not the application it receives, to ChudianSDK.onApplicationCreate,
 * and the other two hooks are empty.
 */
package com._65.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.bbbtgo.supersdk.common.model.ChudianSDK;

public class ChuDianApplication extends com.bbbtgo.supersdk.common.model.ChudianApplication implements IApplicationListener {

	private String mAppID;
	private String mAppKey;
	private Boolean mIsLandscape;

	@Override
	public void onProxyCreate(Application application) {
		ChudianSDK.onApplicationCreate(_65Application.getInstance());
	}

	@Override
	public void onProxyAttachBaseContext(Context base) {

	}

	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {

	}
}
