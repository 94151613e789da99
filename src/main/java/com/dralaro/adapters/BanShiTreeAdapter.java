/*
 * Feeds a two-level expandable list from a list of BanShiBean. A top-level bean either has
 * sub-items in its son list, which are shown as children, or is itself a leaf item. getGroupView
 * and getChildView recycle rows through a ViewHodler tag. For leaf items they bind five action
 * buttons (guide, booking, application, favourite and share), each starting an activity, a request
 * or a share panel for the bound bean. Selection lives on the beans: tapping a child clears every
 * other bean's select flag and refreshes the list, and only selected items show their button
 * strip. Login is checked through isLogin(), which loads and keeps the cached UserInfo that the
 * booking and favourite handlers then read.
 */
package com.dralaro.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralaro.apis.ShouCangAPI;
import com.dralaro.smart_zhengwu.Cai_LoginActivity;
import com.dralaro.smart_zhengwu.Cai_WebBanShiDetailActivity;
import com.dralaro.smart_zhengwu.Cai_WebDetailActivity;
import com.dralaro.smart_zhengwu.Cai_YuYueActivity;
import com.dralaro.smart_zhengwu.Ma_ApplyForActivity;
import com.dralaro.smart_zhengwu.R;
import com.dralaro.utils.ACache;
import com.dralaro.utils.UMengShareUtil;
import com.dralaro.utils.Utils;
import com.dralaro.values.BanShiBean;
import com.dralaro.values.UserInfo;

import java.util.List;

/**
 * banShiBeanList is the caller's own list, not a copy, so beans added or flags changed elsewhere
 * show up on the next bind or notifyDataSetChanged.
 */
