/*
 * Logs an uncaught throwable with the screen's class name and the package name, then passes it on.
 * The handler it passes to is fixed when the reporter is built, from the default installed at that
 * moment, so a chain of reporters still reaches the first handler that is not a reporter.
 */
package com.dalsafen.noiseless.support;

import android.app.Activity;
import android.util.Log;

/**
 * Default uncaught-exception handler set by each screen: records the crash with the screen it
 * happened on, then hands it to the handler that was the default before, so the app still ends
 * as Android ends it.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

	private final Activity activity;
	private final Class<?> screen;
	private final Thread.UncaughtExceptionHandler previous;

	public CrashReporter(Activity activity, Class<?> screen) {
		this.activity = activity;
		this.screen = screen;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// Each resume installs a new reporter: skip the one it replaces so a crash is recorded once.
		previous = current instanceof CrashReporter ? ((CrashReporter) current).previous : current;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable e) {
		Log.e("CrashReporter", "Crash in " + screen.getName() + " ("
				+ activity.getPackageName() + ")\n" + Log.getStackTraceString(e));
		// With no earlier default handler, only the log line is written.
		if (previous != null) {
			previous.uncaughtException(thread, e);
		}
	}
}
