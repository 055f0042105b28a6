package com._65.sdk;

/**
 * The game's listener: every result code that the SDK reports (init, login, logout, switch, pay).
 */
public interface ISDKListener {
	void onResult(int code, String msg);
}
