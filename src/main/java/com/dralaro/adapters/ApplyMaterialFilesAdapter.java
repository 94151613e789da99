/*
 * Builds one row per uploaded-material entry for a LinearLayoutBaseAdapter, inflating a new
 * item_applymaterial view for each position. Each row shows the material name, optional fill and
 * material notes (their blocks are hidden when empty) and a sequence number offset by formlengh.
 * The upload and retake buttons are wired by intentType together with the bean's state. They
 * either open Ma_showBigPicActvity with the bean's PicPath, or start Cai_AddPicActivity for result
 * with request code 200, "num" 1 and the bean's ID, so the hosting Activity's onActivityResult
 * receives the capture.
 */
package com.dralaro.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralaro.smart_zhengwu.Cai_AddPicActivity;
import com.dralaro.smart_zhengwu.Ma_showBigPicActvity;
import com.dralaro.smart_zhengwu.R;
import com.dralaro.utils.Utils;
import com.dralaro.values.CaiLiaofileBean;
import com.dralaro.views.linearlayoutforlistview.LinearLayoutBaseAdapter;

import java.util.List;

public class ApplyMaterialFilesAdapter extends LinearLayoutBaseAdapter{

	/**
	 * Used to start activities and, on the upload and retake paths, cast to Activity, so it must
	 * be an Activity instance.
	 */
	private Context mContext;
	private String sxId;
	private List<CaiLiaofileBean> shenBaoCaiLiaoBeans;
	private LayoutInflater layoutInflater;
	/**
	 * Selects the button set: 0 and 1 let the user upload or retake, and 2 only lets them view an
	 * existing picture. Any other value leaves the buttons as the layout defines them.
	 */
	private int intentType;
	
	/**
	 * Added to the zero-based position when numbering rows, so a list shown after other entries
	 * continues their numbering.
	 */
	private int formlengh;
	
	public ApplyMaterialFilesAdapter(int intentType,int formlengh,Context mContext,String sxId , List<CaiLiaofileBean> applyMaterialsList , LayoutInflater layoutInflater) {
		super(mContext, applyMaterialsList);
		this.mContext = mContext;
		this.sxId = sxId;
		this.layoutInflater = layoutInflater;
		this.intentType = intentType ;		
		this.formlengh=formlengh;
		
	}

	@Override
	public View getView(int position) {
		// The superclass's item is cast back, so the list passed to the constructor must hold only
		// CaiLiaofileBean objects.
		final CaiLiaofileBean bean = (CaiLiaofileBean) getItem(position);
		// Rows are not recycled: each call inflates a new view with no parent.
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_applymaterial, null);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		TextView tv_tianbaoShuoMing = (TextView) view.findViewById(R.id.tv_tianbaoShuoMing);
		TextView tv_caiLiaoShuoMing= (TextView) view.findViewById(R.id.tv_caiLiaoShuoMing);
		TextView tv_xuHao= (TextView) view.findViewById(R.id.tv_xuHao);//序号
		LinearLayout ll_caiLiaoShuoMing = (LinearLayout) view.findViewById(R.id.ll_caiLiaoShuoMing);///材料说明
		LinearLayout ll_tianBaoShuoMing = (LinearLayout) view.findViewById(R.id.ll_tianBaoShuoMing);//填报说明
		Button btn_upload = (Button) view.findViewById(R.id.btn_upload);
		Button btn_chongXin = (Button) view.findViewById(R.id.btn_chongXin);
		
		// When the name is empty, the title keeps whatever text the layout gives it.
		if(!Utils.isEmpty(bean.getCl_clmc())){
			tv_title.setText(bean.getCl_clmc());
		}

		if(!Utils.isEmpty(bean.getFillDescr())){
			tv_tianbaoShuoMing.setText(bean.getFillDescr());
		}else{
			ll_tianBaoShuoMing.setVisibility(View.GONE);
		}
		
		if(!Utils.isEmpty(bean.getCl_clsm())){
			tv_caiLiaoShuoMing.setText(bean.getCl_clsm());
		}else{
			ll_caiLiaoShuoMing.setVisibility(View.GONE);
		}
		
