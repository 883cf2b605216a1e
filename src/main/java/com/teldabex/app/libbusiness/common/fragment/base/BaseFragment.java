/*
 * Base of the pages. onCreateView takes the view from getLayout, then lets initLayout set it up
 * before returning it. Requests go through this page's NetClient. Success reaches the caller only
 * while an activity is attached, and errors appear only as toasts. It also offers a single loading
 * dialog, permission checks, navigation through the shared FragmentManager, and a generated form
 * whose inputs field reads back by index.
 */
package com.teldabex.app.libbusiness.common.fragment.base;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.content.PermissionChecker;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.teldabex.app.libbusiness.common.fragment.FragmentManager;
import com.teldabex.app.libbusiness.common.network.RequestHandler;
import com.teldabex.app.libbusiness.common.network.api.NetClient;
import com.teldabex.app.libbusiness.common.network.api.NetClientImpl;
import com.teldabex.app.libbusiness.common.network.api.operator.OperatorApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of every page: its layout, requests, toasts, loading indicator and navigation.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Each page has its own client, and subclasses reach API objects through it as getOperatorInfo
     * does.
     */
    protected NetClient mNetClient = new NetClientImpl();
    private ProgressDialog mLoading;

    protected interface OnSuccess<T> {
        void onSuccess(T result);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initLayout runs before this method returns, so getView() is still null inside it and
        // field cannot be used there.
        View view = getLayout(inflater, container, savedInstanceState);
        initLayout(view);
        return view;
    }

    protected abstract View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Sets up the views from getLayout. */
    protected void initLayout(View view) {
    }

    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity());
    }

    protected void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showLoading(String msg) {
        // Closes any dialog already shown, so at most one is open and none is lost without being
        // dismissed.
        hideLoading();
        mLoading = ProgressDialog.show(getActivity(), null, msg);
    }

    protected void hideLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
            mLoading = null;
        }
    }

    /** Whether the permission is held; asks for it when it is not. */
    protected boolean granted(String permission) {
        if (PermissionChecker.checkSelfPermission(getActivity(), permission) == PermissionChecker.PERMISSION_GRANTED) {
            return true;
        }
        // The answer arrives later through the fragment's permission result with request code 0,
        // so callers must try again after it.
        requestPermissions(new String[]{permission}, 0);
        return false;
    }

    protected void sendRequest(Request request) {
        RequestHandler.send(request);
    }

    protected void requestDone() {
        hideLoading();
    }

    protected <T> Request request(String method, Class<T> type, final OnSuccess<T> onSuccess, Object... keyValues) {
        Map<String, Object> params = new HashMap<>();
        // keyValues alternate key and value: ("id", 5L, "q", "x") gives {id=5, q=x}. Each key must
        // be a String, a repeated key keeps its last value, and an odd count throws at the last
        // key.
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        // The request is returned so callers can cancel it, as the paging list does on refresh.
        Request request = mNetClient.request(method, params, type, onResponse(onSuccess));
        sendRequest(request);
        return request;
    }

    protected void getOperatorInfo(OnSuccess<OperatorApi.OperatorBasicInfo> onSuccess) {
        sendRequest(mNetClient.getOperatorApi().getOperatorInfo(onResponse(onSuccess)));
    }

    protected <T> NetClient.OnResponse<T> onResponse(final OnSuccess<T> onSuccess) {
        return new NetClient.OnResponse<T>() {
            @Override
            public void onSuccess(T result) {
                // A reply that arrives after the page has left its activity is dropped, so
                // callbacks may rely on getActivity() being non-null.
                if (getActivity() != null) {
                    onSuccess.onSuccess(result);
                }
            }

            @Override
            public void onError(String code, String msg) {
                // Errors never reach the caller's OnSuccess. The server's message is only shown,
                // if the page is still attached.
                showToast(msg);
            }
        };
    }

    protected void startFragment(Class<? extends Fragment> type, Bundle args) {
        FragmentManager.getInstance().startFragment(getActivity(), type, args, false);
    }

    protected void finishFragment() {
        // With entries on the back stack the top page is popped. A page with nothing under it
        // closes the whole activity instead.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
    }

    /**
     * Children are the inputs in hint order, followed by the button. With hints ("a", "b"),
     * indexes 0 and 1 are the inputs and 2 is the button, which is the order field relies on.
     */
    protected LinearLayout form(String ok, final Runnable onOk, String... hints) {
        LinearLayout form = new LinearLayout(getActivity());
        form.setOrientation(LinearLayout.VERTICAL);
        for (String hint : hints) {
            EditText input = new EditText(getActivity());
            input.setHint(hint);
            form.addView(input);
        }
        Button button = new Button(getActivity());
        button.setText(ok);
        button.setOnClickListener(v -> onOk.run());
        form.addView(button);
        return form;
    }

    protected String field(int index) {
        // The page's root view must be the layout built by form, and the text comes back trimmed.
        return ((TextView) ((ViewGroup) getView()).getChildAt(index)).getText().toString().trim();
    }
}
