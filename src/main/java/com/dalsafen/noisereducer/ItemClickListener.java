package com.dalsafen.noisereducer;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class ItemClickListener implements View.OnClickListener {

	final GalleryAdapter adapter;

	private final int position;

	ItemClickListener(GalleryAdapter ad, int position) {
		adapter = ad;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The match is case-sensitive and looks anywhere in the path, including folder names.
		// ".GIF" is therefore not caught.
		if (((String) adapter.paths.get(position)).contains(".gif")) {
			Toast.makeText(adapter.context,
					adapter.activity.getString(R.string.format_not_supported),
					Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(adapter.activity, MainActivity.class);
			intent.putExtra("uri", (String) adapter.paths.get(position));
			// Requests a garbage collection before the editor opens.
			System.gc();
			adapter.activity.startActivity(intent);
		}

	}
}
