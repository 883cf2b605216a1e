/*
 * Robolectric tests of launch and sign-in, checking which page follows from the entered account,
 * the saved token and the backend's answer, and what token is left saved.
 */
package com.teldabex.operator;

import static org.junit.Assert.*;

import com.teldabex.app.libbusiness.data.preferencce.*;
import com.teldabex.operator.fragment.*;
import org.junit.*;

/** Start and sign in. */
public class StartAndSignInTest extends AppHarness {
    @Test
    public void rightPasswordSavesTokenAndOpensHome() {
        home();
        // Signing in must leave a non-empty token, and relaunching with that token goes straight
        // to MainFragment.
        assertFalse(SharePreference.getTokenString(app).isEmpty());
        launch();
        waitForPage(MainFragment.class);
    }

    @Test
    public void emptyFieldOrWrongPasswordStaysOnLogin() {
        signIn("13800000001", "");
        waitForToast("请输入账号和密码");
        signIn("13800000001", "654321");
        waitForToast("账号或密码错误");
        assertTrue(page() instanceof LoginFragment);
        assertEquals("", SharePreference.getTokenString(app));
    }

    @Test
    public void operatorStateChoosesThePage() {
        signIn("13800000002", "123456");
        waitForPage(CompletionPersonalInfoFragment.class);
        // Clears the first account's token so the second sign-in does not start from a saved one.
        SharePreference.updateTokenString(app, "");
        signIn("13800000003", "123456");
        waitForPage(ExamineFragment.class);
    }

    @Test
    public void refusedSavedTokenGoesToLogin() {
        SharePreference.updateTokenString(app, "stale");
        launch();
        waitForPage(LoginFragment.class);
        waitForToast("登录已失效，请重新登录");
    }
}
