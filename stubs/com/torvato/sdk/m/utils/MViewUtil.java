// Stand-in for the platform framework's exit dialog.
package com.torvato.sdk.m.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.flamingo.h5.R;
import com.torvato.sdk.framework.interfaces.ResultCallback;

public class MViewUtil {
    // Confirm -> onSuccess; cancel button, back or touch outside -> onFail.
    public static void showAndoridExit(Context context, final ResultCallback callback) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.exit_game_title)
                .setMessage(R.string.exit_game_message)
                .setPositiveButton(R.string.exit_game_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onSuccess();
                    }
                })
                .setNegativeButton(R.string.exit_game_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onFail("exit cancelled");
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.onFail("exit cancelled");
                    }
                })
                .show();
    }
}
