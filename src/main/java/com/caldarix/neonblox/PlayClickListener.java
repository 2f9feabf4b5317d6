/*
 * Starts the NeonBlox game activity on top of Home, which is not finished and stays on the back
 * stack.
 */
package com.caldarix.neonblox;

import android.content.Intent;
import android.view.View;

class PlayClickListener implements View.OnClickListener {

	final Home home;

	PlayClickListener(Home home) {
		this.home = home;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(home, NeonBlox.class);
		home.startActivity(intent);
	}
}
