// Stand-in for the Chudian channel SDK (sign-in and billing): it keeps what it is handed for tests;
// login answers signIn's account, pay answers unpaid unless a test sets payAnswer.
package com.bbbtgo.supersdk.common.model;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.bbbtgo.supersdk.common.bean.PayInfoBean;
import com.bbbtgo.supersdk.common.bean.RoleInfoBean;
import com.bbbtgo.supersdk.common.callback.ISdkLoginCallback;
import com.bbbtgo.supersdk.common.callback.ISdkPayCallback;
import com.bbbtgo.supersdk.common.callback.ISdkStateChangeCallback;

public class ChudianSDK {
	public static final String PAY_FAILED = "failed", PAY_SUCCESS = "success", PAY_CANCEL = "cancel";

	public static Application application;
	public static Activity activity;
	public static RoleInfoBean role;
	public static boolean roleCreated;
	public static RoleInfoBean exitRole;
	public static PayInfoBean payInfo;
	public static String lastEvent;
	public static ISdkStateChangeCallback stateChangeCallback;
	public static String userId, token;
	public static String payAnswer = PAY_FAILED;

	public static void signIn(String userId, String token) {
		ChudianSDK.userId = userId;
		ChudianSDK.token = token;
	}

	public static void onApplicationCreate(Application application) {
		ChudianSDK.application = application;
	}

	public static void onActivityCreate(Activity activity) {
		ChudianSDK.activity = activity;
	}

	public static void login(Activity activity, ISdkLoginCallback callback) {
		if (userId == null) {
			callback.onLoginFailed("no channel account signed in");
		} else {
			callback.onLoginSuccess(userId, token, new Bundle());
		}
	}

	public static void logout(Activity activity) {
		if (stateChangeCallback != null) {
			stateChangeCallback.onLogout();
		}
	}

	public static void pay(Activity activity, PayInfoBean payInfo, ISdkPayCallback callback) {
		ChudianSDK.payInfo = payInfo;
		if (PAY_SUCCESS.equals(payAnswer)) {
			callback.onPaySuccess();
		} else if (PAY_CANCEL.equals(payAnswer)) {
			callback.onPayCancel();
		} else {
			callback.onPayFailed("unpaid");
		}
	}

	public static void exit(Activity activity, RoleInfoBean role) {
		exitRole = role;
	}

	public static void setRoleInfo(RoleInfoBean role, boolean create) {
		ChudianSDK.role = role;
		roleCreated = create;
	}

	public static void setStateChangeCallback(ISdkStateChangeCallback callback) {
		stateChangeCallback = callback;
	}

	public static void onActivityStart(Activity activity) { lastEvent = "start"; }

	public static void onActivityPause(Activity activity) { lastEvent = "pause"; }

	public static void onActivityResume(Activity activity) { lastEvent = "resume"; }

	public static void onActivityNewIntent(Activity activity, Intent intent) { lastEvent = "newIntent"; }

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		lastEvent = "result " + requestCode + " " + resultCode;
	}

	public static void onActivityStop(Activity activity) { lastEvent = "stop"; }

	public static void onActivityDestroy(Activity activity) { lastEvent = "destroy"; }

	public static void onActivityRestart(Activity activity) { lastEvent = "restart"; }

	public static void onActivityBackPressed(Activity activity) { lastEvent = "backPressed"; }
}
