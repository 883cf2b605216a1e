/*
 * Operator home page. initLayout wires the navigation bar and a set of entry bars to base class
 * navigation methods, and onGetOperatorInfo fills in the name, the amounts and today's new-member
 * count. Each resume, unless the settings dialog is showing, starts a chain: check the storage
 * permission, request it if missing, then ask the own version service for an update. If that
 * service returns no open version, returns nothing, or fails, it falls back to registering the
 * Pgyer update check. pgyRegistered records that registration so onDestroy unregisters only when
 * registration actually happened.
 */
package com.teldabex.operator.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseOperatorMainFragment;
import com.teldabex.app.libbusiness.common.network.api.operator.OperatorApi;
import com.teldabex.app.libbusiness.common.utils.AppUtils;
import com.teldabex.app.libbusiness.common.widget.CategoryEnterBarView;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.operator.MyApplication;
import com.teldabex.operator.R;
import com.teldabex.operator.update.AppUpdater;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面首页
 */
public class MainFragment extends BaseOperatorMainFragment {
    public static final int REQUEST_CODE_READ_EXTERNAL_STORAGE_PERMISSIONS = 1;
    /**
     * Matched in onRequestPermissionsResult to recognise the storage request sent from
     * writePermiss.
     */
    public static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 2;
    public static final int REQUEST_CODE_SETTING = 3;

    private NavigationBar mNavigationBar;
    private TextView total, o2o, b2c;
    private CategoryEnterBarView summaryRelation;

    private Handler handle = new Handler();

