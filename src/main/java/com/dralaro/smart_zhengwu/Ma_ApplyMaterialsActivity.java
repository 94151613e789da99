/*
 * Shows the materials and forms an applicant must supply for one item, takes pictures for the
 * materials, and saves a draft or submits the whole application. init reads intentType and either
 * takes both lists from the Intent (modes 0 and 1) or asks APPlyStartExecuteAPI for them (mode 2),
 * whose answer comes back in getShenBaoCaiLiaoList. Picture and form screens report back through
 * onActivityResult and fanHuiCheck, which change the state values on the shared beans and then
 * redraw the adapters. checkTianBaoFinish gates submission on those states, and
 * getApplySaveBusinessResult handles the server's answer. isLogin must have loaded userInfo before
 * any token is read.
 */
package com.dralaro.smart_zhengwu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralaro.adapters.ApplyMaterialFilesAdapter;
import com.dralaro.adapters.ApplyMaterialFormsAdapter;
import com.dralaro.apis.APPlyStartExecuteAPI;
import com.dralaro.apis.APPlyStartExecuteAPI.APPlyTagMapListIF;
import com.dralaro.apis.APPlyStartExecuteAPI.ShenBaoCaiLiaoIF;
import com.dralaro.apis.ApplySaveBusinessAPI;
import com.dralaro.apis.ApplySaveBusinessAPI.ApplySaveBusinessIF;
import com.dralaro.apis.FormReloadApi;
import com.dralaro.apis.FormReloadApi.FormReloadIF;
import com.dralaro.apis.UploadPicAPI;
import com.dralaro.apis.UploadPicAPI.UpLoadPicIF;
import com.dralaro.dialog.BsSelectDialog;
import com.dralaro.dialog.BsSelectDialog.BsSelectIF2;
import com.dralaro.dialog.LoadingProgressDialog;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.PicYasuo;
import com.dralaro.utils.PicYasuo.YaSuoIF;
import com.dralaro.utils.Utils;
import com.dralaro.utils.loctionpic.ImageItem;
import com.dralaro.values.CaiLiaoFormsBean;
import com.dralaro.values.CaiLiaofileBean;
import com.dralaro.values.QingKuangBean;
import com.dralaro.values.UserInfo;
import com.dralaro.values.fileSaveBean;
import com.dralaro.views.linearlayoutforlistview.MyLinearLayoutForListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself is the listener for the save result, the materials list result and the
 * situation list, so each of those API calls passes this.
 */
public class Ma_ApplyMaterialsActivity extends StyleAnimActivity implements ApplySaveBusinessIF, ShenBaoCaiLiaoIF, APPlyTagMapListIF {

	private TextView tv_title;
	private MyLinearLayoutForListView lv_list, lv_formslist;
	private ApplyMaterialFilesAdapter materialsAdapter;
	private ApplyMaterialFormsAdapter formsAdapter;
	private List<CaiLiaofileBean> applyMaterialsList;
	private List<CaiLiaoFormsBean> formsList;
	private LoadingProgressDialog lpd;
	private UserInfo userInfo;
	/**
	 * Besides choosing where the lists come from, the value is also the mode number handed to both
	 * adapters (0, 1 or 2).
	 */
	private int intentType;
	private LinearLayout ll_buttns;
	private String sxId;
	/**
	 * Saved uploads from an earlier session; a material whose id equals a fileId takes that save
	 * path and counts as done.
	 */
	private List<fileSaveBean> fileSaveBeanList;

	private List<QingKuangBean> qingKuangList;
	private String businessId;
	/**
	 * Read from the Intent extra "tag" and passed on to the save API and the forms adapter.
	 */
	private String tag;
	/**
	 * Set to 205 once a form screen returns with request 205 and never reset; from then on
	 * checkTianBaoFinish checks getFormStatus, and getShenBaoCaiLiaoList rebuilds the lists
	 * outside mode 2.
	 */
	private int requestcode;

	@Override
	public int layoutResID() {
		return R.layout.activity_ma_apply_materials;
	}

