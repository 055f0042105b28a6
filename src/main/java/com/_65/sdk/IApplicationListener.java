package com._65.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The channel's proxy application, named by the SDK params and driven by _65SDK.
 */
public interface IApplicationListener {
	void onProxyCreate(Application application);

	void onProxyAttachBaseContext(Context base);

	void onProxyConfigurationChanged(Configuration newConfig);
}
