/*
 * Fills a continue-reading row from a RecordInfo with the book name, a chapter label made from the
 * section order and name, and the read time, all set as plain text.
 */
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
    protected void convert(ViewHolder holder, RecordInfo recordInfo, int position) {
        holder.setText(R.id.tv_continue_read_book_name, recordInfo.getBookName());

        // For example, order 5 and name "Foo" show as "第5章 Foo"; a null name would appear as
        // "null".
        holder.setText(R.id.tv_continue_read_book_chapter, "第" + recordInfo.getSectionOrder() + "章 " + recordInfo.getSectionName());
        holder.setText(R.id.tv_continue_read_time, recordInfo.getReadTime());
    }
}
