// Stand-in for the Chudian channel SDK's role info; its fields are open for tests to read.
package com.bbbtgo.supersdk.common.bean;

public class RoleInfoBean {
	public String roleId, roleName, roleLevel, serverId, serverName, rolePower;

	public void setRoleId(String roleId) { this.roleId = roleId; }

	public void setRoleName(String roleName) { this.roleName = roleName; }

	public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }

	public void setServerId(String serverId) { this.serverId = serverId; }

	public void setServerName(String serverName) { this.serverName = serverName; }

	public void setRolePower(String rolePower) { this.rolePower = rolePower; }
}
