/*
 * Receives a ReqTask reply on the main thread, or null when the request failed.
 */
package com._65.sdk.utils;

public interface AsynTaskDelegate {
	void execute(String result);
}
