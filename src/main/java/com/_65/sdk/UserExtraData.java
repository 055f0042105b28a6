/*
 * Mutable bean of the player's current role that the game passes to submitExtraData; every field
 * starts at 0 or null.
 */
package com._65.sdk;

/**
 * The game's role, as the game reports it; dataType 2 is a new role, 3 entering the game, 4 a level up.
 */
public class UserExtraData {
	private int dataType;
	private String roleID;
	private String roleName;
	/**
	 * Kept as text, unlike the int roleLevel of PayParams.
	 */
	private String roleLevel;
	/**
	 * ChuDianTest expects a nonzero value here to take precedence over serverIDStr, and a 0 to
	 * fall back on it.
	 */
	private int serverID;
	/**
	 * Used when serverID is 0; subRoleMsg posts both fields, and a null here goes out as an empty
	 * value.
	 */
	private String serverIDStr;
	private String serverName;

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public int getServerID() {
		return serverID;
	}

	public void setServerID(int serverID) {
		this.serverID = serverID;
	}

	public String getServerIDStr() {
		return serverIDStr;
	}

	public void setServerIDStr(String serverIDStr) {
		this.serverIDStr = serverIDStr;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
}
