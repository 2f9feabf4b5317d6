/*
 * Button of the help text dialog opened from the settings menu; pressing it only dismisses that
 * dialog.
 */
package com.caldarix.neonblox;

import android.content.DialogInterface;

class HelpDismissListener implements DialogInterface.OnClickListener {

	final MenuConfirmListener menuConfirm;

	HelpDismissListener(MenuConfirmListener menuConfirm) {
		this.menuConfirm = menuConfirm;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
