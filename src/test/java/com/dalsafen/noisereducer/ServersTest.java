/*
 * Tests the app's network calls against StandInServer running on this machine. Each test points
 * the server at a fresh temporary folder through the standin.dir property and then drives one
 * flow: the splash's device registration, the feedback form's SOAP upload with its success or
 * failure, or the install-referrer broadcast. The checks read what the server wrote to its record
 * files and what the app showed.
 */
package com.dalsafen.noisereducer;

import static com.dalsafen.noisereducer.Photos.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dalsafen.host.StandInServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ServersTest {

	/**
	 * The temporary folder the server writes into for this test. It is fresh each time, so records
	 * left by other tests never count.
	 */
	private Path received;
	/**
	 * The dialog shown right after Send, kept so the failure test can check that no later dialog
	 * replaced it.
	 */
	private AlertDialog progress;

	@Before
	public void server() throws Exception {
		received = Files.createTempDirectory("stand-in-server");
		// StandInServer.dir reads this property on every write. A server already started in this
		// JVM, when start returns early, therefore still writes into this test's folder.
		System.setProperty("standin.dir", received.toString());
		StandInServer.start();
	}

	@After
	public void defaultFolder() {
		System.clearProperty("standin.dir");
	}

	@Test
	public void splashRegistersTheDeviceThenOpensTheCameraScreen() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Registration runs off the main thread, so the test polls until the server has recorded
		// exactly one device.
		idleUntil(() -> StandInServer.lines("devices.jsonl").size() == 1);
		JSONObject device = new JSONObject(StandInServer.lines("devices.jsonl").get(0));
		assertEquals(16, device.getInt("ProductId"));
		assertEquals("1", device.getString("Device_Type"));
		assertEquals(splash.registrationId, device.getString("GCMID"));
		// The registration id the splash kept must match the one sent and be longer than 30
		// characters.
		assertTrue(splash.registrationId.length() > 30);
		// Two seconds on the looper clock let the splash's delay pass, after which it must start
		// ImageEditingActivity and finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(ImageEditingActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	private FeedBack sendFeedback() throws Exception {
		FeedBack feedback = Robolectric.buildActivity(FeedBack.class).setup().get();
		((EditText) feedback.findViewById(R.id.feedback_email)).setText("ann@example.com");
		((EditText) feedback.findViewById(R.id.feedback_message)).setText("Sharp & clean <3");
		feedback.findViewById(R.id.feedback_send).performClick();
		progress = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Waits until the progress dialog is gone, which happens whether the upload succeeded or
		// failed.
		idleUntil(() -> !progress.isShowing());
		return feedback;
	}

	@Test
	public void feedbackIsStoredByTheServiceAndItsOkClosesTheForm() throws Exception {
		FeedBack feedback = sendFeedback();
		// The server saves each upload under feedback/ with the request's file name, so one send
		// must leave exactly one file.
		Path[] stored = Files.list(received.resolve("feedback")).toArray(Path[]::new);
		assertEquals(1, stored.length);
		assertEquals(feedback.feedbackXml, Files.readString(stored[0]));
		// The stored XML must escape the user's text: & becomes &amp; and < becomes &lt;.
		assertTrue(feedback.feedbackXml.contains("Sharp &amp; clean &lt;3"));
		AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(feedback.getString(R.string.SubmitFeedbacksuccessfully), shadowOf(alert).getMessage());
		// Pressing the alert's OK button must close the feedback form.
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void feedbackTheServiceCannotStoreShowsNoAlert() throws Exception {
		// A plain file named feedback makes the server's createDirectories fail, so the server
		// answers with a SOAP fault. The app must then show no alert and keep the form open.
		Files.createFile(received.resolve("feedback"));
		FeedBack feedback = sendFeedback();
		assertSame(progress, ShadowAlertDialog.getLatestDialog());
		assertFalse(feedback.isFinishing());
	}

	@Test
	public void installIsReportedWithTheReferrersParameters() throws Exception {
		// Naming the package delivers the broadcast to the app's own receiver, as the store does
		// after an install.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
				.setPackage("com.dalsafen.noisereducer").putExtra("referrer", "utm_source=ads&utm_medium=banner"));
		idleUntil(() -> StandInServer.lines("installs.txt").size() == 1);
		List<String> installs = StandInServer.lines("installs.txt");
		// The expected query is the product id, the referrer's parameters copied unchanged, and
		// then the device name, the OS version and a numeric random number. The line itself is the
		// failure message.
		assertTrue(installs.get(0), installs.get(0).matches(
				"productId=21&utm_source=ads&utm_medium=banner&device_name=[^&]+&os_version=[^&]+&random_number=\\d+"));
	}
}
