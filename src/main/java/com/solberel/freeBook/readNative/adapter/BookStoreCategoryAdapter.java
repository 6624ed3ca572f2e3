/*
 * Binds CategoryBean rows, each with a Glide image, the name, a description joined from a string
 * list and a divider line that is hidden on the last row. The class keeps its own reference to the
 * row list beside the base adapter's mDatas. setDatas swaps both and getDatas returns this class's
 * copy of the reference, so the two always point at the same list.
 */
package com.solberel.freeBook.readNative.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.bean.CategoryBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BookStoreCategoryAdapter extends CommonAdapter<CategoryBean> {
	private Context context;
	private List<CategoryBean> datas;

	public BookStoreCategoryAdapter(Context context, List<CategoryBean>  datas) {
		super(context, R.layout.adapter_bookstore_category, datas);
		this.context = context;
		this.datas=datas;
	}

	@Override
	protected void convert(ViewHolder holder, CategoryBean categoryBean, int position) {
		ImageView view = holder.getView(R.id.iv_bookstore_category_img);
		Glide.with(context).load(categoryBean.getCategrotyPic()).into(view);

		//分类名称
		holder.setText(R.id.tv_bookstore_category_name,categoryBean.getCategoryName());

		//分类介绍
		List<String> categrotyDesc = categoryBean.getCategrotyDesc();
		String categrotyDescTxt="";
		// Entries are joined with "  |  " between them, so ["a","b"] becomes "a  |  b"; a null or
		// empty list gives an empty string, which still replaces any text left on a recycled row.
		if (categrotyDesc!=null&&categrotyDesc.size()>0){
			for (int i =0 ; i < categrotyDesc.size();i++){
				String s = categrotyDesc.get(i);
				if (i==0){
					categrotyDescTxt+=s;
				}else {
					categrotyDescTxt+="  |  "+s;
				}
			}
		}
		holder.setText(R.id.tv_bookstore_category_detail,categrotyDescTxt);
		Log.i("zy","BookStoreCategoryAdapter"+categoryBean.toString());


		View lineview = holder.getView(R.id.view_line);
		// The last row is judged by this class's own datas field, which setDatas replaces too.
		if (position==datas.size()-1){
			lineview.setVisibility(View.GONE);
		}else {
			lineview.setVisibility(View.VISIBLE);
		}

	}



	@Override
	public List<CategoryBean> getDatas() {
		return datas;
	}

	/**
	 * Replaces the rows the adapter shows, the list getDatas returns and the last-row check reads.
	 */
	public void setDatas(List<CategoryBean> datas) {
		this.datas = datas;
		// Updating mDatas as well keeps the base adapter's rows and this class's last-row check on
		// the same list; no notify call is made here.
		mDatas = datas;
	}
}
