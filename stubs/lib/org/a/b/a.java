/*
 * Stand-in for the SOAP client's HTTP transport, under the shrunk names the app calls: POSTs the
 * envelope with its SOAPAction header and reads the reply into it.
 */
package org.a.b;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.a.a.j;
import org.xmlpull.v1.XmlPullParserException;

public class a {

	private final String url;
	private final int timeout;

	public a(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	/** Calls the service with the envelope's request; the reply is read into the envelope. */
	public void a(String soapAction, j envelope) throws IOException, XmlPullParserException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
		// A null action is sent here as the word null in quotes, while the SOAP client's transport
		// sends an empty quoted action instead.
		connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		try (OutputStream out = connection.getOutputStream()) {
			envelope.write(out);
		}
		// A fault comes with status 500 and its envelope in the error stream.
		try (InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream()
				: connection.getInputStream()) {
			envelope.parse(in);
		} finally {
			connection.disconnect();
		}
	}
}
