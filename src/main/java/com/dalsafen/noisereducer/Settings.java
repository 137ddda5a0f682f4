/*
 * Settings screen with one checkbox tied to DenoiseHelper's remembered save choice. onCreate loads
 * the layout, ticks the box if the choice is remembered, and then attaches SaveCheckListener to
 * store later changes.
 */
package com.dalsafen.noisereducer;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.CheckBox;

import com.dalsafen.noiseless.helper.DenoiseHelper;

public class Settings extends BaseActivity {

	CheckBox saveCheckBox;
	DenoiseHelper  preferences;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		saveCheckBox = (CheckBox) findViewById(R.id.save_chk);
		
		preferences= new DenoiseHelper(this);
		setTitle("Settings");
		g().a(new ColorDrawable(Color.parseColor("#004181")));
		g().a(true);
		g().a(R.drawable.back);

		// The state is restored before the listener is attached, so this setChecked does not write
		// the flag back.
		if (preferences.isSaveChoiceRemembered()) {
			saveCheckBox.setChecked(true);

		}
		saveCheckBox.setOnCheckedChangeListener(new SaveCheckListener(this));


	}
}
