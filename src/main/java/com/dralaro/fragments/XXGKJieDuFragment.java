package com.dralaro.fragments;

import android.content.Intent;

import com.dralaro.smart_zhengwu.Cai_WebDetailActivity;
import com.dralaro.values.PostBean;

/**
 * 信息公开 → 解读: the notices of api/affair/getNoticeList found with the keyword 解读 (the policy
 * interpretations), listed like 公告. A tap opens the item's url in Cai_WebDetailActivity.
 */
public class XXGKJieDuFragment extends XXGKGongGaoFragment
{
	@Override
	protected String keyword()
	{
		return "解读";
	}

	@Override
	protected void open(PostBean bean)
	{
		Intent intent = new Intent(getActivity(), Cai_WebDetailActivity.class);
		intent.putExtra("title", "解读");
		intent.putExtra("url", bean.getUrl());
		startActivity(intent);
	}
}
