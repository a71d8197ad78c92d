/*
 * Opens the settings popup from Main's settings button and taps its items by title. Feedback and
 * Contact Us each start a chooser that wraps a SENDTO mail intent with the same address and
 * subject, and Terms And Condition opens a dialog with the terms title and text.
 */
package com.obvilia.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings menu's mail choosers and terms. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void feedbackAndContactUsMailSupportAndTheTermsShow() throws Exception {
		Device.host("IN");
		Main main = Device.start();
		for (String item : new String[] {"Feedback", "Contact Us"}) {
			// Each pass reopens the settings popup before choosing, because Device.choose reads
			// the popup shown last.
			main.findViewById(R.id.settingImg).performClick();
			Device.choose(item);
			Intent chooser = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SENDTO, mail.getAction());
			// The spaces in the subject appear as %20 in the data string.
			assertEquals("mailto:support@streamapp.example?subject=Report%20bug/Request", mail.getDataString());
		}

		main.findViewById(R.id.settingImg).performClick();
		Device.choose("Terms And Condition");
		Dialog terms = ShadowDialog.getLatestDialog();
		assertTrue(terms.isShowing());
		assertEquals(main.getString(R.string.terms_of_use), ((TextView) terms.findViewById(R.id.settingTitle)).getText().toString());
		assertTrue(((TextView) terms.findViewById(R.id.about)).getText().toString().startsWith("All end users"));
	}
}
