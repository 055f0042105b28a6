/*
 * Single receiver of every result code and message that _65SDK reports.
 */
package com._65.sdk;

public interface ISDKListener {
	void onResult(int code, String msg);
}
