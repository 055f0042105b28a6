/*
 * Handles the login verification reply: a "code" of "0" stores the platform and channel uids and
 * reports 4 with the platform uid, while anything else reports 5 with the raw reply.
 */
package com._65.sdk.utils;

import android.content.Context;
import android.util.Log;

import com._65.sdk._65Application;
import com._65.sdk._65SDK;

import org.json.JSONObject;

public class AsynTaskDelegateBase implements AsynTaskDelegate {

	@Override
	public void execute(String result) {
		try {
			JSONObject json = new JSONObject(result);
			// A null or non-JSON reply throws into the catch and also ends at 5.
			if ("0".equals(json.optString("code"))) {
				Context context = _65Application.getInstance();
				SharedPreferencesHelper.getInstance().setUserUId(context, json.optString("s_uid"));
				SharedPreferencesHelper.getInstance().setUserChannelId(context, json.optString("uid"));
				// For example, {"code":"0","s_uid":"650001","uid":"c7"} stores 650001 and c7 and
				// reports 4 with 650001; the return stops a 5 from following.
				_65SDK.getInstance().onLoginResult(4, json.optString("s_uid"));
				return;
			}
		} catch (Exception e) {
			Log.e("AsynTaskDelegateBase", "login reply: " + result, e);
		}
		_65SDK.getInstance().onLoginResult(5, "login verification failed: " + result);
	}
}
