/*
 * Holder for the signed-in user; poll reads it to decide whether to run and which uid to send.
 */
package cn.tellevel.qysdk.bean;

/**
 * The signed-in user as the SDK server confirmed it.
 */
public class UserBean {
    /**
     * Sent as the uid field of each push request.
     */
    private String uID;
    private String token;
    private String userToken;

    public String getuID() {
        return uID;
    }

    public void setuID(String uID) {
        this.uID = uID;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
