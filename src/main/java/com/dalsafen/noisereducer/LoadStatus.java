/*
 * Three constants; ImageCache keeps one in loadStatus, starting at NO_ASYNC_TASK.
 */
package com.dalsafen.noisereducer;

public enum LoadStatus {
	NO_ASYNC_TASK, NO_DOWNLOADED_DRAWABLE, CORRECT
}
