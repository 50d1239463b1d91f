// Stand-in for the Hyphenate IM SDK, which loads native code that can't run on this JVM (see EMClient): a user's
// attributes as the stand-in server keeps them. The getters the served ease-im-kit's EaseUser reads are kept.
package com.hyphenate.chat;

public class EMUserInfo {
    public enum EMUserInfoType {
        NICKNAME("nickname"), EXT("ext");

        final String key;

        EMUserInfoType(String key) {
            this.key = key;
        }
    }

    private final String userId;
    String nickName;
    String ext;

    EMUserInfo(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getExt() {
        return ext;
    }

    public String getAvatarUrl() {
        return null;
    }

    public String getEmail() {
        return null;
    }

    public int getGender() {
        return 0;
    }

    public String getBirth() {
        return null;
    }

    public String getSignature() {
        return null;
    }
}
