package com._65.sdk;

import java.util.Properties;

/**
 * The SDK params loaded from the assets at app start.
 */
public class SDKParams {
	private final Properties properties;

	public SDKParams(Properties properties) {
		this.properties = properties;
	}

	public boolean contains(String key) {
		return properties.containsKey(key);
	}

	public String getString(String key) {
		return properties.getProperty(key);
	}
}
