/*
 * A demo screen that drives the BillingPlus singleton. onCreate initialises the singleton and
 * makes this activity the click listener for seven buttons. onClick sends each button id to a
 * payment, statistics, verification, account or leaderboard call. The lifecycle hooks forward
 * pause, resume and destroy to the same singleton. Login, score upload and leaderboard first check
 * isLoggedIn; login and score upload collect text through an AlertDialog whose button listeners
 * are separate classes built with this activity. Results come back through callback objects that
 * are also built with this activity.
 */
package com.billing.sdkplus;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.billing.sdkplus.plus.BillingPlus;
import com.tanke.benfengyu.R;

public class FeeActivity extends Activity implements View.OnClickListener {

	private Button payButton;
	private Button reportButton;
	private Button verifyButton;
	private Button loginButton;
	private Button uploadScoreButton;
	private Button leaderboardButton;
	private Button randomNameButton;
	private EditText payInput;
	private EditText eventKeyInput;
	private EditText eventValueInput;

	/**
	 * Repeats the view lookup and listener wiring that onCreate does. It must run only after
	 * setContentView, because findViewById returns null before a layout is set and the
	 * setOnClickListener calls would then throw.
	 */
	private void initViews() {
		payButton = this.findViewById(R.id.pay_button);
		reportButton = this.findViewById(R.id.report_button);
		verifyButton = this.findViewById(R.id.verify_button);
		loginButton = this.findViewById(R.id.login_button);
		uploadScoreButton = this.findViewById(R.id.score_button);
		leaderboardButton = this.findViewById(R.id.leaderboard_button);
		randomNameButton = this.findViewById(R.id.random_name_button);
		payButton.setOnClickListener(this);
		reportButton.setOnClickListener(this);
		verifyButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		uploadScoreButton.setOnClickListener(this);
		leaderboardButton.setOnClickListener(this);
		randomNameButton.setOnClickListener(this);
		payInput = this.findViewById(R.string.app_name);
		eventKeyInput = this.findViewById(com.unicom.dcLoader.R.style.AppBaseTheme);
		eventValueInput = this.findViewById(com.unicom.dcLoader.R.style.AppTheme);
	}
	
	/**
	 * Shows a short toast from this activity; the random user name result uses it.
	 */
	final void showToast(String msg) {
		Toast.makeText(FeeActivity.this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; any id without a case falls to default and is
		// ignored.
		switch (v.getId()) {
		case R.id.pay_button:
			// The pay code is taken exactly as typed, so an empty field passes an empty string to
			// doPay.
			String payCode = payInput.getText().toString();
			BillingPlus.getInstance().doPay(FeeActivity.this, payCode, new PayCallback(this));
			break;
		case R.id.report_button:
			BillingPlus.getInstance().staticsExtrasEvents(FeeActivity.this,
					eventKeyInput.getText().toString(),
					eventValueInput.getText().toString());
			break;
		case R.id.verify_button:
			BillingPlus.getInstance().verify(FeeActivity.this,
					new VerifyCallback(this));
			break;
		case R.id.login_button:
			// Login is offered only when no user is stored; the break inside the if leaves the
			// switch, so no dialog is built.
			if(BillingPlus.getInstance().isLoggedIn(FeeActivity.this)){
				Toast.makeText(this, "用户已登录!", Toast.LENGTH_SHORT).show();
				break;
			}
			AlertDialog.Builder loginBuilder = new AlertDialog.Builder(this);
			// The EditText is handed to the confirm listener together with this activity, so the
			// typed name travels with the positive button.
			final EditText nameInput = new EditText(this);
			loginBuilder.setTitle("请输入用户名")
					.setView(nameInput)
					.setPositiveButton("登录",
							new LoginConfirmListener(this, nameInput))
					.setNegativeButton("取消", new LoginCancelListener(this))
					.show();
			break;
		case R.id.score_button:
			// Score upload and the leaderboard below both need a stored user; otherwise a toast
			// asks for login and the switch exits.
			if(!BillingPlus.getInstance().isLoggedIn(FeeActivity.this)){
				Toast.makeText(this, "用户未登录,请先登录!", Toast.LENGTH_SHORT).show();
				break;
			}
			AlertDialog.Builder scoreBuilder = new AlertDialog.Builder(this);
			final EditText scoreInput = new EditText(this);
			scoreBuilder.setTitle("请输入要上传的分数")
					.setView(scoreInput)
					.setPositiveButton("上传",
							new UploadConfirmListener(this, scoreInput))
					.setNegativeButton("取消", new UploadCancelListener(this))
					.show();
			break;
		case R.id.leaderboard_button:
			if(!BillingPlus.getInstance().isLoggedIn(FeeActivity.this)){
				Toast.makeText(this, "用户未登录,请先登录!", Toast.LENGTH_SHORT).show();
				break;
			}
			BillingPlus.getInstance().getLeaderboard(FeeActivity.this,new LeaderboardCallback(this));
			break;
		case R.id.random_name_button:
			showToast("生成随机用户名:"+BillingPlus.getInstance().randUserName());
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Initialises the singleton before the layout is set and before any button has a listener,
		// so no click can reach BillingPlus ahead of init.
		BillingPlus.getInstance().init(this, true);

		setContentView(R.layout.egame_sdk_fee_layout);
		payButton = this.findViewById(R.id.pay_button);
		reportButton = this.findViewById(R.id.report_button);
		verifyButton = this.findViewById(R.id.verify_button);
		loginButton = this.findViewById(R.id.login_button);
		uploadScoreButton = this.findViewById(R.id.score_button);
		leaderboardButton = this.findViewById(R.id.leaderboard_button);
		randomNameButton = this.findViewById(R.id.random_name_button);
		payButton.setOnClickListener(this);
		reportButton.setOnClickListener(this);
		verifyButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		uploadScoreButton.setOnClickListener(this);
		leaderboardButton.setOnClickListener(this);
		randomNameButton.setOnClickListener(this);
		payInput = this.findViewById(R.string.app_name);
		eventKeyInput = this.findViewById(com.unicom.dcLoader.R.style.AppBaseTheme);
		eventValueInput = this.findViewById(com.unicom.dcLoader.R.style.AppTheme);
	}

	protected static final String logTag = FeeActivity.class.getName();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each lifecycle hook calls super first and then forwards to the matching BillingPlus
		// method with this activity.
		BillingPlus.getInstance().exit(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		BillingPlus.getInstance().onPause(this);

	}

	@Override
	protected void onResume() {

		super.onResume();
		BillingPlus.getInstance().onResume(this);

	}

}
