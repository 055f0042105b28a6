/*
 * Account-facing operations a channel user class must provide; isSupportMethod lets callers check
 * by method name before calling, and get65Uid returns the platform uid.
 */
package com._65.sdk;

public abstract class _65UserAdapter {
	public abstract void login();

	public abstract void logout();

	public abstract boolean isSupportMethod(String methodName);

	public abstract void submitExtraData(UserExtraData extraData);

	public abstract String get65Uid();

	public abstract void exit();

	public abstract void queryAntiAddiction();

	public abstract void switchLogin();

	public abstract void hideSdkFloatWindow();

	public abstract void showSdkFloatWindow();
}
