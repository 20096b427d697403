/*
 * Shows a screen with one update button that opens AppConstants.cachedToken as a VIEW URI, falling
 * back to AppConstants.wallpaperFolderPath when no activity can handle the first. Back finishes
 * the screen and moves the whole task to the background rather than returning to an earlier
 * screen.
 */
package com.solvalio.english.Goodnight.WishesMessages_Quotes;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AppConstants;

public class ActivityUpdated extends AppCompatActivity{

	public Button updateButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updated);

		updateButton = (Button)findViewById(R.id.button_updated);

		updateButton.setOnClickListener(v -> {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.cachedToken)));
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.wallpaperFolderPath)));
			}

		});
	}


	@Override
	public void onBackPressed() {
		finish();
		moveTaskToBack(true);
	}
}
