/*
 * Binds each BookInfo to a row of the second book-store layout: name, author, intro, a Glide
 * cover, up to three category labels and an optional rank number. The rank flag is fixed for the
 * whole adapter by the constructor. The category labels depend on each book's own category list.
 */
package com.solberel.freeBook.readNative.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.bean.BookInfo;
import com.solberel.freeBook.readNative.bean.CategoryInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BookStoreBookTwoAdapter  extends CommonAdapter<BookInfo>{
	private Context context;

	public BookStoreBookTwoAdapter(Context context, List<BookInfo> datas, boolean isShowRankingNum) {
		super(context, R.layout.adapter_bookstore_book_two, datas);
		this.context = context;
		this.isShowRankingNum=isShowRankingNum;
	}
	//设置是否显示排名
	boolean isShowRankingNum ;
	@Override
	protected void convert(ViewHolder holder, BookInfo bookInfo, int position) {
		ImageView imageView = holder.getView(R.id.iv_book_img_type_two);
		TextView bookName = holder.getView(R.id.tv_book_name_type_two);
		TextView bookAuthor = holder.getView(R.id.tv_book_author_type_two);
		TextView bookDetail = holder.getView(R.id.tv_book_content_type_one);
		TextView bookCategory1 = holder.getView(R.id.tv_book_type_two_recommend);
		TextView bookCategory2= holder.getView(R.id.tv_book_type_two_category);
		TextView bookCategory3 = holder.getView(R.id.tv_book_type_two_finish);

		bookName.setText(bookInfo.getBookName());
		bookAuthor.setText(bookInfo.getAuthor());
		bookDetail.setText(bookInfo.getIntro());

		//根据categoryList的size()设置categoryName
		List<CategoryInfo> categoryList = bookInfo.getCategoryList();
		// All three labels are made visible first, and then the size switch hides the unused ones;
		// a list of 2, for example, fills the first two labels from items 0 and 1 and hides the
		// third.
		if (categoryList!=null){
			bookCategory1.setVisibility(View.VISIBLE);
			bookCategory2.setVisibility(View.VISIBLE);
			bookCategory3.setVisibility(View.VISIBLE);
			switch (categoryList.size()){
				case 1:
					bookCategory1.setText(categoryList.get(0).getCategoryName());
					bookCategory2.setVisibility(View.GONE);
					bookCategory3.setVisibility(View.GONE);
					break;
				case 2:
					bookCategory1.setText(categoryList.get(0).getCategoryName());
					bookCategory2.setText(categoryList.get(1).getCategoryName());
					bookCategory3.setVisibility(View.GONE);
					break;
				case 3:
					bookCategory1.setText(categoryList.get(0).getCategoryName());
					bookCategory2.setText(categoryList.get(1).getCategoryName());
					bookCategory3.setText(categoryList.get(2).getCategoryName());
					break;
				// An empty list, or one with more than three entries, hides all three labels, so a
				// book with four categories shows none.
				default:
					bookCategory1.setVisibility(View.GONE);
					bookCategory2.setVisibility(View.GONE);
					bookCategory3.setVisibility(View.GONE);
					break;
			}
		}
		Glide.with(context).load(bookInfo.getCover()).into(imageView);

		//设置排名,就是设置个number
		 TextView rankingNumber = holder.getView(R.id.tv_ranking_number);
		if (isShowRankingNum){
			rankingNumber.setVisibility(View.VISIBLE);
			// position is zero-based, so the first row shows "1"; concatenating with "" turns the
			// int into text, so setText does not take it as a resource id.
			rankingNumber.setText(""+(position+1));
	  }else {
			rankingNumber.setVisibility(View.GONE);
		}

	}
}
