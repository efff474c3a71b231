// Stand-in for the game SDK's resource lookup: "R.string.X" is the app's string X, by name.
package com.zenrotor.gamesdk.util;

import android.content.Context;

import com.zenrotor.gamesdk.inner.ZenroTorCore;

public class MResource {
    public static String getStringByName(String name) {
        Context context = ZenroTorCore.getInstance().getActivity();
        String[] parts = name.split("\\.");
        return context.getString(context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName()));
    }
}
