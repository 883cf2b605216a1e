/*
 * Robolectric tests of the update check that runs once the home page opens. The first record in
 * the backend's versions list drives the update dialog. With no open record, the pgyer entry is
 * used instead, and accepting either one ends in an install intent. Most tests grant storage
 * permission up front, because without it the home page first requests that permission.
 */
package com.teldabex.operator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.*;
import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.view.*;
import com.google.gson.*;
import com.teldabex.operator.fragment.*;
import org.junit.*;
import org.robolectric.shadows.*;

/** The update check. */
public class UpdateCheckTest extends AppHarness {
    /**
     * Opens the first version record with the given mandatory flag and returns that same object,
     * so a test can later watch fields changed on it, such as updateCount.
     */
    private JsonObject openRecord(boolean mandatory) {
        JsonObject record = backend.data().getAsJsonArray("versions").get(0).getAsJsonObject();
        record.addProperty("ifOpen", true);
        record.addProperty("ifMandatory", mandatory);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return record;
    }

    private static AlertDialog waitForDialog() {
        // Matching the title skips any other alert dialog shown meanwhile.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "更新提醒".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void waitForInstall() {
        // A one-element array lets the lambda hand back the intent it polled; the checks require
        // an APK shared through a content URI.
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("content", install[0].getData().getScheme());
    }

    @Test
    public void newerOpenRecordDownloadsReportsAndInstalls() {
        JsonObject record = openRecord(false);
        home();
        AlertDialog dialog = waitForDialog();
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForInstall();
        waitFor(() -> record.get("updateCount").getAsInt() == 1);
    }

    @Test
    public void mandatoryUpdateOffersNoWayOutInReleaseBuild() {
        // Clears FLAG_DEBUGGABLE so the check sees a release build, which is the case these
        // assertions cover.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        openRecord(true);
        home();
        AlertDialog dialog = waitForDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void withoutOpenRecordPgyerOffersNewerBuild() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // No version record is opened here, so the test relies on version code 11 being newer than
        // the installed build.
        backend.data().getAsJsonArray("pgyer").get(0).getAsJsonObject().addProperty("versionCode", 11);
        home();
        AlertDialog dialog = waitForDialog();
        assertEquals("当前版本", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForInstall();
    }

    @Test
    public void refusedPermissionTwiceShowsSettingsDialog() {
        MainFragment main = home();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        // Delivers a denial directly, as if the user had refused the request started by home().
        main.onRequestPermissionsResult(MainFragment.REQUEST_CODE_WRITE_EXTERNAL_STORAGE,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("检查更新需要存储权限，请在设置中打开", shadowOf((AlertDialog) dialog).getMessage().toString());
    }

    @Test
    public void settingsVersionRowSaysUpToDate() {
        settings();
        click(R.id.rl_version);
        waitForToast("已经是最新版本");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The dialog from the second tap is closed with back, and the test waits until no dialog
        // remains showing.
        click(R.id.rl_version);
        activity.onBackPressed();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
