/*
 * Sends a device registration to a remote web service. The constructor at once calls postDevice,
 * which builds the JSON body, posts it as application/json with DefaultHttpClient and prints each
 * line of the reply to standard output. The network I/O blocks, so the constructor must run off
 * the main thread, as RegisterServerTask does.
 */
package com.dalsafen.noisereducer;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceRegistrar {

	
	public DeviceRegistrar (int pid, String email_Address, String deviceType, String GCMID, String IMEI){
		
		postDevice(pid, email_Address,deviceType, GCMID, IMEI);
		
	}
	
	/**
	 * Returns null if any put throws JSONException; with org.json, a null String value removes
	 * that key instead of failing.
	 */
	public JSONObject buildRequest(int pID, String email_Address, String deviceType, String GCMID, String IMEI){
		
	    JSONObject json = null;
	    
	    try {
	        json = new JSONObject();
	        json.put("ProductId", pID); 
	        json.put("Email", email_Address);     
	        json.put("Device_Type", deviceType);    
	        json.put("GCMID", GCMID);    
	        json.put("IMEI", IMEI);  
	        } catch (JSONException e) {
	        e.printStackTrace();
	        json = null;
	    }
		return json;
		
		
	}
	
	
	public void postDevice(int pid, String email_Address, String deviceType, String GCMID, String IMEI){
		
		
		
		  DefaultHttpClient httpClient = new DefaultHttpClient();
		  try {
			  

			 HttpPost postRequest = new HttpPost(
                     "https://mtrack.vendor.example/wcfRegisterDeviceRelease/RegisterMobile.svc/RegisterNewDevice");
            
        JSONObject json= buildRequest(pid, email_Address, deviceType, GCMID, IMEI);
    	Log.e("json", "json "+ json);

			    // Needs buildRequest to have returned a non-null object.
			    StringEntity input = new StringEntity(json.toString());
			    input.setContentType("application/json");
			    postRequest.setEntity(input);

			    HttpResponse response = httpClient.execute(postRequest);
			   

			    BufferedReader br = new BufferedReader(
			                    new InputStreamReader((response.getEntity().getContent())));

			    String output;
			    System.out.println("Output from Server .... \n");
			    // The body is read line by line until end of stream and only printed; nothing goes
			    // back to the caller.
			    while ((output = br.readLine()) != null) {
			            System.out.println(output);
			    }

			  } catch (MalformedURLException e) {

			    e.printStackTrace();

			  } catch (IOException e) {
				  e.printStackTrace();

			  } finally {
			    // Runs after success and failure alike, so the client's connections are always
			    // released.
			    httpClient.getConnectionManager().shutdown();
			  }
		
	}
	
	
}
