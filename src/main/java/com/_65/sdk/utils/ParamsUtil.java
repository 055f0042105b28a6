/*
 * Builds the login form from the given data plus gid and ctype taken from the loaded params, so
 * onAppAttachBaseContext must have loaded them first.
 */
package com._65.sdk.utils;

import com._65.sdk.SDKParams;
import com._65.sdk._65SDK;

import java.util.HashMap;
import java.util.Map;

public class ParamsUtil {

	public static Map<String, String> loginMap(String data) {
		SDKParams params = _65SDK.getInstance().getSDKParams();
		Map<String, String> map = new HashMap<String, String>();
		map.put("data", data);
		map.put("gid", params.getString("gid"));
		map.put("ctype", params.getString("ctype"));
		return map;
	}
}
