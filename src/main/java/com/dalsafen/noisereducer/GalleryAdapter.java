package com.dalsafen.noisereducer;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

class GalleryAdapter extends BaseAdapter {

	final GallaryActivity activity;
	Context context;
	private LayoutInflater inflater;
	/**
	 * Raw list of image paths; getCount and the click listener both read it, and ItemClickListener
	 * casts each entry to String.
	 */
	ArrayList paths;
	ImageCache imageCache = new ImageCache();
	int imageWidth = 0;
	int imageHeight = 0;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	public GalleryAdapter(final GallaryActivity act, Context context,
			ArrayList imgPaths) {
		this.activity = act;
		this.context = context;
		this.paths = imgPaths;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getSize(new Point());

		// Only medium density sets both sides, to 96 × 96. High density sets the width to 64 and
		// leaves the height 0, and any other density leaves both 0, so in those cases the test
		// below is false.
		if (metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {

			imageWidth = 96;
			imageHeight = 96;

		}

		else if (metrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {

			imageWidth = 64;

		}

		// createScaledBitmap rejects a zero width or height, so the scaling processor is added
		// only when both sides are set.
		if (imageWidth != 0 && imageHeight != 0) {
			displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.empty_photo)
					.showImageForEmptyUri(R.drawable.empty_photo)
					.showImageOnFail(R.drawable.empty_photo)
					.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
					.postProcessor(new ThumbnailScaler(this))
					.bitmapConfig(Bitmap.Config.ARGB_8888).build();
		} else {
			displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.empty_photo)
					.showImageForEmptyUri(R.drawable.empty_photo)
					.showImageOnFail(R.drawable.empty_photo)
					.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
					.bitmapConfig(Bitmap.Config.ARGB_8888).build();
		}
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Recycled cells carry their ViewHolder in the view tag, so only new cells inflate the
		// layout and look up the ImageView.
		if (convertView == null) {
			holder = new ViewHolder(this);

			convertView = inflater.inflate(R.layout.grid_adapter_view, null);

			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// This runs for new and recycled cells alike, so a reused ImageView is given to the loader
		// with its new path.
		ImageLoader.getInstance().displayImage("file://" + paths.get(position),
				holder.imageView, displayOptions,
				new ImageLoadListener(this), new ImageProgressListener(this));

		// A new listener replaces the old one on each bind, so a recycled cell opens the path for
		// its current position.
		holder.imageView.setOnClickListener(new ItemClickListener(this, position));

		return convertView;
	}

	private DisplayImageOptions displayOptions;
}
