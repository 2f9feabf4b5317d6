/*
 * On the positive button, acts on the row stored by ShareChoiceListener: 0 opens the url given to
 * the dialog, and 1 passes the text to AppHelper.shareText; any other value does nothing.
 */
package com.caldarix.neonblox.util;

import android.content.Context;
import android.content.DialogInterface;

class ShareConfirmListener implements DialogInterface.OnClickListener
{
	private final int[] selectedIndex;
	private final Context context;
	private final String url;
	private final String text;
	
	ShareConfirmListener(int[] selectedIndex, Context context, String url, String text)
	{
		this.selectedIndex = selectedIndex;
		this.context = context;
		this.url = url;
		this.text = text;
	}
	
    @Override
	public void onClick(DialogInterface dialog, int id)
    {
		if(selectedIndex[0] == 0)
		{
			AppHelper.openUrl(context, url);
		}
		else if(selectedIndex[0] == 1)
		{
			AppHelper.shareText(context, text);
		}
    }
}
