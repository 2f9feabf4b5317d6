package com.caldarix.neonblox.util;

import android.content.Context;
import android.content.DialogInterface;

class ShareConfirmListener implements DialogInterface.OnClickListener
{
	private final int[] selectedIndex;
	private final Context context;
	private final String id;
	private final String text;
	
	ShareConfirmListener(int[] selectedIndex, Context context, String id, String text)
	{
		this.selectedIndex = selectedIndex;
		this.context = context;
		this.id = id;
		this.text = text;
	}
	
    @Override
	public void onClick(DialogInterface dialog, int id)
    {
		if(selectedIndex[0] == 0)
		{
			// this.id is the address field. The bare id in this method is the button parameter,
			// which shadows it, so the qualifier is required.
			AppHelper.openUrl(context, this.id);
		}
		else if(selectedIndex[0] == 1)
		{
			AppHelper.shareText(context, text);
		}
    }
}
