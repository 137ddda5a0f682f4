/*
 * Stand-in for the camera library's picture transaction, under the shrunk names the app calls:
 * the host that receives the picture and the flash mode to take it with.
 */
package com.b.a.a;

public class m {

	final o host;
	String flashMode;

	public m(o host) {
		this.host = host;
	}

	public m a(String flashMode) {
		this.flashMode = flashMode;
		return this;
	}
}
