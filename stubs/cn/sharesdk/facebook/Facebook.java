// Stand-in for the social login SDK's Facebook platform: holds its name.
package cn.sharesdk.facebook;

public class Facebook {
    public static final String NAME = "Facebook";
}
