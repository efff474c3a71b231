// Stand-in for the game SDK's login result (the names the channel's Gson copy reads).
package com.zenrotor.gamesdk.model;

public class LogincallBack {
    public String mem_id;
    public String user_token;
    // The plain sign-in verifies no real name, so it sends no authInfo.
    public AuthInfo authInfo;

    public static class AuthInfo {
        public boolean isAuthentication;
        public String realname;
        public String idNumber;
    }

    public LogincallBack(String mem_id, String user_token) {
        this.mem_id = mem_id;
        this.user_token = user_token;
    }
}
