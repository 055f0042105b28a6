/*
 * Robolectric tests of the channel user class and ChuDianSDK. Each test builds a fresh activity
 * and user against the local PlatformBackend, records every result code the SDK reports, and
 * checks those codes together with what ChudianSDK received and what the backend stored. Static
 * state on the backend and on ChudianSDK outlives each test, so setUp resets it. AsyncTask work
 * runs at once on the calling thread, while its reply waits on the main looper until idle() runs
 * it.
 */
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

import com._65.backend.PlatformBackend;
import com.bbbtgo.supersdk.common.bean.PayInfoBean;
import com.bbbtgo.supersdk.common.model.ChudianSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ChuDianTest {
	/**
	 * Every code reported to the SDK listener, in order; creating the user in setUp already adds
	 * 1.
	 */
	private final List<Integer> codes = new ArrayList<>();
	private Activity activity;
	private ChuDianUser user;

	@Before
	public void setUp() throws Exception {
		// The server is created only once, but the maps and flag below are not reset by start.
		PlatformBackend.start();
		PlatformBackend.orders.clear();
		PlatformBackend.payAllowed = true;
		ChudianSDK.payInfo = null;
		ChudianSDK.payAnswer = ChudianSDK.PAY_FAILED;
		// Runs each AsyncTask's background work synchronously; its onPostExecute still goes
		// through the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The singleton keeps a single listener, so this one replaces the previous test's.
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

	static PayParams order(String orderID, String productId, String productName, String roleName, int roleLevel) {
		PayParams params = new PayParams();
		params.setPrice(6);
		params.setExtension("e1");
		params.setOrderID(orderID);
		params.setProductId(productId);
		params.setProductName(productName);
		params.setRoleName(roleName);
		params.setRoleLevel(roleLevel);
		return params;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void appStartHandsTheLiveApplicationToTheChannel() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof _65Application);
		assertSame(RuntimeEnvironment.getApplication(), _65Application.getInstance());
		assertSame(RuntimeEnvironment.getApplication(), ChudianSDK.application);
	}

	@Test
	public void destroyingTheLastTrackedActivitySetsTheDestroyedFlag() {
		// Registers the tracking after setUp's activity already exists; the test then creates and
		// destroys two more activities.
		_65Application.getInstance().getResisterActivityLifecycleCallbacks();
		ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
		ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
		first.destroy();
		// The test expects false while the second activity is still alive, and true once it too is
		// destroyed.
		assertFalse(activity.getSharedPreferences("_65sdk", Context.MODE_PRIVATE).getBoolean("app_destory", false));
		second.destroy();
		assertTrue(activity.getSharedPreferences("_65sdk", Context.MODE_PRIVATE).getBoolean("app_destory", false));
	}

	@Test
	public void initReportsOneAndStartsTheChannel() {
		// Creating the user in setUp already ran the channel init, which reported 1.
		assertEquals(Arrays.asList(1), codes);
		assertSame(activity, ChudianSDK.activity);
	}

	@Test
	public void logoutAndTheChannelsOwnSwitchReportLogoutThenSwitch() {
		user.logout();
		ChudianSDK.stateChangeCallback.onSwitchAccount("u2", "t2");
		// Both the game's logout and the channel's own switch are expected to report 8 and then
		// 35.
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
		idle();
		Map<String, String> sent = PlatformBackend.role;
		// The keys are those of subRoleMsg, with serverId carrying the int 7 as text.
		assertEquals("hero 7 s9 2 1001 chudian", String.join(" ", sent.get("roleName"), sent.get("serverId"), sent.get("serverIdStr"),
				sent.get("dataType"), sent.get("gid"), sent.get("ctype")));
		// A nonzero serverID takes precedence over serverIDStr, and dataType 2 sets the created
		// flag.
		assertTrue(ChudianSDK.roleCreated);
		assertEquals("7", ChudianSDK.role.serverId);
		user.submitExtraData(role(3, 0, "s9", "s1"));
		// With serverID 0 the string id is used, and dataType 3 clears the flag.
		assertFalse(ChudianSDK.roleCreated);
		assertEquals("s9", ChudianSDK.role.serverId);
		user.submitExtraData(role(4, 0, "", "s1"));
		// Zero together with an empty string falls back on a fixed id.
		assertEquals("3614", ChudianSDK.role.serverId);
		// no server id and no name: the update is dropped
		user.submitExtraData(role(2, 0, null, null));
		assertFalse(ChudianSDK.roleCreated);
	}

	@Test
	public void exitAsksFirstAndOnlyConfirmReachesTheChannel() {
		// serverIDStr is null, so the exit role should carry the int id 7.
		user.submitExtraData(role(3, 7, null, "s1"));
		ChudianSDK.exitRole = null;
		user.exit();
		// Cancelling must neither reach the channel nor finish the activity.
		clickLatestDialog(DialogInterface.BUTTON_NEGATIVE);
		assertNull(ChudianSDK.exitRole);
		assertFalse(activity.isFinishing());

		user.exit();
		// Confirming hands the last submitted role to the channel and finishes the activity.
		clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals("hero", ChudianSDK.exitRole.roleName);
		assertEquals("7", ChudianSDK.exitRole.serverId);
		assertTrue(activity.isFinishing());
	}

	private static void clickLatestDialog(int button) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The dismissal is posted to the main looper, hence the idle() before checking.
		dialog.getButton(button).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void loginStoresTheBackendsUidAndPayFallsBackOnItAndTheLastRole() {
		ChudianSDK.signIn("c7", "t7");
		user.login();
		idle();
		// The 4 comes from AsynTaskDelegateBase once the backend has accepted the login.
		assertEquals(Arrays.asList(1, 4), codes);
		// The backend hands out 650001 plus its count of known accounts, so the uid depends on
		// earlier tests and is read back rather than hard-coded.
		String uid = PlatformBackend.platformUids.get("c7");
		assertEquals(uid, ChuDianSDK.getInstance().get65Uid());

		user.submitExtraData(role(3, 7, null, "一区"));
		// An order with no id, product or role, so the channel fields fall back on the extension
		// and the last submitted role.
		ChuDianSDK.getInstance().pay(activity, order(null, null, null, null, 0));
		idle();
		PayInfoBean pay = ChudianSDK.payInfo;
		assertEquals(600, pay.price);
		// orderId and productId both become e1, and ext1 joins the channel user id and the
		// extension with two underscores.
		assertEquals("e1 e1 7 一区 r1 hero 9 钻石 钻石 c7__e1", String.join(" ", pay.orderId, pay.productId, pay.serverId, pay.serverName,
				pay.roleId, pay.roleName, pay.roleLevel, pay.productName, pay.productDesc, pay.ext1));
		// The order post's orderId is empty or absent, so the backend files it under the empty
		// key.
		Map<String, String> sent = PlatformBackend.orders.get("");
		// The backend gets the unscaled price 6 and an empty productID, which produces the double
		// space.
		assertEquals(uid + " c7 6  e1", String.join(" ", sent.get("s_uid"), sent.get("uid"), sent.get("price"), sent.get("productID"), sent.get("other")));
		// These values are still percent-encoded after the backend has decoded the form once, so
		// the order post encodes them twice.
		assertEquals("%E9%92%BB%E7%9F%B3 %E4%B8%80%E5%8C%BA hero", String.join(" ", sent.get("productName"), sent.get("servername"), sent.get("rolename")));
		// With setUp's PAY_FAILED answer, the test expects 11.
		assertEquals(Arrays.asList(1, 4, 11), codes);
	}

	@Test
	public void aFailedChannelLoginOrARefusedVerificationReportsFive() {
		// A null account makes the channel login itself fail, giving the first 5.
		ChudianSDK.signIn(null, null);
		user.login();
		// A user id with no token gets past the channel, but the test expects the backend to
		// refuse it, giving the second 5.
		ChudianSDK.signIn("c8", null);
		user.login();
		idle();
		assertEquals(Arrays.asList(1, 5, 5), codes);
		// Nothing was stored, so the uid reads as the empty default.
		assertEquals("", ChuDianSDK.getInstance().get65Uid());
	}

	@Test
	public void payHandsTheGivenFieldsToTheChannelAndReportsItsAnswer() {
		ChudianSDK.payAnswer = ChudianSDK.PAY_SUCCESS;
		// With every field given, the values reach the channel unchanged, and the product name
		// doubles as the description.
		ChuDianSDK.getInstance().pay(activity, order("o1", "p1", "月卡", "英雄", 3));
		idle();
		PayInfoBean pay = ChudianSDK.payInfo;
		assertEquals("o1 p1 英雄 3 月卡", String.join(" ", pay.orderId, pay.productId, pay.roleName, pay.roleLevel, pay.productDesc));
		Map<String, String> sent = PlatformBackend.orders.get("o1");
		assertEquals("p1 %E6%9C%88%E5%8D%A1 %E8%8B%B1%E9%9B%84", String.join(" ", sent.get("productID"), sent.get("productDesc"), sent.get("rolename")));
		ChudianSDK.payAnswer = ChudianSDK.PAY_CANCEL;
		ChuDianSDK.getInstance().pay(activity, order("o2", "p1", null, null, 3));
		idle();
		// 33 follows PAY_SUCCESS, and 10 follows PAY_CANCEL.
		assertEquals(Arrays.asList(1, 33, 10), codes);
	}

	@Test
	public void forbiddenPayOrARepeatedOrderStopsBeforeTheChannel() {
		// check_pay then answers code 1, so no order is created and the channel never sees the
		// payment.
		PlatformBackend.payAllowed = false;
		ChuDianSDK.getInstance().pay(activity, order("o3", "p1", null, null, 3));
		idle();
		assertEquals("当前已经禁止支付,请联系客服", ShadowToast.getTextOfLatestToast());
		assertTrue(PlatformBackend.orders.isEmpty());

		PlatformBackend.payAllowed = true;
		// A pre-existing o4 makes create_order's putIfAbsent fail, so it answers code 1.
		PlatformBackend.orders.put("o4", Map.of());
		ChuDianSDK.getInstance().pay(activity, order("o4", "p1", null, null, 3));
		idle();
		assertEquals("创建订单失败,请重新下单", ShadowToast.getTextOfLatestToast());
		assertNull(ChudianSDK.payInfo);
		// Both refusals show a toast but report no code.
		assertEquals(Arrays.asList(1), codes);
	}

	@Test
	public void lifecycleEventsReachTheChannel() {
		// Each forward relies on an activity callback already registered on the singleton; with
		// none set, _65SDK would skip them all.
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
		// login, logout and submitExtraData report support; pay and exit do not.
		assertTrue(user.isSupportMethod("login") && user.isSupportMethod("logout") && user.isSupportMethod("submitExtraData"));
		assertFalse(user.isSupportMethod("pay") || user.isSupportMethod("exit"));
	}
}
