/*
 * Detail screen built directly on AppCompatActivity. onCreate sets the layout and then calls
 * findView, which looks up six text views and wires two click targets. The back icon closes the
 * screen, and the guide row opens Ma_BanShiZhiNanActivity. None of the six text views is given
 * text here, so they show whatever the layout holds.
 */
package com.dralaro.smart_zhengwu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class Ma_YGZWDetailsActivity extends AppCompatActivity implements View.OnClickListener {

	private TextView tv_ZhengWuTitle;
	private TextView tv_bianMa;
	private TextView tv_yiJu;
	private TextView tv_leiXing;
	private TextView tv_jianDuZhuTi;
	private TextView tv_jianDuFangShi;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ygzwdetails);
		// Must follow setContentView, because findViewById searches the inflated layout and
		// returns null before it exists.
		findView();
	}

	private void findView() {
		tv_ZhengWuTitle = (TextView) findViewById(R.id.tv_ZhengWuTitle);
		tv_bianMa = (TextView) findViewById(R.id.tv_bianMa);
		tv_yiJu = (TextView) findViewById(R.id.tv_yiJu);
		tv_leiXing = (TextView) findViewById(R.id.tv_leiXing);
		tv_jianDuZhuTi = (TextView) findViewById(R.id.tv_jianDuZhuTi);
		tv_jianDuFangShi = (TextView) findViewById(R.id.tv_jianDuFangShi);
		findViewById(R.id.iv_fanHui).setOnClickListener(this);
		findViewById(R.id.rl_zhiNan).setOnClickListener(this);



	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.iv_fanHui :
				finish();
				break;
			case R.id.rl_zhiNan :
				// The guide screen is started without extras, so it receives nothing about the
				// item shown here.
				Intent intent = new Intent(this , Ma_BanShiZhiNanActivity.class);
				startActivity(intent);
				break;
		}
	}
}
