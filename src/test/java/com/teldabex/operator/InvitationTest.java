/*
 * Drives the invitation features against the in-process backend: the QR page and its subpages, the
 * new operator's sign-up form, and the WeChat entry activity. openFromQr reaches the QR page
 * through settings the first time, goes back to it later, then taps the child at a given index to
 * open the next page. The first test relies on its order: the share text saved first is the text
 * the share intent later carries, and the accepted code must come before the detail page can show
 * one invitee.
 */
package com.teldabex.operator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.view.*;
import android.widget.*;
import com.teldabex.app.libbusiness.common.fragment.*;
import com.teldabex.app.libbusiness.common.fragment.simple.*;
import com.teldabex.operator.activity.*;
import com.teldabex.operator.fragment.*;
import com.teldabex.operator.wxapi.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** QR code and invitation, the new operator's form, the WeChat callback. */
public class InvitationTest extends AppHarness {
    private ViewGroup qr;

    private View openFromQr(int button, Class<? extends android.app.Fragment> type) {
        // The first call starts from the home page by way of settings; later calls only press back
        // when another page is on top.
        if (qr == null) {
            settings();
            click(R.id.tv_code);
        } else if (!(page() instanceof MyQrCodeFragment)) {
            activity.onBackPressed();
        }
        // qr is read again after each return, so later index taps use the view that is currently
        // shown.
        qr = (ViewGroup) waitForPage(MyQrCodeFragment.class).getView();
        qr.getChildAt(button).performClick();
        return waitForPage(type).getView();
    }

    @Test
    public void qrPageSharesTheLinkAndOpensInvitationPages() {
        View form = openFromQr(8, ShareSettingFragment.class);
        type(form, 1, "来一起赚收益");
        tap(form, 2);
        waitForToast("保存成功");
        // Index 5 opens the code page, whose root view is itself a TextView holding the code.
        assertEquals("A1B2C3", ((TextView) openFromQr(5, SimpleInvitationCodeShareFragment.class)).getText());
        assertEquals("邀请码：A1B2C3", ((TextView) qr.getChildAt(1)).getText());
        assertNotNull(((ImageView) qr.getChildAt(3)).getDrawable());
        qr.getChildAt(4).performClick();
        // The chooser intent carries the send intent as EXTRA_INTENT; its text is the saved share
        // text, a newline, then the invite link built from Config.apiHost.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("来一起赚收益\n" + com.teldabex.app.libbusiness.common.config.Config.apiHost + "invite?code=A1B2C3&type=2",
                send.getStringExtra(Intent.EXTRA_TEXT));
        form = openFromQr(6, BaseFillInvitationCodeFragment.class);
        // Each pair is a code and the toast it should produce. The operator's own code and an
        // unknown code are refused before a valid one is accepted, and that acceptance is why the
        // detail page later shows one invitee.
        String[][] codes = {{"A1B2C3", "不能填写自己的邀请码"}, {"ZZZZZZ", "邀请码不存在"}, {"D4E5F6", "填写成功"}};
        for (String[] code : codes) {
            type(form, 0, code[0]);
            tap(form, 1);
            waitForToast(code[1]);
        }
        TextView detail = (TextView) openFromQr(7, InvitationDetailFragment.class);
        waitFor(() -> detail.getText().toString().equals("邀请码：A1B2C3\n已邀请：1人"));
    }

    @Test
    public void newOperatorSubmitsInfoForReview() {
        // The second seeded account has not yet submitted its info, so signing in lands on the
        // completion form with its level already filled in.
        signIn("13800000002", "123456");
        View form = waitForPage(CompletionPersonalInfoFragment.class).getView();
        assertEquals("区级运营商", text(form, R.id.level));
        // Opens the bottom list dialog, whose ListView is the content's only child; the click on
        // row 1 picks the second option.
        click(R.id.sex);
        ((ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0))
                .performItemClick(null, 1, 1);
        assertEquals("女", text(form, R.id.sex));
        click(R.id.operationAdd);
        // Three dialogs open one after another, and clicking items 0, 0 and 1 builds the province,
        // city and district shown in the field.
        for (int item : new int[]{0, 0, 1}) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        }
        assertEquals("广东省,广州市 天河区", text(form, R.id.operationAdd));
        int[] fields = {R.id.name, R.id.mobile, R.id.addID, R.id.bankName, R.id.bankAdd, R.id.bankID};
        String[] values = {"李雷", "23800000002", "4401", "中国银行", "天河支行", "6217000000000002"};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) form.findViewById(fields[i])).setText(values[i]);
        }
        // The 4-digit ID number is refused first. The mobile check comes after it, so the bad
        // mobile 23800000002 is reported only once the ID is valid.
        click(R.id.btn_submit);
        waitForToast("您输入的身份证号码有误");
        ((TextView) form.findViewById(R.id.addID)).setText("440106199001011234");
        click(R.id.btn_submit);
        waitForToast("您输入的手机号码有误");
        ((TextView) form.findViewById(R.id.mobile)).setText("13800000002");
        click(R.id.btn_submit);
        waitForPage(ExamineFragment.class);
        // The backend records the submission by setting the second operator's status to 1.
        assertEquals(1, backend.data().getAsJsonArray("operators").get(1).getAsJsonObject().get("status").getAsInt());
        // The review page's call button starts a dial intent.
        click(R.id.call_phone);
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void wechatMessageBringsAppForwardOrShowsExtInfo() {
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // With no extras, WXEntryActivity starts LaunchActivity.
        assertEquals(LaunchActivity.class.getName(), shadowOf(wx).getNextStartedActivity().getComponent().getClassName());
        // With showMessage set, the extInfo text is shown as a toast instead.
        Robolectric.buildActivity(WXEntryActivity.class,
                new Intent().putExtra("showMessage", true).putExtra("extInfo", "来自微信")).setup();
        assertEquals("来自微信", ShadowToast.getTextOfLatestToast());
    }
}
