/*
 * Supplies chapter rows to a ListView from a BookChapterInfo list held by reference. getView
 * inflates a row only when no recycled view is offered and keeps its ViewHolder in the view's tag.
 * It then sets the text and lock visibility again for each position.
 */
package com.solberel.freeBook.readNative.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.bean.BookChapterInfo;

import java.util.List;

public class BookChapterListViewAdapter extends BaseAdapter{
    private List<BookChapterInfo> bookChapters;
    private Context context;

    public BookChapterListViewAdapter(Context context, List<BookChapterInfo> bookChapterInfos) {
        this.bookChapters = bookChapterInfos;
        this.context = context;
    }

    @Override
    public int getCount() {
        return bookChapters.size();
    }

    @Override
    public Object getItem(int position) {
        return bookChapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids follow list order, not the chapter.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated; a recycled row already has its ViewHolder as its tag from
        // this branch, and the cast below depends on that.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_book_chapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BookChapterInfo bookChapterInfo=bookChapters.get(position);
        Log.i("zy","listview"+position);
        // The section name is used unchanged, so a null name appears as "null" in the label.
        String txt = "第" + bookChapterInfo.getSectionOrder() + "章 " + bookChapterInfo.getSectionName();
        holder.tvBookChapterName.setText(txt);
        // Both branches set visibility, so a recycled row never keeps the previous chapter's icon
        // state.
        if(bookChapterInfo.getSectionIsFree()==1){
            holder.ivBookChapterFree.setVisibility(View.GONE);
        }else{
            holder.ivBookChapterFree.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_book_chapter_name)
        TextView tvBookChapterName;
        @Bind(R.id.iv_book_chapter_free)
        ImageView ivBookChapterFree;

        /**
         * ButterKnife fills both annotated fields from the row view that was passed in.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
