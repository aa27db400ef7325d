/* Stand-in for the Talletec (Dw) pay SDK (com.jni.game): the callback DwPay.doPay answers. */
package com.jni.game;

public interface DwPayInterface {
	void dwGamePayResult(int resultCode, String msg, Object ext);
}
