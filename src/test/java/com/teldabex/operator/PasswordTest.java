/*
 * Changes, resets and sets passwords through the settings page. After a change or a reset, the
 * test proves the new login password by clearing the token and signing in with it. openRow picks
 * row 0 or row 1 of the login-password menu. Form children are reached by index: the inputs come
 * first, then the buttons.
 */
package com.teldabex.operator;

import static org.junit.Assert.*;

import android.view.*;
import android.widget.*;
import com.teldabex.app.libbusiness.common.fragment.module.operator.*;
import com.teldabex.app.libbusiness.data.preferencce.*;
import com.teldabex.operator.fragment.*;
import org.junit.*;

/** The login and withdraw passwords. */
public class PasswordTest extends AppHarness {
    private void openRow(int row) {
        settings();
        click(R.id.tv_login_pwd);
        ListView rows = (ListView) waitForPage(BaseOperatorResetPwdRootFragment.class).getView();
        rows.getAdapter().getView(row, null, rows).performClick();
    }

    private void signInAgain(String password) {
        // Clearing the saved token makes the welcome page send the app to login rather than home.
        SharePreference.updateTokenString(app, "");
        signIn("13800000001", password);
        waitForPage(MainFragment.class);
    }

    @Test
    public void changeNeedsTheOldPassword() {
        openRow(0);
        View form = waitForPage(UpdatePasswordFragment.class).getView();
        type(form, 0, "000000");
        type(form, 1, "abcdef");
        type(form, 2, "abcdef");
        tap(form, 3);
        // A wrong old password is refused; only the old field is then corrected, and the new
        // fields keep their text.
        waitForToast("登录密码错误");
        type(form, 0, "123456");
        tap(form, 3);
        waitForToast("密码修改成功");
        signInAgain("abcdef");
    }

    @Test
    public void resetNeedsTheSmsCode() {
        openRow(1);
        View form = waitForPage(BaseOperatorResetPasswordFragment.class).getView();
        type(form, 0, "13800000001");
        type(form, 1, "wrong");
        type(form, 2, "abcdef");
        // Index 4 requests an SMS code and index 3 submits. The first code typed is wrong, and a
        // fresh code is requested before the test submits the one the backend recorded.
        tap(form, 4);
        waitForToast("验证码已发送");
        tap(form, 3);
        waitForToast("验证码错误");
        tap(form, 4);
        waitForToast("验证码已发送");
        type(form, 1, backend.smsCode("13800000001"));
        tap(form, 3);
        waitForToast("密码已重置");
        signInAgain("abcdef");
    }

    @Test
    public void withdrawPasswordIsSavedWithTheLoginPassword() {
        settings();
        click(R.id.tv_withdraw_pwd);
        View form = waitForPage(ResetWithdrawPasswordFragment.class).getView();
        assertEquals("确定", ((TextView) ((ViewGroup) form).getChildAt(3)).getText());
        type(form, 0, "123456");
        type(form, 1, "111111");
        type(form, 2, "111111");
        tap(form, 3);
        waitForToast("提现密码设置成功");
        // The backend stores the new withdraw password on the first operator.
        assertEquals("111111", backend.data().getAsJsonArray("operators").get(0).getAsJsonObject().get("withdrawPassword").getAsString());
    }
}
