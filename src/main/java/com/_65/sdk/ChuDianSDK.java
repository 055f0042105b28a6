/*
 * Adapts the Chudian SDK to the _65SDK interface as a lazily created singleton. initSDK must run
 * first: it stores the activity that exit later finishes, reports init success, and forwards
 * activity lifecycle and logout or account-switch events. submitExtraData caches role and server
 * details, which pay and exit fall back on when their own values are blank. Login posts the
 * Chudian token and user ID to a server request. Pay chains a pay-permission check, then a server
 * order creation, and only then the Chudian payment, reporting results to _65SDK as numeric codes.
 */
package com._65.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com._65.sdk.utils.AsynTaskDelegate;
import com._65.sdk.utils.AsynTaskDelegateBase;
import com._65.sdk.utils.OtherUtil;
import com._65.sdk.utils.ParamsUtil;
import com._65.sdk.utils.ReqTask;
import com._65.sdk.utils.SharedPreferencesHelper;
import com.bbbtgo.supersdk.common.bean.PayInfoBean;
import com.bbbtgo.supersdk.common.bean.RoleInfoBean;
import com.bbbtgo.supersdk.common.callback.ISdkLoginCallback;
import com.bbbtgo.supersdk.common.callback.ISdkPayCallback;
import com.bbbtgo.supersdk.common.callback.ISdkStateChangeCallback;
import com.bbbtgo.supersdk.common.model.ChudianSDK;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChuDianSDK extends _65SDKAdapter2 {
	private final String TAG = this.getClass().getSimpleName();
	private static ChuDianSDK instance;

	private String appID = null;
	private String appKey = null;
	/**
	 * Base address for the pay requests, set by parseSDKParams from activeUrl and kept up to and
	 * including its last slash.
	 */
	private String hostUrl = null;
	/**
	 * Activity stored by initSDK; exit finishes this one, so initSDK must have run before the exit
	 * dialog is confirmed.
	 */
	private Activity mActivity;
	/**
	 * Role and server details cached by submitExtraData, used as fallbacks in pay and sent again
	 * on exit.
	 */
	private String mRoleID;
	private String mRoleName;
	private String mRoleLevel;
	private String mServerName;
	private boolean switchBoolean = true;
	private String mServerID;

	private ChuDianSDK() {

	}

	/**
	 * Created on the first call and reused afterwards; the constructor is private, so this is the
	 * only way to obtain it.
	 */
	public static ChuDianSDK getInstance() {
		if (instance == null) {
			instance = new ChuDianSDK();

		}
		return instance;
	}

	@Override
	public void exit() {

		// Only the confirm button leaves: it reports the cached role to Chudian's exit, finishes
		// the init activity and then kills this process. Cancel just closes the dialog.
		new AlertDialog.Builder(context).setMessage("是否退出游戏!")
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}	
				
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						RoleInfoBean roleInfo = new RoleInfoBean();
						roleInfo.setRoleId(mRoleID);
						roleInfo.setRoleName(mRoleName);
						roleInfo.setRoleLevel(mRoleLevel);
						roleInfo.setServerId(mServerID + "");
						roleInfo.setServerName(mServerName);
						// Role power has no source here, so the fixed value "1" is sent, as in
						// submitExtraData.
						roleInfo.setRolePower("1");
						ChudianSDK.exit(mActivity, roleInfo);
						
						mActivity.finish();
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				})

				.create().show();


	}

	@Override
	public void showSdkFloatWindow() {

	}

	@Override
	public void hideSdkFloatWindow() {

	}

	@Override
	public void switchLogin() {
		Log.e(TAG, "click switch");
		// Account switching is not delegated to Chudian; it reports code 35 straight to _65SDK.
		_65SDK.getInstance().onSwitchAccount(35, "switch");
	}

	@Override
	public void login(Activity context) {
		Log.e(TAG, "login start=");
		ChudianSDK.login(context, new ISdkLoginCallback() {

			@Override
			public void onLoginSuccess(String userId, String token, Bundle bundle) {

				try {
					// On success the Chudian user ID and token are wrapped as JSON and posted to
					// loginUrl. The response goes to AsynTaskDelegateBase, so nothing here reads
					// it, and any exception while building the request is only printed.
					JSONObject loginData = new JSONObject();
					loginData.put("token", token);
					loginData.put("userId", userId);
					ReqTask reqTask = new ReqTask(new AsynTaskDelegateBase(), ParamsUtil.loginMap(loginData.toString()), loginUrl);
					reqTask.execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}


			@Override
			public void onLoginFailed(String msg) {
				Log.e(TAG, "login failed=" + msg);
				// Failure is reported to _65SDK as code 5; the Chudian message is only logged.
				_65SDK.getInstance().onLoginResult(5, "switch");

			}

		});
	}

	@Override
	public void logout(Activity activity) {
		Log.e(TAG, "click logout");
		ChudianSDK.logout(activity);

	}

	@Override
	public void pay(final Activity context, final PayParams params) {
		// Two payloads come from the same params: payInfo for the Chudian pay call and infoMap for
		// the server's check and order requests. Most fields prefer the value in params and fall
		// back to the role data cached by submitExtraData.
		PayInfoBean payInfo = new PayInfoBean();

		// Chudian receives the price scaled by 100, e.g. 6 becomes 600, while infoMap's price
		// field carries the unscaled value.
		payInfo.setPrice(params.getPrice() * 100);

		if (!TextUtils.isEmpty(params.getOrderID())) {
			payInfo.setOrderId(params.getOrderID());
		} else {
			// Without an order ID, the extension string is used as the Chudian order ID.
			payInfo.setOrderId(params.getExtension());
		}
		if (!TextUtils.isEmpty(params.getServerId())) {
			payInfo.setServerId(params.getServerId());
		} else {
			// If submitExtraData never ran, concatenating the unset cached ID with "" yields the
			// text "null".
			payInfo.setServerId( "" + mServerID);
			
		}
		 Log.e(TAG, "mServerID="+mServerID);
		if (!TextUtils.isEmpty(params.getServerName())) {

			payInfo.setServerName(params.getServerName());
		} else {

			payInfo.setServerName("" + mServerName);
		}
		if (!TextUtils.isEmpty(params.getRoleId())) {

			payInfo.setRoleId(params.getRoleId());
		} else {

			payInfo.setRoleId("" + mRoleID);
		}
		if (!TextUtils.isEmpty(params.getRoleName())) {

			payInfo.setRoleName(params.getRoleName());
		} else {

			payInfo.setRoleName("" + mRoleName);
		}

		// A level of 0 counts as unset and selects the cached level string instead.
		if (params.getRoleLevel() == 0) {

			payInfo.setRoleLevel(mRoleLevel);
		} else {
			payInfo.setRoleLevel("" + params.getRoleLevel());

		}


		// Name and description are kept equal: the product name wins, then the description,
		// otherwise the fixed default label is used for both.
		if (! TextUtils.isEmpty(params.getProductName())) {

			payInfo.setProductName(params.getProductName());
			payInfo.setProductDesc(params.getProductName());
		} else if (!TextUtils.isEmpty(params.getProductDesc())){
			payInfo.setProductName(params.getProductDesc());
		payInfo.setProductDesc(params.getProductDesc());
		}else {

		payInfo.setProductName("钻石");
		payInfo.setProductDesc("钻石");
		}

		if (!TextUtils.isEmpty(params.getProductId())) {

			payInfo.setProductId(params.getProductId());
		} else {
			// Product ID falls back to the extension, as the order ID does.
			payInfo.setProductId(params.getExtension());
		}

		// Ext1 joins the stored channel user ID and the extension with a double underscore, e.g.
		// "123" and "abc" give "123__abc".
		payInfo.setExt1(SharedPreferencesHelper.getInstance().getUserChannelId(context) + "__" + params.getExtension());

		final Map<String, String> infoMap = new HashMap<String, String>();

		// infoMap is sent unchanged to both check_pay and create_order. Its order ID, extension
		// and product ID are copied without the fallbacks applied to payInfo.
		infoMap.put("ctype", ctype);
		infoMap.put("gid", gid);

		infoMap.put("orderId", params.getOrderID());
		infoMap.put("other", params.getExtension());
		infoMap.put("productID", params.getProductId());
		infoMap.put("price", params.getPrice() + "");

		// s_uid and uid are read from SharedPreferencesHelper for this context; uid is the same
		// channel ID that prefixes ext1.
		infoMap.put("s_uid", SharedPreferencesHelper.getInstance().getUserUId(context));
		infoMap.put("uid", SharedPreferencesHelper.getInstance().getUserChannelId(context));

		try {
			// Product text is always URL-encoded as UTF-8, while the server and role names are
			// encoded only when OtherUtil.isChinese reports Chinese text.
			if (!TextUtils.isEmpty(params.getProductName())) {

				infoMap.put("productName", URLEncoder.encode(params.getProductName(), "utf-8"));
				infoMap.put("productDesc", URLEncoder.encode(params.getProductName(), "utf-8"));
			} else if (!TextUtils.isEmpty(params.getProductDesc())){

				infoMap.put("productName", URLEncoder.encode(params.getProductDesc(), "utf-8"));
				infoMap.put("productDesc", URLEncoder.encode(params.getProductDesc(), "utf-8"));
			}else {

				infoMap.put("productName", URLEncoder.encode("钻石", "utf-8"));
				infoMap.put("productDesc", URLEncoder.encode("钻石", "utf-8"));
			}

			if (!TextUtils.isEmpty(params.getServerId())) {
				infoMap.put("serverid", params.getServerId());

			} else {
				infoMap.put("serverid", "" + mServerID);
			}

			if (!TextUtils.isEmpty(params.getServerName())) {
				if (OtherUtil.isChinese(params.getServerName())) {

					infoMap.put("servername", URLEncoder.encode(params.getServerName(), "utf-8"));
				} else {
					infoMap.put("servername", params.getServerName());
				}

			} else {

				if (OtherUtil.isChinese(mServerName)) {

					infoMap.put("servername", URLEncoder.encode(mServerName, "utf-8"));
				} else {
					infoMap.put("servername", mServerName + "");
				}
			}

		} catch (Exception e2) {
			// An exception here skips the rest of this block, so entries after the failing one,
			// such as serverid and servername, are left out of the request.
			e2.printStackTrace();
		}

		if (!TextUtils.isEmpty(params.getRoleId())) {

			infoMap.put("roleid", params.getRoleId() + "");
		} else {

			infoMap.put("roleid", mRoleID + "");

		}

		try {

			if (!TextUtils.isEmpty(params.getRoleName())) {

				if (OtherUtil.isChinese(params.getRoleName())) {
					infoMap.put("rolename", URLEncoder.encode(params.getRoleName(), "utf-8"));
				} else {
					infoMap.put("rolename", params.getRoleName());
				}
			} else {

				if (OtherUtil.isChinese(mRoleName)) {

					infoMap.put("rolename", URLEncoder.encode(mRoleName, "utf-8"));
				} else {
					infoMap.put("rolename", mRoleName + "");
				}
			}

		} catch (Exception e2) {
			e2.printStackTrace();
		}

		/**
		 * 检验是否可以支付接口
		 */

		ReqTask checkPayTask = new ReqTask(new AsynTaskDelegate() {

			// Any code other than "0", or a response that is not JSON, stops the flow; only the
			// first case tells the user with a toast.
			public void execute(String result) {

				String code = null;
				try {
					JSONObject jsonObject = new JSONObject(result);
					code = jsonObject.optString("code");

					if (!"0".equals(code)) {

						Toast.makeText(context, "当前已经禁止支付,请联系客服", Toast.LENGTH_LONG).show();
						return;
					}

				} catch (Exception e2) {
					e2.printStackTrace();
					return;
				}
				/*
				 * 下订单接口
				 */
				try {
					// The order request is built only after the check passes, so the two run in
					// sequence. Its URL is hostUrl plus the api/chudian path, the adapter's cver
					// and create_order.php.
					ReqTask createOrderTask = new ReqTask(new AsynTaskDelegate() {

						public void execute(String result) {

							try {
								String code = "";
								JSONObject jsonObject = new JSONObject(result);
								code = jsonObject.optString("code");

								// Only code "0" opens the Chudian payment; otherwise the user is
								// asked to place the order again.
								if (TextUtils.equals("0", code)) {

									// The Chudian pay outcome is reported to _65SDK as code 33 for
									// success, 11 for failure and 10 for cancel.
									ChudianSDK.pay(context, payInfo, new ISdkPayCallback() {

										@Override
										public void onPaySuccess() {
											Log.e(TAG, "PAY onPaySuccess=");
											_65SDK.getInstance().onPayResult(33, "mi sdk pay success!");
										}

										@Override
										public void onPayFailed(String msg) {
											Log.e(TAG, "PAY ERROR=" + msg);
											_65SDK.getInstance().onPayResult(11, "mi sdk pay failed!");

										}

										@Override
										public void onPayCancel() {
											Log.e(TAG, "PAY onPayCancel=");
											_65SDK.getInstance().onPayResult(10, "mi sdk pay canceled!");

										}


									});
								} else {
									Toast.makeText(context, "创建订单失败,请重新下单", Toast.LENGTH_LONG).show();

								}

							} catch (Exception e2) {
								e2.printStackTrace();
							}

						}
					}, infoMap, hostUrl + "api/chudian/" + _65SDKAdapter2.cver + "/create_order.php");
					createOrderTask.execute();

				} catch (Exception e2) {

				}

			}
		}, infoMap, hostUrl + "/check_pay.php");
		checkPayTask.execute();
	}

	@Override
	protected void initSDK(final Activity activity) {

		// The activity is stored first, because exit later finishes this one.
		this.mActivity = activity;
		ChudianSDK.onActivityCreate(activity);
		Log.e(TAG, "初始化成功initSDK");
		// Init success is reported as code 1 as soon as onActivityCreate returns.
		_65SDK.getInstance().onInitResult(1, "init success");

		// Each game activity lifecycle event except create and configuration change is forwarded
		// to the matching Chudian call.
		_65SDK.getInstance().setActivityCallback(new IActivityCallback() {

			@Override
			public void onCreate(Bundle savedInstanceState, Activity context) {

			}

			@Override
			public void onStart(Activity context) {
				ChudianSDK.onActivityStart(context);

			}

			@Override
			public void onPause(Activity context) {
				ChudianSDK.onActivityPause(context);

			}

			@Override
			public void onResume(Activity context) {
				ChudianSDK.onActivityResume(context);

			}

			@Override
			public void onNewIntent(Intent intent, Activity context) {
				ChudianSDK.onActivityNewIntent(context, intent);

			}

			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data, Activity context) {
				ChudianSDK.onActivityResult(context, requestCode, resultCode, data);

			}

			@Override
			public void onStop(Activity context) {
				ChudianSDK.onActivityStop(context);

			}

			@Override
			public void onDestroy(Activity context) {
				ChudianSDK.onActivityDestroy(context);

			}

			@Override
			public void onRestart(Activity context) {
				ChudianSDK.onActivityRestart(context);

			}

			@Override
			public void onBackPressed(Activity context) {
				ChudianSDK.onActivityBackPressed(context);
			}

			@Override
			public void onConfigurationChanged(Configuration newConfig, Activity context) {

			}
		});

		// Chudian logout and account switch are handled alike: _65SDK receives logout code 8
		// followed by switch code 35, and the new user ID and token are not passed on.
		ChudianSDK.setStateChangeCallback(new ISdkStateChangeCallback() {
			@Override
			public void onLogout() {
				Log.e(TAG, "login onLogout");
				_65SDK.getInstance().onLogoutResult(8, "switch");
				_65SDK.getInstance().onSwitchAccount(35, "switch");

			}

			@Override
			public void onSwitchAccount(String userid, String token) {
				Log.e(TAG, "login onSwitchAccount");
				_65SDK.getInstance().onLogoutResult(8, "switch");

				_65SDK.getInstance().onSwitchAccount(35, "switch");

			}


		});
	}

	@Override
	public void submitExtraData(UserExtraData extraData) {

		try {

			// subRoleMsg runs before the caches are updated, and any exception from it or from the
			// steps below skips the rest of the update.
			subRoleMsg(extraData);
			Log.e(TAG, "serverName="+extraData.getServerName());
			Log.e(TAG, "RoleName="+extraData.getRoleName());
			mRoleID = extraData.getRoleID();
			mRoleName = extraData.getRoleName();
			mServerName = extraData.getServerName();

			// A non-zero numeric server ID wins, then a non-empty string ID, else the name-based
			// fallback below.
			if (extraData.getServerID() != 0) {
				mServerID = "" + extraData.getServerID();
			} else if (!TextUtils.isEmpty(extraData.getServerIDStr())) {
				mServerID = extraData.getServerIDStr();
			} else {
				// With no numeric or string server ID, the server name's hashCode is used, e.g.
				// "s1" gives "3614"; a null name throws here and the catch drops the whole update.
				mServerID = "" + mServerName.hashCode();

			}
			mRoleLevel = extraData.getRoleLevel();

			RoleInfoBean roleInfo = new RoleInfoBean();
			roleInfo.setRoleId(mRoleID);
			roleInfo.setRoleName(mRoleName);
			roleInfo.setRoleLevel(mRoleLevel);
			roleInfo.setServerId(mServerID + "");
			roleInfo.setServerName(mServerName);
			roleInfo.setRolePower("1");
			// Only data type 2 marks the role as newly created in setRoleInfo; types 3, 4 and any
			// other value send the same info with false.
			if (extraData.getDataType() == 2) {
				Log.e(TAG, "TYPE_CREATE_ROLE=");
				ChudianSDK.setRoleInfo(roleInfo, true);
			} else if (extraData.getDataType() == 4) {
				Log.e(TAG, "TYPE_LEVEL_UP=");
				ChudianSDK.setRoleInfo(roleInfo, false);


			} else if (extraData.getDataType() == 3) {
				Log.e(TAG, "TYPE_ENTER_GAME=");
				ChudianSDK.setRoleInfo(roleInfo, false);

			}else{
				Log.e(TAG, "TYPE_ENTER_GAME=moren");

				ChudianSDK.setRoleInfo(roleInfo, false);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAntiAddiction() {

	}

	public String get65Uid() {

		// The uid comes from _65SDK, not from the Chudian login.
		return _65SDK.getInstance().getUid();
	}

	@Override
	protected void parseSDKParams(SDKParams params) {
		// Each key is read only if present, so a missing key leaves the previous value in place.
		if (params.contains("AppKey")) {
			appKey = params.getString("AppKey");
		}
		if (params.contains("AppID")) {
			appID = params.getString("AppID");
		}
		if (params.contains("activeUrl")) {
			hostUrl = params.getString("activeUrl");
			// Everything after the last slash is dropped, e.g. "a/b/active.php" becomes "a/b/".
			// With no slash, lastIndexOf gives -1 and the result is empty.
			hostUrl = hostUrl.substring(0, hostUrl.lastIndexOf("/") + 1);
		}

	}

}
