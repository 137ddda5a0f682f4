/*
 * Checks the gallery's tap handling: a JPEG saved to DCIM and a GIF-named file saved to Download
 * must both appear in the grid. A tap on the GIF must start nothing and show the
 * unsupported-format toast, and a tap on the photo must start MainActivity with the photo's path
 * in the "uri" extra.
 */
package com.dalsafen.noisereducer;

import static com.dalsafen.noisereducer.Photos.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	@Test
	public void tapOpensAPhotoInTheEditorAndRefusesAGif() throws Exception {
		File photo = Photos.save(Photos.scene(16, 16, 0), "DCIM", "a.jpg");
		// The file holds JPEG bytes like the photo, so only its .gif name sets the two apart.
		File gif = Photos.save(Photos.scene(16, 16, 0), "Download", "b.gif");
		// One minute newer, so the GIF sorts first: the clicks below expect cell 0 to be the GIF
		// and cell 1 the photo.
		gif.setLastModified(photo.lastModified() + 60000);
		GallaryActivity activity = Robolectric.buildActivity(GallaryActivity.class).setup().get();
		idleUntil(() -> activity.adapter != null);
		// The adapter is set by background work. Running the main looper once more lets the grid
		// lay out its children, and without that getChildAt finds nothing.
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = activity.gridView;
		assertEquals(2, grid.getChildCount());

		grid.getChildAt(0).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.format_not_supported), ShadowToast.getTextOfLatestToast());

		grid.getChildAt(1).performClick();
		Intent editor = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals(photo.getPath(), editor.getStringExtra("uri"));
	}
}
