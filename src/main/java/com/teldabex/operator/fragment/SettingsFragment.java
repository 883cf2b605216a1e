/*
 * Drives the operator settings screen. initLayout finds the views, sends most row clicks to the
 * onClick switch, gives the help row its own listener, hides a block when cn is true, and calls
 * initSwitchApi. In debug builds that method shows an API-environment switch: the choice is saved
 * in SharePreference, applied by Config.reset and followed by restartApp. The version row runs a
 * two-stage update check, asking the server's version record first and turning to the update SDK
 * only when no open update came back or the request failed. The onOp callbacks keep the operator
 * info and invitation code they receive in fields.
 */
package com.teldabex.operator.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.sinco.api.domain.SysVersionControlBO;
import com.sinco.api.request.VersionControlGetNewParam;
import com.sinco.api.request.VersionControlGetNewRequest;
import com.sinco.api.response.VersionControlGetNewResponse;
import com.teldabex.app.libbusiness.common.config.Config;
import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseOperatorSettingsFragment;
import com.teldabex.app.libbusiness.common.network.api.NetClient;
import com.teldabex.app.libbusiness.common.network.api.operator.OperatorApi;
import com.teldabex.app.libbusiness.common.page.PageNavigatorManager;
import com.teldabex.app.libbusiness.common.utils.AppUtils;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.teldabex.operator.MyApplication;
import com.teldabex.operator.R;
import com.teldabex.operator.activity.LaunchActivity;
import com.teldabex.operator.update.AppUpdater;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsFragment extends BaseOperatorSettingsFragment implements View.OnClickListener {

    private TextView mTvVersion;

    /**
     * These are the controls of the API-environment switch, and only initSwitchApi wires them,
     * only in debug builds.
     */
    private RelativeLayout rlSwitch;
    private RadioGroup rg;
    private RadioButton rbDebug, rbRelease, rbIntranet;
    private LinearLayout llInputApi;
    private EditText editInputApi;
    private Button btnConfirm;

    private OperatorApi.OperatorBasicInfo mOperatorBasicInfo;
    private String mInvitationCode;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, null);
    }

    @Override
    protected void initLayout(View rootView) {
        mTvVersion = rootView.findViewById(R.id.tv_version);
        rlSwitch = rootView.findViewById(R.id.rl_switch);
        rg = rootView.findViewById(R.id.rg);
        rbDebug = rootView.findViewById(R.id.rb_debug);
        rbRelease = rootView.findViewById(R.id.rb_release);
        rbIntranet = rootView.findViewById(R.id.rb_intranet);
        llInputApi = rootView.findViewById(R.id.ll_input_api);
        editInputApi = rootView.findViewById(R.id.edit_input_api);
        btnConfirm = rootView.findViewById(R.id.btn_confirm);
        rootView.findViewById(R.id.tv_login_pwd).setOnClickListener(this);
        rootView.findViewById(R.id.rl_version).setOnClickListener(this);
        rootView.findViewById(R.id.tv_withdraw_pwd).setOnClickListener(this);
        rootView.findViewById(R.id.tv_about).setOnClickListener(this);
        rootView.findViewById(R.id.rl_call_phone).setOnClickListener(this);
        rootView.findViewById(R.id.btn_exit).setOnClickListener(this);
        rootView.findViewById(R.id.rl_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoHelpPage();
            }
        });
        rootView.findViewById(R.id.rl_question).setOnClickListener(this);
        rootView.findViewById(R.id.tv_code).setOnClickListener(this);
        // cn is inherited from the base class; when it is true, cnGoneView is set to GONE, so the
        // block also gives up its space in the layout.
        if (cn) {
            rootView.findViewById(R.id.cnGoneView).setVisibility(View.GONE);
        }
        //测试版显示切换地址列表，否则隐藏
        initSwitchApi();

    }

    private void initSwitchApi() {
        // In non-debug builds no listener is attached to the radio group or to the confirm button,
        // so nothing on this screen can change Config.
        if (AppUtils.isDebugVersion(getActivity())) {
            rlSwitch.setVisibility(View.VISIBLE);

            // The button matching the current Config.mode is checked before the listener is
            // attached, so this first check does not save a type or restart the app. Only INTRANET
            // reveals the host field, filled with the current intranetHostApiIp.
            switch (Config.mode) {
                case TEST:
                    rbDebug.setChecked(true);
                    break;
                case RELEASE:
                    rbRelease.setChecked(true);
                    break;
                case INTRANET:
                    rbIntranet.setChecked(true);
                    editInputApi.setText(Config.intranetHostApiIp);
                    llInputApi.setVisibility(View.VISIBLE);
                    break;

            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                    // Choosing debug or release saves the type, reapplies Config and restarts at
                    // once. Choosing intranet only saves the type and shows the host field, and
                    // the restart waits for btnConfirm so a host can be entered first.
                    switch (i) {
                        case R.id.rb_debug:
                            SharePreference.setApiType(getActivity(), "debug");
                            llInputApi.setVisibility(View.GONE);
                            Config.reset(SharePreference.getApiType(getActivity()));
                            restartApp();
                            break;
                        case R.id.rb_release:
                            SharePreference.setApiType(getActivity(), "release");
                            llInputApi.setVisibility(View.GONE);
                            Config.reset(SharePreference.getApiType(getActivity()));
                            restartApp();
                            break;
                        case R.id.rb_intranet:
                            SharePreference.setApiType(getActivity(), "intranet");
                            editInputApi.setText(Config.intranetHostApiIp);
                            llInputApi.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            });
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entered host is trimmed, set on Config and stored under
                    // intranetHostApiIp so it is still there after the restart; an empty entry is
                    // stored as an empty string.
                    Config.intranetHostApiIp = editInputApi.getText().toString().trim();
                    SharePreference.saveInfo(getActivity(), "intranetHostApiIp", editInputApi.getText().toString().trim());
                    Config.reset(SharePreference.getApiType(getActivity()));
                    restartApp();
                }
            });

        } else {
            rlSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * Config is reset from the stored type and the saved token is replaced with an empty string,
     * so the session from the previous environment is not carried into the new one. LaunchActivity
     * is then started and the hosting activity is finished, so the settings screen does not stay
     * on the back stack.
     */
    private void restartApp() {
        Config.reset(SharePreference.getApiType(getActivity()));
        SharePreference.updateTokenString(getActivity(), "");
        Intent intent = new Intent(getActivity(), LaunchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        // Handles only the views registered with this in initLayout; rl_help is not listed because
        // it has its own listener, and any other id is ignored.
        switch (v.getId()) {
            case R.id.tv_login_pwd:
                resetLoginPassword();
                break;
            case R.id.tv_withdraw_pwd:
                resetWithdrawCashPassword();
                break;
            case R.id.tv_about:
                gotoAboutPage();
                break;
            case R.id.rl_call_phone:
                call();
                break;
            case R.id.rl_question:
                gotoQuestionPage();
                break;
            case R.id.rl_version:
                getUpdateVersionApi();
                break;
            case R.id.btn_exit:
                logout();
                break;
            case R.id.tv_code:
                gotoQrCodeSharePage();
                break;
        }
    }

    /**
     * Dials the number currently shown in tv_call_phone, so getView() must be non-null. The intent
     * is started only when granted reports the CALL_PHONE permission; otherwise it is not started
     * here.
     */
    private void call() {
        // 直接call也可以，就是需要申请权限mnifest
        Uri uri = Uri.parse("tel:" + ((TextView) getView().findViewById(R.id.tv_call_phone)).getText().toString());
        Intent intent = new Intent();
        //意图的动作是CALL
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(uri);
        if (granted(Manifest.permission.CALL_PHONE)) {
            startActivity(intent);
        }
    }

    @Override
    protected void onGetVersion(String mVersion) {
        super.onGetVersion(mVersion);
        mTvVersion.setText(mVersion);
    }

    @Override
    protected void onOpGetOperatorInfo(OperatorApi.OperatorBasicInfo result) {
        mOperatorBasicInfo = result;
    }

    @Override
    protected void onOpGetInvitationCode(String invitationCode) {
        mInvitationCode = invitationCode;
    }

    /**
     * Requests the operator info fresh through sendRequest instead of reading the stored fields.
     * On success it opens the QR share page with the invitation code, the invite number, the name
     * passed twice and a final argument of 2. requestDone runs on both success and error.
     */
    private void gotoQrCodeSharePage() {
        sendRequest(mNetClient.getOperatorApi().getOperatorInfo(new
                        NetClient.OnResponse<OperatorApi.OperatorBasicInfo>() {
                            @Override
                            public void onSuccess(OperatorApi.OperatorBasicInfo result) {
                                requestDone();
                                PageNavigatorManager.getPageNavigator().gotoQrCodeSharePage(getActivity(),
                                        result.invitationCode, result.inviteNumber,
                                        result.name, result.name, 2);
                            }

                            @Override
                            public void onError(String code, String msg) {
                                showToast("获取运营商基本信息失败:" + msg);
                                requestDone();
                            }
                        }
                )
        );
    }

    /**
     * First stage of the update check: it asks the server for the newest version with the current
     * token and the fixed type codes 21 and 3. If a record comes back with getIfOpen true,
     * AppUpdater.checkUpdate takes over; otherwise, and also on a Volley error, pgyUpdateListener
     * runs.
     */
    private void getUpdateVersionApi() {
        showLoading("正在检查更新...");
        // A one-element array lets the anonymous listener change the flag, because captured locals
        // must be effectively final. The flag records whether AppUpdater took over.
        final boolean[] isGoJump = {false};
        VersionControlGetNewParam param = new VersionControlGetNewParam(MyApplication.getInstance().getToken());
        param.setApiType(21);
        param.setApiAppType(3);

        VersionControlGetNewRequest request = new VersionControlGetNewRequest(param, new Response.Listener<VersionControlGetNewResponse>() {
            @Override
            public void onResponse(VersionControlGetNewResponse response) {
                if (response != null) {
                    SysVersionControlBO sysVersionControlBO = response.getSysVersionControlBO();
                    // For example, a null record or a record with getIfOpen false leaves
                    // isGoJump[0] false, so the fallback below runs.
                    if (sysVersionControlBO != null && (response.getSysVersionControlBO().getIfOpen())) {
                        String downloadUrl = sysVersionControlBO.getDownloadUrl();
                        String vcNumber = sysVersionControlBO.getVcNumber();
                        boolean ifMandatory = sysVersionControlBO.getIfMandatory();
                        String vcDescribe = sysVersionControlBO.getVcDescribe();
                        AppUpdater updater = new AppUpdater(getActivity());
                        updater.checkUpdate(vcNumber, ifMandatory, downloadUrl,vcDescribe);
                        isGoJump[0] = true;
                    }
                }
                if (!isGoJump[0]){
                    pgyUpdateListener();
                }
                hideLoading();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pgyUpdateListener();
                hideLoading();
            }
        });
        // The request goes through the application's shared queue, so both callbacks run only
        // after this method has returned.
        MyApplication.getInstance().sendRequest(request);
    }

    /**
     * Second stage of the update check. It returns at once when the fragment is no longer
     * attached, because getActivity and getString need an attached fragment. isAdded is checked
     * again in onUpdateAvailable because the SDK answers later.
     */
    private void pgyUpdateListener() {
        if (!isAdded()) {
            return;
        }
        PgyUpdateManager.register(getActivity(), getString(R.string.provider_file), new UpdateManagerListener() {
            @Override
            public void onNoUpdateAvailable() {
                hideLoading();
                showToast("已经是最新版本");
            }

            @Override
            public void onUpdateAvailable(final String response) {
                hideLoading();
                if (!isAdded()) {
                    return;
                }
                // The SDK response is parsed here to read data.releaseNote and parsed again on the
                // download click to read code and data.downloadURL. The download starts only when
                // code is the string 0, and any JSONException is printed while the dialog or the
                // download is skipped.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");
                    String releaseNote = data.getString("releaseNote");
                    new MaterialDialog.Builder(getActivity())
                            .title("更新提醒")
                            .cancelable(AppUtils.isDebugVersion(getActivity()))
                            .content(releaseNote)
                            .contentColorRes(R.color.text).positiveText("下载")
                            .positiveColorRes(R.color.them_color)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String code = jsonObject.getString("code");
                                        if ("0".equals(code)) {
                                            JSONObject data = jsonObject.getJSONObject("data");
                                            String downloadURL = data.getString("downloadURL");
                                            UpdateManagerListener.startDownloadTask(getActivity(), downloadURL);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

}
