/*
 * Sends the FeedBack activity's feedbackXml and a file name to a web service in one blocking call,
 * as two String parameters named "input" and "filename". It returns true only when the reply's
 * text contains "OK".
 */
package com.dalsafen.noisereducer;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class FeedbackUploader {
	final FeedBack feedback;
	private String fileName = "";

	public FeedbackUploader(FeedBack feed, String fname) {
		feedback = feed;
		fileName = fname;
	}

	public boolean upload() {
		try {
			
			String method = "UploadFeedback";
			String nameSpace = "http://service.example/";
			String url = "http://updates.example/miscservicenr/miscservice.asmx";

			org.a.a.h request = new org.a.a.h(nameSpace, method);

			org.a.a.g feedbackDataParam = new org.a.a.g();
			
			feedbackDataParam.a("input");
			feedbackDataParam.b(feedback.feedbackXml);
			feedbackDataParam.a(java.lang.String.class);
			request.a(feedbackDataParam);

			org.a.a.g fileNameParam = new org.a.a.g();
			fileNameParam.a("filename");
			fileNameParam.b(fileName);
			fileNameParam.a(java.lang.String.class);
			request.a(fileNameParam);

			org.a.a.j envelope=new org.a.a.j(110);
            envelope.p=true;
            envelope.a(request);
            
            org.a.b.a httpTransport = new org.a.b.a(url,600000);
  	      
  	      httpTransport.a(nameSpace + method, envelope);
   	      

            // Success is a substring test, so any reply containing "OK" anywhere counts as
            // success.
            boolean result = false;
            String resultString = envelope.a().toString();
            if (resultString.contains("OK")){
            	result = true;
            }
			return result;
		} catch (org.a.c e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		// Reached only after one of the caught exceptions was printed, so callers see any failure
		// as a plain false.
		return false;
	}
}
