package com.dralaro.smart_zhengwu;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.Utils;
import com.dralaro.utils.loctionpic.ImageItem;
import com.dralaro.values.Values;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 选择图片来源：拍照 / 从相册选择 / 取消。
 * The camera and the album are the system's: this screen hands on to their intents and returns
 * a file under Values.SDCARD_FILE("pic"). Result 1 = a camera shot, "picPath" holds its path;
 * result 2 = an album pick, "picPath" holds an ArrayList of one ImageItem (the picked content is
 * copied into the pic folder). Both echo the "ID" extra the screen was started with. Callers pass
 * "num" = 1, and one picture is all the system picker returns.
 */
public class Cai_AddPicActivity extends StyleAnimActivity {

	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_ALBUM = 2;
	private static final int REQUEST_PERMISSION_CAMERA = 3;

	/** The file the camera writes to. */
	private File cameraFile;

	@Override
	public int layoutResID() {
		return R.layout.activity_add_pic;
	}

	@Override
	public void findView() {
		findViewById(R.id.btn_paizhao).setOnClickListener(this);
		findViewById(R.id.btn_xiangce).setOnClickListener(this);
		findViewById(R.id.btn_quXiao).setOnClickListener(this);
	}

	@Override
	public void init() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_paizhao:
			// The manifest declares CAMERA, so the camera intent needs it granted.
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
			} else {
				takePhoto();
			}
			break;
		case R.id.btn_xiangce:
			pickAlbum();
			break;
		case R.id.btn_quXiao:
			finish();
			break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == REQUEST_PERMISSION_CAMERA) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				takePhoto();
			} else {
				Utils.showToast(mContext, "请在权限管理中设置相机权限");
			}
		}
	}

	private void takePhoto() {
		File dir = new File(Values.SDCARD_FILE("pic"));
		dir.mkdirs();
		cameraFile = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
		Uri uri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			uri = FileProvider.getUriForFile(this, "com.dralaro.smart_zhengwu.fileprovider", cameraFile);
		} else {
			uri = Uri.fromFile(cameraFile);
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		try {
			startActivityForResult(intent, REQUEST_CAMERA);
		} catch (ActivityNotFoundException e) {
			Utils.showToast(mContext, "没有可用的相机");
		}
	}

	private void pickAlbum() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		try {
			startActivityForResult(intent, REQUEST_ALBUM);
		} catch (ActivityNotFoundException e) {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			try {
				startActivityForResult(intent, REQUEST_ALBUM);
			} catch (ActivityNotFoundException e2) {
				Utils.showToast(mContext, "没有可用的相册");
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_CAMERA) {
			if (cameraFile != null && cameraFile.length() > 0) {
				photoTaken(cameraFile.getAbsolutePath());
			} else {
				Utils.showToast(mContext, "拍照失败");
			}
		} else if (requestCode == REQUEST_ALBUM) {
			String path = data == null || data.getData() == null ? null : copyToPic(data.getData());
			if (path != null) {
				photoPicked(path);
			} else {
				Utils.showToast(mContext, "读取图片失败");
			}
		}
	}

	/** Returns a camera shot: result 1, "picPath" = the file's path. */
	protected void photoTaken(String path) {
		Intent intent = new Intent();
		intent.putExtra("picPath", path);
		intent.putExtra("ID", getIntent().getStringExtra("ID"));
		setResult(1, intent);
		finish();
	}

	/** Returns an album pick: result 2, "picPath" = a list holding one ImageItem. */
	protected void photoPicked(String path) {
		ArrayList<ImageItem> list = new ArrayList<>();
		ImageItem item = new ImageItem();
		item.imagePath = path;
		list.add(item);
		Intent intent = new Intent();
		intent.putExtra("picPath", list);
		intent.putExtra("ID", getIntent().getStringExtra("ID"));
		setResult(2, intent);
		finish();
	}

	/** Copies the picked content into the pic folder; null when it cannot be read. */
	private String copyToPic(Uri uri) {
		File dir = new File(Values.SDCARD_FILE("pic"));
		dir.mkdirs();
		File file = new File(dir, "album_" + System.currentTimeMillis() + ".jpg");
		try (InputStream in = getContentResolver().openInputStream(uri);
			 OutputStream out = new FileOutputStream(file)) {
			if (in == null) {
				return null;
			}
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return file.getAbsolutePath();
		} catch (IOException | SecurityException e) {
			e.printStackTrace();
			return null;
		}
	}
}
