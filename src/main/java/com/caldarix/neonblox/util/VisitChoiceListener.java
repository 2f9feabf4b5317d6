/*
 * Records the tapped row of VisitDialog's menu in the shared one-element array, which
 * VisitConfirmListener reads when the positive button is pressed.
 */
package com.caldarix.neonblox.util;

import android.content.DialogInterface;

class VisitChoiceListener implements DialogInterface.OnClickListener 
{
	private final int[] selectedIndex;
	
	VisitChoiceListener(int[] selectedIndex)
	{
		this.selectedIndex = selectedIndex;
	}
	
    @Override
	public void onClick(DialogInterface dialog, int item)
    {
		selectedIndex[0] = item;
    }
}
