/*
 * Settings checkbox listener that, on every change, writes the box's checked state to
 * DenoiseHelper as the remembered-save-choice flag.
 */
package com.dalsafen.noisereducer;

import android.widget.CompoundButton;

class SaveCheckListener implements CompoundButton.OnCheckedChangeListener {

	final Settings settings;
	SaveCheckListener(Settings settings) {

		this.settings = settings;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (settings.saveCheckBox.isChecked()) {
			
			settings.preferences.setSaveChoiceRemembered(true);
		} else {
			
			settings.preferences.setSaveChoiceRemembered(false);
		}
	}

}
