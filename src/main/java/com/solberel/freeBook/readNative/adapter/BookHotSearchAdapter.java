/*
 * Lists hot-search book names, coloring the first two positions with the accent color and every
 * other position black.
 */
package com.solberel.freeBook.readNative.adapter;

import android.content.Context;

import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.bean.BookInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BookHotSearchAdapter extends CommonAdapter<BookInfo> {
    private Context context;

    public BookHotSearchAdapter(Context context, List<BookInfo> datas) {
        super(context, R.layout.adapter_book_hot_search, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, BookInfo bookInfo, int position) {
        holder.setText(R.id.tv_hot_search_book_name, bookInfo.getBookName());
        // Both colors are looked up on every bind. Because every branch sets a color, recycled
        // rows never carry the accent color into position 2 or beyond.
        int txtRedColor = context.getResources().getColor(R.color.myAccentColor);
        int txtBColor = context.getResources().getColor(R.color.black);
        // Positions 0 and 1 fall through to the same accent-color branch.
        switch (position) {
            case 0:
            case 1:
                holder.setTextColor(R.id.tv_hot_search_book_name, txtRedColor);
                break;
            default:
                holder.setTextColor(R.id.tv_hot_search_book_name, txtBColor);
                break;
        }
    }
}
