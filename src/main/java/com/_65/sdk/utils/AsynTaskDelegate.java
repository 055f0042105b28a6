package com._65.sdk.utils;

/**
 * Takes a ReqTask's reply body on the main thread; null when the request failed.
 */
public interface AsynTaskDelegate {
	void execute(String result);
}
