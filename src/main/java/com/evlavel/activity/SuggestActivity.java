/*
 * Shows a feedback form and sends the text and optional contact string over HTTP on a background
 * thread. The activity is the single click listener: the back view finishes it, and the submit
 * button checks the text and starts a SendFeedbackTask. The task shows a non-cancelable progress
 * dialog, calls HttpUtility off the UI thread, then dismisses the dialog and picks one of three
 * toasts from the returned code. onResume and onPause forward the lifecycle to StatService.
 */
package com.evlavel.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.evlavel.loaddata.HttpUtility;
import com.example.cartoonhouse.R;

public class SuggestActivity extends Activity implements View.OnClickListener {
	private EditText mContent = null;
	private EditText mMail = null;
	private Button mSubmit = null;

	private Context mContext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so this call has
		// to come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Resizing the window when the keyboard opens keeps the input fields and submit button
		// above it.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.activity_suggest);
		mContext = this;
		initView();
		InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Runs after initView has focused the content field, so the keyboard toggle applies while
		// the user is in that field.
		m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	private void initView() {

		findViewById(R.id.collection_back).setOnClickListener(this);
		mContent = (EditText) findViewById(R.id.mContent);
		mMail = (EditText) findViewById(R.id.mMail);
		mSubmit = (Button) findViewById(R.id.mSubmit);
		mContent.requestFocus();
		mSubmit.setOnClickListener(this);
	}

	/**
	 * Inside this class mContext and mContent shadow the activity's fields: here mContent is the
	 * feedback String, not the EditText.
	 */
	private class SendFeedbackTask extends AsyncTask<Object, Object, Integer> {
		private Context mContext = null;
		private String mContact = "";
		private String mContent = "";
		private ProgressDialog  mProgDialog = null;
		
		public SendFeedbackTask(Context context,String content,String contact) {
			mContext = context;
			mContent = content;
			mContact = contact;
		}
		
		@Override
		protected Integer doInBackground(Object... params) {
			HttpUtility httpUtility = new HttpUtility ();
			return httpUtility.sendFeedbackMessage(mContent, mContact);
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			if (mProgDialog != null)
				mProgDialog.dismiss();
			// Code 0 shows the success toast, 2 asks the user not to post again so soon, and any
			// other code shows the failure toast.
			if (result == 0)
				Toast.makeText(SuggestActivity.this, "提交成功！", Toast.LENGTH_SHORT).show();
			else if (result == 2)
				Toast.makeText(SuggestActivity.this, "亲！不能连续评论哦，请休息下吧！", Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(SuggestActivity.this, "提交失败！", Toast.LENGTH_SHORT).show();
			super.onPostExecute(result);
		}
		
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground; with cancel disabled the dialog stays
			// up until onPostExecute dismisses it.
			mProgDialog = new ProgressDialog(SuggestActivity.this);
			mProgDialog.setMessage(mContext.getString(R.string.waiting));
			mProgDialog.setCancelable(false);
			mProgDialog.show();
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mSubmit:
			String mail = mMail.getText().toString();
			String suggestion = mContent.getText().toString();
			 // Only an exactly empty string is rejected, so spaces alone pass; the mail field is
			 // not checked and may be empty.
			 if (suggestion.equals("")) {
			        Toast.makeText(this, "请输入您的反馈意见", Toast.LENGTH_SHORT).show();
			        break;
			      }
			// Each tap that passes the check builds and runs a new task, since an AsyncTask
			// instance can execute only once.
			SendFeedbackTask task = new SendFeedbackTask (mContext, suggestion, mail);
			task.execute();
			break;
		case R.id.collection_back:
			this.finish();
			break;
		default:
			break;
		}

	}
	public void onResume() {
		super.onResume();
		// The StatService calls in onResume and onPause are paired so page time is measured
		// between them.
		StatService.onResume(this);
	}
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

}
