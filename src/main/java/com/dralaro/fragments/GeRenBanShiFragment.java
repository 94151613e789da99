/*
 * Builds a search over service id "1001": a keyword plus five filters, each chosen from a list
 * that BsSelectTypeListAPI delivers through five callbacks. initBsSeletType takes the request URL
 * from the "areaInfo" object in the "area" ACache, and areaUpdate repeats that request. Every
 * delivered list gets the same "全部" entry with id "0" at its head. Rows open BsSelectDialog tagged
 * with codes 1 to 5, and onBsSelect uses the code and index to copy a name into the row and an id
 * into a field. The query button passes all ids, the keyword, the service id and dataScope to
 * Cai_BanShiListActivity.
 */
package com.dralaro.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dralaro.apis.BsSelectTypeListAPI;
import com.dralaro.dialog.BsSelectDialog;
import com.dralaro.smart_zhengwu.Cai_BanShiListActivity;
import com.dralaro.smart_zhengwu.R;
import com.dralaro.utils.ACache;
import com.dralaro.values.AreaBean;
import com.dralaro.values.BsSelectBean;

import java.util.List;

public class GeRenBanShiFragment extends Fragment implements View.OnClickListener, BsSelectTypeListAPI.BsSelectTypeListIF, BsSelectDialog.BsSelectIF {

    private BsSelectDialog bsSelectDialog;

    private EditText ed_search;
    private TextView tv_bumen;
    private TextView tv_zhuti;
    private TextView tv_duixiang;
    private TextView tv_zhouqi;
    private TextView tv_shixiang;

    /**
     * One value drives both the option-list request and the search intent, so the filters offered
     * match the service searched.
     */
    private String serviceId = "1001";
    /**
     * Left as "" when no area object is cached. A later lookup without one keeps the previous
     * value.
     */
    private String affairListUrl = "";

    /**
     * "0" is also the id of the leading placeholder entry, so sending the default and sending that
     * entry are the same.
     */
    private String lifeCycleId = "0";
    private String objectId = "0";
    private String subjectId = "0";
    private String affairTypeId = "0";
    private String organizationId = "0";
    private String keyword;

    /**
     * These lists hold null until their callback succeeds, so their rows ignore taps until then.
     */
    private List<BsSelectBean> organizationBeanList;
    private List<BsSelectBean> affairTypeBeanList;
    private List<BsSelectBean> subjectBeanList;
    private List<BsSelectBean> objectBeanList;
    private List<BsSelectBean> lifeCycleBeanList;

    private String dataScope;

