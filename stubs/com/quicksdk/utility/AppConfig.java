// Stand-in for the channel core's config: quicksdk.properties, shipped on the classpath.
package com.quicksdk.utility;

import java.io.InputStream;
import java.util.Properties;

public class AppConfig {
    private static AppConfig instance;
    private final Properties props = new Properties();

    private AppConfig() {
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("quicksdk.properties")) {
            props.load(in);
        } catch (Exception e) {
            throw new IllegalStateException("quicksdk.properties not readable", e);
        }
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public String getConfigValue(String key) {
        return props.getProperty(key);
    }

    public int getChannelType() {
        return Integer.parseInt(getConfigValue("quicksdk_channel_type"));
    }

    public String getProductCode() {
        return getConfigValue("quicksdk_product_code");
    }
}
