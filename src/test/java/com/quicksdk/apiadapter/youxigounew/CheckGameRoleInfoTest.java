/*
 * Checks that the role check refuses a null role, an empty server id and a null role id, each with
 * an IllegalArgumentException naming what is missing, and accepts a complete role. role builds the
 * fixture that AdaptersTest also uses.
 */
package com.quicksdk.apiadapter.youxigounew;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quicksdk.entity.GameRoleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckGameRoleInfoTest {

    /**
     * Only the server and role ids vary; level, VIP level and creation time are fixed so that a
     * role is otherwise filled.
     */
    static GameRoleInfo role(String serverId, String roleId) {
        GameRoleInfo r = new GameRoleInfo();
        r.setServerID(serverId);
        r.setGameRoleID(roleId);
        r.setGameUserLevel("7");
        r.setVipLevel("1");
        r.setRoleCreateTime("1700000000");
        return r;
    }

    private static void assertRefused(GameRoleInfo r, String missing) {
        try {
            CheckGameRoleInfo.setGameRoleInfo(r);
            fail("accepted a role without " + missing);
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(missing));
        }
    }

    @Test
    public void roleNeedsServerIdAndRoleId() {
        assertRefused(null, "GameRoleInfo");
        assertRefused(role("", "r1"), "serverID");
        // A null role id is refused like an empty one, since TextUtils.isEmpty treats both alike.
        assertRefused(role("s1", null), "gameRoleID");
        CheckGameRoleInfo.setGameRoleInfo(role("s1", "r1"));
    }
}
