/*
 * Handles a tap on a gallery cell. A path ending in ".gif" gets a "format not supported" toast,
 * and any other path starts MainActivity with the path as the "uri" extra. The position is fixed
 * when the listener is created during the cell's bind.
 */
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
		// The match ignores case and looks only at the file's extension.
		if (((String) adapter.paths.get(position)).toLowerCase().endsWith(".gif")) {
			Toast.makeText(adapter.context,
					adapter.activity.getString(R.string.format_not_supported),
					Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(adapter.activity, MainActivity.class);
			intent.putExtra("uri", (String) adapter.paths.get(position));
			System.gc();
			adapter.activity.startActivity(intent);
		}

	}
}
