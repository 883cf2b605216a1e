/*
 * Loads one notice by the argument "id" once the view exists, and hands the parsed NoteEntity to
 * the subclass.
 */
package com.teldabex.app.libbusiness.common.fragment.module.operator;

import android.os.Bundle;
import android.view.View;

import com.teldabex.app.libbusiness.common.fragment.base.BaseFragment;
import com.teldabex.app.libbusiness.common.pojo.index.NoteEntity;

/**
 * 公告详情 of the notice given as argument "id".
 */
public abstract class BasePlatformNoticeDetailsFragment extends BaseFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // "id" is the key BasePlatformNoticeFragment puts when it opens this page; without that
        // key, Bundle.getLong yields 0.
        request("notice.detail", NoteEntity.class, note -> responseNoteDetailsAllData(note), "id", getArguments().getLong("id"));
    }

    protected abstract void responseNoteDetailsAllData(NoteEntity noteEntity);
}
