/*
 * Shows the signed-in user's cached profile (phone, username, name, ID number and avatar) and
 * sends each row tap to another screen, then refreshes the view when that screen returns. The
 * profile is read from the ACache store "user" under key "userInfo" in init, and it is reread or
 * written back there after edits, so this cache is the state shared with the other screens.
 * Changing the avatar runs in this order: picker result under request 1, then the system crop
 * action under request 3, then the cropped bitmap is saved to a fixed file, shown and announced by
 * broadcast. After real-name verification returns, UserInfoAPI is called and userResult merges the
 * name and ID number into the cache.
 */
package com.dralaro.smart_zhengwu;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.dralaro.apis.UserInfoAPI;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.utils.CCM_Bitmap;
import com.dralaro.utils.Cai_Null;
import com.dralaro.utils.Utils;
import com.dralaro.utils.loctionpic.ImageItem;
import com.dralaro.values.UserInfo;
import com.dralaro.values.Values;
import com.dralaro.views.glide.GlideCircleTransform;

import java.io.File;
import java.util.List;

public class Cai_GeRenActivity extends StyleAnimActivity implements UserInfoAPI.UserInfoIF{
	
	private TextView	tv_phone;
	private TextView	tv_username;
	private TextView	tv_name;
	private TextView	tv_zhengjianhao;
	
	/**
	 * userResult and setPicToView change this object in place and store it back into the cache.
	 */
	private UserInfo 	userInfo;
	private ImageView 	iv_touxiang;
	

	@Override
	public int layoutResID() {
		return R.layout.activity_geren;
	}

	@Override
	public void findView() {
		
		findViewById(R.id.iv_fanhui).setOnClickListener(this);
		findViewById(R.id.rl_1).setOnClickListener(this); //修改头像
		findViewById(R.id.rl_2).setOnClickListener(this);
		findViewById(R.id.rl_3).setOnClickListener(this);
		findViewById(R.id.rl_4).setOnClickListener(this);
		iv_touxiang = (ImageView) findViewById(R.id.iv_touxiang);
		
		tv_phone     	  = (TextView) findViewById(R.id.tv_phone);
		tv_username  	  = (TextView) findViewById(R.id.tv_username);
		tv_name 	     = (TextView) findViewById(R.id.tv_name);
		tv_zhengjianhao  = (TextView) findViewById(R.id.tv_zhengjianhao);
		
	}

