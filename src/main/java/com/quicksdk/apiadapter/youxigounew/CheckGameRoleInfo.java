package com.quicksdk.apiadapter.youxigounew;

import android.text.TextUtils;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Checks a role before the adapters hand it to the union: it needs a server id and a role id.
 */
public class CheckGameRoleInfo {

	public static void setGameRoleInfo(GameRoleInfo roleInfo) {
		if (roleInfo == null) {
			throw new IllegalArgumentException("GameRoleInfo is null");
		}
		if (TextUtils.isEmpty(roleInfo.getServerID())) {
			throw new IllegalArgumentException("serverID is empty");
		}
		if (TextUtils.isEmpty(roleInfo.getGameRoleID())) {
			throw new IllegalArgumentException("gameRoleID is empty");
		}
	}
}
