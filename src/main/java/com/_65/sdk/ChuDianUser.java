/*
 * Exposes the ChuDianSDK singleton through the _65UserAdapter interface. Constructing it starts
 * SDK initialization with the given activity and the _65SDK parameters. Each override forwards to
 * the matching ChuDianSDK call, passing the stored activity where one is needed.
 */
package com._65.sdk;

import android.app.Activity;

import com._65.sdk.utils.Arrays;

public class ChuDianUser extends _65UserAdapter	
{

	private Activity context;
	private String[] supportedMethods = { "login", "logout", "submitExtraData" };

	public ChuDianUser(Activity context) {

		this.context = context;
		ChuDianSDK.getInstance().initSDK(this.context, _65SDK.getInstance().getSDKParams());

	}

	@Override
	public void login()
	{

		ChuDianSDK.getInstance().login(context);
	}

	@Override
	public void logout()
	{
		ChuDianSDK.getInstance().logout(context);

	}

	@Override
	public boolean isSupportMethod(String methodName)
	{
		// Only login, logout and submitExtraData are reported as supported, although every other
		// call here is still forwarded.
		return Arrays.contain(supportedMethods, methodName);
	}

	@Override
	public void submitExtraData(UserExtraData extraData) {

		ChuDianSDK.getInstance().submitExtraData(extraData);

	}

	@Override
	public String get65Uid() {

		return ChuDianSDK.getInstance().get65Uid();
	}

	@Override
	public void exit() {


		ChuDianSDK.getInstance().exit();

	}

	@Override
	public void queryAntiAddiction() {


		ChuDianSDK.getInstance().onAntiAddiction();
	}


	@Override
	public void switchLogin() {
		ChuDianSDK.getInstance().switchLogin();
	}

	@Override
	public void hideSdkFloatWindow() {

		ChuDianSDK.getInstance().hideSdkFloatWindow();
	}

	@Override
	public void showSdkFloatWindow() {
		ChuDianSDK.getInstance().showSdkFloatWindow();
	}
}