	@Override
	public void init() {
		// Requires a UserInfo already stored under this key, as the login screen does on success.
		userInfo = (UserInfo) ACache.get(getApplicationContext(),"user").getAsObject("userInfo");
        tv_phone.setText(userInfo.getPhone());
        tv_username.setText(Cai_Null.setText(userInfo.getUsername()));
        tv_name.setText(Cai_Null.setText(userInfo.getName()));
        tv_zhengjianhao.setText(Cai_Null.setText(userInfo.getIdCard()));
        
        // Loads the avatar from the fixed file that setPicToView writes; the time-based signature
        // makes Glide treat every load as new, so a replaced file is not served from its cache,
        // and def_touxiang shows when the load fails.
        Glide.with(mContext).load(Values.SDCARD_FILE("pic/wode")+"wodeIcon.jpg")
                .centerCrop()
                .error(R.mipmap.def_touxiang)
                .signature( new StringSignature(""+System.currentTimeMillis()))//刷新缓存
                .transform(new GlideCircleTransform(mContext))
                .into(iv_touxiang);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.iv_fanhui :
			finish();
			break;
			
		// Passes num=1 to the picker; its reply comes back under request code 1.
		case R.id.rl_1:
			Intent picIntent = new Intent(this,Cai_AddPicActivity.class);
			picIntent.putExtra("num",1);
			startActivityForResult(picIntent, 1);
			break;
			
		case R.id.rl_2:	//手机号码
			Intent phoneIntent = new Intent(this,Ma_ChangeUserPhoneActivity.class);
			phoneIntent.putExtra("title", "手机号码");
			startActivityForResult(phoneIntent, 11);
			break;
		case R.id.rl_3:	//昵称
			Intent nameIntent = new Intent(this,Ma_ChangeUserNameActivity.class);
			nameIntent.putExtra("title", "用户名");
			startActivityForResult(nameIntent, 12);
			break;
		case R.id.rl_4:
			// Whatever result code verification returns, coming back under code 20 reruns the user
			// info request.
			Intent shiming = new Intent(mContext,Cai_ShimingRenzhengActivity.class);
			startActivityForResult(shiming, 20);
			break;
			
		}
		
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		Uri mUri;
		// Request codes match those passed to startActivityForResult: 1 picker, 3 crop, 11 phone,
		// 12 username, 20 real-name verification.
		switch (requestCode) {
		case 1:
			// Result code 1 carries one photo path as a String; result code 2 carries a List of
			// ImageItem, of which only the first is used.
			if (resultCode==1) {
				//拍照
				String picPath = data.getStringExtra("picPath");
				// The authority string must match a FileProvider declared for this app, or
				// getUriForFile throws.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					//如果在Android7.0以上，使用FileProvider获取Uri
					mUri = FileProvider.getUriForFile(this, "com.dralaro.smart_zhengwu.fileprovider", new File(picPath));
				} else {
					mUri=FileProvider.getUriForFile(this, "com.dralaro.smart_zhengwu.fileprovider", new File(picPath));
				}
				startPhotoZoom(mUri);
			}else if (resultCode == 2) {
				//多图片
				String picPath = ((List<ImageItem>) data.getSerializableExtra("picPath")).get(0).imagePath;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					//如果在Android7.0以上,使用FileProvider获取Uri
					mUri = FileProvider.getUriForFile(this, "com.dralaro.smart_zhengwu.fileprovider", new File(picPath));
				} else {
					// Below Android 7.0 other apps accept a plain file Uri, so no provider is
					// needed here.
					mUri = Uri.fromFile(new File(picPath));
				}
				startPhotoZoom(mUri);
			}

			break;
		case 3:
			// data may be null, so it is checked before setPicToView reads its extras.
			if (data != null) {
				setPicToView(data);
			}
		case 11:
			if (resultCode==1) {
				// Rereads the profile from the cache instead of the reply Intent, so the value
				// shown is what the phone screen stored.
				userInfo = (UserInfo) ACache.get(mContext,"user").getAsObject("userInfo");
                tv_phone.setText(Cai_Null.setText(userInfo.getPhone()));
			}
			break;
		case 12:
			if (resultCode==1) {
				userInfo = (UserInfo) ACache.get(mContext,"user").getAsObject("userInfo");
                tv_username.setText(Cai_Null.setText(userInfo.getUsername()));
                // The extra name=userName tells receivers the user name changed, as distinct from
                // the avatar update sent with name=ma.
                Intent intent = new Intent();
				intent.setAction("com.dralaro.update.zhengwu");
				intent.putExtra("name", "userName");
				sendBroadcast(intent);
			}
			break;
		case 20:
			// Sends the cached profile, which carries the access token set at login, so the reply
			// reaches userResult.
			new UserInfoAPI(userInfo,this).request();
			break;

		default:
			break;
		}
		
	}

	@Override
	public void userResult(boolean isOk, UserInfo userInfo) {
		if (isOk) {
			
			// Only name and ID number are copied into the held profile, so its token, phone and
			// photo stay as they were; the merged object is written back before the broadcast goes
			// out.
			this.userInfo.setName(userInfo.getName());
			this.userInfo.setIdCard(userInfo.getIdCard());
			
			ACache.get(this,"user").put("userInfo", this.userInfo);
			
			sendBroadcast(new Intent("com.dralaro.success.zhengwu"));
			
			tv_name.setText(Cai_Null.setText(userInfo.getName()));
			tv_zhengjianhao.setText(Cai_Null.setText(userInfo.getIdCard()));
			
		}else {
			Utils.showToast(mContext, R.string.err_userinfo);
		}
		
	}
	
	/*时间选择器*/
	private void DateDialog(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			new DatePickerDialog(mContext);
		}
	}
	
	/**
	 * * 裁剪图片方法实现
	 */
	public void startPhotoZoom(Uri uri) {

		// The read-permission flag lets the cropping app open a FileProvider Uri passed from this
		// app.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		//aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		//outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		// return-data makes the cropped 150x150 bitmap come back in the result extras under
		// "data", which setPicToView reads.
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	/**
	 * 保存裁剪之后的图片数据
	 */
	private void setPicToView(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");

			// Every crop overwrites this same path, which is why both Glide loads use a time
			// signature.
			String newImgName = Values.SDCARD_FILE("pic/wode")+"wodeIcon.jpg";
			CCM_Bitmap.getBitmapToFile(photo, newImgName);
			userInfo.setPhoto(newImgName);
			ACache.get(mContext,"user").put("userInfo", userInfo);
			Glide.with(this).load(Values.SDCARD_FILE("pic/wode")+"wodeIcon.jpg")
					.centerCrop()
					.error(R.mipmap.def_touxiang)
					.signature( new StringSignature(""+System.currentTimeMillis()))//刷新缓存
					.transform(new GlideCircleTransform(getApplicationContext()))
					.into(iv_touxiang);
			Intent intent = new Intent();
			intent.setAction("com.dralaro.update.zhengwu");
			intent.putExtra("name","ma");
			sendBroadcast(intent);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