public class BanShiTreeAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Read directly by the application button's handler, while the booking and favourite handlers
     * call isLogin(), which goes by userInfo and the cache instead.
     */
    private boolean isLogin;
    /**
     * Null until isLogin() finds a cached user. The booking and favourite handlers dereference it
     * only after isLogin() has returned true, so that call must come first.
     */
    private UserInfo userInfo;
    /**
     * One share helper serves every row. Each share click overwrites its title and URL before
     * opening the panel, so the panel always shows the last clicked item.
     */
    private UMengShareUtil uMengShareUtil;
    private LayoutInflater layoutInflater;
    private List<BanShiBean> banShiBeanList;

    /**
     * userInfo is left null here, so the first isLogin() call reads the cache. Every group
     * position passed in later must index banShiBeanList.
     */
    public BanShiTreeAdapter(Context mContext, boolean isLogin, List<BanShiBean> banShiBeanList, LayoutInflater layoutInflater, UMengShareUtil uMengShareUtil) {
        this.mContext = mContext;
        this.isLogin = isLogin;
        this.banShiBeanList = banShiBeanList;
        this.layoutInflater = layoutInflater;
        this.uMengShareUtil = uMengShareUtil;
    }

    /**
     * Click listeners read this field when clicked, so a change takes effect without rebinding
     * rows. It also drops the kept user, so isLogin() reads the cache again.
     */
    public void setLogin(boolean login) {
        isLogin = login;
        userInfo = null;
    }

    @Override
    public int getGroupCount() {
        return banShiBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: a group whose son is null or empty reports 0 children, and getGroupView renders
        // it as a leaf with its own buttons. A group with three sons reports 3.
        return banShiBeanList.get(groupPosition).getSon() == null ? 0 : banShiBeanList.get(groupPosition).getSon().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return banShiBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // getSon() is read without a null check, so this only works for groups that
        // getChildrenCount reports as having children.
        return banShiBeanList.get(groupPosition).getSon().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are plain positions, so a child id repeats across groups: the first
        // child of every group has id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        final ViewHodler holder;
        // The tag test also covers a recycled progress row. That view is inflated without a
        // holder, so getTag() is null and a fresh parent row is built instead of casting a missing
        // tag.
        if (view == null || view.getTag() == null) {
            view = layoutInflater.inflate(R.layout.item_banshi_parent, null);
            holder = new ViewHodler();
            holder.tv_line = (TextView) view.findViewById(R.id.tv_line);
            holder.tv_text = (TextView) view.findViewById(R.id.tv_text);
            holder.ll_onClick = (LinearLayout) view.findViewById(R.id.ll_onClick);
            holder.ll_btn1 = (LinearLayout) view.findViewById(R.id.ll_btn1);
            holder.ll_btn2 = (LinearLayout) view.findViewById(R.id.ll_btn2);
            holder.ll_btn3 = (LinearLayout) view.findViewById(R.id.ll_btn3);
            holder.ll_btn4 = (LinearLayout) view.findViewById(R.id.ll_btn4);
            holder.ll_btn5 = (LinearLayout) view.findViewById(R.id.ll_btn5);
            holder.iv_zhinan = (ImageView) view.findViewById(R.id.iv_zhinan);
            holder.iv_yuyue = (ImageView) view.findViewById(R.id.iv_yuyue);
            holder.iv_shenqing = (ImageView) view.findViewById(R.id.iv_shenqing);
            holder.tv_zhinan = (TextView) view.findViewById(R.id.tv_zhinan);
            holder.tv_yuyue = (TextView) view.findViewById(R.id.tv_yuyue);
            holder.tv_shenqing = (TextView) view.findViewById(R.id.tv_shenqing);
            holder.iv_zhankai = (ImageView) view.findViewById(R.id.iv_zhankai);
            view.setTag(holder);
        } else {
            holder = (ViewHodler) view.getTag();
        }
        final BanShiBean bean = banShiBeanList.get(groupPosition);
        // A placeholder bean (isAdd) is shown as a loading row. The holder just found or built is
        // left on the old view, and nothing else is bound.
        if (bean.isAdd()) {
            view = layoutInflater.inflate(R.layout.item_progress, null);
        } else {
            // Only the first group hides its separator: group 0 has no line above it, while group
            // 1 and later groups do.
            if (groupPosition == 0)
                holder.tv_line.setVisibility(View.GONE);
            else
                holder.tv_line.setVisibility(View.VISIBLE);
            holder.tv_text.setText(bean.getTitle());
            // A group without sub-items is an actionable item itself, so it gets the same strip
            // and buttons as a child row. Groups with sub-items only show the expand arrow.
            if (bean.getSon() == null || bean.getSon().isEmpty()) {
                holder.iv_zhankai.setVisibility(View.GONE);
                // The strip opens only when this bean's select flag is set. getChildView's click
                // handler clears the flag on leaf groups when a child is chosen.
                if (bean.isSelect()) {
                    holder.ll_onClick.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_onClick.setVisibility(View.GONE);
                }
                // Without a guide URL the guide button is only disabled. Unlike booking and
                // application, its icon and text keep their normal look.
                if (!Utils.isEmpty(bean.getZn_url())) {
                    holder.ll_btn1.setEnabled(true);
                } else {
                    holder.ll_btn1.setEnabled(false);
                }

                // Booking needs a yu_url. Without one the button is disabled and its icon and text
                // switch to the grey resources.
                if (!Utils.isEmpty(bean.getYu_url())) {
                    holder.ll_btn2.setEnabled(true);
                    holder.iv_yuyue.setImageResource(R.mipmap.icon_yuyue);
                    holder.tv_yuyue.setTextColor(mContext.getResources().getColor(R.color.heise_text));
                } else {
                    holder.ll_btn2.setEnabled(false);
                    holder.iv_yuyue.setImageResource(R.mipmap.icon_yuyue_hui);
                    holder.tv_yuyue.setTextColor(mContext.getResources().getColor(R.color.huise_hint));
                }

                // Application is enabled only when bm_type is exactly "56"; every other value
                // disables it and greys it out.
                if (bean.getBm_type().equals("56")) {
                    holder.ll_btn3.setEnabled(true);
                    holder.iv_shenqing.setImageResource(R.mipmap.icon_shenqing);
                    holder.tv_shenqing.setTextColor(mContext.getResources().getColor(R.color.heise_text));
                } else {
                    holder.ll_btn3.setEnabled(false);
                    holder.iv_shenqing.setImageResource(R.mipmap.icon_shenqing_hui);
                    holder.tv_shenqing.setTextColor(mContext.getResources().getColor(R.color.huise_hint));
                }

                // Listeners are set again on each bind so they capture this row's current bean,
                // not the bean the recycled view showed before.
                holder.ll_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, Cai_WebBanShiDetailActivity.class);
                        intent.putExtra("url", bean.getZn_url());
                        intent.putExtra("title", "办事指南");
                        // The yu_url also goes out under the id key, so the guide page receives
                        // the booking value alongside its own URL and the externalLink flag.
                        intent.putExtra("id", bean.getYu_url());
                        intent.putExtra("name", bean.getTitle());
                        intent.putExtra("externalLink", bean.getExternalLink());
                        mContext.startActivity(intent);
                    }
                });

                holder.ll_btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // External booking opens the yu_url as a web page with no login check.
                        // Internal booking needs a logged-in user whose ID card number is set.
                        if (bean.getExternalLink()) {
                            Intent intent = new Intent(mContext, Cai_WebDetailActivity.class);
                            intent.putExtra("title", "预约");
                            intent.putExtra("url", bean.getYu_url());
                            mContext.startActivity(intent);
                        } else {
                            // isLogin() must run before userInfo is read, because it is what fills
                            // userInfo and it returns true only once userInfo is non-null.
                            if (isLogin()) {
                                if (Utils.isEmpty(userInfo.getIdCard())) {
                                    Utils.showToast(mContext, "请在账户信息页面实名认证，才可以使用预约功能");
                                } else {
                                    Intent intent = new Intent(mContext, Cai_YuYueActivity.class);
                                    intent.putExtra("id", bean.getYu_url());
                                    mContext.startActivity(intent);
                                }
                            } else {
                                Utils.showToast(mContext, "请先登录");
                                Intent intent = new Intent(mContext, Cai_LoginActivity.class);
                                intent.putExtra("animType", 2);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });

                holder.ll_btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the isLogin field, set by the constructor or setLogin, and does
                        // not call isLogin(), so the cache is not consulted here.
                        if (isLogin) {
                            Intent intent = new Intent(mContext, Ma_ApplyForActivity.class);
                            // The item's sb_url is sent under the key sxId.
                            intent.putExtra("sxId", bean.getSb_url());

                            mContext.startActivity(intent);
                        } else {
                            Utils.showToast(mContext, "请先登录");
                            Intent intent = new Intent(mContext, Cai_LoginActivity.class);
                            intent.putExtra("animType", 2);
                            mContext.startActivity(intent);
                        }
                    }
                });
                // A recycled row may still hold the button an earlier item's favourite disabled.
                holder.ll_btn4.setEnabled(true);
                holder.ll_btn4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isLogin()) {
                            // The request carries the user's access token, the guide URL and the
                            // title. The callback shows the returned message whether or not the
                            // favourite succeeded.
                            new ShouCangAPI(userInfo.getAccess_token(), bean.getZn_url(), bean.getTitle(), new ShouCangAPI.ShouCangIF() {
                                @Override
                                public void shouCangResult(boolean result, String msg) {
                                    Utils.showToast(mContext, msg);
                                    // On success the button of the holder captured at bind time is
                                    // disabled. Any later bind of that holder enables it again.
                                    if (result)
                                        holder.ll_btn4.setEnabled(false);
                                }
                            }).request();
                        } else {
                            Utils.showToast(mContext, "请先登录");
                            Intent intent = new Intent(mContext, Cai_LoginActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
                });

                holder.ll_btn5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The share uses the item's title and guide URL, with null passed as the
                        // middle argument.
                        uMengShareUtil.setShareUrl(bean.getTitle(), null, bean.getZn_url());
                        uMengShareUtil.openShare();
                    }
                });
            } else {//有子项：只显示展开/收回图标
                // The arrow shows shouhui when the bean's zhankai flag is set and zhankai
                // otherwise. This class reads that flag but never changes it.
                holder.iv_zhankai.setVisibility(View.VISIBLE);
                holder.ll_onClick.setVisibility(View.GONE);
                if (bean.isZhankai()) {
                    holder.iv_zhankai.setImageResource(R.mipmap.shouhui);
                } else {
                    holder.iv_zhankai.setImageResource(R.mipmap.zhankai);
                }
            }
        }
        // Returns either the bound row or, for a placeholder, the new progress view, which carries
        // no holder tag.
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        final ViewHodler holder;
        // Child rows never become progress rows, so every recycled child view that this method
        // built still carries its holder.
        if (view == null || view.getTag() == null) {
            view = layoutInflater.inflate(R.layout.item_banshi_son, null);
            holder = new ViewHodler();
            holder.tv_line = (TextView) view.findViewById(R.id.tv_line);
            holder.tv_text = (TextView) view.findViewById(R.id.tv_text);
            holder.ll_onClick = (LinearLayout) view.findViewById(R.id.ll_onClick);
            holder.ll_btn1 = (LinearLayout) view.findViewById(R.id.ll_btn1);
            holder.ll_btn2 = (LinearLayout) view.findViewById(R.id.ll_btn2);
            holder.ll_btn3 = (LinearLayout) view.findViewById(R.id.ll_btn3);
            holder.ll_btn4 = (LinearLayout) view.findViewById(R.id.ll_btn4);
            holder.ll_btn5 = (LinearLayout) view.findViewById(R.id.ll_btn5);
            holder.iv_zhinan = (ImageView) view.findViewById(R.id.iv_zhinan);
            holder.iv_yuyue = (ImageView) view.findViewById(R.id.iv_yuyue);
            holder.iv_shenqing = (ImageView) view.findViewById(R.id.iv_shenqing);
            holder.tv_zhinan = (TextView) view.findViewById(R.id.tv_zhinan);
            holder.tv_yuyue = (TextView) view.findViewById(R.id.tv_yuyue);
            holder.tv_shenqing = (TextView) view.findViewById(R.id.tv_shenqing);
            view.setTag(holder);
        } else {
            holder = (ViewHodler) view.getTag();
        }
        // The separator is hidden for child 0 of every group and shown for children 1 and up, so
        // each group's list starts without a line.
        if (childPosition == 0) {
            holder.tv_line.setVisibility(View.GONE);
        } else {
            holder.tv_line.setVisibility(View.VISIBLE);
        }
        final BanShiBean bean = banShiBeanList.get(groupPosition).getSon().get(childPosition);
        holder.tv_text.setText(bean.getTitle());
        // Tapping the row body selects this child. Tapping a child that is already selected leaves
        // it selected but still refreshes the list.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!bean.isSelect()) {
                    // 清除其他所有项的选中状态，只保留当前项
                    for (BanShiBean beanBig : banShiBeanList) {
                        // Leaf groups have their own select flag cleared. For groups with
                        // sub-items only the sons are cleared, and the group bean's own flag is
                        // left unchanged.
                        if (beanBig.getSon() == null || beanBig.getSon().isEmpty()) {
                            if (beanBig.isSelect())
                                beanBig.setSelect(false);
                        } else {
                            for (BanShiBean beanson : beanBig.getSon()) {
                                if (beanson.isSelect())
                                    beanson.setSelect(false);
                            }
                        }
                    }
                    // Always sets true, since this branch runs only when the flag was false.
                    bean.setSelect(!bean.isSelect() ? true : false);
                }
                // notifyDataSetChanged rebinds every visible row, which opens this child's strip
                // and closes the strip that was open before.
                notifyDataSetChanged();
            }
        });
        if (bean.isSelect()) {
            holder.ll_onClick.setVisibility(View.VISIBLE);
        } else {
            holder.ll_onClick.setVisibility(View.GONE);
        }
        if (!Utils.isEmpty(bean.getZn_url())) {
            holder.ll_btn1.setEnabled(true);
        } else {
            holder.ll_btn1.setEnabled(false);
        }

        // These enabling rules match those for a leaf group in getGroupView. A change to one
        // should be made in both so groups and children stay consistent.
        if (!Utils.isEmpty(bean.getYu_url())) {
            holder.ll_btn2.setEnabled(true);
            holder.iv_yuyue.setImageResource(R.mipmap.icon_yuyue);
            holder.tv_yuyue.setTextColor(mContext.getResources().getColor(R.color.heise_text));
        } else {
            holder.ll_btn2.setEnabled(false);
            holder.iv_yuyue.setImageResource(R.mipmap.icon_yuyue_hui);
            holder.tv_yuyue.setTextColor(mContext.getResources().getColor(R.color.huise_hint));
        }

        if (bean.getBm_type().equals("56")) {
            holder.ll_btn3.setEnabled(true);
            holder.iv_shenqing.setImageResource(R.mipmap.icon_shenqing);
            holder.tv_shenqing.setTextColor(mContext.getResources().getColor(R.color.heise_text));
        } else {
            holder.ll_btn3.setEnabled(false);
            holder.iv_shenqing.setImageResource(R.mipmap.icon_shenqing_hui);
            holder.tv_shenqing.setTextColor(mContext.getResources().getColor(R.color.huise_hint));
        }

        holder.ll_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, Cai_WebBanShiDetailActivity.class);
                intent.putExtra("url", bean.getZn_url());
                intent.putExtra("title", "办事指南");
                intent.putExtra("id", bean.getYu_url());
                intent.putExtra("name", bean.getTitle());
                intent.putExtra("externalLink", bean.getExternalLink());
                mContext.startActivity(intent);
            }
        });

        holder.ll_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (bean.getExternalLink()) {
                    Intent intent = new Intent(mContext, Cai_WebDetailActivity.class);
                    intent.putExtra("title", "预约");
                    intent.putExtra("url", bean.getYu_url());
                    mContext.startActivity(intent);
                } else {
                    if (isLogin()) {
                        if (Utils.isEmpty(userInfo.getIdCard())) {
                            Utils.showToast(mContext, "请在账户信息页面实名认证，才可以使用预约功能");
                        } else {
                            Intent intent = new Intent(mContext, Cai_YuYueActivity.class);
                            intent.putExtra("id", bean.getYu_url());
                            mContext.startActivity(intent);
                        }
                    } else {
                        Utils.showToast(mContext, "请先登录");
                        Intent intent = new Intent(mContext, Cai_LoginActivity.class);
                        intent.putExtra("animType", 2);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        holder.ll_btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like the group handler, this reads the isLogin field rather than calling
                // isLogin().
                if (isLogin) {
                    Intent intent = new Intent(mContext, Ma_ApplyForActivity.class);
                    intent.putExtra("sxId", bean.getSb_url());

                    mContext.startActivity(intent);
                } else {
                    Utils.showToast(mContext, "请先登录");
                    Intent intent = new Intent(mContext, Cai_LoginActivity.class);
                    intent.putExtra("animType", 2);
                    mContext.startActivity(intent);
                }
            }
        });
        holder.ll_btn4.setEnabled(true);
        holder.ll_btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    // Same favourite request as for leaf groups. On success only the button of
                    // this captured holder is disabled.
                    new ShouCangAPI(userInfo.getAccess_token(), bean.getZn_url(), bean.getTitle(), new ShouCangAPI.ShouCangIF() {
                        @Override
                        public void shouCangResult(boolean result, String msg) {
                            Utils.showToast(mContext, msg);
                            if (result)
                                holder.ll_btn4.setEnabled(false);
                        }
                    }).request();
                } else {
                    Utils.showToast(mContext, "请先登录");
                    Intent intent = new Intent(mContext, Cai_LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        holder.ll_btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uMengShareUtil.setShareUrl(bean.getTitle(), null, bean.getZn_url());
                uMengShareUtil.openShare();
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child position reports true, whatever its bean.
        return true;
    }

    // 未缓存用户信息时从 ACache 中读取，读取不到则视为未登录
    public boolean isLogin() {
        // Once userInfo is loaded it is kept until setLogin, so later calls return true without
        // reading the cache again.
        if (userInfo == null) {
            // Reads the object stored under userInfo in the cache named user, using the
            // application context. A missing entry counts as logged out and leaves userInfo null,
            // so the next call tries the cache again.
            Object object = ACache.get(mContext.getApplicationContext(), "user").getAsObject("userInfo");
            if (object != null)
                userInfo = (UserInfo) object;
            else
                return false;
        }
        return true;
    }

    /**
     * Stored as the view tag. Parent and child rows share this type, but child rows never look up
     * iv_zhankai, so it stays null for them.
     */
    private class ViewHodler {
        //分隔线
        private TextView tv_line;
        //办事项的标题
        private TextView tv_text;
        //二级菜单的内容
        private LinearLayout ll_onClick;
        //办事指南、预约、申请、收藏、分享 ：按钮
        private LinearLayout ll_btn1, ll_btn2, ll_btn3, ll_btn4, ll_btn5;
        //办事指南、预约、申请按钮上的 ：图标
        private ImageView iv_zhinan, iv_yuyue, iv_shenqing;
        //办事指南、预约、申请按钮上的 ：文本
        private TextView tv_zhinan, tv_yuyue, tv_shenqing;
        //一级菜单的展开图标
        private ImageView iv_zhankai;
    }
}
