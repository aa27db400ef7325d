/* Stand-in for Joy7's game center SDK (mobi.joy7.sdk): the listener J7GameCenter.pay answers. */
package mobi.joy7.sdk;

public interface OnPayProcessListener {
	void finishPayProcess(int resultCode);
}
