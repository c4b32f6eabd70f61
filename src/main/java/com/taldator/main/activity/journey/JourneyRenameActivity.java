/*
 * Edits a journey's name and returns it to the caller. The screen opens with the name from the
 * extras in an EditText, and a counter against a limit of 28 characters updates on each change. On
 * save, a journey with a positive server id and a logged-in user is first posted to the server,
 * and the local record is renamed only after the server call succeeds. Any other journey is
 * renamed locally right away. Either path ends in renameEventFinish, which returns the new name
 * under KEY_JOURNEY_NAME with RESULT_OK.
 */
package com.taldator.main.activity.journey;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.taldator.main.R;
import com.taldator.main.app.NTActivity;
import com.taldator.main.http.HttpConnection;
import com.taldator.main.http.HttpDataTask;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.ToastUtils;
import com.taldator.main.util.db.DBUserJourneyUtils;
import com.taldator.main.view.dialog.NTDialog;
import com.taldator.net.utils.LoginServer_U;

public class JourneyRenameActivity extends NTActivity implements View.OnClickListener,
		OnTaskFinishListener , TextWatcher {

	/**
	 * Defaults to "" so the setSelection(length) call in findViews has a string even when the
	 * extra is absent.
	 */
	private String      mJourneyName         = "";
	private String      mJourneyUuid = "";
	/**
	 * Stays 0 when the extra is absent, and 0 keeps handleSaveEvent on the local-only path.
	 */
	private long        mJourneyId;
	/**
	 * Captured when save is pressed, then read again by the HTTP callback and by
	 * renameEventFinish.
	 */
	private String      mEditName;
	private NTDialog mNTDialog;




	/**
	 * JourneySettingActivity uses this request code and matches it in its onActivityResult.
	 */
	public static final int   REQ_JOURNEY_NAME = 1234;
	public static final String KEY_JOURNEY_NAME = "keyJourneyName";
	private static final String STAT_NAME = "编辑行程名称";
	private static final int max_text_size = 28;
	private EditText            mTvEditText;
	private TextView mTvNumberIndicator;
	/**
	 * Passed to HttpDataTask and returned as the callback attachment, so the callbacks can tell
	 * this request apart.
	 */
	private static final Integer FLAG_RENAME_NAME = 0x121;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rename_journey);


		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			// These literal keys hold the same values as JourneySettingActivity.KEY_JOURNEY_UUID
			// and KEY_JOURNEY_ID, which that screen uses to fill the bundle.
			if (bundle.containsKey("journeyUuid")) {
				mJourneyUuid = bundle.getString("journeyUuid");
			}
			if (bundle.containsKey("journeyId")) {
				mJourneyId = bundle.getLong("journeyId");
			}
			if (bundle.containsKey(KEY_JOURNEY_NAME)) {
				mJourneyName = bundle.getString(KEY_JOURNEY_NAME, "");
			}
		}

		findViews();

	}

	private void findViews(){

		findViewById(R.id.activityReNameBack).setOnClickListener(this);
		findViewById(R.id.activityReNameSave).setOnClickListener(this);
		mTvNumberIndicator=(TextView)findViewById(R.id.activityReNameTextNumberIndicator);
		mTvEditText=(EditText)findViewById(R.id.activityReNameEditText);
		// The listener is added before setText so that afterTextChanged runs for the prefilled
		// name and the counter starts at its length.
		mTvEditText.addTextChangedListener(this);

		mTvEditText.setText(mJourneyName);
		mTvEditText.setSelection(mJourneyName.length());

		mNTDialog = new NTDialog(mContext);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.activityReNameBack:
				onClickBack();
				break;
			case R.id.activityReNameSave:
				handleSaveEvent();
				break;
		}
	}
   public void onClickBack(){

	   // Asks for confirmation before leaving. Leaving this way sets no result, so the caller gets
	   // a null data intent and keeps its old name.
	   final NTDialog mNTAlertDialog = new NTDialog(mContext, getResources().getString(R.string.dialog_rename_sure), getResources().getString(R.string.dialog_rename_cancel));
	   mNTAlertDialog.setAlertDialogListener(new NTDialog.AlertDialogListener() {

		   @Override
		   public void onOK() {
			   mNTAlertDialog.dismiss();
				JourneyRenameActivity.this.onBackPressed();
		   }

		   @Override
		   public void onCancel() {
			   mNTAlertDialog.dismiss();
		   }
	   });
	   mNTAlertDialog.show(getResources().getString(R.string.dialog_rename_trip));
    }
  	private void handleSaveEvent() {

		mEditName = mTvEditText.getText().toString();

		if (TextUtils.isEmpty(mEditName)) {
			ToastUtils.toastDetails(mContext,getString(R.string.journey_input_name));
		} else {
			// A server-known journey for a logged-in user must succeed remotely before the local
			// database changes.
			if (mJourneyId > 0 && LoginServer_U.getInstance(mContext).isLogin()) {
				// must sync local to server
				sendRequestToModifyJourneyName(mEditName);
			} else {
				DBUserJourneyUtils.getInstance().renameByUUID(mJourneyUuid, mEditName);
				renameEventFinish();
			}
		}

	}

	private void renameEventFinish() {
		Intent intent = new Intent();
		intent.putExtra(KEY_JOURNEY_NAME, mEditName);
		setResult(RESULT_OK, intent);
		onBackPressed();
	}

	private void sendRequestToModifyJourneyName(String name) {
		mNTDialog.setMessage("正在提交...");
		mNTDialog.show();
		mNTDialog.showBtn();

		// Posts journeyId, journeyName and accountId. The outcome arrives in onHttpRequestSuccess
		// or onHttpRequestFailed.
		HttpDataTask task = new HttpDataTask(HttpConnection.HttpMethod.POST, "/journey/update/name", mContext, FLAG_RENAME_NAME);
		task.setOnTaskFinishListener(this);
		task.addParam("journeyId", mJourneyId);
		task.addParam("journeyName", name);
		task.addParam("accountId", LoginServer_U.getInstance(mContext).getUserId());
		task.execute();
	}

	@Override
	public String getStatPageName() {
		return STAT_NAME;
	}

	@Override
	public void onHttpRequestSuccess(int requestCode, int resultCode, Object result, Object attachment) {
		if ((Integer) attachment == FLAG_RENAME_NAME) {
			mNTDialog.dismiss();
			if (requestCode == 200) {
				// The local rename happens only here, after the server accepted the change, so
				// local and server names stay in step.
				DBUserJourneyUtils.getInstance().renameByUUID(mJourneyUuid, mEditName);
				renameEventFinish();
			} else {
				// On a non-success code the screen stays open, so the user can retry.
				Toast.makeText(mContext, R.string.journey_submit_error, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onHttpRequestFailed(int requestCode, int errorCode, Object errorInfo, Object attachment) {
		if ((Integer) attachment == FLAG_RENAME_NAME) {
			mNTDialog.dismiss();
			Toast.makeText(mContext, R.string.journey_error, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {

		Editable text =mTvEditText.getText();
		if (text!=null){
			int selectionEnd = text.length();
			setIndicatorNumber(selectionEnd);
			// At or beyond the limit the cursor is placed at position 28 and a toast is shown. For
			// example, 30 characters give the indicator "30/28" and the cursor moves to 28.
			if (selectionEnd >=max_text_size){
				mTvEditText.setSelection(max_text_size);
				ToastUtils.toastDetails(mContext,getString(R.string.journey_max28));
			}
		}
	}


	private void setIndicatorNumber(int editStart){
		// Builds the "count/limit" label, so 5 characters give "5/28".
		mTvNumberIndicator.setText(editStart+"/"+max_text_size);
	}
}
