/*
 * Screen that lists a set of apps; each row opens a share, visit or market dialog through
 * DialogHelper. The ADV_ACTION extra decides how the screen ends. A value of 0, which is also the
 * default when there are no extras, leads on to Home; any other value just closes the screen. The
 * start button and the back key follow the same rule.
 */
package com.caldarix.neonblox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class MassiveAdv extends Activity {

	/**
	 * 0 means go on to Home when leaving; any other value means close back to the caller.
	 */
	int action = 0;

	/**
	 * Calling finish after starting Home takes this screen off the back stack.
	 */
	protected void openHome() {
		Intent toHome = new Intent(this, Home.class);
		startActivity(toHome);
		finish();
	}

	@Override
	public void onBackPressed() {
		// The base implementation already finishes the activity; the branch below decides whether
		// Home is also opened.
		super.onBackPressed();
		if (action == 0)
			openHome();
		else
			finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.massive_adv);
		setTitle(getText(R.string.massive_coding_com));
		setTitleColor(getResources().getColor(R.color.green34));
		Bundle extras = getIntent().getExtras();
		// With no extras, action stays 0; with extras that lack the ADV_ACTION key, getInt also
		// returns 0.
		if (extras != null)
			action = extras.getInt("ADV_ACTION");
		TextView tvCaldaRix = (TextView) findViewById(R.id.tvCaldaRix);
		tvCaldaRix.setOnClickListener(new CaldaRixClickListener(this));
		TextView tvMarkets = (TextView) findViewById(R.id.tvMarkets);
		tvMarkets.setOnClickListener(new MarketsClickListener(this));
		TextView tvMyPrayers = (TextView) findViewById(R.id.tvMyPrayers);
		tvMyPrayers.setOnClickListener(new MyPrayersClickListener(this));
		TextView tvLightMyHearts = (TextView) findViewById(R.id.tvLightMyHearts);
		tvLightMyHearts.setOnClickListener(new LightMyHeartsClickListener(this));
		TextView tvStyleeSilhouttes = (TextView) findViewById(R.id.tvStyleeSilhouttes);
		tvStyleeSilhouttes
				.setOnClickListener(new StyleSilhouettesClickListener(this));
		TextView tvCarzzle = (TextView) findViewById(R.id.tvCarzzle);
		tvCarzzle.setOnClickListener(new CarzzleClickListener(this));
		TextView tvCavelitteram = (TextView) findViewById(R.id.tvCavelitteram);
		tvCavelitteram.setOnClickListener(new CavelitteramClickListener(this));
		TextView tvBBg = (TextView) findViewById(R.id.tvBBg);
		tvBBg.setOnClickListener(new BurningBrainClickListener(this));
		TextView tvManomtrSocial = (TextView) findViewById(R.id.tvManomtrSocial);
		tvManomtrSocial.setOnClickListener(new ManomtrSocialClickListener(this));
		TextView tvNeonBlox = (TextView) findViewById(R.id.tvNeonBlox);
		tvNeonBlox.setOnClickListener(new NeonBloxClickListener(this));
		TextView tvStart = (TextView) findViewById(R.id.tvStart);
		// The label and icon show which of the two exits StartClickListener will take, for example
		// forward to Home when action is 0.
		if (action == 0) {
			tvStart.setText(R.string.start);
			tvStart.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.forward, 0, 0, 0);
		} else {
			tvStart.setText(R.string.close);
			tvStart.setCompoundDrawablesWithIntrinsicBounds(R.drawable.close,
					0, 0, 0);
		}
		tvStart.setOnClickListener(new StartClickListener(this));
	}
}
