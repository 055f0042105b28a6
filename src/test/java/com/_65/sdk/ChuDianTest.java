package com._65.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.bbbtgo.supersdk.common.model.ChudianSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChuDianTest {
	private final List<Integer> codes = new ArrayList<>();
	private Activity activity;
	private ChuDianUser user;

	@Before
	public void setUp() {
		_65SDK.getInstance().setSDKListener((code, msg) -> codes.add(code));
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		user = new ChuDianUser(activity);
	}

	static UserExtraData role(int dataType, int serverID, String serverIDStr, String serverName) {
		UserExtraData data = new UserExtraData();
		data.setDataType(dataType);
		data.setRoleID("r1");
		data.setRoleName("hero");
		data.setRoleLevel("9");
		data.setServerID(serverID);
		data.setServerIDStr(serverIDStr);
		data.setServerName(serverName);
		return data;
	}

	@Test
	public void appStartHandsTheLiveApplicationToTheChannel() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof _65Application);
		assertSame(RuntimeEnvironment.getApplication(), _65Application.getInstance());
		assertSame(RuntimeEnvironment.getApplication(), ChudianSDK.application);
	}

	@Test
	public void destroyingTheLastTrackedActivitySetsTheDestroyedFlag() {
		_65Application.getInstance().getResisterActivityLifecycleCallbacks();
		ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
		ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
		first.destroy();
		assertFalse(activity.getSharedPreferences("_65sdk", Context.MODE_PRIVATE).getBoolean("app_destory", false));
		second.destroy();
		assertTrue(activity.getSharedPreferences("_65sdk", Context.MODE_PRIVATE).getBoolean("app_destory", false));
	}

	@Test
	public void initReportsOneAndStartsTheChannel() {
		assertEquals(Arrays.asList(1), codes);
		assertSame(activity, ChudianSDK.activity);
	}

	@Test
	public void logoutAndTheChannelsOwnSwitchReportLogoutThenSwitch() {
		user.logout();
		ChudianSDK.stateChangeCallback.onSwitchAccount("u2", "t2");
		assertEquals(Arrays.asList(1, 8, 35, 8, 35), codes);
	}

	@Test
	public void switchLoginReportsSwitch() {
		user.switchLogin();
		assertEquals(Arrays.asList(1, 35), codes);
	}

	@Test
	public void submitExtraDataSetsTheRoleWithItsCreateFlagAndServerId() {
		user.submitExtraData(role(2, 7, "s9", "s1"));
		assertTrue(ChudianSDK.roleCreated);
		assertEquals("7", ChudianSDK.role.serverId);
		user.submitExtraData(role(3, 0, "s9", "s1"));
		assertFalse(ChudianSDK.roleCreated);
		assertEquals("s9", ChudianSDK.role.serverId);
		user.submitExtraData(role(4, 0, "", "s1"));
		assertEquals("3614", ChudianSDK.role.serverId);
		// no server id and no name: the update is dropped
		user.submitExtraData(role(2, 0, null, null));
		assertFalse(ChudianSDK.roleCreated);
	}

	@Test
	public void exitAsksFirstAndOnlyConfirmReachesTheChannel() {
		user.submitExtraData(role(3, 7, null, "s1"));
		ChudianSDK.exitRole = null;
		user.exit();
		clickLatestDialog(DialogInterface.BUTTON_NEGATIVE);
		assertNull(ChudianSDK.exitRole);
		assertFalse(activity.isFinishing());

		user.exit();
		clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals("hero", ChudianSDK.exitRole.roleName);
		assertEquals("7", ChudianSDK.exitRole.serverId);
		assertTrue(activity.isFinishing());
	}

	private static void clickLatestDialog(int button) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void lifecycleEventsReachTheChannel() {
		_65SDK sdk = _65SDK.getInstance();
		sdk.onStart(activity);
		assertEquals("start", ChudianSDK.lastEvent);
		sdk.onPause(activity);
		assertEquals("pause", ChudianSDK.lastEvent);
		sdk.onResume(activity);
		assertEquals("resume", ChudianSDK.lastEvent);
		sdk.onNewIntent(activity, new Intent());
		assertEquals("newIntent", ChudianSDK.lastEvent);
		sdk.onActivityResult(activity, 3, 4, null);
		assertEquals("result 3 4", ChudianSDK.lastEvent);
		sdk.onStop(activity);
		assertEquals("stop", ChudianSDK.lastEvent);
		sdk.onDestroy(activity);
		assertEquals("destroy", ChudianSDK.lastEvent);
		sdk.onRestart(activity);
		assertEquals("restart", ChudianSDK.lastEvent);
		sdk.onBackPressed(activity);
		assertEquals("backPressed", ChudianSDK.lastEvent);
	}

	@Test
	public void onlyLoginLogoutAndSubmitExtraDataAreSupported() {
		assertTrue(user.isSupportMethod("login") && user.isSupportMethod("logout") && user.isSupportMethod("submitExtraData"));
		assertFalse(user.isSupportMethod("pay") || user.isSupportMethod("exit"));
	}
}
