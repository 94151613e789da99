/*
 * Builds the home screen, fills it from several asynchronous API calls, and sends taps to other
 * screens. onCreateView binds the views, then init fires the area, weather, hot-list, post-list
 * and, when a user is cached, message requests; each result arrives in its own callback and writes
 * into the views and fields bound earlier. The post titles rotate in a ticker, advanced one step
 * per "com.dralaro.lunbo.zhengwu" broadcast through index, which onClick also reads to open the
 * title on screen. Area and user state live in ACache under "area"/"areaInfo" and
 * "user"/"userInfo".
 */
package com.dralaro.fragments;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralaro.apis.AreaAPI;
import com.dralaro.apis.BanShiHotListAPI;
import com.dralaro.apis.MessageRemindingAPI;
import com.dralaro.apis.PostListAPI;
import com.dralaro.apis.WeatherAPI;
import com.dralaro.services.IRegistSuccess;
import com.dralaro.services.RegistSuccessReceiver;
import com.dralaro.smart_zhengwu.Cai_BanShiHotListActivity;
import com.dralaro.smart_zhengwu.Cai_BanShiListActivity;
import com.dralaro.smart_zhengwu.Cai_BanShiSelectActivity;
import com.dralaro.smart_zhengwu.Cai_LoginActivity;
import com.dralaro.smart_zhengwu.Cai_SearchActivity;
import com.dralaro.smart_zhengwu.Cai_WebDetailActivity;
import com.dralaro.smart_zhengwu.Ma_DingWeiActivity;
import com.dralaro.smart_zhengwu.Ma_JinDuChaXunActivity;
import com.dralaro.smart_zhengwu.Ma_MsgRemindingActivity;
import com.dralaro.smart_zhengwu.Ma_ScanActivity;
import com.dralaro.smart_zhengwu.Ma_YangGuangZhengWuActivity;
import com.dralaro.smart_zhengwu.Ma_ZiXunActivity;
import com.dralaro.smart_zhengwu.R;
import com.dralaro.utils.ACache;
import com.dralaro.utils.Utils;
import com.dralaro.values.AreaBean;
import com.dralaro.values.BanShiBean;
import com.dralaro.values.MsgReindBean;
import com.dralaro.values.PostBean;
import com.dralaro.values.UserInfo;
import com.dralaro.values.WeatherBean;

import java.util.List;

/**
 * 功能 : 首页界面
 */