    /**
     * The same object is placed first in all five lists, which keeps index 0 of each dialog
     * pointing to it.
     */
    private BsSelectBean bsSelectBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_banshi_select, container, false);
        findView(view, inflater);
        init();
        return view;
    }

    private void findView(View v, final LayoutInflater inflater) {

        v.findViewById(R.id.rl_1).setOnClickListener(this);
        v.findViewById(R.id.rl_2).setOnClickListener(this);
        v.findViewById(R.id.rl_3).setOnClickListener(this);
        v.findViewById(R.id.rl_4).setOnClickListener(this);
        v.findViewById(R.id.rl_5).setOnClickListener(this);
        v.findViewById(R.id.btn_chaXun).setOnClickListener(this);

        tv_bumen = (TextView) v.findViewById(R.id.tv_buMen);
        tv_zhuti = (TextView) v.findViewById(R.id.tv_zhuTi);
        tv_duixiang = (TextView) v.findViewById(R.id.tv_duiXiang);
        tv_zhouqi = (TextView) v.findViewById(R.id.tv_zhouQi);
        tv_shixiang = (TextView) v.findViewById(R.id.tv_shiXiang);

        ed_search = (EditText) v.findViewById(R.id.ed_search);

    }

    private void init() {

        // getArguments() must return a Bundle here. dataScope is only forwarded to the list
        // screen.
        dataScope = getArguments().getString("dataScope");

        bsSelectDialog = new BsSelectDialog(this);

        bsSelectBean = new BsSelectBean("0", "全部", "0", "0", "0", null);

        initBsSeletType();

    }

    private void initBsSeletType() {

        Object obj = ACache.get(getActivity().getApplicationContext(), "area").getAsObject("areaInfo");

        if (obj != null) {
            AreaBean areaBean = (AreaBean) obj;
            affairListUrl = areaBean.getFl_url();
        }

        // Passing this as the listener routes each result to the matching list callback.
        new BsSelectTypeListAPI(serviceId, affairListUrl, this).request();

    }

    /**
     * Called from outside to re-request the lists after the cached area changes. Current
     * selections and ids are not reset.
     */
    public void areaUpdate() {
        initBsSeletType();
    }


    @Override
    public void onClick(View v) {

        // The code given to showPopuWindow comes back as resultCode in onBsSelect, so rows 1 to 5
        // must keep the same codes as the cases there.
        switch (v.getId()) {
            case R.id.rl_1:

                if (organizationBeanList != null) {
                    bsSelectDialog.showPopuWindow(getContext(), 1, "请选择部门", organizationBeanList);
                }

                break;
            case R.id.rl_2:

                if (subjectBeanList != null) {
                    bsSelectDialog.showPopuWindow(getContext(), 2, "请选择主题", subjectBeanList);
                }

                break;
            case R.id.rl_3:

                if (objectBeanList != null) {
                    bsSelectDialog.showPopuWindow(getContext(), 3, "请选择特点对象", objectBeanList);
                }

                break;
            case R.id.rl_4:

                if (lifeCycleBeanList != null) {
                    bsSelectDialog.showPopuWindow(getContext(), 4, "请选择生命周期", lifeCycleBeanList);
                }

                break;
            case R.id.rl_5:

                if (affairTypeBeanList != null) {
                    bsSelectDialog.showPopuWindow(getContext(), 5, "请选择事项类型", affairTypeBeanList);
                }

                break;
            case R.id.btn_chaXun:

                Intent intent = new Intent(getActivity(), Cai_BanShiListActivity.class);

                intent.putExtra("serviceId", serviceId);

                // Taken from the text field at the moment of the tap, and it can be empty.
                keyword = ed_search.getText().toString();
                intent.putExtra("keyword", keyword);

                intent.putExtra("organizationId", organizationId);
                intent.putExtra("subjectId", subjectId);
                intent.putExtra("objectId", objectId);
                intent.putExtra("lifeCycleId", lifeCycleId);
                intent.putExtra("affairTypeId", affairTypeId);

                intent.putExtra("dataScope", dataScope);

                startActivity(intent);

                break;
        }

    }

    /**
     * Stores the delivered list without copying and prepends the placeholder, so [A] becomes [全部,
     * A]. A failed result leaves any earlier list in place.
     */
    @Override
    public void organizationList(boolean isOk, List<BsSelectBean> organizationBeanList) {
        if (isOk) {
            this.organizationBeanList = organizationBeanList;
            this.organizationBeanList.add(0, bsSelectBean);
        }
    }

    @Override
    public void affairTypeList(boolean isOk, List<BsSelectBean> affairTypeBeanList) {

        if (isOk) {
            this.affairTypeBeanList = affairTypeBeanList;
            this.affairTypeBeanList.add(0, bsSelectBean);
        }
    }

    @Override
    public void subjectList(boolean isOk, List<BsSelectBean> subjectBeanList) {
        if (isOk) {
            this.subjectBeanList = subjectBeanList;
            this.subjectBeanList.add(0, bsSelectBean);
        }
    }

    @Override
    public void objectList(boolean isOk, List<BsSelectBean> objectBeanList) {
        if (isOk) {
            this.objectBeanList = objectBeanList;
            this.objectBeanList.add(0, bsSelectBean);
        }
    }

    @Override
    public void lifeCycleList(boolean isOk, List<BsSelectBean> lifeCycleBeanList) {
        if (isOk) {
            this.lifeCycleBeanList = lifeCycleBeanList;
            this.lifeCycleBeanList.add(0, bsSelectBean);
        }
    }

    @Override
    public void onBsSelect(int resultCode, int index) {

        // index counts the placeholder. With [全部, A, B], index 1 sets A's name and id, and index 0
        // restores id "0". Codes outside 1 to 5 fall through with no change.
        switch (resultCode) {
            case 1:
                tv_bumen.setText(organizationBeanList.get(index).getName());
                organizationId = organizationBeanList.get(index).getId();
                break;
            case 2:
                tv_zhuti.setText(subjectBeanList.get(index).getName());
                subjectId = subjectBeanList.get(index).getId();
                break;
            case 3:
                tv_duixiang.setText(objectBeanList.get(index).getName());
                objectId = objectBeanList.get(index).getId();
                break;
            case 4:
                tv_zhouqi.setText(lifeCycleBeanList.get(index).getName());
                lifeCycleId = lifeCycleBeanList.get(index).getId();
                break;
            case 5:
                tv_shixiang.setText(affairTypeBeanList.get(index).getName());
                affairTypeId = affairTypeBeanList.get(index).getId();
                break;
        }
    }

}
