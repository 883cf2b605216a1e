/*
 * Robolectric tests that drive the settings page through AppHarness helpers: each opens the page,
 * taps a row by view id, waits for the page, toast or intent that follows, and checks text, saved
 * preferences and Config. Some tests first edit the JSON from backend.data() to change what the
 * app is served later.
 */
package com.teldabex.operator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.*;
import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import com.teldabex.app.libbusiness.common.config.*;
import com.teldabex.app.libbusiness.common.fragment.*;
import com.teldabex.app.libbusiness.common.fragment.module.operator.*;
import com.teldabex.app.libbusiness.data.preferencce.*;
import com.teldabex.operator.activity.*;
import com.teldabex.operator.fragment.*;
import org.junit.*;

/** The settings page. */
public class SettingsTest extends AppHarness {
    /**
     * Opens the row's document page and returns its text. The page root must be a ViewGroup whose
     * first child is a TextView, or the casts throw. It then presses back and waits for settings
     * again, so a caller can chain several rows.
     */
    private String document(int row, Class<? extends BaseOperatorAboutFragment> type) {
        click(row);
        TextView view = (TextView) ((ViewGroup) waitForPage(type).getView()).getChildAt(0);
        // The text arrives after the page shows, so reading it at once would give an empty string.
        waitFor(() -> view.length() > 0);
        String content = view.getText().toString();
        activity.onBackPressed();
        waitForPage(SettingsFragment.class);
        return content;
    }

    @Test
    public void rowsOpenTheirPagesAndLogOut() {
        assertEquals("1.0.10", text(settings().getView(), R.id.tv_version));
        assertTrue(document(R.id.tv_about, BaseOperatorAboutFragment.class).startsWith("运营商端"));
        // The help page can go through the same helper only because it extends
        // BaseOperatorAboutFragment, as the helper's type bound requires.
        assertTrue(document(R.id.rl_help, BaseOperatorHelpFragment.class).startsWith("如需帮助"));
        click(R.id.rl_question);
        ListView questions = (ListView) waitForPage(QuestionFragment.class).getView();
        waitFor(() -> questions.getCount() == 2);
        activity.onBackPressed();
        waitForPage(SettingsFragment.class);
        click(R.id.rl_call_phone);
        // Without CALL_PHONE the first tap only starts Robolectric's permission request; after the
        // grant the same tap starts ACTION_CALL on tel:4000000000.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(R.id.rl_call_phone);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
        click(R.id.btn_exit);
        waitForPage(LoginFragment.class);
        assertEquals("", SharePreference.getTokenString(app));
    }

    @Test
    public void emptyDocumentIsAnError() {
        backend.data().getAsJsonObject("documents").addProperty("oappabout", "");
        settings();
        click(R.id.tv_about);
        waitForToast("内容为空");
    }

    @Test
    public void cnHidesItsRows() {
        settings();
        Bundle args = new Bundle();
        args.putBoolean("cn", true);
        FragmentManager.getInstance().startFragment(activity, SettingsFragment.class, args, false);
        // The page starts asynchronously, so the test waits until the current page has both its
        // arguments and a view before looking up cnGoneView.
        waitFor(() -> page().getArguments() != null && page().getView() != null);
        assertEquals(View.GONE, page().getView().findViewById(R.id.cnGoneView).getVisibility());
    }

    @Test
    public void apiSwitchSavesChoiceAndRestarts() {
        View view = settings().getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_switch).getVisibility());
        assertEquals(Config.intranetHostApiIp, text(view, R.id.edit_input_api));
        view.findViewById(R.id.rb_release).performClick();
        assertEquals("release", SharePreference.getApiType(app));
        assertEquals(Config.Mode.RELEASE, Config.mode);
        assertEquals("", SharePreference.getTokenString(app));
        assertEquals(LaunchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