		if(!Utils.isEmpty(bean.getOrder_num()+"")){
			// The int additions run before the string concatenation, so formlengh 3 and position 0
			// give 3+0+1 = 4 and the text "4", not "301".
			tv_xuHao.setText(formlengh+position+1+"");
		}	
		//intentType -- 0  （可以重新拍照）
	    if(intentType==0){
	    	//状态为2(标示拍照完成)
	    	if(bean.getState() == 2){
	    		// State 2 marks a finished capture: the main button shows it, and the retake
	    		// button is revealed next to it.
	    		btn_upload.setText("查看已有资料");
	    		btn_upload.setOnClickListener(new View.OnClickListener() {
	    			
	    			@Override
	    			public void onClick(View v) {
	    				Intent intent = new Intent(mContext,Ma_showBigPicActvity.class);
	    				intent.putExtra("PicPath", bean.getPicPath());
	    				mContext.startActivity(intent);
	    			}
	    		});
	    		
				btn_chongXin.setVisibility(View.VISIBLE);
				btn_chongXin.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Retaking goes through the same capture screen as the first upload.
						// Because of the cast, a non-Activity context makes this click throw
						// ClassCastException.
						Intent intent = new Intent(mContext,Cai_AddPicActivity.class);
						intent.putExtra("num", 1);
						intent.putExtra("ID", bean.getId());
						((Activity)mContext).startActivityForResult(intent, 200);
					}
				});
	    		
	    	}else if(bean.getState() == 4){
	    		// State 4 is handled only for intentType 0: the picture can be viewed, but the
	    		// retake button is hidden, so its listener cannot be reached.
	    		btn_upload.setText("查看");
	    		btn_upload.setOnClickListener(new View.OnClickListener() {
	    			
	    			@Override
	    			public void onClick(View v) {
	    				Intent intent = new Intent(mContext,Ma_showBigPicActvity.class);
	    				intent.putExtra("PicPath", bean.getPicPath());
	    				mContext.startActivity(intent);
	    			}
	    		});
	    		btn_chongXin.setVisibility(View.GONE);
				btn_chongXin.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,Cai_AddPicActivity.class);
						intent.putExtra("num", 1);
						intent.putExtra("ID", bean.getId());
						((Activity)mContext).startActivityForResult(intent, 200);
					}
				});
	    	}else{
	    		// Any state other than 2 or 4 offers a first upload, and the retake button's
	    		// visibility is left as inflated.
	    		btn_upload.setText("上传");
	    		btn_upload.setOnClickListener(new View.OnClickListener() {
		    			
	    			@Override
	    			public void onClick(View v) {
	    				Intent intent = new Intent(mContext,Cai_AddPicActivity.class);
	    				intent.putExtra("num", 1);
	    				intent.putExtra("ID", bean.getId());
	    				((Activity)mContext).startActivityForResult(intent, 200);
	    			}
	    		});
	    	}
	    }
	    
	    
	  //intentType -- 1 
	    if(intentType==1){
	    	//状态为2(标示拍照完成)
	    	if(bean.getState() == 2){
	    		// Same as intentType 0, except that state 4 falls into the upload branch here.
	    		btn_upload.setText("查看已有资料");
	    		btn_upload.setOnClickListener(new View.OnClickListener() {
	    			
	    			@Override
	    			public void onClick(View v) {
	    				Intent intent = new Intent(mContext,Ma_showBigPicActvity.class);
	    				intent.putExtra("PicPath", bean.getPicPath());
	    				mContext.startActivity(intent);
	    			}
	    		});
	    		
				btn_chongXin.setVisibility(View.VISIBLE);
				btn_chongXin.setOnClickListener(new View.OnClickListener() {				
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,Cai_AddPicActivity.class);
						intent.putExtra("num", 1);
						intent.putExtra("ID", bean.getId());
						((Activity)mContext).startActivityForResult(intent, 200);
					}
				});
	    		
	    	}else{
	    		btn_upload.setText("上传");
	    		btn_upload.setOnClickListener(new View.OnClickListener() {
		    			
	    			@Override
	    			public void onClick(View v) {
	    				Intent intent = new Intent(mContext,Cai_AddPicActivity.class);
	    				intent.putExtra("num", 1);
	    				intent.putExtra("ID", bean.getId());
	    				((Activity)mContext).startActivityForResult(intent, 200);
	    			}
	    		});
	    	}
	    }
	    if (intentType==2){//intentType--2
	    	   // Hidden by default. It reappears only when a picture path exists and the state is
	    	   // 2, so this mode never offers an upload action.
	    	   btn_upload.setVisibility(View.GONE);
			   if(!Utils.isEmpty(bean.getPicPath())){
	    	   //状态为2(标示拍照完成)
					if(bean.getState() == 2){
						btn_upload.setVisibility(View.VISIBLE);
						btn_upload.setText("查看");
						btn_upload.setOnClickListener(new View.OnClickListener() {
			    			
			    			@Override
			    			public void onClick(View v) {
			    				Intent intent = new Intent(mContext,Ma_showBigPicActvity.class);
			    				intent.putExtra("PicPath", bean.getPicPath());
			    				mContext.startActivity(intent);
			    			}
			    		});
			    		// The retake button stays hidden in this mode even though a listener is
			    		// attached.
			    		btn_chongXin.setVisibility(View.GONE);
						btn_chongXin.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(mContext,Cai_AddPicActivity.class);
								intent.putExtra("num", 1);
								intent.putExtra("ID", bean.getId());
								((Activity)mContext).startActivityForResult(intent, 200);
							}
						});
					}
				}else{
					// Without a picture path, both buttons are hidden whatever the state.
					btn_upload.setVisibility(View.GONE);
					btn_chongXin.setVisibility(View.GONE);
				}
	    }
		return view;
	    
	   
	}
}
