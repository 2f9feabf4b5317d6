/*
 * Negative-button handler for VisitDialog; it only dismisses the dialog.
 */
package com.caldarix.neonblox.util;

import android.content.DialogInterface;

class VisitCancelListener implements DialogInterface.OnClickListener
{
    @Override
	public void onClick(DialogInterface dialog, int id)
    {
		dialog.dismiss();
    }
}
