/*
 * Mutable description of one purchase that the game fills in and hands to an adapter's pay; ints
 * start at 0 and strings at null, and nothing here checks or converts them.
 */
package com._65.sdk;

public class PayParams {
	/**
	 * Given in whole units; ChuDianTest expects a price of 6 to reach the channel as 600, while
	 * the order post still carries 6.
	 */
	private int price;
	/**
	 * May stay null, in which case ChuDianTest expects the extension e1 to serve as both the order
	 * id and the product id.
	 */
	private String orderID;
	private String extension;
	private String productId;
	private String productName;
	private String productDesc;
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	/**
	 * An int here, unlike the string roleLevel of UserExtraData.
	 */
	private int roleLevel;

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}
}
