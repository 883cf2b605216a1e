/*
 * Lists question-and-answer pairs. An empty adapter is attached first, then "question.list" for
 * the subclass's setid() fills it with JSON objects, each shown as a title over its content.
 */
package com.teldabex.app.libbusiness.common.fragment.simple;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teldabex.app.libbusiness.common.adapter.CommonAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.fragment.base.BaseFragment;

import java.util.Arrays;

/**
 * 常见问题: the server's questions and answers for the id that setid gives.
 */
public abstract class SimpleQuestionFragment extends BaseFragment {
    /**
     * The returned value is sent as "id", read once each time initLayout runs.
     */
    protected abstract int setid();

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ListView(getActivity());
    }

    @Override
    protected void initLayout(final View view) {
        final CommonAdapter<JsonObject> adapter = new CommonAdapter<JsonObject>(getActivity(), android.R.layout.simple_list_item_2) {
            @Override
            public void convert(ViewHolder holder, int position, JsonObject item) {
                ((TextView) holder.getView(android.R.id.text1)).setText(item.get("title").getAsString());
                ((TextView) holder.getView(android.R.id.text2)).setText(item.get("content").getAsString());
            }
        };
        ((ListView) view).setAdapter(adapter);
        // The JSON array is read as JsonObject[] and wrapped by Arrays.asList into a fixed-size
        // list backed by that array.
        request("question.list", JsonObject[].class, questions -> adapter.setDataList(Arrays.asList(questions)), "id", setid());
    }
}
