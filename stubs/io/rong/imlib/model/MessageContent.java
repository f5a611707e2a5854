/*
 * Stand-in for Rong IM (io.rong.imlib), which no registry serves: the content of a message. A
 * subclass carries an io.rong.imlib.MessageTag, encodes itself as JSON in encode() and has a
 * constructor taking those bytes. The sender's UserInfo, when attached, travels beside it.
 */
package io.rong.imlib.model;

public abstract class MessageContent {
    private UserInfo userInfo;

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
