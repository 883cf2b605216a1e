package com.teldabex.operator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import com.teldabex.app.libbusiness.common.widget.*;
import backend.*;
import com.teldabex.app.libbusiness.common.config.*;
import com.teldabex.app.libbusiness.data.preferencce.*;
import com.teldabex.operator.activity.*;
import com.teldabex.operator.fragment.*;
import java.io.*;
import java.util.function.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** Runs the backend replacement in-process and the app from LaunchActivity against it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    protected Backend backend;
    protected Application app;
    protected LaunchActivity activity;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend(new File("stubs/server/backend/data.json"), 0);
        app = RuntimeEnvironment.getApplication();
        pointAt(app, "127.0.0.1:" + backend.getPort());
    }

    /** Points the app at the backend as the settings page's intranet choice does. */
    public static void pointAt(Application app, String address) {
        SharePreference.setApiType(app, "intranet");
        SharePreference.saveInfo(app, "intranetHostApiIp", address);
        Config.intranetHostApiIp = address;
        Config.reset("intranet");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected LaunchActivity launch() {
        activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        return activity;
    }

    /** Runs the main looper, with the backend's answers, until done holds (10 s at most). */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected Fragment page() {
        return activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T waitForPage(Class<T> type) {
        waitFor(() -> type.isInstance(page()) && page().getView() != null);
        return (T) page();
    }

    protected void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types into the input at index of the page's form. */
    protected static void type(View form, int index, String text) {
        ((TextView) ((ViewGroup) form).getChildAt(index)).setText(text);
    }

    protected static void tap(View form, int index) {
        ((ViewGroup) form).getChildAt(index).performClick();
    }

    protected void click(int id) {
        page().getView().findViewById(id).performClick();
    }

    /** The rows of a list page once loading stops, scrolling to the end as a person would. */
    protected ListAdapter loaded(int id, int rows) {
        View found = page().getView().findViewById(id);
        ListView list = ((RefreshLoadMoreListView) (found != null ? found : page().getView())).getRefreshableView();
        waitFor(() -> {
            list.setSelection(list.getCount() - 1);
            return list.getAdapter().getCount() - list.getFooterViewsCount() == rows;
        });
        return list.getAdapter();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Launches the app and signs in on the login page. */
    protected void signIn(String account, String password) {
        launch();
        View form = waitForPage(LoginFragment.class).getView();
        type(form, 0, account);
        type(form, 1, password);
        tap(form, 2);
    }

    /** The approved operator's home page. */
    protected MainFragment home() {
        signIn("13800000001", "123456");
        return waitForPage(MainFragment.class);
    }

    /** The settings page, opened from the home page's icon. */
    protected SettingsFragment settings() {
        ((ViewGroup) home().getView().findViewById(R.id.navigation_bar)).getChildAt(2).performClick();
        return waitForPage(SettingsFragment.class);
    }
}
