/*
 * Stand-in for the SOAP client's fault, under the shrunk name the app calls: the fault the
 * service answered, as an IOException.
 */
package org.a;

import java.io.IOException;

public class c extends IOException {

	public final String faultcode;
	public final String faultstring;

	public c(String faultcode, String faultstring) {
		super(faultcode + ": " + faultstring);
		this.faultcode = faultcode;
		this.faultstring = faultstring;
	}
}
