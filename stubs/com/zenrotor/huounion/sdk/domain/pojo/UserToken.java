// Stand-in for the union SDK's login token for the game; authInfo is never null.
package com.zenrotor.huounion.sdk.domain.pojo;

public class UserToken {
    public String cp_mem_id;
    public String cp_user_token;
    public AuthInfo authInfo = new AuthInfo();

    public static class AuthInfo {
        public boolean isAuthentication;
    }
}
