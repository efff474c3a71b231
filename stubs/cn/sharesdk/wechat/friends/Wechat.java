// Stand-in for the social login SDK's Wechat platform: holds its name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
