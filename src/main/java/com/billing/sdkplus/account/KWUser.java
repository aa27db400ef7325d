/*
 * Carries one user's login details between the caller, the login request and storage. Every field
 * is a string with no validation, and an unset one stays null. LoginTask writes userId from the
 * server reply on success and only then saves the object.
 */
package com.billing.sdkplus.account;

/**
 * 登录用户
 */
public class KWUser {
	private String channelId;
	private String gameId;
	private String gameVersion;
	private String mobileCode;
	private String operate;
	/**
	 * Empty until a login succeeds; LoginTask then fills it from the "uid" value of the server's
	 * reply.
	 */
	private String userId;
	private String userName;
	private String pwd;

	public String getChannelId() { return channelId; }
	public void setChannelId(String channelId) { this.channelId = channelId; }
	public String getGameId() { return gameId; }
	public void setGameId(String gameId) { this.gameId = gameId; }
	public String getGameVersion() { return gameVersion; }
	public void setGameVersion(String gameVersion) { this.gameVersion = gameVersion; }
	public String getMobileCode() { return mobileCode; }
	public void setMobileCode(String mobileCode) { this.mobileCode = mobileCode; }
	public String getOperate() { return operate; }
	public void setOperate(String operate) { this.operate = operate; }
	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getPwd() { return pwd; }
	public void setPwd(String pwd) { this.pwd = pwd; }

	/** 不含密码 */
	@Override
	public String toString() {
		// Unset fields appear as the text "null" here.
		return "KWUser[userId=" + userId + ", userName=" + userName + ", channelId=" + channelId
				+ ", gameId=" + gameId + ", gameVersion=" + gameVersion + ", mobileCode=" + mobileCode
				+ ", operate=" + operate + "]";
	}
}
