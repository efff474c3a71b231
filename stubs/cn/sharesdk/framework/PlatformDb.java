// Stand-in for the social login SDK's store of a platform's authorization.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;
    private String token;
    private long expiresTime;

    void save(String userId, String token, long expiresTime) {
        this.userId = userId;
        this.token = token;
        this.expiresTime = expiresTime;
    }

    void clear() {
        save(null, null, 0);
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    // The stand-in's sign-in keeps no profile: no avatar, no nickname.
    public String getUserIcon() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}
