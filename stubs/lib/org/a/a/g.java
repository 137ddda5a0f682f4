/*
 * Stand-in for the SOAP client's property (one parameter of a call), under the shrunk names the
 * app calls.
 */
package org.a.a;

public class g {

	String name;
	Object value;
	Class<?> type = String.class;

	public void a(String name) {
		this.name = name;
	}

	public void b(Object value) {
		this.value = value;
	}

	public void a(Class<?> type) {
		this.type = type;
	}
}