public class Cai_HomeFragment extends Fragment implements View.OnClickListener, BanShiHotListAPI.BanShiHotListIF,
        WeatherAPI.WeatherAPIF, PostListAPI.PostListIF, IRegistSuccess, MessageRemindingAPI.MsgRemindingIF,
        AreaAPI.AreaAPIIF {

	private LinearLayout ll_area;
	private TextView tv_area;
	private ImageView iv_tianqi;
	private ImageView iv_menu_1;
	private ImageView iv_menu_2;
	private ImageView iv_menu_3;
	private ImageView iv_menu_4;
	private ImageView iv_menu_5;
	private ImageView iv_menu_6;
	private ImageView iv_menu_7;
	private ImageView iv_tishi;
	private TextView tv_menu_1;
	private TextView tv_menu_2;
	private TextView tv_menu_3;
	private TextView tv_menu_4;
	private TextView tv_menu_5;
	private TextView tv_menu_6;
	private TextView tv_menu_7;
	private LinearLayout ll_xinxi;
	private TextView tv_xinxi_one;
	private TextView tv_xinxi_date;
	/**
	 * Created in init but never read in this class; the weather callback uses the bean it is
	 * handed instead.
	 */
	private WeatherBean weatherBean;
	private TextView tv_wendu;
	/**
	 * Posts shown in the ticker; null until postListResult delivers data through setKuaiBao.
	 */
	private List<PostBean> lunBoGuangGaoInfos;
	private ZiXunLunBoBR ziXunLunBoBR;
	private RegistSuccessReceiver successReceiver;
	/**
	 * Position of the next post the ticker will show, not the one on screen; it wraps to 0 after
	 * the last post.
	 */
	private int index;
	private TextView tv_wendu_fanwei;
	private TextView tv_tianqi;
	/**
	 * Hot-list items from banShiHotListResult; menu slots 2 to 7 use positions 1 to 6 of it.
	 */
	private List<BanShiBean> banShiBeanList;
	/**
	 * Refreshed as a side effect of each isLogin call: the cached user, or null when none is
	 * stored.
	 */
	private UserInfo userInfo;
	/**
	 * First area returned by AreaAPI, also written to the "area" cache for areaUpdate.
	 */
	private AreaBean BJAreaBean;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_home, container, false);
		// Views must be bound before init, because the API callbacks started there write into
		// these fields.
		this.findView(view, inflater);
		this.init(inflater);
		return view;
	}

	private void findView(View view, LayoutInflater inflater) { 
		ll_area = view.findViewById(R.id.ll_area);
		tv_area = view.findViewById(R.id.tv_area);
		ll_area.setOnClickListener(this);

		tv_wendu_fanwei = view.findViewById(R.id.tv_wendu_fanwei);
		tv_tianqi = view.findViewById(R.id.tv_tianqi);

		tv_wendu = view.findViewById(R.id.tv_wendu);
		iv_tianqi = view.findViewById(R.id.iv_tianqi);

		view.findViewById(R.id.rl_xiaoxi).setOnClickListener(this);
		view.findViewById(R.id.iv_saoyisao).setOnClickListener(this);
		view.findViewById(R.id.ll_sousuo).setOnClickListener(this);
		view.findViewById(R.id.ll_zhinan).setOnClickListener(this);
		view.findViewById(R.id.ll_yuyue).setOnClickListener(this);
		view.findViewById(R.id.ll_shenbao).setOnClickListener(this);
		view.findViewById(R.id.ll_menu_1).setOnClickListener(this);
		view.findViewById(R.id.ll_menu_2).setOnClickListener(this);
		view.findViewById(R.id.ll_menu_3).setOnClickListener(this);
		view.findViewById(R.id.ll_menu_4).setOnClickListener(this);
		view.findViewById(R.id.ll_menu_5).setOnClickListener(this);
		view.findViewById(R.id.ll_menu_6).setOnClickListener(this);
		view.findViewById(R.id.ll_menu_7).setOnClickListener(this);
		view.findViewById(R.id.ll_menu_8).setOnClickListener(this);
		iv_menu_1 = view.findViewById(R.id.iv_menu_1);
		iv_menu_2 = view.findViewById(R.id.iv_menu_2);
		iv_menu_3 = view.findViewById(R.id.iv_menu_3);
		iv_menu_4 = view.findViewById(R.id.iv_menu_4);
		iv_menu_5 = view.findViewById(R.id.iv_menu_5);
		iv_menu_6 = view.findViewById(R.id.iv_menu_6);
		iv_menu_7 = view.findViewById(R.id.iv_menu_7);
		iv_tishi = view.findViewById(R.id.iv_tishi);

		tv_menu_1 = view.findViewById(R.id.tv_menu_1);
		tv_menu_2 = view.findViewById(R.id.tv_menu_2);
		tv_menu_3 = view.findViewById(R.id.tv_menu_3);
		tv_menu_4 = view.findViewById(R.id.tv_menu_4);
		tv_menu_5 = view.findViewById(R.id.tv_menu_5);
		tv_menu_6 = view.findViewById(R.id.tv_menu_6);
		tv_menu_7 = view.findViewById(R.id.tv_menu_7); 
		ll_xinxi = view.findViewById(R.id.ll_xinxi);
		tv_xinxi_one = view.findViewById(R.id.tv_xinxi_one);

		tv_xinxi_date = view.findViewById(R.id.tv_xinxi_date);

		view.findViewById(R.id.ll_chaxun).setOnClickListener(this);
		view.findViewById(R.id.ll_zixun).setOnClickListener(this);
		view.findViewById(R.id.ll_zhengwu).setOnClickListener(this);
		view.findViewById(R.id.ll_xinxi).setOnClickListener(this);
	}

	/**
	 * Starts every request at once; results come back in no fixed order, so each callback touches
	 * only its own views and fields.
	 */
	private void init(LayoutInflater inflater) {

		/** 获取区域接口 */
		new AreaAPI("0", "1", null, this).request();

		/** 天气接口 */
		weatherBean = new WeatherBean();
		new WeatherAPI(this).request();

		/** 获取热门办事接口 */
		new BanShiHotListAPI(this).request();
		// Its result reaches postListResult, which hands the list to setKuaiBao to start the
		// ticker.
		new PostListAPI(1, 3, null, this).request();
		// isLogin also loads userInfo from the cache, so the next line passes the user it has just
		// found.
		if (this.isLogin()) {
			new MessageRemindingAPI("1", "1", userInfo, this).request();
		}

	}

	/**
	 * 获取区域接口回调
	 */
	@Override
	public void getAreaResult(boolean flag, List<AreaBean> result) {
        // On failure nothing changes, and tv_area keeps whatever areaUpdate or the layout set.
        if (flag) {
            // Results can arrive after the fragment has left its activity; without this check the
            // cache call would fail on a null activity.
            if (getActivity()==null) {
                return;
            }
            BJAreaBean = result.get(0);
            ACache aCache = ACache.get(getActivity().getApplicationContext(), "area");
            aCache.put("areaInfo", BJAreaBean);
            tv_area.setText(BJAreaBean.getName());
        }
    }
     
	/**
	 * 热门流程列表回调
	 */
	@Override
	public void banShiHotListResult(boolean isOK, List<BanShiBean> data) {
		if (isOK) { 
			if (getActivity()==null) {
				return;
			}
			this.banShiBeanList = data;
			// Slot 1 has a fixed label and tap action, so icons and titles fill slots 2 to 7 from
			// positions 1 to 6; the list needs at least seven entries.
			Glide.with(this).load(data.get(1).getIcon()).thumbnail(0.2f).into(iv_menu_2);
			Glide.with(this).load(data.get(2).getIcon()).thumbnail(0.2f).into(iv_menu_3);
			Glide.with(this).load(data.get(3).getIcon()).thumbnail(0.2f).into(iv_menu_4);
			Glide.with(this).load(data.get(4).getIcon()).thumbnail(0.2f).into(iv_menu_5);
			Glide.with(this).load(data.get(5).getIcon()).thumbnail(0.2f).into(iv_menu_6);
			Glide.with(this).load(data.get(6).getIcon()).thumbnail(0.2f).into(iv_menu_7);

			tv_menu_1.setText("为侨服务");
			tv_menu_2.setText(data.get(1).getShortTitle());
			tv_menu_3.setText(data.get(2).getShortTitle());
			tv_menu_4.setText(data.get(3).getShortTitle());
			tv_menu_5.setText(data.get(4).getShortTitle());
			tv_menu_6.setText(data.get(5).getShortTitle());
			tv_menu_7.setText(data.get(6).getShortTitle());
		}
	}

	/**
	 * 获取咨询公告接口回调
	 */
	@Override
	public void postListResult(boolean isOK, List<PostBean> data,
                               boolean hasNext, int total) {
		if (isOK) {
			this.setKuaiBao(data);
		}
	}

	@Override
	public void onClick(View v) {
		// Each branch starts one screen or shows a message; the message and consultation entries
		// first check isLogin and send the user to login when no user is cached.
		switch (v.getId()) {
		case R.id.ll_sousuo:// 搜索
			Intent intent = new Intent(getActivity(), Cai_SearchActivity.class);
			startActivity(intent);
			break;  
		case R.id.ll_area: // 定位 				
			intent = new Intent(getActivity(), Ma_DingWeiActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_xiaoxi: // 消息提醒
			if (this.isLogin()) {
				intent = new Intent(getActivity(),
						Ma_MsgRemindingActivity.class);
				intent.putExtra("title", "消息提醒");
				startActivity(intent);
			} else {
				intent = new Intent(getActivity(), Cai_LoginActivity.class);
				startActivity(intent);
			}
			break; 
		case R.id.iv_saoyisao: // 扫一扫
			intent = new Intent(getActivity(), Ma_ScanActivity.class);
			startActivity(intent);
			break; 
		case R.id.ll_zhinan: // 综合指南
			intent = new Intent(getActivity(), Cai_BanShiSelectActivity.class);
			intent.putExtra("dataScope", "0");
			startActivity(intent);
			break;
		case R.id.ll_yuyue: // 网上预约
			intent = new Intent(getActivity(), Cai_BanShiSelectActivity.class);
			intent.putExtra("dataScope", "1");
			startActivity(intent);
			break; 
		case R.id.ll_chaxun: // 进度查询
			intent = new Intent(getActivity(), Ma_JinDuChaXunActivity.class);
			startActivity(intent);
			break;  

		// This slot ignores the hot list and always opens the service list with fixed filter
		// extras.
		case R.id.ll_menu_1:// 侨办
			Intent qiaoban = new Intent(getActivity(), Cai_BanShiListActivity.class);
			qiaoban.putExtra("title", "为侨服务（掌上全球通办）");
			qiaoban.putExtra("serviceId", "1001");
			qiaoban.putExtra("organizationId", "56");
			qiaoban.putExtra("keyword", "");
			qiaoban.putExtra("subjectId", "0");
			qiaoban.putExtra("objectId", "0");
			qiaoban.putExtra("lifeCycleId", "0");
			qiaoban.putExtra("affairTypeId", "0");
			qiaoban.putExtra("dataScope", "0");
			startActivity(qiaoban);
			break;
		case R.id.ll_menu_2: // 其它的金刚区
			// Slots 2 to 7 map to hot-list positions 1 to 6, matching banShiHotListResult. Until
			// that callback has filled banShiBeanList, a tap does nothing.
			if (banShiBeanList != null) {
				this.menu(banShiBeanList.get(1));
			}
			break;
		case R.id.ll_menu_3: // 其它的金刚区
			if (banShiBeanList != null) {
				this.menu(banShiBeanList.get(2));
			}
			break;
		case R.id.ll_menu_4: // 其它的金刚区
			if (banShiBeanList != null) {
				this.menu(banShiBeanList.get(3));
			}
			break;
		case R.id.ll_menu_5: // 其它的金刚区
			if (banShiBeanList != null) {
				this.menu(banShiBeanList.get(4));
			}
			break;
		case R.id.ll_menu_6: // 其它的金刚区
			if (banShiBeanList != null) {
				this.menu(banShiBeanList.get(5));
			}
			break;
		case R.id.ll_menu_7: // 其它的金刚区
			if (banShiBeanList != null) {
				this.menu(banShiBeanList.get(6));
			}
			break;
		case R.id.ll_menu_8:// 热门流程
			intent = new Intent(getActivity(),
					Cai_BanShiHotListActivity.class);
			startActivity(intent);
			break;

		case R.id.ll_xinxi: // 资讯
			intent = new Intent(getActivity(), Cai_WebDetailActivity.class);
			intent.putExtra("title", "资讯");
			// Nothing opens until posts are loaded. Since index points one past the title on
			// screen, the shown post is index - 1, or the last post when index has wrapped to 0.
			// With three posts: after setKuaiBao, index is 1 and post 0 opens; after a step
			// showing post 2, index wraps to 0 and post 2 opens.
			if (lunBoGuangGaoInfos != null && lunBoGuangGaoInfos.size() > 0) {
				if (index == 0) {
					intent.putExtra("url", lunBoGuangGaoInfos.get(lunBoGuangGaoInfos.size() - 1).getUrl());
					startActivity(intent);
				} else {
					intent.putExtra("url", lunBoGuangGaoInfos.get(index - 1).getUrl());
					startActivity(intent);
				}
			}
			break;
		case R.id.ll_shenbao:
			Utils.showToast(getContext(), "该功能暂未开放，敬请期待");
			break;

			case R.id.ll_zixun:
				if (isLogin()) {
					intent = new Intent(getActivity(), Ma_ZiXunActivity.class);
					startActivity(intent);
				}else {
					startActivity(new Intent(getContext(), Cai_LoginActivity.class));
				}
				break;

		case R.id.ll_zhengwu:
			intent = new Intent(getActivity(), Ma_YangGuangZhengWuActivity.class);
			startActivity(intent);
			break;

		}
	}

	/**
	 * 网址打开方式
	 */

	private void menu(final BanShiBean bean) {
		// External links ask before handing the URL to any app that handles ACTION_VIEW; other
		// links open inside Cai_WebDetailActivity.
		if (bean.getExternalLink()) {
			AlertDialog alert = new AlertDialog.Builder(getContext()).create();
			alert.setMessage("是否允许浏览器打开？");
			alert.setButton(DialogInterface.BUTTON_NEGATIVE, "不", 
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Declining does nothing further; the dialog just closes.
					return;
				} 
			});
			alert.setButton(DialogInterface.BUTTON_POSITIVE, "是的", 
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(bean
							.getZn_url()));
					startActivity(intent);
				}
			});
			alert.show();
		} else {
			Intent intent = new Intent(getActivity(), Cai_WebDetailActivity.class);
			intent.putExtra("title", "办事指南");
			intent.putExtra("url", bean.getZn_url());
			startActivity(intent);
		}
	}

	/**
	 * Reads back the area stored by getAreaResult. A cached area with an empty name leaves the
	 * label unchanged; "北京市" is used only when no area is cached at all.
	 */
	public void areaUpdate() {
		ACache aCache = ACache.get(getActivity(), "area");
		AreaBean areaBean = (AreaBean) aCache.getAsObject("areaInfo");

		if (areaBean != null) {
			if (!Utils.isEmpty(areaBean.getName())) {
				tv_area.setText(areaBean.getName());
			}
		}else {
			tv_area.setText("北京市");
		}
	}

	/**
	 * 天气接口
	 */
	@Override
	public void getWeatherResult(boolean flag, WeatherBean bean) {
		// Shows description, current temperature and the min~max range, then loads the icon URL
		// into iv_tianqi with Glide.
		if (flag) {
			if (getActivity()==null) {
				return;
			}
			String icon = bean.getIcon();

			tv_tianqi.setText(bean.getDescription());
			tv_wendu.setText(bean.getTemp() + "℃");
			tv_wendu_fanwei.setText(bean.getTemp_min() + "~"
					+ bean.getTemp_max() + "℃");
			Glide.with(getActivity()).load(icon).into(iv_tianqi);// 天气图标
		}
	}

	/**
	 * 快报滚动
	 */
	private class ZiXunLunBoBR extends BroadcastReceiver {
		/**
		 * One broadcast moves the ticker one step: the exit animation plays, and only when it ends
		 * does the title change, so the text swaps while hidden.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			// The receiver is registered only after setKuaiBao got more than one post, so the list
			// is non-null here.
			if (lunBoGuangGaoInfos.size() > 1) {
				final Animation exitAnimation = AnimationUtils.loadAnimation(
						getContext(), R.anim.text_exit_shang);
				final Animation enterAnimation = AnimationUtils.loadAnimation(
						getContext(), R.anim.text_enter_xia);
				ll_xinxi.startAnimation(exitAnimation);
				exitAnimation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// Checked again because the list can be replaced while the exit animation
						// runs.
						if (lunBoGuangGaoInfos.size() > 1) {
							ll_xinxi.setAnimation(enterAnimation);
							// Shows the post at index and advances it. With three posts, index
							// goes 1, 2, then wraps to 0, so titles cycle 1, 2, 0.
							tv_xinxi_one
									.setText(lunBoGuangGaoInfos.get(index)
											.getTitle());
							index++;
							if (index == lunBoGuangGaoInfos.size()) {
								index = 0;
							}
						}

					}
				});
				return;
			} else {
				return;
			}
		}
	}

	/**
	 * Stores the list and shows the first title at once. With more than one post, index becomes 1
	 * because post 0 is already on screen, and the receivers are registered; with exactly one,
	 * both receivers are removed. A null or empty list is stored but changes nothing on screen.
	 */
	public void setKuaiBao(List<PostBean> lunBoGuangGaoInfos) {
		this.lunBoGuangGaoInfos = lunBoGuangGaoInfos;

		if (lunBoGuangGaoInfos != null && lunBoGuangGaoInfos.size() > 0) {
			tv_xinxi_one.setText(lunBoGuangGaoInfos.get(0).getTitle());
			if (lunBoGuangGaoInfos.size() > 1) {
				index = 1;
				this.register();
			} else {
				this.unRegister();
			}
		}
	}

	/**
	 * 用户信息改变
	 */
	@Override
	public void userInfoChange() {
		// Reads the user cache afresh rather than userInfo, and asks for message reminders only if
		// a user is now stored.
		ACache aCache = ACache.get(getActivity().getApplicationContext(),
				"user");
		UserInfo user = (UserInfo) aCache.getAsObject("userInfo");
		if (user != null) {
			new MessageRemindingAPI("1", "1", user, this).request();
		}
	}

	/**
	 * 获取消息提醒回显
	 */
	@Override
	public void getMsgResult(boolean flag, List<MsgReindBean> result, boolean total) {
		// Only turns the reminder dot on; an empty or failed result leaves it as it was.
		if (flag) {
			if (result != null && result.size() > 0) {
				iv_tishi.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * In this class it is called only from setKuaiBao, so the success receiver exists only once
	 * more than one post has arrived.
	 */
	public void register() {

		// Each receiver is registered at most once, until unRegister clears its field. Without
		// that guard, repeated post results would stack receivers and advance the rotation
		// several times per broadcast.
		if (ziXunLunBoBR == null) {
			ziXunLunBoBR = new ZiXunLunBoBR();
			IntentFilter filter = new IntentFilter(
					"com.dralaro.lunbo.zhengwu");
			if (getActivity() != null) {
				getActivity().registerReceiver(ziXunLunBoBR, filter);
			}
		}
		// 注册成功广播接收者
		if (successReceiver == null) {
			successReceiver = new RegistSuccessReceiver(this);
			if (getActivity() != null) {
				getActivity().registerReceiver(successReceiver,
						new IntentFilter("com.dralaro.success.zhengwu"));
			}
		}
	}

	public void unRegister() {
		// Each field is cleared only after its unregister call, so a later register can create and
		// register a fresh receiver.
		if (ziXunLunBoBR != null && getActivity() != null) {
			getActivity().unregisterReceiver(ziXunLunBoBR);
			ziXunLunBoBR = null;
		}
		if (successReceiver != null && getActivity() != null) {
			getActivity().unregisterReceiver(successReceiver);
			successReceiver = null;
		}
	}

	@Override
	public void onDestroy() {
		// Both receivers are registered on the activity, so they must be removed here or they
		// would keep calling into a destroyed fragment.
		this.unRegister();
		super.onDestroy();
	}

	/**
	 * 判断是否登录
	 */
	public boolean isLogin() {
        // A user counts as logged in when any object is cached under "user"/"userInfo"; the method
        // also refreshes the userInfo field, so callers can use it right after.
        boolean isLogin;
		Object asObject = ACache.get(getActivity().getApplicationContext(),
                "user").getAsObject("userInfo");
		if (asObject != null) {
			userInfo = (UserInfo) asObject;
			isLogin = true;
		} else {
			userInfo = null;
			isLogin = false;
		}
		return isLogin;
	}
}
