/*
 * Turns each tappable row of this fragment's layout into a login-gated shortcut. onClick first
 * asks isLogin, which reads the cached user object. It then starts the activity tied to that row
 * or, when no user is cached, the login activity instead. isLogin reads the cache afresh on each
 * tap, so a login completed elsewhere takes effect on the next click without rebuilding the view.
 * The only state is userInfo, which each isLogin call overwrites.
 */
package com.dralaro.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralaro.smart_zhengwu.Cai_LoginActivity;
import com.dralaro.smart_zhengwu.Cai_MyJianYiActivity;
import com.dralaro.smart_zhengwu.Cai_MyTouSuActivity;
import com.dralaro.smart_zhengwu.Cai_TouSuActivity;
import com.dralaro.smart_zhengwu.Ma_JianYiActivity;
import com.dralaro.smart_zhengwu.Ma_MyZiXunActivity;
import com.dralaro.smart_zhengwu.Ma_ZiXunActivity;
import com.dralaro.smart_zhengwu.R;
import com.dralaro.utils.ACache;
import com.dralaro.values.UserInfo;

public class HuDongFragment extends Fragment implements View.OnClickListener
{
	/**
	 * Set by every isLogin call: it holds the cached user, or null when the cache has none.
	 */
	private UserInfo userInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_hudong, container, false);
		// Registers this fragment as the click handler of all seven row views; an id missing from
		// the layout would make findViewById return null and throw here.
		findView(view, inflater);
		init(inflater);

		return view;
	}

	private void findView(View view, LayoutInflater inflater)
	{
		view.findViewById(R.id.ll_ziXun).setOnClickListener(this);
		view.findViewById(R.id.ll_jianYi).setOnClickListener(this);
		view.findViewById(R.id.ll_touSuo).setOnClickListener(this);

		view.findViewById(R.id.rl_ziXun).setOnClickListener(this);
		view.findViewById(R.id.rl_touSu).setOnClickListener(this);
		view.findViewById(R.id.rl_jianYi).setOnClickListener(this);
		view.findViewById(R.id.rl_pingJia).setOnClickListener(this);
	}

	private void init(LayoutInflater inflater)
	{
	}

	@Override
	public void onClick(View v)
	{
		Intent intent;

		// Each case checks login at tap time rather than once at creation, so the choice between
		// the target screen and the login screen follows the current cache.
		switch (v.getId())
		{
			case R.id.ll_ziXun:

				if (isLogin())
				{
					intent = new Intent(getActivity(), Ma_ZiXunActivity.class);
					startActivity(intent);
				}
				else
				{
					intent = new Intent(getContext(), Cai_LoginActivity.class);
					startActivity(intent);
				}

				break;

			case R.id.ll_jianYi:

				if (isLogin())
				{
					intent = new Intent(getActivity(), Ma_JianYiActivity.class);
					startActivity(intent);
				}
				else
				{
					intent = new Intent(getContext(), Cai_LoginActivity.class);
					startActivity(intent);
				}

				break;

			case R.id.ll_touSuo:

				if (isLogin())
				{
					intent = new Intent(getActivity(), Cai_TouSuActivity.class);
					startActivity(intent);
				}
				else
				{
					intent = new Intent(getContext(), Cai_LoginActivity.class);
					startActivity(intent);
				}

				break;
			case R.id.rl_ziXun:
				if (isLogin())
				{
					intent = new Intent(getActivity(), Ma_MyZiXunActivity.class);
					startActivity(intent);
				}
				else
				{
					intent = new Intent(getContext(), Cai_LoginActivity.class);
					startActivity(intent);
				}

				break;
			case R.id.rl_touSu:
				if (isLogin())
				{
					intent = new Intent(getActivity(), Cai_MyTouSuActivity.class);
					startActivity(intent);
				}
				else
				{
					intent = new Intent(getContext(), Cai_LoginActivity.class);
					startActivity(intent);
				}

				break;
			case R.id.rl_jianYi:

				if (isLogin())
				{
					intent = new Intent(getActivity(), Cai_MyJianYiActivity.class);
					// Only this branch adds an extra: the receiving activity gets the integer 2
					// under the key intFlag.
					intent.putExtra("intFlag", 2);
					startActivity(intent);
				}
				else
				{
					intent = new Intent(getContext(), Cai_LoginActivity.class);
					startActivity(intent);
				}

				break;
			case R.id.rl_pingJia:

				// For this row only the logged-out case starts an activity; a logged-in tap leaves
				// the switch without starting one.
				if (isLogin())
				{
				}
				else
				{
					intent = new Intent(getContext(), Cai_LoginActivity.class);
					startActivity(intent);
				}

				break;
		}
	}

	/**
	 * Reads the "user" cache on every call and sets userInfo from it, or clears it to null.
	 */
	public boolean isLogin()
	{
		// getActivity() is non-null only while the fragment is attached, so isLogin works only
		// during the attached lifetime, as the click handlers do.
		Object object = ACache.get(getActivity().getApplicationContext(), "user").getAsObject("userInfo");
		userInfo = (UserInfo) object;
		return object != null;
	}
}
