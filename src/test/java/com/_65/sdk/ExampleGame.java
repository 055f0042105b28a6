/*
 * Runnable walkthrough of the game's side of the SDK. The activity installs a result listener,
 * signs a channel account in and logs in when it is created, and forwards nine framework callbacks
 * to _65SDK, each after calling super. On demand it reports an entered role and pays. play starts
 * the local backend, makes AsyncTask work synchronous, and idles the main looper after each step,
 * so the login and pay replies arrive before the uid is printed.
 */
package com._65.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com._65.backend.PlatformBackend;
import com.bbbtgo.supersdk.common.model.ChudianSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The example: a game's activity doing the game's part, run in Robolectric (the host) with the
 * backend stand-in started. Start it with `mvn -B -q test -Dtest=ExampleGame`.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

	public static class GameActivity extends Activity {
		private ChuDianUser user;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Set before login so that the login result is printed too.
			_65SDK.getInstance().setSDKListener((code, msg) -> System.out.println("game got " + code + ": " + msg));
			// The channel will present player1 with token1 at the next login.
			ChudianSDK.signIn("player1", "token1");
			// Per ChuDianTest, creating the user runs the channel init, which reports 1.
			user = new ChuDianUser(this);
			user.login();
		}

		void enterAndPay() {
			UserExtraData role = new UserExtraData();
			role.setDataType(3);
			role.setRoleID("1");
			role.setRoleName("勇士");
			role.setRoleLevel("10");
			// serverIDStr stays null, so the int id 1 becomes the server id.
			role.setServerID(1);
			role.setServerName("一区");
			user.submitExtraData(role);
			PayParams params = new PayParams();
			// Per ChuDianTest, the channel receives 600 for this price.
			params.setPrice(6);
			params.setOrderID("order-1");
			params.setProductId("gem60");
			params.setProductName("60钻石");
			params.setExtension("x");
			ChuDianSDK.getInstance().pay(this, params);
		}

		@Override protected void onStart() { super.onStart(); _65SDK.getInstance().onStart(this); }

		@Override protected void onPause() { super.onPause(); _65SDK.getInstance().onPause(this); }

		@Override protected void onResume() { super.onResume(); _65SDK.getInstance().onResume(this); }

		@Override protected void onNewIntent(Intent intent) { super.onNewIntent(intent); _65SDK.getInstance().onNewIntent(this, intent); }

		@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			_65SDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
		}

		@Override protected void onStop() { super.onStop(); _65SDK.getInstance().onStop(this); }

		@Override protected void onDestroy() { super.onDestroy(); _65SDK.getInstance().onDestroy(this); }

		@Override protected void onRestart() { super.onRestart(); _65SDK.getInstance().onRestart(this); }

		@Override public void onBackPressed() { super.onBackPressed(); _65SDK.getInstance().onBackPressed(this); }
	}

	@Test
	public void play() throws Exception {
		PlatformBackend.start();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// setup runs onCreate through onResume, so the login request starts here.
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		game.enterAndPay();
		shadowOf(Looper.getMainLooper()).idle();
		// Prints the platform uid stored from the login reply, or an empty string if the login
		// failed.
		System.out.println("uid: " + game.user.get65Uid());
	}
}
