/*
 * Settings screen: findView binds the rows and labels and sends their clicks to onClick. init then
 * sets the title, hides the password and logout rows when isLogin finds no cached user, starts a
 * background size count of the local storage folder and shows the installed version name. From
 * onClick, the cache row asks for confirmation before clear empties two subfolders off the UI
 * thread. The logout row calls UserLogoutAPI and, on success, clears the "user" cache and
 * broadcasts an exit intent. The update row sends the version code to UpDateVersionAPI, whose
 * getUpdateVersion callback opens the update dialog.
 */
package com.dralaro.smart_zhengwu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralaro.apis.UpDateVersionAPI;
import com.dralaro.apis.UserLogoutAPI;
import com.dralaro.dialog.LoadingProgressDialog;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.utils.FileTool;
import com.dralaro.utils.Utils;
import com.dralaro.values.UserInfo;
import com.dralaro.values.Values;

import java.io.File;

/**
 * 功能描述：设置界面
 */
public class Cai_SettingActivity extends StyleAnimActivity implements UpDateVersionAPI.UpdateVersionIF {

	private TextView tv_title;
	private TextView tv_size;
	/**
	 * Logout wait dialog: built once in init, then shown and cancelled by exitLogin around the
	 * logout request.
	 */
	private LoadingProgressDialog lpd;
	/**
	 * Filled lazily by isLogin from the "user" cache and stays null while no user is cached;
	 * exitLogin reads its access token.
	 */
	private UserInfo userInfo;
	/**
	 * rl_1 and rl_4 are kept as fields, unlike the other rows, so init can hide them for users who
	 * are not logged in.
	 */
	private RelativeLayout rl_1;
	private RelativeLayout rl_4;
	private TextView tv_versonName;

	@Override
	public int layoutResID() {

		return R.layout.activity_setting;
	}

	@Override
	public void findView() {

		findViewById(R.id.iv_fanhui).setOnClickListener(this);
		findViewById(R.id.rl_2).setOnClickListener(this);
		findViewById(R.id.rl_3).setOnClickListener(this);
		findViewById(R.id.rl_5).setOnClickListener(this);
		rl_1 = (RelativeLayout) findViewById(R.id.rl_1);
		rl_1.setOnClickListener(this);
		rl_4 = (RelativeLayout) findViewById(R.id.rl_4);
		rl_4.setOnClickListener(this);

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_size = (TextView) findViewById(R.id.tv_size);
		tv_versonName = (TextView) findViewById(R.id.tv_versonName);
	}

