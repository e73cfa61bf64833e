/*
 * Stand-in for the ad SDK's banner (com.solleNex.b.AdBanner), which is not part of this project.
 * It is an empty view that shows nothing and calls no server; it only lets the screens that add a
 * banner to their ad container run.
 */
package com.solleNex.b;

import android.content.Context;
import android.view.View;

public class AdBanner extends View {

	public AdBanner(Context context) {
		super(context);
		setVisibility(GONE);
	}

	public void setAppKey(String appKey) {
	}

	public void destroy() {
	}
}
