/*
 * When send is tapped, builds an XML string from the product name and the two fields, stores it in
 * the package-visible feedbackXml field, and starts a FeedbackTask that gets this activity.
 */
package com.dalsafen.noisereducer;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/**
 * Feedback form: the sender's email and the message, sent to the feedback service as XML.
 */
public class FeedBack extends BaseActivity implements View.OnClickListener {

	String feedbackXml;
	private EditText emailText;
	private EditText messageText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		setActionBarColor(Color.parseColor("#004181"));
		g().a(R.drawable.back);
		emailText = (EditText) findViewById(R.id.feedback_email);
		messageText = (EditText) findViewById(R.id.feedback_message);
		findViewById(R.id.feedback_send).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// htmlEncode escapes <, >, & and quotes in the user's text so it cannot break the element
		// structure; the app name goes in as it is.
		feedbackXml = "<Feedback><Product>" + getString(R.string.app_name) + "</Product><Email>"
				+ TextUtils.htmlEncode(emailText.getText().toString()) + "</Email><Message>"
				+ TextUtils.htmlEncode(messageText.getText().toString()) + "</Message></Feedback>";
		new FeedbackTask(this).execute();
	}
}
