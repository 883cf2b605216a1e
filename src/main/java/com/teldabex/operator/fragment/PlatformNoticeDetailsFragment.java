/*
 * Shows one platform notice in full. getLayout inflates the detail layout against container
 * without attaching it and keeps the root. Because initLayout is empty, responseNoteDetailsAllData
 * looks up the time, title and body views from that root each time a notice is delivered.
 */
package com.teldabex.operator.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.fragment.module.operator.BasePlatformNoticeDetailsFragment;
import com.teldabex.app.libbusiness.common.pojo.index.NoteEntity;
import com.teldabex.operator.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PlatformNoticeDetailsFragment extends BasePlatformNoticeDetailsFragment {

    View rootView;

    private SimpleDateFormat mSimpleDateFormat=  new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

    @Override
    protected void initLayout(View rootView) {

    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_platform_details, container, false);
        return rootView;
    }

    @Override
    protected void responseNoteDetailsAllData(NoteEntity noteEntity) {

        TextView tx_addTime = rootView.findViewById(R.id.tx_addTime);
        TextView tx_title = rootView.findViewById(R.id.tx_title);
        WebView w_content = rootView.findViewById(R.id.w_content);
        w_content.getSettings().setDefaultTextEncodingName("UTF-8");

        // addTime is passed to new Date(long), so it is read as milliseconds since the epoch and
        // then shown in the year-month-day pattern above.
        tx_addTime.setText(mSimpleDateFormat.format(new Date(noteEntity.addTime)));
        tx_title.setText(noteEntity.ntTitle);

        // The body is loaded as HTML, with the UTF-8 charset named in the MIME type string.
        w_content.loadData(noteEntity.context, "text/html; charset=UTF-8", null);
    }

}
