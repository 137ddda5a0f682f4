/*
 * Stand-in for the image loader's fail reason, under the shrunk name the app calls.
 */
package com.c.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b {

	public final FailReason reason;

	public b(FailReason reason) {
		this.reason = reason;
	}
}
