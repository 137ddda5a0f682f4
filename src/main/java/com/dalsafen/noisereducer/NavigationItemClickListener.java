/*
 * Runs the drawer action for the tapped row, chosen by the view id that NavigationAdapter set to
 * the row's position. Id 1 opens Settings, 2 shows the rating dialog with a listener on its OK
 * button, 3 opens FeedBack, 4 opens About, and 5 opens the privacy-policy page. After every case,
 * including unmatched ids, the same drawerLayout call with Gravity.START runs.
 */
package com.dalsafen.noisereducer;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.dalsafen.noiseless.utils.ImageUtils;

class NavigationItemClickListener implements View.OnClickListener {
	final NavigationAdapter adapter;

	NavigationItemClickListener(NavigationAdapter ad) {
		adapter = ad;
	}

	@Override
	public void onClick(View v) {
		Log.d("position", v.getId() + "");
		switch (v.getId()) {
		// Position 0, the header, falls through to default and only closes the
		// drawer.
		case View.NO_ID:
			adapter.activity
					.startActivity(ImageUtils.createIntent(adapter.context));
			break;

		case 1:
			Intent intent = new Intent(adapter.activity, Settings.class);
			adapter.activity.startActivity(intent);

			break;
		case 2:
			// The dialog is created anew on each tap and stored on the activity, and its OK button
			// is looked up only after show.
			adapter.activity.ratingDialog = adapter.activity
					.createRatingDialog();
			adapter.activity.ratingDialog.show();
			if (adapter.activity.ratingDialog != null) {
				Button ok = (Button) adapter.activity.ratingDialog
						.findViewById(R.id.ok_rate_us);
				ok.setOnClickListener(new MarketRateListener(this
						));
			}
			break;
		case 3:
			Intent feedback = new Intent(adapter.context, FeedBack.class);
			adapter.activity.startActivity(feedback);
			break;

		case 4:
			Intent about = new Intent(adapter.context, About.class);
			adapter.activity.startActivity(about);
			break;
		case 5:
			// ACTION_VIEW with a web URI lets the system choose an app to open the page.
			Intent iWeb = new Intent(Intent.ACTION_VIEW);
			iWeb.setData(Uri
					.parse("https://www.app.example/privacy-policy/"));
			adapter.activity.startActivity(iWeb);
			break;

		default:
			break;
		}

		adapter.activity.drawerLayout
				.e(Gravity.START);

	}
}
