/*
 * Binds recommendation rows: the describe text, a cover loaded through Glide, the intro with
 * blanks stripped, and a reader count shown in units of ten thousand once it goes above 10000.
 */
package com.solberel.freeBook.readNative.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.bean.BookInfo;
import com.solberel.freeBook.util.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 推荐页面列表适配器
 */
public class BookRecommendAdapter extends CommonAdapter<BookInfo> {
    private Context context;

    public BookRecommendAdapter(Context context, List<BookInfo> datas) {
        super(context, R.layout.adapter_book_recommend, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, BookInfo bookInfo, int position) {
        holder.setText(R.id.tv_recommend_book_name, bookInfo.getDescribe());
        ImageView view = holder.getView(R.id.tv_recommend_book_img);
        Glide.with(context).load(bookInfo.getCover()).into(view);
        String describe = bookInfo.getIntro();
        String introStr="";
        // A null intro is shown as an empty string instead of "null".
        if (describe!=null){
            introStr= StringUtils.replaceBlank(describe) ;
        }
        Log.i("zy",introStr);
        holder.setText(R.id.tv_recommend_book_detail, introStr);
        // Integer division truncates, so 25000 shows "2万人阅读" and 19999 shows "1万人阅读". Exactly
        // 10000 goes to the else branch and shows "10000人阅读".
        if (bookInfo.getReadNum() > 10000) {
            holder.setText(R.id.tv_reading_number, bookInfo.getReadNum() / 10000 + "万人阅读");
        } else {
            holder.setText(R.id.tv_reading_number, bookInfo.getReadNum() + "人阅读");
        }
    }
}
