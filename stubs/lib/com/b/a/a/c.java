/*
 * Stand-in for the camera library's failure reason, under the shrunk name the app calls.
 */
package com.b.a.a;

public enum c {
	OPEN_FAILED
}
