package com.ia2.bpscanner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Opened by Back on the home screen. More apps opens the developer's store page, as on Home, and
 * Exit closes the app.
 */
public class RecommendedApps extends Activity {
	TextView more_apps;
	TextView exit_app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommended_apps);

		more_apps = (TextView)findViewById(R.id.more_apps_id);
		exit_app = (TextView)findViewById(R.id.exit_id);

		more_apps.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(HomeActivity.developerPage));
				startActivity(intent);
			}
		});

		exit_app.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finishAffinity();
			}
		});
	}
}
