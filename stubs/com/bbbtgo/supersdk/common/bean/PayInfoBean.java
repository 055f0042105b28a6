// Stand-in for the Chudian channel SDK's pay info; its fields are open for tests to read.
package com.bbbtgo.supersdk.common.bean;

public class PayInfoBean {
	public int price;
	public String orderId, serverId, serverName, roleId, roleName, roleLevel, productName, productDesc, productId, ext1;

	public void setPrice(int price) { this.price = price; }

	public void setOrderId(String orderId) { this.orderId = orderId; }

	public void setServerId(String serverId) { this.serverId = serverId; }

	public void setServerName(String serverName) { this.serverName = serverName; }

	public void setRoleId(String roleId) { this.roleId = roleId; }

	public void setRoleName(String roleName) { this.roleName = roleName; }

	public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }

	public void setProductName(String productName) { this.productName = productName; }

	public void setProductDesc(String productDesc) { this.productDesc = productDesc; }

	public void setProductId(String productId) { this.productId = productId; }

	public void setExt1(String ext1) { this.ext1 = ext1; }
}
