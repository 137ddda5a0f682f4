/*
 * Click handler that opens a system chooser titled File Location for an ACTION_GET_CONTENT intent,
 * whose data is the stored fileUrl with the type text/csv.
 */
package com.dalsafen.noisereducer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class FileLocationListener implements View.OnClickListener {

	final MainActivity activity;

	private final String fileUrl;

	FileLocationListener(MainActivity activity, String fileUrl) {

		this.activity = activity;
		this.fileUrl = fileUrl;
	}

	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		// fileUrl must be a string that parses as a URI, such as a file: or content: URI.
		Uri selectedUri = Uri.parse(fileUrl);
		intent.setDataAndType(selectedUri, "text/csv");
		activity.startActivity(Intent.createChooser(intent, "File Location"));

	}

}
