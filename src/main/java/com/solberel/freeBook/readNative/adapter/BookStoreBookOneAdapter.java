/*
 * Binds each BookInfo to a row of the first book-store layout, showing the name, the author and a
 * cover loaded through Glide. A hot badge is shown or hidden, and the constructor flag fixes that
 * choice for every row of the adapter.
 */
package com.solberel.freeBook.readNative.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.bean.BookInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BookStoreBookOneAdapter extends CommonAdapter<BookInfo>{
	private Context context;
	private boolean isShowHot;//是否显示热门标签

	public BookStoreBookOneAdapter(Context context, List<BookInfo> datas, boolean isShowHot) {
		super(context, R.layout.adapter_bookstore_book_one, datas);
		this.context = context;
		this.isShowHot = isShowHot;
	}

	@Override
	protected void convert(ViewHolder holder, BookInfo bookInfo, int position) {
		ImageView imageView = holder.getView(R.id.iv_book_img_type_one);
		TextView bookName = holder.getView(R.id.tv_book_name_type_one);
		TextView bookAuthor = holder.getView(R.id.tv_book_author_type_one);
		bookName.setText(bookInfo.getBookName());
		bookAuthor.setText(bookInfo.getAuthor());
		Glide.with(context).load(bookInfo.getCover()).into(imageView);

		//设置是否显示热门标签
		ImageView hotImg = holder.getView(R.id.iv_book_hot);
		// The badge visibility is set on every bind, so the layout's default never decides it and
		// recycled rows always match the flag.
		if (isShowHot){
			hotImg.setVisibility(View.VISIBLE);
		}else {
			hotImg.setVisibility(View.GONE);
		}

	}
}
