/* Stand-in for China Telecom's Egame pay SDK (cn.egame.terminal.paysdk): the listener EgamePay answers. */
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
	void payCancel(Map<String, String> params);

	void payFailed(Map<String, String> params, int reason);

	void paySuccess(Map<String, String> params);
}
