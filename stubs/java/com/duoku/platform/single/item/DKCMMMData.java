/* Stand-in for Baidu Duoku's single-game SDK (com.duoku.platform.single): the MM app data of a pay call. */
package com.duoku.platform.single.item;

public class DKCMMMData {
	private String appId;
	private String appKey;
	private int skin;
	private String paycode;

	public DKCMMMData(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public void setSKIN(int skin) {
		this.skin = skin;
	}

	public void setPaycode(String paycode) {
		this.paycode = paycode;
	}
}
