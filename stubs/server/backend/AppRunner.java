// The start command's host: starts the backend replacement, points the app at it, starts
// LaunchActivity as Android would, signs in with -Daccount and -Dpassword when given, and prints
// what each screen shows. Left out of the default test run.
package backend;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldabex.operator.AppHarness;
import com.teldabex.operator.activity.LaunchActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppRunner {
    @Test
    public void run() throws Exception {
        Backend backend = new Backend(new File("stubs/server/backend/data.json"), 0);
        AppHarness.pointAt(RuntimeEnvironment.getApplication(), "127.0.0.1:" + backend.getPort());
        Activity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ViewGroup page = show(activity);
        if (System.getProperty("account") != null) {
            ((TextView) page.getChildAt(0)).setText(System.getProperty("account"));
            ((TextView) page.getChildAt(1)).setText(System.getProperty("password", ""));
            page.getChildAt(2).performClick();
            show(activity);
        }
        backend.stop();
    }

    private static ViewGroup show(Activity activity) {
        long end = System.currentTimeMillis() + 1500;
        AppHarness.waitFor(() -> System.currentTimeMillis() > end);
        View page = activity.findViewById(android.R.id.content);
        System.out.println(texts(page, new StringBuilder("== screen\n")));
        return (ViewGroup) ((ViewGroup) page).getChildAt(0);
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            out.append(text.getText()).append(text.getHint() == null ? "" : " [" + text.getHint() + "]").append("\n");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
