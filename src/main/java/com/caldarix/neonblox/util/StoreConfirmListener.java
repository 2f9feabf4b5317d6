/*
 * On the positive button, maps the row stored by StoreChoiceListener to a fixed store address and
 * opens it with AppHelper.openUrl; rows 0, 1 and 2 follow the order of the names in
 * DialogHelper.showMarketDialog.
 */
package com.caldarix.neonblox.util;

import android.content.Context;
import android.content.DialogInterface;

class StoreConfirmListener implements DialogInterface.OnClickListener
{
	private final int[] selectedIndex;
	private final Context context;
	
	StoreConfirmListener(int[] selectedIndex, Context context)
	{
		this.selectedIndex = selectedIndex;
		this.context = context;
	}
	
    @Override
	public void onClick(DialogInterface dialog, int id)
    {
		// An index outside 0 to 2 matches no branch, so nothing is opened.
		if(selectedIndex[0] == 0)
		{
			AppHelper.openUrl(context, "https://play.google.com/store/apps/developer?id=Example+Studio");
		}
		else if(selectedIndex[0] == 1)
		{
			AppHelper.openUrl(context, "http://www.amazon.com/s/ref=bl_sr_mobile-apps?_encoding=UTF8&field-brandtextbin=Example%20Studio&node=2350149011");
		}
		else if(selectedIndex[0] == 2)
		{
			AppHelper.openUrl(context, "http://apps.samsung.com/venus/topApps/getSellerList.as?sellerId=SELLER_ID");
		}
    }
}
