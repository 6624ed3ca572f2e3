/*
 * Binds each BookInfo to a numbered recommendation row showing rank, name and author. The first
 * three ranks get the accent colour and the rest are gray.
 */
package com.solberel.freeBook.readNative.adapter;

import android.content.Context;
import android.widget.TextView;

import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.bean.BookInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BookStoreTodayRecommendAdapter extends CommonAdapter<BookInfo> {
	private Context context;

	public BookStoreTodayRecommendAdapter(Context context, List<BookInfo> datas) {
		super(context, R.layout.adapter_bookstore_today_recommend, datas);
		this.context = context;
	}

	@Override
	protected void convert(ViewHolder holder, BookInfo  bookInfo, int position) {
		TextView tvPosition = holder.getView(R.id.tv_position);
		TextView bookName = holder.getView(R.id.tv_bookstore_today_recommend_book_name);
		TextView bookAuthor = holder.getView(R.id.tv_bookstore_today_recommend_book_arther);
		// position is zero-based, so row 0 shows "1"; the "" concatenation makes the number text
		// instead of a resource id.
		tvPosition.setText(""+(position+1));
		// Positions 0, 1 and 2 are the top three; the else branch resets recycled rows that
		// earlier held the accent colour.
		if (position==0||position==1||position==2){
			tvPosition.setTextColor(context.getResources().getColor(R.color.myAccentColor));
		}else{
			tvPosition.setTextColor(context.getResources().getColor(R.color.gray));
		}

		bookName.setText(bookInfo.getBookName());
		bookAuthor.setText(bookInfo.getAuthor());
	}

}
