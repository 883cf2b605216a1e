/*
 * Robolectric tests of the wallet page and of the withdrawal, withdrawal-history, income and
 * expected-income pages it opens. Each test starts from the fake backend's balance of 1500.50, of
 * which 1200.50 can be withdrawn.
 */
package com.teldabex.operator;

import static org.junit.Assert.*;

import android.view.*;
import android.widget.*;
import com.teldabex.operator.fragment.*;
import org.junit.*;

/** Wallet, withdrawal and the income lists. */
public class WalletTest extends AppHarness {
    /**
     * Signs in, opens the wallet and waits until the balance text equals money, since the balance
     * loads after the page shows.
     */
    private View wallet(String money) {
        home();
        click(R.id.my_wallet);
        View wallet = waitForPage(MyWalletFragment.class).getView();
        waitFor(() -> text(wallet, R.id.tv_money).equals(money));
        return wallet;
    }

    /**
     * Builds the row view straight from the adapter without attaching it to the list, so a click
     * reaches only listeners the adapter sets on the row itself.
     */
    private View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void walletShowsMoneyAndOpensItsPages() {
        View wallet = wallet("1500.50");
        assertEquals("1200.50", text(wallet, R.id.ketixian));
        ListView rows = wallet.findViewById(R.id.list_view);
        Class<?>[] pages = {WithdrawCashDetailFragment.class, IncomeDetailFragment.class, ExpectedIncomeFragment.class};
        for (int i = 0; i < pages.length; i++) {
            Class<?> expected = pages[i];
            row(rows, i).performClick();
            waitFor(() -> page().getClass() == expected && page().getView() != null);
            activity.onBackPressed();
        }
        waitForPage(MyWalletFragment.class);
    }

    @Test
    public void withdrawalIsCheckedThenLowersTheBalance() {
        wallet("1500.50");
        click(R.id.btn_withdraw);
        View form = waitForPage(WithdrawCashFragment.class).getView();
        waitFor(() -> ((TextView) ((ViewGroup) form).getChildAt(3)).length() > 0);
        // tap and type address the form's children by index; the toasts show that 0 is the amount,
        // 1 is the password and 2 submits.
        tap(form, 2);
        waitForToast("请输入提现金额和提现密码");
        type(form, 0, "1300");
        type(form, 1, "888888");
        tap(form, 2);
        // 1300 is under the 1500.50 balance but over the 1200.50 withdrawable, so it is refused.
        waitForToast("提现金额不能大于可提现金额");
        type(form, 0, "100");
        type(form, 1, "000000");
        tap(form, 2);
        waitForToast("提现密码错误");
        type(form, 1, "888888");
        tap(form, 2);
        waitForToast("提现申请已提交");
        View wallet = waitForPage(MyWalletFragment.class).getView();
        // 1500.50 minus the accepted 100 leaves 1400.50.
        waitFor(() -> text(wallet, R.id.tv_money).equals("1400.50"));
        row(wallet.findViewById(R.id.list_view), 0).performClick();
        waitForPage(WithdrawCashDetailFragment.class);
        ListAdapter rows = loaded(R.id.list_view, 3);
        assertEquals("100.00", text(rows.getView(0, null, null), R.id.tv_amount));
    }

    @Test
    public void incomeListsLoadPageByPage() {
        row(wallet("1500.50").findViewById(R.id.list_view), 1).performClick();
        waitForPage(IncomeDetailFragment.class);
        // Waits for 12 income rows; the last one, index 11, shows a profit of 37.50.
        ListAdapter incomes = loaded(R.id.list_view, 12);
        assertEquals("37.50", text(incomes.getView(11, null, null), R.id.tv_profit));
        assertEquals("类型", text(page().getView(), R.id.t4));
        activity.onBackPressed();
        row(((ListView) waitForPage(MyWalletFragment.class).getView().findViewById(R.id.list_view)), 2).performClick();
        View expected = waitForPage(ExpectedIncomeFragment.class).getView();
        loaded(R.id.refresh_load_more, 2);
        assertEquals("预期收益合计：42.50", text(expected, R.id.expected_total));
    }
}
