/*
 * Stand-in for the camera library's host builder, under the shrunk names the app calls.
 */
package com.b.a.a;

public class p {

	private final o host;

	public p(o host) {
		this.host = host;
	}

	/** Whether the preview fills the whole view; this stand-in's preview always does. */
	public p a(boolean fullBleedPreview) {
		return this;
	}

	public o a() {
		return host;
	}
}
