/*
 * Stores the SDK's login state in one private preferences file named _65sdk: the platform uid
 * under s_uid, the channel uid under uid, and an app-destroyed flag. The helper keeps no state of
 * its own, and each call looks up the file through the context it is given.
 */
package com._65.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {
	private static final String NAME = "_65sdk";
	private static final String USER_UID = "s_uid";
	private static final String USER_CHANNEL_ID = "uid";
	private static final String APP_DESTORY = "app_destory";
	private static SharedPreferencesHelper instance;

	public static SharedPreferencesHelper getInstance() {
		if (instance == null) {
			instance = new SharedPreferencesHelper();
		}
		return instance;
	}

	private SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public String getUserUId(Context context) {
		// Returns an empty string, not null, until a login has stored a uid.
		return preferences(context).getString(USER_UID, "");
	}

	public void setUserUId(Context context, String uid) {
		// apply updates the in-memory value at once and writes it to disk in the background.
		preferences(context).edit().putString(USER_UID, uid).apply();
	}

	public String getUserChannelId(Context context) {
		return preferences(context).getString(USER_CHANNEL_ID, "");
	}

	public void setUserChannelId(Context context, String channelId) {
		preferences(context).edit().putString(USER_CHANNEL_ID, channelId).apply();
	}

	public void setAppDestoryStatus(Context context, boolean destoryed) {
		preferences(context).edit().putBoolean(APP_DESTORY, destoryed).apply();
	}
}
