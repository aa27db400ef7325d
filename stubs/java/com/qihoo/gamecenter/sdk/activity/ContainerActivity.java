/*
 * Stand-in for the Qihoo game SDK's container activity: it has no screens of its own, so it
 * finishes as soon as it is created. The stand-in Matrix gives the answers.
 */
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;
import android.os.Bundle;

public class ContainerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
