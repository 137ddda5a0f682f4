/*
 * Runnable that reports an install with one blocking HTTP GET. The query joins a fixed product id,
 * the caller's parameter string, the URI-encoded device model and OS release, and a value from the
 * receiver's nextRandomValue. The response body is only logged through ImageUtils.log; errors are
 * printed and then ignored.
 */
package com.dalsafen.noisereducer;

import android.net.Uri;
import android.os.Build;

import java.io.IOException;
import java.net.MalformedURLException;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;

import com.dalsafen.noiseless.utils.ImageUtils;

class ReferrerTask implements Runnable {

	private final String trackingParams;

	final CustomReceiver receiver;
	ReferrerTask(CustomReceiver receiver, String params) {
		
		this.receiver=receiver;
		this.trackingParams = params;
	}

	public void run(){
		org.apache.http.HttpResponse response;
		HttpClient client = new DefaultHttpClient();
		try {
			BasicHttpContext localContext = new BasicHttpContext();
			// trackingParams is appended as it is, so it must already be encoded key=value pairs
			// joined by &.
			HttpGet httpGet = new HttpGet(
					"http://www.vendor.example/InstallTracking.aspx?productId=21&" + trackingParams
            + "&device_name=" + Uri.encode(Build.MODEL)+"&os_version="+ Uri.encode(Build.VERSION.RELEASE)+ "&random_number="+receiver.nextRandomValue());
			
			
			response = client.execute(httpGet, localContext);
			ImageUtils.log("Response======" + EntityUtils.toString(response.getEntity()));
		
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e1) {

			e1.printStackTrace();
		} finally {
			// Called in finally, so the connection is released even when execute throws.
			client.getConnectionManager().shutdown();
		}
		
	}

}
