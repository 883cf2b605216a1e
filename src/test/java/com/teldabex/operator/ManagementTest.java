/*
 * Opens each page from its home page row and checks what it shows against the backend's seeded
 * data, including follow-up actions such as calling a merchant, registering a member, opening
 * details and filtering complaints. open signs in fresh every time, so each test starts from the
 * home page. loaded scrolls to the end and waits for an exact count of data rows, so a wrong count
 * shows up as a timeout.
 */
package com.teldabex.operator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.*;
import android.content.*;
import android.view.*;
import android.view.inputmethod.*;
import android.widget.*;
import com.teldabex.operator.fragment.*;
import org.junit.*;

/** The pages that the home page's rows open. */
public class ManagementTest extends AppHarness {
    private View open(int row, Class<? extends android.app.Fragment> type) {
        home();
        click(row);
        return waitForPage(type).getView();
    }

    @Test
    public void merchantsCallAndRegisterAMember() {
        open(R.id.merchant_management, MerchantManagementFragment.class);
        // The first merchant row still offers registration, and its trade amount is shown with a
        // yuan sign and two decimals.
        View first = loaded(R.id.refresh_load_more, 2).getView(0, null, null);
        assertEquals("¥10250.50", text(first, R.id.tv_trade_amount));
        // The second merchant's register button is disabled from the start.
        assertFalse(loaded(R.id.refresh_load_more, 2).getView(1, null, null).findViewById(R.id.forTARegisterUserBtn).isEnabled());
        // CALL_PHONE is granted first, so the call tap goes straight to an intent carrying a tel:
        // URI.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        first.findViewById(R.id.ll_call).performClick();
        assertEquals("tel:02088880001", shadowOf(activity).getNextStartedActivity().getDataString());
        first.findViewById(R.id.forTARegisterUserBtn).performClick();
        View verify = waitForPage(AccountVerifyFragment.class).getView();
        // Each pair is an account and its toast: empty, a cn-prefixed id and a short text are
        // refused, in that order.
        String[][] accounts = {{"", "请输入您的会员账号"}, {"cn001", "你输入的CN账号有误，请检查输入是否正确或重新输入。"},
                {"abc", "你输入的账号有误，请检查输入是否正确或重新输入。"}};
        for (String[] account : accounts) {
            ((TextView) verify.findViewById(R.id.account)).setText(account[0]);
            click(R.id.next);
            waitForToast(account[1]);
        }
        ((TextView) verify.findViewById(R.id.account)).setText("13900000001");
        click(R.id.next);
        // A valid phone number moves on to the member login page with the account carried over.
        View login = waitForPage(MemberLoginFragment.class).getView();
        assertEquals("13900000001", text(login, R.id.account));
        click(R.id.next);
        waitForToast("请输入您的密码");
        ((TextView) login.findViewById(R.id.pwd)).setText("000000");
        click(R.id.next);
        waitForToast("会员密码错误");
        ((TextView) login.findViewById(R.id.pwd)).setText("654321");
        click(R.id.next);
        waitForToast("注册成功");
        waitForPage(MerchantManagementFragment.class);
        // Back on the merchant list, the first merchant's register button is now disabled too.
        assertFalse(loaded(R.id.refresh_load_more, 2).getView(0, null, null).findViewById(R.id.forTARegisterUserBtn).isEnabled());
    }

    @Test
    public void membersHideOnlyAnEmptyType() {
        open(R.id.member_management, MemberManagementFragment.class);
        ListAdapter members = loaded(R.id.refresh_load_more, 2);
        View row = members.getView(0, null, null);
        // The first member's type is empty, so its label is GONE. Passing that row as convertView
        // for the second member checks that a recycled row shows the label again.
        assertEquals(View.GONE, row.findViewById(R.id.tv_user_type).getVisibility());
        assertEquals(View.VISIBLE, members.getView(1, row, null).findViewById(R.id.tv_user_type).getVisibility());
        assertEquals("商户名称：悦来餐厅", text(row, R.id.tv_name));
    }

