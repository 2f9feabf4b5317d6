/*
 * On the positive button, reads the row stored by VisitChoiceListener and opens the website for 0,
 * the store page for 1 or a fixed social page address for 2; any other value does nothing.
 */
package com.caldarix.neonblox.util;

import android.content.Context;
import android.content.DialogInterface;

class VisitConfirmListener implements DialogInterface.OnClickListener
{
	private final int[] selectedIndex;
	private final Context context;
	
	VisitConfirmListener(int[] selectedIndex, Context context)
	{
		this.selectedIndex = selectedIndex;
		this.context = context;
	}
	
    @Override
	public void onClick(DialogInterface dialog, int id)
    {
		if(selectedIndex[0] == 0)
		{
			AppHelper.openWebsite(context);
		}
		else if(selectedIndex[0] == 1)
		{
			AppHelper.openPlayStore(context);
		}
		else if(selectedIndex[0] == 2)
		{
			AppHelper.openUrl(context, "https://www.facebook.com/examplestudio");
		}
    }
}
