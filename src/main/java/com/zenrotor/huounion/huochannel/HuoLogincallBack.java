package com.zenrotor.huounion.huochannel;

/**
 * The game SDK's login result as ChannelSDK reads it: Gson fills the fields by their names.
 */
public class HuoLogincallBack {
    public String mem_id;
    public String user_token;
    public AuthInfo authInfo;

    public static class AuthInfo {
        public boolean isAuthentication;
        public String realname;
        public String idNumber;
    }
}
