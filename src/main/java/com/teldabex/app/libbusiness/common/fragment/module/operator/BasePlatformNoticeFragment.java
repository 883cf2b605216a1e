/*
 * Pages through "notice.list" as NoteEntity rows using the pull-to-refresh base, and opens a
 * notice's detail page with its id.
 */
package com.teldabex.app.libbusiness.common.fragment.module.operator;

import android.os.Bundle;

import com.teldabex.app.libbusiness.common.fragment.base.PullToRefreshListViewPagerFragment;
import com.teldabex.app.libbusiness.common.pojo.index.NoteEntity;

/**
 * 平台公告
 */
public abstract class BasePlatformNoticeFragment extends PullToRefreshListViewPagerFragment<NoteEntity> {
    public BasePlatformNoticeFragment() {
        super("notice.list", NoteEntity.class);
    }

    protected void mcRequestNoteDetailsComment(NoteEntity entity) {
        Bundle args = new Bundle();
        // This key matches what BasePlatformNoticeDetailsFragment reads.
        args.putLong("id", entity.id);
        startFragment(BasePlatformNoticeDetailsFragment.class, args);
    }
}
