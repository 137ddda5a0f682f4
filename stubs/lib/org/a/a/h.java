/*
 * Stand-in for the SOAP client's request object (a method call and its parameters), under the
 * shrunk names the app calls.
 */
package org.a.a;

import java.util.ArrayList;
import java.util.List;

public class h {

	final String namespace;
	final String method;
	final List<g> properties = new ArrayList<>();

	public h(String namespace, String method) {
		this.namespace = namespace;
		this.method = method;
	}

	public void a(g property) {
		properties.add(property);
	}
}
