/*
 * Signs in as the first seeded operator and checks the home page's figures against the backend
 * data. A second test zeroes that operator's level and expects the summary row to show an error
 * toast. The data change is made before home() so that the server already answers with it.
 */
package com.teldabex.operator;

import static org.junit.Assert.*;

import android.view.*;
import android.widget.*;
import com.teldabex.operator.fragment.*;
import org.junit.*;

/** The home page. */
public class HomePageTest extends AppHarness {
    @Test
    public void showsOperatorNameAndEarnings() {
        ViewGroup home = (ViewGroup) home().getView();
        // The figures arrive asynchronously, so the test waits for the total to fill before
        // asserting.
        waitFor(() -> text(home, R.id.total).length() > 0);
        assertEquals("天河运营中心", ((TextView) ((ViewGroup) home.findViewById(R.id.navigation_bar)).getChildAt(1)).getText());
        // Here 285.00 is 200.00 plus 85.00, each shown with two decimals.
        assertEquals("285.00", text(home, R.id.total));
        assertEquals("200.00", text(home, R.id.o2o));
        assertEquals("85.00", text(home, R.id.b2c));
        assertEquals("今日新增用户5人", ((TextView) ((ViewGroup) home.findViewById(R.id.summary_relation)).getChildAt(1)).getText());
    }

    @Test
    public void summaryWithoutLevelGivesToast() {
        backend.data().getAsJsonArray("operators").get(0).getAsJsonObject().getAsJsonObject("info").addProperty("level", 0);
        home();
        click(R.id.summary_statistics);
        waitForToast("获取运营商数据错误！");
    }
}
