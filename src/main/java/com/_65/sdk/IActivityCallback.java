/*
 * Activity lifecycle hooks that _65SDK relays from the game's activity to the callback set on it;
 * each method takes the activity as its last argument, after the framework's own parameters.
 */
package com._65.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface IActivityCallback {
	void onCreate(Bundle savedInstanceState, Activity context);

	void onStart(Activity context);

	void onPause(Activity context);

	void onResume(Activity context);

	void onNewIntent(Intent intent, Activity context);

	void onActivityResult(int requestCode, int resultCode, Intent data, Activity context);

	void onStop(Activity context);

	void onDestroy(Activity context);

	void onRestart(Activity context);

	void onBackPressed(Activity context);

	void onConfigurationChanged(Configuration newConfig, Activity context);
}
