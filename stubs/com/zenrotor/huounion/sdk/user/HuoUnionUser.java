// Stand-in for the union SDK's user part: keeps the role and hands it to the channel.
package com.zenrotor.huounion.sdk.user;

import com.zenrotor.huounion.huochannel.ChannelSDK;
import com.zenrotor.huounion.sdk.HuoUnionSDK;

public class HuoUnionUser {
    private static final HuoUnionUser instance = new HuoUnionUser();

    public static HuoUnionUser getInstance() { return instance; }

    public void submitRoleEvent(HuoUnionUserInfo roleInfo) {
        HuoUnionSDK.getInstance().setGameRole(roleInfo);
        ChannelSDK.getInstance().uploadRoleInfo(roleInfo);
    }
}
