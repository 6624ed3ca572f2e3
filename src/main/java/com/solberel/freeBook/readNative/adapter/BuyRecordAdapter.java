/*
 * Binds each RecordInfo as a purchase row with the book name, the number of chapters bought, the
 * last purchase time and the cover. The row's record button opens ConsumeRecordActivity for that
 * book, passing isBookRecord=true and the bookId as intent extras.
 */
package com.solberel.freeBook.readNative.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.activity.ConsumeRecordActivity;
import com.solberel.freeBook.readNative.bean.RecordInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BuyRecordAdapter extends  CommonAdapter<RecordInfo>{
	private Context context;

	public BuyRecordAdapter(Context context, List<RecordInfo> datas) {
		super(context, R.layout.adapter_buy_record, datas);
		this.context = context;
	}
	@Override
	protected void convert(ViewHolder holder, RecordInfo buyRecordInfo, int position) {
		holder.setText(R.id.tv_buy_record_book_name,"购买"+buyRecordInfo.getBookName());
		holder.setText(R.id.tv_buy_record_book_chapter,"已购买"+buyRecordInfo.getBuyScetionNum()+"章");
		holder.setText(R.id.tv_consume_record_time,buyRecordInfo.getBuyLastTime());
		ImageView imageView = holder.getView(R.id.iv_buy_record_book_img);
		Glide.with(context).load(buyRecordInfo.getCover()).into(imageView);

		// The id is copied into a final local so the anonymous listener can capture it. The
		// listener is set again on every bind, so a recycled row always opens the book it
		// currently shows.
		final int bookID = buyRecordInfo.getBookID();
		Log.i("zy","bookid"+bookID);
		TextView textView= holder.getView(R.id.tv_buy_record);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context,ConsumeRecordActivity.class);
				intent.putExtra("isBookRecord",true);
              intent.putExtra("bookId",bookID);
				context.startActivity(intent);
			}
		});
	}
}
