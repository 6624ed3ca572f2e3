package com.solberel.freeBook.readNative.adapter;

import android.content.Context;

import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.bean.RecordInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BookContinueReadAdapter extends CommonAdapter<RecordInfo> {
    public BookContinueReadAdapter(Context context, List<RecordInfo> datas) {
        super(context, R.layout.adapter_continue_read, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RecordInfo bookInfo, int position) {
        holder.setText(R.id.tv_continue_read_book_name, bookInfo.getBookName());

        holder.setText(R.id.tv_continue_read_book_chapter, "第" + bookInfo.getSectionOrder() + "章 " + bookInfo.getSectionName());
        holder.setText(R.id.tv_continue_read_time, bookInfo.getReadTime());
    }
}
