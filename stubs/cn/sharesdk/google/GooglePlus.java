// Stand-in for the social login SDK's GooglePlus platform: holds its name.
package cn.sharesdk.google;

public class GooglePlus {
    public static final String NAME = "GooglePlus";
}
