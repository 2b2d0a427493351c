package app.login;

import com.belviren.commonlib.bean.UserInfo;

/** Posted on RxBus when the user logs in, logs out or changes the profile. */
public class LoginState {
    public final boolean isLogin;
    public final UserInfo userInfo;

    public LoginState(boolean isLogin, UserInfo userInfo) {
        this.isLogin = isLogin;
        this.userInfo = userInfo;
    }
}
