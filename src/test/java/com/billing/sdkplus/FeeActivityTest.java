package com.billing.sdkplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.Button;
import android.widget.EditText;

import com.tanke.benfengyu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeeActivityTest {

	@Test
	public void startsWithItsButtonsAndInputs() {
		FeeActivity activity = Robolectric.buildActivity(FeeActivity.class).setup().get();
		int[] buttons = { R.id.pay_button, R.id.report_button, R.id.verify_button, R.id.login_button,
				R.id.score_button, R.id.leaderboard_button, R.id.random_name_button };
		for (int id : buttons) {
			assertNotNull(activity.findViewById(id));
			assertEquals(Button.class, activity.findViewById(id).getClass());
		}
		assertNotNull((EditText) activity.findViewById(R.string.app_name));
		assertNotNull((EditText) activity.findViewById(com.unicom.dcLoader.R.style.AppBaseTheme));
		assertNotNull((EditText) activity.findViewById(com.unicom.dcLoader.R.style.AppTheme));
	}
}
