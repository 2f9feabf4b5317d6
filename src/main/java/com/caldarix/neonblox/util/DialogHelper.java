/*
 * Builds and shows three cancelable single-choice alert dialogs: a visit menu, a share menu and a
 * store menu. Each method creates a one-element int array that is passed to two listeners. The
 * choice listener writes the tapped row into it, and the confirm listener reads it when the
 * positive button is pressed. The negative-button listeners only dismiss the dialog, and back or
 * an outside tap closes it without running any action.
 */
package com.caldarix.neonblox.util;

import android.app.AlertDialog;
import android.content.Context;

import com.caldarix.neonblox.R;

public final class DialogHelper
{
    public static void showVisitDialog(final Context context)
    {
        final CharSequence[] items = new CharSequence[]
        {
            context.getText(R.string.massive_coding_com),
            context.getText(R.string.play_store),
            context.getText(R.string.social_page)
        };
        
        // An array rather than a plain int, so listeners built before any tap can still see later
        // writes; it starts at 0, so confirming without a tap acts on the first row.
        final int[] selectedIndex = new int[1];
        
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setCancelable(true);
        alert.setIcon(R.drawable.logo);
        alert.setTitle(context.getText(R.string.visit));
        // Passing selectedIndex[0], which is 0, as the checked item shows the first row as
        // selected, matching the default the confirm listener will read.
        alert.setSingleChoiceItems(items, selectedIndex[0], new VisitMenuChoiceListener(selectedIndex));
        alert.setNegativeButton(R.string.no, new MarketCancelListener());
        alert.setPositiveButton(R.string.yes, new FacebookConfirmListener(selectedIndex, context));
        alert.create().show();
    }
    
    /**
     * url is the address opened for the first item, and text is shared by the second. Note the
     * listener constructor takes url before text.
     */
    public static void showShareDialog(final Context context, final String text, final String url)
    {
        final CharSequence[] items = new CharSequence[]
        {
            context.getText(R.string.social_page),
            context.getText(R.string.play_store)
        };
        
        // Defaults to 0, so confirming without a tap opens url.
        final int[] selectedIndex = new int[1];
        
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setCancelable(true);
        alert.setIcon(R.drawable.logo);
        alert.setTitle(context.getText(R.string.visit));
        alert.setSingleChoiceItems(items, selectedIndex[0], new ShareChoiceListener(selectedIndex));
        alert.setNegativeButton(R.string.no, new ShareCancelListener());
        alert.setPositiveButton(R.string.yes, new ShareConfirmListener(selectedIndex, context, url, text));
        alert.create().show();
    }
    
    public static void showMarketDialog(final Context context)
    {
        // The names are literal strings, not resources, so they are not translated; their order
        // must match the index checks in StoreConfirmListener.
        final CharSequence[] items = new CharSequence[]
        {
            "Google Play Store",
            "Amazon Store",
            "Samsung App Store"
        };
        
        final int[] selectedIndex = new int[1];
        
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setCancelable(true);
        alert.setIcon(R.drawable.markets);
        alert.setTitle(context.getText(R.string.markets));
        alert.setSingleChoiceItems(items, selectedIndex[0], new StoreChoiceListener(selectedIndex));
        alert.setNegativeButton(R.string.no, new StoreCancelListener());
        alert.setPositiveButton(R.string.yes, new StoreConfirmListener(selectedIndex, context));
        alert.create().show();
    }
}
