/*
 * Application hooks that _65SDK relays to the class named by ApplicationName in
 * sdk_params.properties, which it creates reflectively during attachBaseContext.
 */
package com._65.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {
	void onProxyCreate(Application application);

	void onProxyAttachBaseContext(Context base);

	void onProxyConfigurationChanged(Configuration newConfig);
}
