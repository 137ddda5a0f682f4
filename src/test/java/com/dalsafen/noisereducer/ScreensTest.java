/*
 * Drives three small screens under Robolectric. The Settings check box must show and toggle the
 * remembered save choice that DenoiseHelper reads, also in a freshly built Settings. About's two
 * links must start intents for the product page and the rate URL. The crash reporter active after
 * About starts must log an uncaught exception once under the tag CrashReporter and hand the same
 * exception to the handler that was the default before it.
 */
package com.dalsafen.noisereducer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import com.dalsafen.noiseless.helper.DenoiseHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void settingsBoxShowsAndStoresTheRememberedSaveChoice() {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		CheckBox box = (CheckBox) settings.findViewById(R.id.save_chk);
		// The box starts unchecked, so a fresh test app has no remembered choice.
		assertFalse(box.isChecked());
		box.performClick();
		assertTrue(new DenoiseHelper(settings).isSaveChoiceRemembered());
		// A second, newly built Settings must read the stored value, which shows the box reflects
		// storage and not just the first activity's state.
		Settings again = Robolectric.buildActivity(Settings.class).setup().get();
		CheckBox shown = (CheckBox) again.findViewById(R.id.save_chk);
		assertTrue(shown.isChecked());
		shown.performClick();
		assertFalse(new DenoiseHelper(again).isSaveChoiceRemembered());
	}

	@Test
	public void aboutLinksOpenTheProductAndRatePages() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		about.findViewById(R.id.product_link).performClick();
		assertEquals("http://www.product.example", shadowOf(about).getNextStartedActivity().getDataString());
		about.findViewById(R.id.rate_link).performClick();
		assertEquals(about.getString(R.string.about_url), shadowOf(about).getNextStartedActivity().getDataString());
	}

	@Test
	public void crashReporterRecordsTheCrashOnceAndHandsItOn() {
		List<Throwable> handedOn = new ArrayList<>();
		// This is set before About is built, so it is the default that the reporter must hand
		// crashes on to. The list records every exception that reaches it.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
		ActivityController<About> controller = Robolectric.buildActivity(About.class).setup();
		// A second pause and resume come before the crash, so the checks below also show that
		// repeated lifecycle calls still give exactly one log line and one hand-on.
		controller.pause().resume();
		RuntimeException crash = new RuntimeException("boom");
		// Clearing the log first means only lines written for this crash are counted.
		ShadowLog.clear();
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		assertEquals(1, handedOn.size());
		assertSame(crash, handedOn.get(0));
		assertEquals(1, ShadowLog.getLogsForTag("CrashReporter").size());
		String record = ShadowLog.getLogsForTag("CrashReporter").get(0).msg;
		assertTrue(record.contains(About.class.getName()) && record.contains("boom"));
	}
}
