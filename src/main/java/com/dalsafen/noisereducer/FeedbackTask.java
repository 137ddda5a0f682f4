/*
 * Submits feedback off the main thread. A non-cancelable progress dialog shows first, and the
 * upload then runs in the background. On completion the dialog is dismissed and, on success only,
 * a non-cancelable alert appears whose button closes the FeedBack activity.
 */
package com.dalsafen.noisereducer;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

class FeedbackTask extends AsyncTask<Void, Void, Boolean> {
  private ProgressDialog progressDialog;
  final FeedBack feedback;

  FeedbackTask(FeedBack feedBack) {
	 this.feedback = feedBack;
}
  @Override
    protected void onPreExecute()
    {
      progressDialog = ProgressDialog.show(feedback,feedback.getResources().getString(R.string.loading), feedback.getResources().getString(R.string.pleasewait), false, false);
    }

  @Override
  protected Boolean doInBackground(Void... arg0)
  {
	  return submitFeedback(arg0);

  }
  
  protected Boolean submitFeedback(Void ... args) {
	  Random rand=new Random();
	  // The file name is the fixed prefix, the time as yyyyMMdd HHmm, a space, a random number
	  // from 0 to 99999, and then ".xml". Two submissions in the same minute therefore get
	  // different names unless the random numbers match.
	  int i = rand.nextInt(100000);
	  DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HHmm");
	    Date date = new Date();
	    String file_name = "NoiseReducer-Feedback"+dateFormat.format(date)+" "+i+".xml";
	  FeedbackUploader uploader = new FeedbackUploader(feedback, file_name);
      return uploader.upload();  
  }
  
    protected void showResult(Boolean result) {
  	progressDialog.dismiss();
    	
    // On failure the progress dialog closes and no message is shown.
    if(result) {
    	AlertDialog.Builder alertDialog = new AlertDialog.Builder(feedback)
		.setTitle(feedback.getResources().getString(R.string.alert))
		.setMessage(feedback.getResources().getString(R.string.SubmitFeedbacksuccessfully))
		.setPositiveButton(feedback.getResources().getString(R.string.ok_alert), new FeedbackDialogClickListener(this))     
		.setCancelable(false);
		AlertDialog alert = alertDialog.create();
		alert.show();
      
    }
  }

  protected void onPostExecute(Boolean result)
  {
    showResult(result);
  }
}
