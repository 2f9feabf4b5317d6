/*
 * Records the tapped row of the store menu in the shared one-element array, which
 * StoreConfirmListener reads when the positive button is pressed.
 */
package com.caldarix.neonblox.util;

import android.content.DialogInterface;

class StoreChoiceListener implements DialogInterface.OnClickListener 
{
	private final int[] selectedIndex;
	
	StoreChoiceListener(int[] selectedIndex)
	{
		this.selectedIndex = selectedIndex;
	}
	
    @Override
	public void onClick(DialogInterface dialog, int item)
    {
		selectedIndex[0] = item;
    }
}
