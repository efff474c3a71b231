// Stand-in for the social login SDK's platform registry: one platform object per name.
package cn.sharesdk.framework;

import java.util.HashMap;

public class ShareSDK {
    private static final HashMap<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        return platforms.computeIfAbsent(name, Platform::new);
    }

    public static void setPlatformDevInfo(String name, HashMap<String, Object> devInfo) {
        getPlatform(name).devInfo = new HashMap<>(devInfo);
    }
}
