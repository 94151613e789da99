/*
 * Inflates the fragment_apply_temporary layout and shows a MyApplyAdapter over a new, empty
 * BanShiBean list in its ListView. The order in onCreateView matters, since init uses the lv_list
 * found by initView.
 */
package com.dralaro.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dralaro.adapters.MyApplyAdapter;
import com.dralaro.smart_zhengwu.R;
import com.dralaro.values.BanShiBean;

import java.util.ArrayList;
import java.util.List;

public class ApplyTemporaryFragment extends Fragment {
    private ListView lv_list;
    private List<BanShiBean> applyList;
    private MyApplyAdapter myApplyAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_temporary, container, false);
        initView(view);
        init();
        return view;
    }

    private void initView(View view) {
        lv_list = (ListView) view.findViewById(R.id.lv_list);

    }

    private void init() {
        // Recreated with the view, so any earlier contents of applyList are replaced by an empty
        // list.
        applyList = new ArrayList<>();
        myApplyAdapter = new MyApplyAdapter(getContext(), applyList, getActivity().getLayoutInflater());
        lv_list.setAdapter(myApplyAdapter);
    }
}
