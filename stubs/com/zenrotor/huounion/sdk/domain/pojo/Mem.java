// Stand-in for the union SDK's member: the channel's login as the union keeps it.
package com.zenrotor.huounion.sdk.domain.pojo;

public class Mem {
    public String mem_id;
    public String user_token;
    public int is_auth;

    public Mem(String mem_id, String user_token) {
        this.mem_id = mem_id;
        this.user_token = user_token;
    }

    // Not kept: the union hands on only whether the member is verified (2).
    public void setIs_auth(int is_auth) { this.is_auth = is_auth; }
    public void setReal_name(String real_name) { }
    public void setId_card(String id_card) { }
}
