// Stand-in for the social login SDK's QQ platform: holds its name.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
