// Stand-in for the game SDK's third-party login request; Gson writes its fields.
package com.zenrotor.gamesdk.model;

public class ThirdLoginRequestBean {
    private String openid;
    private String access_token;
    private int type;
    private String head_img;
    private String nickname;
    private String expires_date;

    public String getOpenid() { return openid; }
    public void setOpenid(String openid) { this.openid = openid; }
    public String getAccess_token() { return access_token; }
    public void setAccess_token(String access_token) { this.access_token = access_token; }
    public void setType(int type) { this.type = type; }
    public void setHead_img(String head_img) { this.head_img = head_img; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public void setExpires_date(String expires_date) { this.expires_date = expires_date; }
}
