/* Stand-in for Baidu Duoku's single-game SDK (com.duoku.platform.single): the item of a pay call. */
package com.duoku.platform.single.item;

public class GamePropsInfo {
	private String propsId;
	private String price;
	private String title;
	private String userData;

	public GamePropsInfo(String propsId, String price, String title, String userData) {
		this.propsId = propsId;
		this.price = price;
		this.title = title;
		this.userData = userData;
	}
}
