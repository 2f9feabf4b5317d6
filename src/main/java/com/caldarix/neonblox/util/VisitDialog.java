/*
 * Shows the same three-item visit menu as DialogHelper.showVisitDialog, but wires it to
 * VisitChoiceListener, VisitCancelListener and VisitConfirmListener, which share the tapped row
 * through a one-element array.
 */
package com.caldarix.neonblox.util;

import android.app.AlertDialog;
import android.content.Context;

import com.caldarix.neonblox.R;

public final class VisitDialog
{
    public static void showVisitDialog(final Context context)
    {
        final CharSequence[] items = new CharSequence[]
        {
            context.getText(R.string.massive_coding_com),
            context.getText(R.string.play_store),
            context.getText(R.string.social_page)
        };
        
        // Starts at 0, which is also the preselected row, so confirming without a tap runs
        // AppHelper.openWebsite through VisitConfirmListener.
        final int[] selectedIndex = new int[1];
        
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setCancelable(true);
        alert.setIcon(R.drawable.logo);
        alert.setTitle(context.getText(R.string.visit));
        alert.setSingleChoiceItems(items, selectedIndex[0], new VisitChoiceListener(selectedIndex));
        alert.setNegativeButton(R.string.no, new VisitCancelListener());
        alert.setPositiveButton(R.string.yes, new VisitConfirmListener(selectedIndex, context));
        alert.create().show();
    }
}
