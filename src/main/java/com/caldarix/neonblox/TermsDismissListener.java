/*
 * Button of the terms of service dialog opened from the settings menu; pressing it only dismisses
 * the dialog.
 */
package com.caldarix.neonblox;

import android.content.DialogInterface;

class TermsDismissListener implements DialogInterface.OnClickListener {

	final MenuConfirmListener menuConfirm;

	TermsDismissListener(MenuConfirmListener menuConfirm) {
		this.menuConfirm = menuConfirm;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
