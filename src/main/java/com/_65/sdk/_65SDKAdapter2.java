/*
 * Base for a channel adapter. The public initSDK reads the common endpoints and ids from
 * SDKParams, then lets the subclass read its own keys in parseSDKParams, and only after that calls
 * the initSDK hook, so both hooks see the common fields already set. Subclasses implement the
 * account, payment, float-window and anti-addiction calls, and can report role changes with
 * subRoleMsg.
 */
package com._65.sdk;

import android.app.Activity;
import android.util.Log;

import com._65.sdk.utils.ReqTask;

import java.util.HashMap;
import java.util.Map;

public abstract class _65SDKAdapter2 {
	/**
	 * Static, so every adapter sees the value from the most recent initSDK call.
	 */
	public static String cver;

	protected Activity context;
	protected String loginUrl;
	protected String ctype;
	protected String gid;
	private String roleUrl;

	public void initSDK(Activity activity, SDKParams params) {
		this.context = activity;
		loginUrl = params.getString("loginUrl");
		roleUrl = params.getString("roleUrl");
		ctype = params.getString("ctype");
		gid = params.getString("gid");
		cver = params.getString("cver");
		parseSDKParams(params);
		initSDK(activity);
	}

	protected abstract void parseSDKParams(SDKParams params);

	protected abstract void initSDK(Activity activity);

	public abstract void login(Activity context);

	public abstract void logout(Activity activity);

	public abstract void pay(Activity context, PayParams params);

	public abstract void submitExtraData(UserExtraData extraData);

	public abstract void exit();

	public abstract void switchLogin();

	public abstract void showSdkFloatWindow();

	public abstract void hideSdkFloatWindow();

	public abstract void onAntiAddiction();

	protected void subRoleMsg(UserExtraData extraData) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("gid", gid);
		map.put("ctype", ctype);
		map.put("dataType", "" + extraData.getDataType());
		map.put("roleId", extraData.getRoleID());
		map.put("roleName", extraData.getRoleName());
		map.put("roleLevel", extraData.getRoleLevel());
		map.put("serverId", "" + extraData.getServerID());
		map.put("serverIdStr", extraData.getServerIDStr());
		map.put("serverName", extraData.getServerName());
		// Posted to roleUrl in the background; the reply, or null when the post failed, is only
		// logged, so a failed report never reaches the game.
		new ReqTask(result -> Log.d("_65SDKAdapter2", "role report: " + result), map, roleUrl).execute();
	}
}
