// The start command's host: starts the backend replacement on 127.0.0.1 with its data file, points
// the app at it, starts LaunchActivity as Android would, signs in with -Daccount and -Dpassword when
// given, and prints what each screen shows. Left out of the default test run.
package backend;

import android.app.Activity;
import android.app.Fragment;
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
        show(activity);
        String account = System.getProperty("account");
        if (account != null) {
            ViewGroup form = (ViewGroup) page(activity).getView();
            ((TextView) form.getChildAt(0)).setText(account);
            ((TextView) form.getChildAt(1)).setText(System.getProperty("password", ""));
            form.getChildAt(2).performClick();
            show(activity);
        }
        backend.stop();
    }

    private static Fragment page(Activity activity) {
        return activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private static void show(Activity activity) {
        long end = System.currentTimeMillis() + 1500;
        AppHarness.waitFor(() -> System.currentTimeMillis() > end);
        StringBuilder out = new StringBuilder("== " + page(activity).getClass().getSimpleName() + "\n");
        texts(page(activity).getView(), out);
        System.out.println(out);
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            out.append(text.getText()).append(text.getHint() == null ? "" : " [" + text.getHint() + "]").append("\n");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
