/*
 * On creation starts a GalleryLoadTask with true. loadImagePaths walks external storage
 * recursively, collects image files by extension, can sort them by modification time, and replaces
 * imagePaths with their paths.
 */
package com.dalsafen.noisereducer;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Grid of the photos on the device; a tap opens one in the editor.
 */
public class GallaryActivity extends BaseActivity {

	Context context;
	GridView gridView;
	ArrayList<String> imagePaths = new ArrayList<>();
	GalleryAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallary);
		setActionBarColor(Color.parseColor("#004181"));
		g().a(R.drawable.back);
		context = this;
		gridView = (GridView) findViewById(R.id.grid);
		new GalleryLoadTask(this).execute(true);
	}

	/**
	 * Fills imagePaths with the image files (jpg, jpeg, png, gif) on external storage, newest first
	 * when newestFirst is set.
	 */
	void loadImagePaths(boolean newestFirst) {
		ArrayList<File> files = new ArrayList<>();
		findImages(Environment.getExternalStorageDirectory(), files);
		if (newestFirst) {
			// reversed() turns the ascending lastModified order into newest first;
			// Collections.sort is stable, so files with equal times keep their walk order.
			Collections.sort(files, Comparator.comparingLong(File::lastModified).reversed());
		}
		// The list is cleared only after the walk, so a repeated call replaces the paths instead
		// of adding to them.
		imagePaths.clear();
		for (File file : files) {
			imagePaths.add(file.getPath());
		}
	}

	private static void findImages(File dir, ArrayList<File> found) {
		File[] files = dir.listFiles();
		// listFiles gives null for an unreadable directory or an I/O error, and that branch is
		// skipped.
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				findImages(file, found);
			} else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif)")) {
				found.add(file);
			}
		}
	}
}