	@Override
	public void findView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		ll_buttns = (LinearLayout) findViewById(R.id.ll_buttns);
		findViewById(R.id.iv_fanhui).setOnClickListener(this);
		findViewById(R.id.btn_zanCun).setOnClickListener(this);
		findViewById(R.id.btn_tiJiao).setOnClickListener(this);
		lv_list = (MyLinearLayoutForListView) findViewById(R.id.lv_list);

		lv_formslist = (MyLinearLayoutForListView) findViewById(R.id.lv_formslist);
	}

	@Override
	public void init() {
		tv_title.setText("申报材料");

		// The dialog must exist before any request shows it, and isLogin loads userInfo so the
		// token reads below have a user; its return value is ignored here.
		setLpd();
		isLogin();

		// 0-查看办理状态；1-开始办理过来但不点提交;2-制证预览过来3-办事帮
		intentType = getIntent().getIntExtra("intentType", 0);
		sxId = getIntent().getStringExtra("sxId");
		businessId = getIntent().getStringExtra("businessId");
		// Only selection id 4 is handled, matching the id passed to showPopuWindow_QingKuang in
		// tagMapgetList. An empty tag closes the screen; otherwise the item is started again with
		// that tag.
		QingKuangDialog = new BsSelectDialog(new BsSelectIF2() {

			@Override
			public void onBsSelect(int type, String tag) {
				if (type == 4) {// 情况点击事件
					if (!Utils.isEmpty(tag)) {

						lpd.show();
						new APPlyStartExecuteAPI(userInfo.getAccess_token(), intentType, "true", tag, sxId, businessId, Ma_ApplyMaterialsActivity.this, Ma_ApplyMaterialsActivity.this).request();
					} else {
						finish();
					}
				}
			}
		});

		// Both extras are required in this mode, since toString is called on them directly; the
		// form count is also passed to the files adapter.
		if (intentType == 0) {
			applyMaterialsList = (List<CaiLiaofileBean>) getIntent().getSerializableExtra("filelistresult");
			formsList = (List<CaiLiaoFormsBean>) getIntent().getSerializableExtra("formsresult");
			tag = getIntent().getStringExtra("tag");
			Mlog.d("applyMaterialsList==" + applyMaterialsList.toString());
			Mlog.d("formsList==" + formsList.toString());
			materialsAdapter = new ApplyMaterialFilesAdapter(0, formsList.size(), mContext, sxId, applyMaterialsList, getLayoutInflater());
			lv_list.setAdapter(materialsAdapter);
			formsAdapter = new ApplyMaterialFormsAdapter(0, mContext, sxId, businessId, formsList, tag, getLayoutInflater());
			lv_formslist.setAdapter(formsAdapter);

		}
		if (intentType == 1) {
			// The extra read below replaces this list; if that extra is absent the field becomes
			// null, which the loop checks before matching.
			fileSaveBeanList = new ArrayList<fileSaveBean>();
			applyMaterialsList = (List<CaiLiaofileBean>) getIntent().getSerializableExtra("filelistresult");
			formsList = (List<CaiLiaoFormsBean>) getIntent().getSerializableExtra("formsresult");
			fileSaveBeanList = (List<fileSaveBean>) getIntent().getSerializableExtra("fileSaveBeanList");
			tag = getIntent().getStringExtra("tag");

			// Example: a material with id "A" and a saved file with fileId "A" and save_path p end
			// with picPath p and state 2; unmatched materials keep their Intent state.
			for (CaiLiaofileBean bean : applyMaterialsList) {
				if (fileSaveBeanList != null && fileSaveBeanList.size() > 0) {
					for (fileSaveBean savedFile : fileSaveBeanList) {
						if (bean.getId().equals(savedFile.getFileId())) {
							bean.setPicPath(savedFile.getSave_path());
							bean.setState(2);
						}
					}
				}
			}

			materialsAdapter = new ApplyMaterialFilesAdapter(1, formsList.size(), mContext, sxId, applyMaterialsList, getLayoutInflater());
			lv_list.setAdapter(materialsAdapter);
			formsAdapter = new ApplyMaterialFormsAdapter(1, mContext, sxId, businessId, formsList, tag, getLayoutInflater());
			lv_formslist.setAdapter(formsAdapter);

			// Each form is reloaded with index -1 and its own bean; only a failed reload triggers
			// a redraw here.
			for (CaiLiaoFormsBean bean : formsList) {
				new FormReloadApi(userInfo.getAccess_token(), businessId, bean.getId(), bean.getFormCode(), -1, bean,
						new FormReloadIF() {

					@Override
					public void data(boolean isOk, Object data) {
						if (!isOk) {
							formsAdapter.notifyDataSetChanged();
						}
					}
				}).request();
			}
		}

		// Nothing is listed until the server answers in getShenBaoCaiLiaoList; this constructor
		// form is called without a tag.
		if (intentType == 2) {
			lpd.setMessage("正在获取数据中...");
			lpd.show();
			new APPlyStartExecuteAPI(userInfo.getAccess_token(), intentType, "true", sxId, businessId, this, this).request();
		}
	}

	private void setLpd() {
		lpd = new LoadingProgressDialog();
		lpd.setMessage("正在提交中，请稍等...");
		lpd.create(this, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_fanhui:
			finish();
			break;
		// getApplySaveBusinessResult treats status "0" as the draft branch and any other as a
		// submission.
		case R.id.btn_zanCun:
			lpd.show();
			new ApplySaveBusinessAPI(userInfo.getAccess_token(), businessId, "0", sxId, tag, Ma_ApplyMaterialsActivity.this).request();
			break;
		case R.id.btn_tiJiao:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("");
			builder.setMessage("是否需要再看一下填写的材料？");
			builder.setNegativeButton("在检查一下", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			builder.setPositiveButton("现在就提交", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// When any entry is unfinished, checkTianBaoFinish has already shown a toast
					// and no request is sent.
					if (checkTianBaoFinish()) {
						lpd.show();
						new ApplySaveBusinessAPI(userInfo.getAccess_token(), businessId, "1", sxId, tag, Ma_ApplyMaterialsActivity.this).request();
					}
				}
			});
			AlertDialog dialog = builder.create();
			dialog.show();
			break;
		}
	}

	/**
	 * Returns false at the first material not in state 2, then at the first unfinished form; empty
	 * lists pass. Forms are judged by getFormStatus after a 205 return and by getState otherwise.
	 * Example: material states [2, 2, 3] toast "unfinished items" at the third entry.
	 */
	public boolean checkTianBaoFinish() {
		if (requestcode == 205) {
			for (int i = 0; i < applyMaterialsList.size(); i++) {
				if (applyMaterialsList.get(i).getState() != 2) {
					Utils.showToast(mContext, "你还有未完成的事项");
					return false;
				}
			}
			for (int i = 0; i < formsList.size(); i++) {
				if (formsList.get(i).getFormStatus() != 2) {
					Utils.showToast(mContext, "表单还未完成");
					return false;
				}
			}
			return true;
		} else {
			for (int i = 0; i < applyMaterialsList.size(); i++) {
				if (applyMaterialsList.get(i).getState() != 2) {
					Utils.showToast(mContext, "你还有未完成的事项");
					return false;
				}
			}
			for (int i = 0; i < formsList.size(); i++) {
				if (formsList.get(i).getState() != 2) {
					Utils.showToast(mContext, "表单还未完成");
					return false;
				}
			}
			return true;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 200 is the picture screen: result 2 sends a list of ImageItem (only the first is
		// used), result 1 sends a single path string.
		if (requestCode == 200) {
			Mlog.d("requestCode = " + requestCode + "   resultCode = " + resultCode + "  RESULT_OK = " + RESULT_OK);
			if (resultCode == 2) {
				@SuppressWarnings("unchecked")
				List<ImageItem> pics = (List<ImageItem>) data.getSerializableExtra("picPath");
				// The list must hold at least one item.
				final String picPath = pics.get(0).imagePath;
				Mlog.d("path = " + picPath);

				final String ID = data.getStringExtra("ID");
				// The loop does not stop at the first match, so every material with this ID gets
				// the picture and its own upload.
				for (int i = 0; i < applyMaterialsList.size(); i++) {
					if (applyMaterialsList.get(i).getId().equals(ID)) {
						// The index is captured so the asynchronous callbacks update the same
						// entry in the list.
						final int finalI = i;
						applyMaterialsList.get(i).setPicPath(picPath);

						// PicYasuo hands the bean back through YaSuo, and the upload sends the
						// bean's picPath as it stands then; with no user logged in nothing is
						// uploaded and the entry keeps its state.
						PicYasuo picYasuo = new PicYasuo(applyMaterialsList.get(i), new YaSuoIF() {

							@Override
							public void YaSuo(CaiLiaofileBean picBean) {
								if (isLogin()) {
									lpd.show();
									new UploadPicAPI(userInfo.getAccess_token(), businessId, picBean.getId(), picBean.getPicPath(), new UpLoadPicIF() {

										@Override
										public void getPicPath(String path) {
											// In this branch the uploaded path replaces the local
											// picPath; the result-1 branch stores it with setUrl
											// instead.
											applyMaterialsList.get(finalI).setState(2);
											applyMaterialsList.get(finalI).setPicPath(path);
											materialsAdapter.notifyDataSetChanged();
											lpd.cancel();
										}

										@Override
										public void error() {
											lpd.cancel();
											Utils.showToast(mContext, "上传失败");
										}
									}).request();
								}
							}
						});
						picYasuo.execute();
					}
				}
			}

			// Same flow as result 2, except the server path goes to url and the local picPath is
			// kept.
			if (resultCode == 1) {
				final String picPath = data.getStringExtra("picPath");
				Mlog.d("path = " + picPath);

				final String ID = data.getStringExtra("ID");
				for (int i = 0; i < applyMaterialsList.size(); i++) {
					if (applyMaterialsList.get(i).getId().equals(ID)) {
						final int finalI = i;
						applyMaterialsList.get(i).setPicPath(picPath);

						PicYasuo picYasuo = new PicYasuo(applyMaterialsList.get(i), new YaSuoIF() {

							@Override
							public void YaSuo(CaiLiaofileBean picBean) {
								if (isLogin()) {
									lpd.show();
									new UploadPicAPI(userInfo.getAccess_token(), businessId, picBean.getId(), picBean.getPicPath(), new UpLoadPicIF() {

										@Override
										public void getPicPath(String path) {
											applyMaterialsList.get(finalI).setUrl(path);
											applyMaterialsList.get(finalI).setState(2);
											materialsAdapter.notifyDataSetChanged();
											lpd.cancel();
										}

										@Override
										public void error() {
											lpd.cancel();
											Utils.showToast(mContext, "上传失败");
										}
									}).request();
								}
							}
						});
						picYasuo.execute();
					}
				}
			}

		}

		// Runs for every request code, so returns from requests 200 and 100 also redraw both
		// lists.
		fanHuiCheck(requestCode, resultCode, data);
		// The receipt screen started after a submission returns with request 100; this screen then
		// passes 100 to its caller and closes too.
		if (requestCode == 100) {
			setResult(100);
			finish();
		}
	}

	/**
	 * Requests 201 to 204 come from form screens, where result code request*10+2 means a final
	 * submit and request*10+3 a draft. Example: 202 with 2022 sets every form to state 2, and with
	 * 2023 to state 3; all forms change, not only the one edited.
	 */
	private void fanHuiCheck(int requestCode, int resultCode, Intent data) {
		if (requestCode == 201) {
			if (resultCode == 2012) {// 正式提交后
				for (int i = 0; i < formsList.size(); i++) {
					CaiLiaoFormsBean bean = formsList.get(i);
					bean.setState(2);
				}
			}
			if (resultCode == 2013) {// 暂存后
				for (int i = 0; i < formsList.size(); i++) {
					CaiLiaoFormsBean bean = formsList.get(i);
					bean.setState(3);
				}
			}
		}
		if (requestCode == 202) {
			if (resultCode == 2022) {// 正式提交后
				for (int i = 0; i < formsList.size(); i++) {
					CaiLiaoFormsBean bean = formsList.get(i);
					bean.setState(2);
				}
			}
			if (resultCode == 2023) {// 暂存后
				for (int i = 0; i < formsList.size(); i++) {
					CaiLiaoFormsBean bean = formsList.get(i);
					bean.setState(3);
				}
			}
		}
		if (requestCode == 203) {
			if (resultCode == 2032) {// 正式提交后
				for (int i = 0; i < formsList.size(); i++) {
					CaiLiaoFormsBean bean = formsList.get(i);
					bean.setState(2);
				}
			}
			if (resultCode == 2033) {// 暂存后
				for (int i = 0; i < formsList.size(); i++) {
					CaiLiaoFormsBean bean = formsList.get(i);
					bean.setState(3);
				}
			}
		}
		if (requestCode == 204) {
			if (resultCode == 2042) {// 正式提交后
				for (int i = 0; i < formsList.size(); i++) {
					CaiLiaoFormsBean bean = formsList.get(i);
					bean.setState(2);
				}
			}
			if (resultCode == 2043) {// 暂存后
				for (int i = 0; i < formsList.size(); i++) {
					CaiLiaoFormsBean bean = formsList.get(i);
					bean.setState(3);
				}
			}
		}
		// Request 205 only records the code. For intentType 1 it asks the server for the lists
		// again, and getShenBaoCaiLiaoList rebuilds both adapters when a successful answer arrives.
		// Every other request code just redraws the current lists.
		if (requestCode == 205) {
			requestcode = 205;
			if (intentType == 1) {
				new APPlyStartExecuteAPI(userInfo.getAccess_token(), intentType, "true", tag, sxId, businessId, this, this).request();
			}
		} else {
			materialsAdapter.notifyDataSetChanged();
			formsAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * The cached user is read from ACache "user" under "userInfo" at most once; after that the
	 * field is reused without rereading. Returns false and leaves userInfo null when nothing is
	 * cached.
	 */
	public boolean isLogin() {
		if (userInfo == null) {
			ACache mCache = ACache.get(getApplicationContext(), "user");
			Object object = mCache.getAsObject("userInfo");
			if (object != null) {// 已经登录过
				userInfo = (UserInfo) object;
				return true;
			} else {// 没有登录过
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * The loading dialog closes first in every case. For a draft, an empty bj_bh means the save
	 * failed. For a submission, a non-empty bj_bh marks every material and form state 4, hides the
	 * buttons and opens the receipt screen with request 100.
	 */
	@Override
	public void getApplySaveBusinessResult(String status, String bj_bh) {
		lpd.cancel();
		if ("0".equals(status)) {
			if (Utils.isEmpty(bj_bh)) {
				Utils.showToast(mContext, "数据暂存失败");
			} else {
				Utils.showToast(mContext, "数据暂存成功");
			}
		} else {
			if (!Utils.isEmpty(bj_bh)) {
				Intent intent = new Intent(this, Ma_ApplyReceiptActivity.class);
				intent.putExtra("bj_bh", bj_bh);
				for (CaiLiaofileBean bean : applyMaterialsList) {
					bean.setState(4);
				}
				for (CaiLiaoFormsBean bean : formsList) {
					bean.setState(4);
				}
				formsAdapter.notifyDataSetChanged();
				materialsAdapter.notifyDataSetChanged();
				ll_buttns.setVisibility(View.GONE);
				startActivityForResult(intent, 100);
			} else {
				Utils.showToast(mContext, "数据提交失败");
			}
		}
	}

	/**
	 * Serves the mode 2 load, the reload after request 205 and the restart from the situation
	 * dialog. The parameters fileSaveBeanList and businessId shadow the fields, so the field
	 * versions stay unchanged and the adapters and reloads get the values from the server.
	 */
	@Override
	public void getShenBaoCaiLiaoList(boolean isOk, String msg, List<CaiLiaofileBean> filelistresult, List<CaiLiaoFormsBean> formsresult, List<fileSaveBean> fileSaveBeanList, String businessId) {
		if (intentType == 2) {
			if (isOk) {
				applyMaterialsList = filelistresult;
				formsList = formsresult;
				// Every form is forced to state 4 here, and the buttons are hidden below, so this
				// mode is read-only.
				tag = getIntent().getStringExtra("tag");
				for (CaiLiaoFormsBean bean : formsList) {
					bean.setState(4);
				}
				Mlog.d("applyMaterialsList==" + applyMaterialsList.toString());
				Mlog.d("formsList==" + formsList.toString());
				for (CaiLiaofileBean bean : applyMaterialsList) {
					// The saved-file list from the server is iterated without a null check, so it
					// must be non-null whenever isOk is true.
					for (fileSaveBean savedFile : fileSaveBeanList) {
						if (bean.getId().equals(savedFile.getFileId())) {
							bean.setPicPath(savedFile.getSave_path());
							bean.setState(2);
						}
					}
				}
				materialsAdapter = new ApplyMaterialFilesAdapter(2, formsList.size(), mContext, sxId, applyMaterialsList, getLayoutInflater());
				lv_list.setAdapter(materialsAdapter);
				formsAdapter = new ApplyMaterialFormsAdapter(2, mContext, sxId, businessId, formsList, tag, getLayoutInflater());
				lv_formslist.setAdapter(formsAdapter);
				ll_buttns.setVisibility(View.GONE);

			} else {
				Utils.showToast(mContext, msg);
			}
		} else if (requestcode == 205 && isOk) {// 办事帮返回的时候更新页面
			// Rows drawn by the old adapters are cleared before the new ones are set, since fresh
			// adapters replace them.
			lv_list.removeAllViews();
			lv_formslist.removeAllViews();
			applyMaterialsList = filelistresult;
			formsList = formsresult;

			for (CaiLiaofileBean bean : applyMaterialsList) {
				for (fileSaveBean savedFile : fileSaveBeanList) {
					if (bean.getId().equals(savedFile.getFileId())) {
						bean.setPicPath(savedFile.getSave_path());
						bean.setState(2);
					}
				}
			}
			// The rebuilt lists use mode 1, the editable mode, and each form is reloaded from the
			// server again as in init.
			materialsAdapter = new ApplyMaterialFilesAdapter(1, formsList.size(), mContext, sxId, applyMaterialsList, getLayoutInflater());
			lv_list.setAdapter(materialsAdapter);
			formsAdapter = new ApplyMaterialFormsAdapter(1, mContext, sxId, businessId, formsList, tag, getLayoutInflater());
			lv_formslist.setAdapter(formsAdapter);
			for (CaiLiaoFormsBean bean : formsList) {
				new FormReloadApi(userInfo.getAccess_token(), businessId, bean.getId(), bean.getFormCode(), -1, bean,
						new FormReloadIF() {

					@Override
					public void data(boolean isOk, Object data) {
						if (!isOk) {
							formsAdapter.notifyDataSetChanged();
						}

					}
				}).request();
			}
		}
		// Reached on every path, including the failure toast in mode 2 and results that change
		// nothing.
		lpd.cancel();
	}

	// 查询情况
	private BsSelectDialog QingKuangDialog;

	@Override
	public void tagMapgetList(List<QingKuangBean> tagBeanList, String businessId) {
		lpd.cancel();
		qingKuangList = tagBeanList;
		if (qingKuangList != null && qingKuangList.size() != 0) {
			QingKuangDialog.showPopuWindow_QingKuang(mContext, 4, "您属于以下哪种情况", qingKuangList, intentType);
		}
	}
}
