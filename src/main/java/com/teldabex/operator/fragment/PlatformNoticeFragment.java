/*
 * Supplies the row layout and the per-row binding for the base class's notice list.
 * convertListItem shows each notice's title and its time with a "时间: " prefix, and makes a click
 * on the row request that notice's details.
 */
package com.teldabex.operator.fragment;

import android.view.View;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.fragment.module.operator.BasePlatformNoticeFragment;
import com.teldabex.app.libbusiness.common.pojo.index.NoteEntity;
import com.teldabex.operator.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PlatformNoticeFragment extends BasePlatformNoticeFragment {

    private SimpleDateFormat mSimpleDateFormat=  new SimpleDateFormat("时间: yyyy-MM-dd HH:mm");

    @Override
    protected void convertListItem(ViewHolder holder,final int position,final NoteEntity entity) {
        // The listener is set again on every bind, so a reused row always requests the notice most
        // recently bound to it.
        holder.getView(R.id.rl_note ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mcRequestNoteDetailsComment(entity);
            }
        });
        TextView tx_mark = (TextView) holder.getView(R.id.tx_mark);
        TextView tx_title = (TextView) holder.getView(R.id.tx_title);
        TextView tx_addTime = (TextView) holder.getView(R.id.tx_addTime);

        tx_addTime.setText(mSimpleDateFormat.format(new Date(entity.addTime)));
        tx_title.setText(entity.ntTitle);

    }

    @Override
    protected int getListItemLayoutResId() {
        return R.layout.fragment_platform_notice;
    }

}