    @Test
    public void baseInfoShowsNoneForEmptyValues() {
        View info = open(R.id.base_info, BaseInfoFragment.class);
        ListView bank = info.findViewById(R.id.lv_bank_info);
        // Six bank rows; an empty value is shown as 无, as in row 3.
        waitFor(() -> bank.getCount() == 6);
        assertEquals("姓名：张三", ((ListView) info.findViewById(R.id.lv_base_info)).getItemAtPosition(0));
        assertEquals("组织机构代码：无", bank.getItemAtPosition(3));
    }

    @Test
    public void noticeOpensItsDetails() {
        open(R.id.platform_notice, PlatformNoticeFragment.class);
        View row = loaded(R.id.refresh_load_more, 2).getView(0, null, null);
        // The list shows the time with a "时间: " prefix in numeric form, while the details page
        // spells it as a Chinese date.
        assertEquals("时间: 2025-12-16 14:00", text(row, R.id.tx_addTime));
        row.findViewById(R.id.rl_note).performClick();
        View details = waitForPage(PlatformNoticeDetailsFragment.class).getView();
        waitFor(() -> text(details, R.id.tx_title).equals("系统升级通知"));
        assertEquals("2025年12月16日 14:00", text(details, R.id.tx_addTime));
        // The notice body is loaded into the WebView as data, and the test checks only a piece of
        // its text.
        assertTrue(shadowOf((android.webkit.WebView) details.findViewById(R.id.w_content)).getLastLoadData().data.contains("12月20日"));
    }

    @Test
    public void complaintsFilterByTabAndKeywordAndShowEvidence() {
        View tabs = open(R.id.complaint_management, ComplaintFragment.class);
        loaded(R.id.refresh_load_more, 2);
        EditText search = tabs.findViewById(R.id.et_search);
        // Searching a keyword narrows two rows to one, and a text with no match narrows them to
        // zero.
        search.setText("过期");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        loaded(R.id.refresh_load_more, 1);
        search.setText("无此投诉");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        loaded(R.id.refresh_load_more, 0);
        ((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildAt(1).performClick();
        // The tabs are the children of the page's first child; tab 1 holds one complaint.
        waitFor(() -> loaded(R.id.refresh_load_more, 1).getView(0, null, null) != null
                && text(loaded(R.id.refresh_load_more, 1).getView(0, null, null), R.id.complaints).equals("赵六"));
        ((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildAt(0).performClick();
        // After returning to tab 0, the test waits for the search box so that the list it reads
        // belongs to that tab.
        waitFor(() -> page().getView().findViewById(R.id.et_search) != null);
        loaded(R.id.refresh_load_more, 2).getView(0, null, null).findViewById(R.id.operation).performClick();
        ViewGroup images = (ViewGroup) waitForPage(EvidenceFragment.class).getView();
        // The evidence page has two children, the second an image that must finish loading from
        // the backend.
        waitFor(() -> images.getChildCount() == 2 && ((ImageView) images.getChildAt(1)).getDrawable() != null);
        activity.onBackPressed();
        waitForPage(ComplaintFragment.class);
        // Pressing back reloads the complaint list with both rows.
        loaded(R.id.refresh_load_more, 2);
    }

    @Test
    public void statisticsShowTheServersCounts() {
        View relation = open(R.id.summary_relation, RelationStatisticFragment.class);
        // The relation page's count for today matches the five new users on the home page.
        waitFor(() -> text(relation, R.id.tv1_today).equals("5"));
        assertEquals("12", text(relation, R.id.tv7));
        activity.onBackPressed();
        waitForPage(MainFragment.class);
        click(R.id.summary_statistics);
        ListView summary = (ListView) waitForPage(SummaryStatisticFragment.class).getView();
        waitFor(() -> summary.getCount() == 5);
        // The summary page is a plain list of five SimpleTestData rows, and row 2's title holds
        // the trade total.
        assertEquals("交易总额：19050.50", ((com.teldabex.app.libbusiness.common.pojo.index.SimpleTestData) summary.getItemAtPosition(2)).title);
    }
}
