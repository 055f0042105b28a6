/*
 * Wraps a Properties object, kept by reference, for key lookups; a key found nowhere gives null
 * from getString.
 */
package com._65.sdk;

import java.util.Properties;

public class SDKParams {
	private final Properties properties;

	public SDKParams(Properties properties) {
		this.properties = properties;
	}

	/**
	 * Checks only the table's own keys, not its defaults table, so this can be false while
	 * getString still returns a default value.
	 */
	public boolean contains(String key) {
		return properties.containsKey(key);
	}

	public String getString(String key) {
		return properties.getProperty(key);
	}
}
