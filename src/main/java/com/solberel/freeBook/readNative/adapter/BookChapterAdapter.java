/*
 * Turns each BookChapterInfo into a chapter row. The label is built from the section order and the
 * section name with blanks removed, and a lock icon is shown for every chapter whose free flag is
 * not 1.
 */
package com.solberel.freeBook.readNative.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.bean.BookChapterInfo;
import com.solberel.freeBook.util.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BookChapterAdapter extends CommonAdapter<BookChapterInfo> {
    public BookChapterAdapter(Context context, List<BookChapterInfo> datas) {
        super(context, R.layout.adapter_book_chapter, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BookChapterInfo bookChapterInfo, int position) {
        String sectionName = "";
        // A null section name becomes an empty string, so the label still shows the chapter
        // number.
        if (bookChapterInfo.getSectionName() != null) {
            sectionName = StringUtils.replaceBlank(bookChapterInfo.getSectionName());
        }
        String txt = "第" + bookChapterInfo.getSectionOrder() + "章   " + sectionName;
        holder.setText(R.id.tv_book_chapter_name, txt);
        ImageView ivLock = holder.getView(R.id.iv_book_chapter_free);
        // Any value other than 1, including 0, shows the lock; both branches set visibility, so a
        // recycled row never keeps the previous state.
        if (bookChapterInfo.getSectionIsFree() == 1) {
            ivLock.setVisibility(View.GONE);
        } else {
            ivLock.setVisibility(View.VISIBLE);
        }
    }
}
