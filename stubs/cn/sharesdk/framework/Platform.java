// Stand-in for the social login SDK's platform: a plain sign-in that authorizes a platform once its dev info is set.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.UUID;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    private static final long AUTH_LIFETIME_MS = 90L * 24 * 3600 * 1000;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    HashMap<String, Object> devInfo;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public boolean isAuthValid() {
        return db.getToken() != null && db.getExpiresTime() > System.currentTimeMillis();
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public void SSOSetting(boolean disableSSO) {
        // The stand-in has no client app to hand over to: both ways sign in the same.
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Answers synchronously with random ids; ShareSDK's own showUser authorizes asynchronously.
     */
    public void showUser(String account) {
        if (devInfo == null) {
            if (listener != null) {
                listener.onError(this, ACTION_USER_INFOR, new IllegalStateException("no dev info for " + name));
            }
            return;
        }
        db.save(UUID.randomUUID().toString(), UUID.randomUUID().toString(), System.currentTimeMillis() + AUTH_LIFETIME_MS);
        HashMap<String, Object> result = new HashMap<>();
        result.put("id", db.getUserId());
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, result);
        }
    }

    public PlatformDb getDb() {
        return db;
    }
}
