package com.teldabex.operator;

import static org.junit.Assert.*;

import android.view.*;
import android.widget.*;
import com.teldabex.operator.fragment.*;
import org.junit.*;

/** Job 2: the home page. */
public class HomePageTest extends AppHarness {
    @Test
    public void showsEarningsAndOpensEachRow() {
        ViewGroup home = (ViewGroup) home().getView();
        waitFor(() -> text(home, R.id.total).length() > 0);
        assertEquals("天河运营中心", ((TextView) ((ViewGroup) home.findViewById(R.id.navigation_bar)).getChildAt(1)).getText());
        assertEquals("285.00", text(home, R.id.total));
        assertEquals("200.00", text(home, R.id.o2o));
        assertEquals("85.00", text(home, R.id.b2c));
        assertEquals("今日新增用户5人", ((TextView) ((ViewGroup) home.findViewById(R.id.summary_relation)).getChildAt(1)).getText());
        int[] rows = {R.id.my_wallet, R.id.merchant_management, R.id.summary_relation, R.id.member_management,
                R.id.base_info, R.id.platform_notice, R.id.complaint_management, R.id.summary_statistics};
        Class<?>[] pages = {MyWalletFragment.class, MerchantManagementFragment.class, RelationStatisticFragment.class,
                MemberManagementFragment.class, BaseInfoFragment.class, PlatformNoticeFragment.class,
                ComplaintFragment.class, SummaryStatisticFragment.class};
        for (int i = 0; i < rows.length; i++) {
            Class<?> expected = pages[i];
            click(rows[i]);
            waitFor(() -> page().getClass() == expected);
            activity.onBackPressed();
            waitForPage(MainFragment.class);
        }
    }

    @Test
    public void summaryWithoutLevelGivesToast() {
        backend.data().getAsJsonArray("operators").get(0).getAsJsonObject().getAsJsonObject("info").addProperty("level", 0);
        home();
        click(R.id.summary_statistics);
        waitForToast("获取运营商数据错误！");
    }
}