    private Runnable autoFinishRun = new Runnable() {

        @Override
        public void run() {
            finishFragment();
        }
    };
    /**
     * Set just before PgyUpdateManager.register, so it is true only once registration was
     * attempted.
     */
    private boolean pgyRegistered;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_index, null);
    }

    @Override
    protected void initLayout(View contentView) {
        mNavigationBar = contentView.findViewById(R.id.navigation_bar);
        total = contentView.findViewById(R.id.total);
        o2o = contentView.findViewById(R.id.o2o);
        b2c = contentView.findViewById(R.id.b2c);
        // Placeholder title. onGetOperatorInfo replaces it with the operator name once the info
        // arrives.
        mNavigationBar.setCenterText(R.string.operation_title);
        mNavigationBar.setRightImg(R.drawable.icon_settings);
        mNavigationBar.setRightIvOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoSettingsPage();
            }
        });
        mNavigationBar.hideLeft();
        // Each entry bar gets an icon and label through setDate, and its click calls a navigation
        // method from the base class.
        CategoryEnterBarView myWallet = contentView.findViewById(R.id.my_wallet);
        myWallet.setDate(getResources().getDrawable(R.drawable.wallet), getString(R.string.my_wallet));
        myWallet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                opGotoMyWallet();
            }
        });

        CategoryEnterBarView merchantManagement = contentView.findViewById(R.id.merchant_management);
        merchantManagement.setDate(getResources().getDrawable(R.drawable.merchant_management),
                getString(R.string.merchant_management));
        merchantManagement.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                opGotoMerchantManagement();
            }
        });

        summaryRelation = contentView.findViewById(R.id.summary_relation);
        summaryRelation.setDate(getResources().getDrawable(R.drawable.icon_summary_relation),
                getString(R.string.relation_statistics));
        summaryRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoRelationStatistic();
            }
        });

        CategoryEnterBarView memberManagement = contentView.findViewById(R.id.member_management);
        memberManagement.setDate(getResources().getDrawable(R.drawable.member_management),
                getString(R.string.member_management));
        memberManagement.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                opGotoMemberManagement();
            }
        });

        CategoryEnterBarView baseInfo = contentView.findViewById(R.id.base_info);
        baseInfo.setDate(getResources().getDrawable(R.drawable.base_info),
                getString(R.string.base_info));
        baseInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                opGotoBaseInfo();
            }
        });

        CategoryEnterBarView platformNotice = contentView.findViewById(R.id.platform_notice);
        platformNotice.setDate(getResources().getDrawable(R.drawable.icon_home_notice), getString(R.string.notice));
        platformNotice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                opGotoPlatNotice();
            }
        });

        CategoryEnterBarView complaintManagement = contentView.findViewById(R.id.complaint_management);
        complaintManagement.setDate(getResources().getDrawable(R.drawable.tousuguanli), getString(R.string.complaint_management));
        complaintManagement.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                opGotoComplaintManagement();
            }
        });
        CategoryEnterBarView summary = contentView.findViewById(R.id.summary_statistics);
        summary.setDate(getResources().getDrawable(R.drawable.icon_statistics), getString(R.string.summary_statistics));
        summary.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // level comes from the base class. Zero is treated as missing operator data, so
                // the user gets a toast instead of the statistics page.
                if (level == 0) {
                    showToast("获取运营商数据错误！");
                } else {
                    opGotoSummaryStatistics(level);
                }
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pgyRegistered) {
            PgyUpdateManager.unregister();
        }
    }

    /**
     * Asks the version service for the newest release with the current token and the fixed type
     * values 21 and 3. An open version record goes to AppUpdater. A null response, a missing or
     * closed record, or a network error all fall back to the Pgyer check.
     */
    private void getUpdateVersionApi() {
        VersionControlGetNewParam param = new VersionControlGetNewParam(MyApplication.getInstance().getToken());
        param.setApiType(21);
        param.setApiAppType(3);
        final VersionControlGetNewRequest request = new VersionControlGetNewRequest(param, new Response.Listener<VersionControlGetNewResponse>() {
            @Override
            public void onResponse(VersionControlGetNewResponse response) {
                if (response != null) {
                    SysVersionControlBO sysVersionControlBO = response.getSysVersionControlBO();
                    if (sysVersionControlBO != null && response.getSysVersionControlBO().getIfOpen()) {
                        String downloadUrl = sysVersionControlBO.getDownloadUrl();
                        String vcNumber = sysVersionControlBO.getVcNumber();
                        boolean ifMandatory = sysVersionControlBO.getIfMandatory();
                        String vcDescribe = sysVersionControlBO.getVcDescribe();
                        // Version number, mandatory flag, URL and description are passed as
                        // received. AppUpdater decides whether anything needs installing.
                        AppUpdater appUpdater = new AppUpdater(getActivity());
                        appUpdater.checkUpdate(vcNumber, ifMandatory, downloadUrl, vcDescribe);
                    } else {
                        pgyUpdateListener();
                    }
                } else {
                    pgyUpdateListener();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pgyUpdateListener();
            }
        });
        // The request runs asynchronously through the application, so the callbacks may arrive
        // after the fragment has left its activity.
        MyApplication.getInstance().sendRequest(request);
    }


    /**
     * Runs on every resume, so the permission check and version request repeat each time the page
     * returns to the front, including after the user comes back from system settings.
     */
    @Override
    public void onResume() {
        super.onResume();
        /**
         * 如果弹出权限被拒绝的提示框，就不再走权限申请的流程。
         */
        if (null == settingDialog || !settingDialog.isShowing()) {
            writePermiss();
        }
    }

    /**
     * Below Android 6.0 the storage permission is granted at install, so the version check starts
     * directly.
     */
    private void writePermiss() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            //判断是否有写内存的权限
            int perssionwrite = PermissionChecker.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (perssionwrite != PackageManager.PERMISSION_GRANTED) {
                // Requested through the fragment so the result comes back to this fragment's
                // onRequestPermissionsResult with REQUEST_CODE_WRITE_EXTERNAL_STORAGE.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
            } else {
                getUpdateVersionApi();
            }
        } else {
            getUpdateVersionApi();
        }
    }


    /**
     * 蒲公英更新监听
     */
    private void pgyUpdateListener() {
        // The network callback can fire after detach. getActivity and getString need an attached
        // fragment, so the check stops here instead.
        if (!isAdded()) {
            return;
        }
        pgyRegistered = true;
        // From here on onDestroy will call unregister. The listener reports either no update or an
        // update as a JSON string.
        PgyUpdateManager.register(getActivity(), getString(R.string.provider_file), new UpdateManagerListener() {
            @Override
            public void onNoUpdateAvailable() {
                // 没有更新信息时隐藏loading
                hideLoading();
            }

            // The JSON is read as an object whose data field holds releaseNote and downloadURL. A
            // missing field throws JSONException, which is only logged, so no dialog appears.
            @Override
            public void onUpdateAvailable(final String json) {
                try {
                    JSONObject releaseObj = new JSONObject(json).getJSONObject("data");
                    String releaseNote = releaseObj.getString("releaseNote");
                    // The dialog can be dismissed with back or by tapping outside only in debug
                    // builds. In other builds the user has to choose download.
                    new MaterialDialog.Builder(getActivity()).title("更新提醒")
                            .cancelable(AppUtils.isDebugVersion(getActivity())).content(releaseNote).contentColorRes(R.color.text).positiveText("下载").positiveColorRes(R.color.them_color).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                            // The JSON is parsed again on click, and the download starts only when
                            // its code field is the string "0"; any other code does nothing.
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                String code = jsonObject.getString("code");
                                if ("0".equals(code)) {
                                    String downloadURL = jsonObject.getJSONObject("data").getString("downloadURL");
                                    startDownloadTask(getActivity(), downloadURL);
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


    /**
     * Each requested permission is handled in turn. A grant starts the version check. A denial
     * with shouldShowRequestPermissionRationale false means the user chose not to be asked again,
     * so the settings dialog is shown. A denial where the rationale may still be shown asks again
     * at once through writePermiss.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_WRITE_EXTERNAL_STORAGE) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    //用户选择了允许访问sd卡权限
                    getUpdateVersionApi();
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                        //这里是用户第二次拒绝了sd卡权限后走的流程，此时要显示对话框
                        showSettingPermissDialog();
                    } else {
                        //first request 用户第一次拒绝了sd卡权限申请的流程
                        writePermiss();
                    }
                }
            }
        }
        // Called after the handling above, for every request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The base class may pass null, and then nothing on screen changes.
     */
    @Override
    protected void onGetOperatorInfo(OperatorApi.OperatorBasicInfo operatorInfo) {
        if (operatorInfo != null) {
            mNavigationBar.setCenterText(operatorInfo.operatorName);
            // A null amount shows as 0.00. For example, 1234.5 becomes 1234.50. The default-locale
            // format decides the decimal separator.
            total.setText(String.format("%.2f", operatorInfo.totalAmount == null ? 0.0 : operatorInfo.totalAmount));
            o2o.setText(String.format("%.2f", operatorInfo.o2oTotalAmount == null ? 0.0 : operatorInfo.o2oTotalAmount));
            b2c.setText(String.format("%.2f", operatorInfo.b2cTotalAmount == null ? 0.0 : operatorInfo.b2cTotalAmount));
            // A null todayVipNumber is inserted as "0" into the add_new_user text of the relation
            // bar.
            summaryRelation.setContent(getString(R.string.add_new_user, operatorInfo.todayVipNumber == null ? "0" : operatorInfo.todayVipNumber.toString()));
        }
    }


}
