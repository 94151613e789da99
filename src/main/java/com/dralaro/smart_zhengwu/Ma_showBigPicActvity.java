/*
 * Shows one picture full screen, loaded with Glide and fitted to the view. When the intent extra
 * "isHandler" is 1, the "PicPath" extra is prefixed with Values.ServiceURL; otherwise it is loaded
 * as given. Tapping the image closes the screen.
 */
package com.dralaro.smart_zhengwu;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.values.Values;

/**
 * 浏览大图
 * 
 */
public class Ma_showBigPicActvity extends StyleAnimActivity {

	private Bitmap bitmap;
	private ImageView image;// 放大的图片
	private String path;
	private int isHandler;
	@Override
	public int layoutResID() {
		return R.layout.activity_ma_showbigpic_actvity;
	}

	@Override
	public void findView() {
		path =  getIntent().getStringExtra("PicPath");
		// Defaults to 0 when the extra is absent, which loads path unchanged.
		isHandler=getIntent().getIntExtra("isHandler", 0);
		image = (ImageView) findViewById(R.id.image);
		image.setOnClickListener(this);
	}

	@Override
	public void init() {
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		if(isHandler==1) {
			Glide.with(this).load(Values.ServiceURL + path).fitCenter().into(image);
		}else{
			Glide.with(this).load(path).fitCenter().into(image);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.image:
				finish();
				break;
		}
	}
}
