/*
 * Stand-in for the image loader's task order, under the shrunk name the app calls.
 */
package com.c.a.b.a;

public enum h {
	LIFO
}
