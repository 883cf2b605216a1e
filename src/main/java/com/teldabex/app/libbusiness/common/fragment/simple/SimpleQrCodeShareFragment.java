/*
 * Builds the my-QR-code page in code: text rows for the name, invitation code and invited count, a
 * QR image of the invite link, a share button, and buttons that open four related pages. All data
 * comes from the arguments that PageNavigator.gotoQrCodeSharePage puts; subclasses supply share,
 * getIcon and getName.
 */
package com.teldabex.app.libbusiness.common.fragment.simple;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.teldabex.app.libbusiness.common.config.Config;
import com.teldabex.app.libbusiness.common.fragment.BaseFillInvitationCodeFragment;
import com.teldabex.app.libbusiness.common.fragment.InvitationDetailFragment;
import com.teldabex.app.libbusiness.common.fragment.ShareSettingFragment;
import com.teldabex.app.libbusiness.common.fragment.base.BaseFragment;

/**
 * 我的二维码: invitation code, invited count and a QR code of the invitation link.
 */
public abstract class SimpleQrCodeShareFragment extends BaseFragment {
    protected abstract void share(String defaultText, String defaultTitle, String title, String url);

    public abstract String getIcon();

    public abstract String getName();

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // For invitationCode "AB12" and type 2, this gives Config.apiHost +
        // "invite?code=AB12&type=2"; the same link is drawn into the QR image and passed to share.
        final String link = Config.apiHost + "invite?code=" + args.getString("invitationCode") + "&type=" + args.getInt("type");
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        // A non-null getName() takes priority over the "name" argument.
        addText(root, getName() != null ? getName() : args.getString("name"));
        addText(root, "邀请码：" + args.getString("invitationCode"));
        addText(root, "已邀请：" + args.getInt("inviteNumber") + "人");
        ImageView qrCode = new ImageView(getActivity());
        qrCode.setImageBitmap(qrCode(link, 400));
        root.addView(qrCode);
        addButton(root, "分享", v -> {
            // The share text and title come from ShareSettingFragment, the page title from the
            // argument "title", and the url is the same link encoded in the QR image.
            share(ShareSettingFragment.getShareText(getActivity()), ShareSettingFragment.getShareTitle(getActivity()),
                    args.getString("title"), link);
        });
        addPage(root, "我的邀请码", SimpleInvitationCodeShareFragment.class);
        addPage(root, "填写邀请码", BaseFillInvitationCodeFragment.class);
        addPage(root, "邀请明细", InvitationDetailFragment.class);
        addPage(root, "分享设置", ShareSettingFragment.class);
        return root;
    }

    private void addText(LinearLayout root, String text) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        root.addView(view);
    }

    private void addButton(LinearLayout root, String text, View.OnClickListener listener) {
        Button button = new Button(getActivity());
        button.setText(text);
        button.setOnClickListener(listener);
        root.addView(button);
    }

    private void addPage(LinearLayout root, String text, final Class<? extends Fragment> page) {
        // Each page receives this fragment's arguments, which is how
        // SimpleInvitationCodeShareFragment finds "invitationCode".
        addButton(root, text, v -> startFragment(page, getArguments()));
    }

    /**
     * Encodes text into a size-by-size QR matrix and copies it into an ARGB bitmap with one black
     * or white pixel per cell; a size of 400 needs 160000 ints.
     */
    static Bitmap qrCode(String text, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Pixels are stored row by row, so pixel (x, y) sits at y*size + x; with size
                    // 400, point (3, 2) is index 803.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // An encoding failure surfaces as an unchecked exception that carries the cause.
            throw new IllegalArgumentException(e);
        }
    }
}