	@Override
	public void init() {

		// init reads tv_title, rl_1, rl_4 and tv_versonName, so it depends on findView having
		// bound them first.
		tv_title.setText("\u8bbe\u7f6e");

		// 退出登录等待对话框
		lpd = new LoadingProgressDialog();
		lpd.setMessage("\u6b63\u5728\u63a8\u51fa\u5f53\u524d\u8d26\u6237\uff0c\u8bf7\u7a0d\u7b49...");
		lpd.create(mContext, 0);

		// Hiding rl_4 here means exitLogin can only be reached after isLogin has assigned
		// userInfo, which exitLogin dereferences.
		if (!isLogin()) {
			rl_1.setVisibility(View.GONE);
			rl_4.setVisibility(View.GONE);
		}

		// Returns at once; the size label is only filled later, when the background task posts its
		// result.
		folderSize();

		PackageManager manager = getPackageManager();
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String versionName = info.versionName;
		tv_versonName.setText("v" + versionName);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_fanhui:
			finish();
			break;
		case R.id.rl_1: {// 修改密码
			Intent intent = new Intent(mContext, Cai_UpdatePasswordActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.rl_2:
			clearDialog();
			break;
		case R.id.rl_3: {// 关于我们
			Intent intent = new Intent(mContext, Cai_WebDetailActivity.class);
			intent.putExtra("url", "http://www.beijing.gov.cn/zdxx/t1430933.htm");
			intent.putExtra("title", "\u5173\u4e8e\u6211\u4eec");
			startActivity(intent);
		}
			break;
		case R.id.rl_4:
			exitLogin();
			break;
		case R.id.rl_5: {// 版本更新
			// The installed versionCode is read fresh on each tap and sent to the server; if the
			// lookup fails, the error is only logged and no request goes out.
			PackageManager manager = getPackageManager();
			PackageInfo info = null;
			try {
				info = manager.getPackageInfo(getPackageName(), 0);
				int versionCode = info.versionCode;
				checkUpdata(versionCode);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
			break;
		default:
			break;
		}
	}

	/**
	 * 请求服务器检查版本信息
	 * 
	 * @param versionCode
	 */
	private void checkUpdata(int versionCode) {

		new UpDateVersionAPI(versionCode, this).request();
	}

	/**
	 * 请求更新的对话框
	 */
	private void updataDialog(final String updataUrl, String versionName, String remark) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("\u53d1\u73b0\u65b0\u7248\u672c" + versionName);
		builder.setMessage(remark);
		builder.setPositiveButton("\u66f4\u65b0", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The download URL is handed to whatever app handles ACTION_VIEW, such as a
				// browser, rather than being downloaded by this screen.
				Uri uri = Uri.parse(updataUrl);
				Intent intent = new Intent("android.intent.action.VIEW", uri);
				startActivity(intent);
			}
		});
		builder.setNegativeButton("\u6682\u4e0d\u66f4\u65b0", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.create().show();
	}

	/**
	 * 求文件夹大小
	 * 
	 */
	private void folderSize() {
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				// The folder walk and formatting run in doInBackground so a large tree does not
				// block the UI thread; only onPostExecute touches tv_size.
				File file = new File(Values.SDCARD_DIR);
				long size = FileTool.getFolderSize(file);
				return FileTool.getFormatSize(size);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				tv_size.setText(result);
			}
		};
		task.execute();
	}

	/**
	 * 清除缓存对话框
	 */
	private void clearDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("\u60a8\u786e\u5b9a\u8981\u5220\u9664\u672c\u5730\u7f13\u5b58\u5417");
		builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				clear();
			}
		});
		builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.create().show();
	}

	/**
	 * 执行删除本地数据
	 */
	private void clear() {

		// A new dialog is created for each clear call and captured as final so onPostExecute can
		// cancel it.
		final LoadingProgressDialog dialog = new LoadingProgressDialog();
		dialog.setTitle("\u6e29\u99a8\u63d0\u793a");
		dialog.setMessage("\u6570\u636e\u5220\u9664\u4e2d\uff0c\u8bf7\u7a0d\u7b49...");
		dialog.create(this, 0);
		dialog.show();

		AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {

				// flag becomes true only when both delete calls return without throwing; any
				// exception leaves it false, which selects the failure toast.
				Boolean flag = false;
				try {
					// Only the pic and .diskCache subfolders are cleared, so the fixed label set
					// on success is not a recount of SDCARD_DIR.
					FileTool.deleteFolderFile(Values.SDCARD_FILE("pic"), false);
					FileTool.deleteFolderFile(Values.SDCARD_FILE(".diskCache"), false);
					flag = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return flag;
			}

			@Override
			protected void onPostExecute(Boolean deleted) {
				super.onPostExecute(deleted);
				dialog.cancel();
				if (deleted) {
					Utils.showToast(getApplicationContext(), "\u6e05\u9664\u6210\u529f");
					tv_size.setText("\u65e0");
				} else {
					Utils.showToast(getApplicationContext(), "\u6e05\u9664\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
				}
			}
		};
		task.execute();
	}

	/**
	 * 退出登录
	 */
	private void exitLogin() {
		lpd.show();
		new UserLogoutAPI(userInfo.getAccess_token(), new UserLogoutAPI.LogoutIF() {
			@Override
			public void logout(boolean isOk, String msg) {
				lpd.cancel();
				Utils.showToast(mContext, msg);
				// On failure the server message is still toasted, but the screen stays open and
				// the user cache is left as it was.
				if (isOk) {
					// 清空缓存信息
					ACache.get(getApplicationContext(), "user").clear();

					sendBroadcast(new Intent("com.dralaro.exitLogin.zhengwu"));
					finish();

				}
			}
		}).request();
	}

	/**
	 * 判断用户是否已经登录了
	 * 
	 * @return true:返回true并且userinfo保存一份拷贝，false 返回false
	 */
	public boolean isLogin() {
		// The field is checked first, so the cache is read from storage only until a user has been
		// found once.
		if (userInfo != null) {
			return true;
		} else {
			ACache acache = ACache.get(getApplicationContext(), "user");
			Object asObject = acache.getAsObject("userInfo");
			if (asObject != null) {
				userInfo = (UserInfo) asObject;
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * UpDateVersionAPI callback; it only forwards the server's URL, version name and remark to the
	 * update dialog.
	 */
	@Override
	public void getUpdateVersion(String downLoadURL, String versionName, String remark) {
		updataDialog(downLoadURL, versionName, remark);
	}
}
