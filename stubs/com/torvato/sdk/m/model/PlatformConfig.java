// Stand-in for the platform framework's config: the settings in platform_config.properties on the classpath.
package com.torvato.sdk.m.model;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PlatformConfig {
    private final Properties props = new Properties();

    public PlatformConfig() {
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("platform_config.properties")) {
            if (in != null) {
                props.load(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getPropValue(String key) {
        return props.getProperty(key, "");
    }
}
