/*
 * Builds and shows the exit confirmation dialog from string resources. Callers pass three
 * listeners: one for the confirm button, one for the cancel button, and one for a dismissal by the
 * back key or an outside touch. A cancel tap and a cancel event are separate callbacks.
 */
package com.flamingo.flplatform.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.flamingo.h5.R;

public class AlertDialogUtil {
    /**
     * 退出游戏确认框
     */
    public static void popExitGame(Activity activity, DialogInterface.OnClickListener onConfirm,
                                   DialogInterface.OnCancelListener onCancel, DialogInterface.OnClickListener onCancelClick) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.exit_game_title)
                .setMessage(R.string.exit_game_message)
                .setPositiveButton(R.string.exit_game_confirm, onConfirm)
                .setNegativeButton(R.string.exit_game_cancel, onCancelClick)
                .setOnCancelListener(onCancel)
                .show();
    }
}
