/*
 * Robolectric tests of the editor with native graphics, so bitmaps hold real pixels. Each test
 * writes a synthetic photo to storage, opens MainActivity on it and waits for the bitmaps. It then
 * drives denoise, sharpen, smooth, the original and filtered tabs, the save dialogs, back and
 * shared images, and compares pixels with Photos.difference and the files under NoiseReducer.
 */
package com.dalsafen.noisereducer;

import static com.dalsafen.noisereducer.Photos.difference;
import static com.dalsafen.noisereducer.Photos.drag;
import static com.dalsafen.noisereducer.Photos.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalsafen.noiseless.helper.DenoiseHelper;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.photo.Photo;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

	private File photo;
	private ActivityController<MainActivity> controller;

	private MainActivity open(Intent intent) throws Exception {
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		MainActivity activity = controller.get();
		// Loading runs off the main thread; workingBitmap being set marks it done.
		idleUntil(() -> activity.workingBitmap != null);
		return activity;
	}

	private MainActivity openNoisyPhoto() throws Exception {
		// The third argument 15 adds noise; the first test builds the clean scene to compare
		// against with 0.
		photo = Photos.save(Photos.scene(64, 48, 15), "DCIM", "noisy.jpg");
		return open(new Intent().putExtra("uri", photo.getPath()));
	}

	private static void finish(AsyncTask<?, ?, ?> task) throws Exception {
		// Waits up to 60 s for the background work, then idles the looper so the task's
		// main-thread completion runs.
		task.get(60, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Bitmap shown(MainActivity activity) {
		return ((BitmapDrawable) activity.mainImageView.getDrawable()).getBitmap();
	}

	private static MainActivity sharpen(MainActivity activity) throws Exception {
		activity.findViewById(R.id.shorpen_button).performClick();
		// Dragging to the end sets the bar to its maximum.
		drag((SeekBar) activity.findViewById(R.id.sharpen_seekbar), 1f);
		finish(activity.sharpenTask);
		return activity;
	}

	private static AlertDialog saveDialog(MainActivity activity) {
		shadowOf(activity).clickMenuItem(R.id.save);
		// getLatestDialog is null when no dialog was shown in this test.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static File[] copies() {
		File[] files = new File(Environment.getExternalStorageDirectory(), "NoiseReducer").listFiles();
		// listFiles gives null until the folder exists, which counts here as no copies.
		return files == null ? new File[0] : files;
	}

	@Test
	public void denoisePresetMovesANoisyPhotoTowardsTheCleanOne() throws Exception {
		MainActivity activity = openNoisyPhoto();
		Bitmap clean = Photos.scene(64, 48, 0);
		double before = difference(activity.workingBitmap, clean);
		activity.findViewById(R.id.high).performClick();
		// The wake lock is held while the denoise runs.
		assertTrue(activity.wakeLock.isHeld());
		finish(activity.denoiseTask);
		// Denoising must cut the distance to the clean scene by more than half.
		assertTrue(difference(activity.bitmapArray[0], clean) < before / 2);
		// The view shows a 32-pixel-wide bitmap, not the 64-pixel result.
		assertEquals(32, shown(activity).getWidth());
		assertEquals(View.VISIBLE, activity.tabLayout.getVisibility());
		assertEquals(activity.getString(R.string.img_denoise), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void customBarDenoisesAtItsValueAndItsResultSaves() throws Exception {
		MainActivity activity = openNoisyPhoto();
		SeekBar custom = (SeekBar) activity.findViewById(R.id.custom_progress);
		activity.findViewById(R.id.custom).performClick();
		assertEquals(View.VISIBLE, custom.getVisibility());
		Bitmap input = activity.workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
		drag(custom, 0.5f);
		// The label beside the bar shows its progress as text.
		assertEquals(String.valueOf(custom.getProgress()), activity.noProgressText.getText().toString());
		finish(activity.denoiseTask);
		Mat source = new Mat();
		Mat denoised = new Mat();
		Utils.bitmapToMat(input, source);
		// Builds the expected result with OpenCV: h is the bar's progress, hColor 10, template
		// window 7 and search window 21; the app's output must match exactly.
		Photo.fastNlMeansDenoisingColored(source, denoised, custom.getProgress(), 10, 7, 21);
		Utils.matToBitmap(denoised, input);
		assertEquals(0, difference(input, activity.bitmapArray[0]), 0.001);
		// cancle_savealrt is the No button, which writes a copy.
		saveDialog(activity).findViewById(R.id.cancle_savealrt).performClick();
		assertTrue(copies()[0].getName().startsWith("noisy_custom_"));
		// A limit of 2 allows for JPEG loss on save.
		assertTrue(difference(BitmapFactory.decodeFile(copies()[0].getPath()), input) < 2);
	}

	@Test
	public void sharpenPanelSlidesInAndOutAndItsBarFiltersThePhoto() throws Exception {
		MainActivity activity = openNoisyPhoto();
		sharpen(activity);
		assertEquals(View.VISIBLE, activity.sharpenWrapper.getVisibility());
		assertTrue(activity.filterApplied);
		assertEquals(activity.previewBitmap, shown(activity));
		// A difference above 0.5 shows that the preview really changed.
		assertTrue(difference(activity.previewBitmap, activity.workingBitmap) > 0.5);
		activity.findViewById(R.id.shorpen_button).performClick();
		// A second tap hides the panel once its slide-out, which fits within 300 ms, has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(View.GONE, activity.sharpenWrapper.getVisibility());
	}

	@Test
	public void smoothBarConvolvesThePhotoWithTheBarsKernel() throws Exception {
		MainActivity activity = openNoisyPhoto();
		Bitmap before = activity.workingBitmap.copy(Bitmap.Config.ARGB_8888, false);
		drag((SeekBar) activity.findViewById(R.id.smooth_progress), 0.5f);
		idleUntil(() -> activity.filterApplied);
		// progress 50 gives a centre of 50 * 7 / 100 + 5 = 8 with the four edge neighbours at -1
		for (int shift = 0; shift < 24; shift += 8) {
			// Shifts 0, 8 and 16 pick blue, green and red from the ARGB int; alpha is not checked.
			int expected = 8 * (before.getPixel(10, 10) >> shift & 0xff);
			for (int[] d : new int[][] { { 9, 10 }, { 11, 10 }, { 10, 9 }, { 10, 11 } }) {
				expected -= before.getPixel(d[0], d[1]) >> shift & 0xff;
			}
			// Each channel is clamped to 0..255, because the convolution saturates.
			assertEquals(Math.min(255, Math.max(0, expected)), activity.editedBitmap.getPixel(10, 10) >> shift & 0xff);
		}
	}

	@Test
	public void tabsShowTheOriginalAndTheFilteredImage() throws Exception {
		MainActivity activity = sharpen(openNoisyPhoto());
		activity.findViewById(R.id.originalimage_btn).performClick();
		// The original tab shows a 51-wide bitmap and hides the filter radio group.
		assertEquals(51, shown(activity).getWidth());
		assertEquals(activity.originalBitmap.getPixel(0, 0), shown(activity).getPixel(0, 0));
		assertEquals(View.GONE, activity.findViewById(R.id.radioGroup1).getVisibility());
		activity.findViewById(R.id.denoisedimage_btn).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.radioGroup1).getVisibility());
		// The filtered tab brings back the radio group and the preview.
		assertEquals(activity.previewBitmap.getPixel(0, 0), shown(activity).getPixel(0, 0));
	}

	@Test
	public void saveDialogYesReplacesTheOriginalAndCloses() throws Exception {
		MainActivity activity = sharpen(openNoisyPhoto());
		AlertDialog dialog = saveDialog(activity);
		// yes_savealrt overwrites the original, so no file appears in the copy folder.
		dialog.findViewById(R.id.yes_savealrt).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(0, copies().length);
		assertTrue(difference(BitmapFactory.decodeFile(photo.getPath()), activity.previewBitmap) < 2);
		// Nothing is remembered unless the box is ticked.
		assertFalse(new DenoiseHelper(activity).isSaveChoiceRemembered());
	}

	@Test
	public void saveDialogNoWritesACopyAndShowsWhereItWent() throws Exception {
		MainActivity activity = sharpen(openNoisyPhoto());
		AlertDialog dialog = saveDialog(activity);
		dialog.findViewById(R.id.cancle_savealrt).performClick();
		assertFalse(dialog.isShowing());
		File[] copies = copies();
		assertEquals(1, copies.length);
		// A copy's name is the source name, _custom_, a 36-character UUID and _denoised.jpg.
		assertTrue(copies[0].getName().matches("noisy_custom_[-0-9a-f]{36}_denoised\\.jpg"));
		// The saved copy is full size, 64 wide.
		assertEquals(64, BitmapFactory.decodeFile(copies[0].getPath()).getWidth());
		TextView location = ShadowAlertDialog.getLatestDialog().findViewById(R.id.textspacefree);
		// The follow-up dialog shows the copy's canonical path.
		assertEquals("Location: " + copies[0].getCanonicalPath(), location.getText().toString());
		location.performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		// Tapping the location opens the media store's image list.
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, view.getData());
	}

	@Test
	public void choiceIsRememberedOnlyWhenTickedAndThenSkipsTheDialog() throws Exception {
		MainActivity activity = sharpen(openNoisyPhoto());
		saveDialog(activity).findViewById(R.id.cancle_savealrt).performClick();
		AlertDialog dialog = saveDialog(activity);
		assertTrue(dialog.findViewById(R.id.save_remeber).isShown());
		dialog.findViewById(R.id.save_remeber).performClick();
		dialog.findViewById(R.id.cancle_savealrt).performClick();
		// Two copies, one from each press of No.
		assertEquals(2, copies().length);
		shadowOf(activity).clickMenuItem(R.id.save);
		// With the choice remembered, Save writes a third copy without asking.
		assertEquals(3, copies().length);
		// The latest dialog has no remember box, so no save dialog opened.
		assertNull(ShadowAlertDialog.getLatestDialog().findViewById(R.id.save_remeber));
	}

	@Test
	public void aRotatedPhotoIsTurnedUprightOnceOnEachSave() throws Exception {
		photo = Photos.save(Photos.scene(64, 48, 15), "DCIM", "noisy.jpg");
		ExifInterface exif = new ExifInterface(photo.getPath());
		// EXIF says rotate 90, so a saved copy is turned upright and the 64x48 photo becomes 48
		// wide.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();
		MainActivity activity = sharpen(open(new Intent().putExtra("uri", photo.getPath())));
		saveDialog(activity).findViewById(R.id.cancle_savealrt).performClick();
		saveDialog(activity).findViewById(R.id.cancle_savealrt).performClick();
		assertEquals(2, copies().length);
		for (File copy : copies()) {
			assertEquals(48, BitmapFactory.decodeFile(copy.getPath()).getWidth());
		}
		// The in-memory preview keeps its 64 width, so saving twice never rotates twice.
		assertEquals(64, activity.previewBitmap.getWidth());
	}

	@Test
	public void saveWithoutAFilterIsRefused() throws Exception {
		MainActivity activity = openNoisyPhoto();
		shadowOf(activity).clickMenuItem(R.id.save);
		// With no filter applied, Save shows only the toast and no dialog.
		assertNull(ShadowAlertDialog.getLatestDialog());
		assertEquals(activity.getString(R.string.please_apply_any_one_filter_before_save_),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backAsksAndYesClosesTheDialogAndTheScreen() throws Exception {
		MainActivity activity = openNoisyPhoto();
		activity.onBackPressed();
		// Back asks first instead of finishing.
		assertFalse(activity.isFinishing());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.findViewById(R.id.yes_savealrt).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sharedImageOpensAndIsRefusedWhileADenoisedOneWaits() throws Exception {
		photo = Photos.save(Photos.scene(40, 30, 15), "Download", "shared.jpg");
		Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
				.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo));
		MainActivity activity = open(share);
		// A shared file uri resolves to its plain path.
		assertEquals(photo.getPath(), activity.imagePath);
		assertEquals(40, activity.workingBitmap.getWidth());
		activity.findViewById(R.id.low).performClick();
		finish(activity.denoiseTask);
		// Sending the share again and restarting the activity while a denoised result is still
		// unsaved is refused with a toast.
		controller.newIntent(share).pause().stop().restart();
		assertEquals(activity.getString(R.string.save_previously_denoised_image_first),
				ShadowToast.getTextOfLatestToast());
	}
}
