/*
 * Process-wide hub between the host application, the game's activity and a channel implementation.
 * onAppAttachBaseContext must run first: it keeps the application, loads sdk_params.properties
 * from assets, and reflectively creates the IApplicationListener named by ApplicationName, which
 * then receives the later application events. Activity events go to an IActivityCallback set at
 * runtime. Every result code, whichever method reports it, passes through one private onResult to
 * the ISDKListener, and each forward is skipped while its target is null.
 */
package com._65.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com._65.sdk.utils.SharedPreferencesHelper;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class _65SDK {
	private static final String TAG = "_65SDK";
	private static final String PARAMS_FILE = "sdk_params.properties";
	/**
	 * Created by the first getInstance call and then shared by every caller.
	 */
	private static _65SDK instance;

	private Application application;
	private SDKParams sdkParams;
	private IApplicationListener applicationListener;
	private IActivityCallback activityCallback;
	private ISDKListener sdkListener;

	private _65SDK() {

	}

	public static _65SDK getInstance() {
		if (instance == null) {
			instance = new _65SDK();
		}
		return instance;
	}

	public void onAppAttachBaseContext(Application application, Context base) {
		// Stored before the assets are read, so getUid still has a context when loading fails.
		this.application = application;
		Properties properties = new Properties();
		try (InputStream in = base.getAssets().open(PARAMS_FILE)) {
			properties.load(new InputStreamReader(in, "UTF-8"));
			sdkParams = new SDKParams(properties);
			// A missing ApplicationName key, an unknown class, or a class that is not an
			// IApplicationListener each throws here and lands in the catch; sdkParams is already
			// set by then.
			applicationListener = (IApplicationListener) Class.forName(sdkParams.getString("ApplicationName")).newInstance();
		} catch (Exception e) {
			Log.e(TAG, "loading the SDK params failed", e);
			// Returning leaves applicationListener null, so onAppCreate and
			// onAppConfigurationChanged do nothing.
			return;
		}
		// Called outside the try, so an exception from the listener propagates to the application
		// instead of being logged.
		applicationListener.onProxyAttachBaseContext(base);
	}

	public void onAppCreate(Application application) {
		if (applicationListener != null) {
			applicationListener.onProxyCreate(application);
		}
	}

	public void onAppConfigurationChanged(Application application, Configuration newConfig) {
		if (applicationListener != null) {
			applicationListener.onProxyConfigurationChanged(newConfig);
		}
	}

	public void onTerminate() {
		// Only the two lifecycle targets are dropped; the SDK listener and the params survive
		// termination.
		applicationListener = null;
		activityCallback = null;
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	public void setSDKListener(ISDKListener sdkListener) {
		this.sdkListener = sdkListener;
	}

	/**
	 * Codes pass through unchanged, so the listener tells events apart only by code; ChuDianTest
	 * expects 1 after init and 4 or 5 after login.
	 */
	private void onResult(int code, String msg) {
		Log.d(TAG, "result " + code + ": " + msg);
		if (sdkListener != null) {
			sdkListener.onResult(code, msg);
		}
	}

	public void onInitResult(int code, String msg) {
		onResult(code, msg);
	}

	public void onLoginResult(int code, String msg) {
		onResult(code, msg);
	}

	public void onLogoutResult(int code, String msg) {
		onResult(code, msg);
	}

	public void onSwitchAccount(int code, String msg) {
		onResult(code, msg);
	}

	public void onPayResult(int code, String msg) {
		onResult(code, msg);
	}

	public String getUid() {
		// Returns an empty string until a successful login reply has stored s_uid, and needs the
		// application set by onAppAttachBaseContext.
		return SharedPreferencesHelper.getInstance().getUserUId(application);
	}

	public void setActivityCallback(IActivityCallback activityCallback) {
		// Replaces any earlier callback; passing null silences every activity forward.
		this.activityCallback = activityCallback;
	}

	public void onStart(Activity activity) {
		if (activityCallback != null) {
			activityCallback.onStart(activity);
		}
	}

	public void onPause(Activity activity) {
		if (activityCallback != null) {
			activityCallback.onPause(activity);
		}
	}

	public void onResume(Activity activity) {
		if (activityCallback != null) {
			activityCallback.onResume(activity);
		}
	}

	public void onNewIntent(Activity activity, Intent intent) {
		if (activityCallback != null) {
			// The arguments are reordered to put the activity last, as IActivityCallback expects.
			activityCallback.onNewIntent(intent, activity);
		}
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (activityCallback != null) {
			activityCallback.onActivityResult(requestCode, resultCode, data, activity);
		}
	}

	public void onStop(Activity activity) {
		if (activityCallback != null) {
			activityCallback.onStop(activity);
		}
	}

	public void onDestroy(Activity activity) {
		if (activityCallback != null) {
			activityCallback.onDestroy(activity);
		}
	}

	public void onRestart(Activity activity) {
		if (activityCallback != null) {
			activityCallback.onRestart(activity);
		}
	}

	public void onBackPressed(Activity activity) {
		if (activityCallback != null) {
			activityCallback.onBackPressed(activity);
		}
	}
}
