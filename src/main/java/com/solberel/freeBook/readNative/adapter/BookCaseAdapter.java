/*
 * Renders the bookcase grid of BookInfo items and keeps their edit and check flags. The last
 * position is always drawn as an add-book tile from a drawable instead of from its BookInfo.
 * setEdit and setCheck change the flags on the shared datas list and then redraw everything, and
 * convert reads those flags back to show or hide the check mark.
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

public class BookCaseAdapter extends CommonAdapter<BookInfo> {
    private Context context;
    private boolean isEdit = false;//是否处于编辑状态
    private boolean isCheck;//是否处于被选中
    /**
     * The same list that was passed to the superclass, kept so the flag methods and the
     * last-position test work on the items being shown.
     */
    List<BookInfo> datas;

    public BookCaseAdapter(Context context, List<BookInfo> datas) {
        super(context, R.layout.adapter_bookcase, datas);
        this.context = context;
        this.datas = datas;
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * 是否处于可编辑状态
     */
    public void setEdit(boolean edit) {
        // Leaving edit mode also clears every check, so selections do not carry into the next edit
        // session; entering edit mode leaves existing checks unchanged.
        this.isEdit = edit;
        for (BookInfo bookInfo : datas) {
            bookInfo.setEdit(isEdit);
            if (!isEdit) {
                bookInfo.setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 单个或全选操作
     */
    public void setCheck(boolean check, boolean isAllBook, int bookId) {
        // With isAllBook true every item gets the flag and bookId is ignored. Otherwise only the
        // first item whose id equals bookId changes, and an unknown id changes nothing but still
        // triggers a redraw.
        this.isCheck = check;
        for (int i = 0; i < datas.size(); i++) {
            BookInfo bookInfo = datas.get(i);
            if (isAllBook) {
                bookInfo.setCheck(isCheck);
            } else {
                if (bookInfo.getBookID() == bookId) {
                    bookInfo.setCheck(isCheck);
                    break;
                }
            }

        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, BookInfo bookInfo, int position) {
        ImageView imageView = holder.getView(R.id.iv_book_img);
        TextView bookName = holder.getView(R.id.tv_book_name);
        TextView readTittle = holder.getView(R.id.tv_read_tittle);
        ImageView ivCheckBg = holder.getView(R.id.iv_check_bg);
        ImageView ivCheckGou = holder.getView(R.id.iv_check_gou);
        // The final position is treated as the add-book tile whatever its data. Both check images
        // are hidden and both texts are cleared so that a recycled holder does not keep an earlier
        // book's values.
        if (position == datas.size() - 1) {
            ivCheckBg.setVisibility(View.GONE);
            ivCheckGou.setVisibility(View.GONE);
            Glide.with(context).load(R.drawable.icon_add_book).into(imageView);
            bookName.setText("");
            readTittle.setText("");
        } else {
            if (bookInfo.isEdit()) {
                ivCheckGou.setVisibility(View.VISIBLE);
                ivCheckGou.setSelected(bookInfo.isCheck());
            } else {
                ivCheckGou.setVisibility(View.GONE);
            }
            bookName.setText(bookInfo.getBookName());
            // Shows the bookmark chapter number followed by the section name; for example, 12 and
            // "Foo" give "第12章 Foo".
            readTittle.setText("第" + bookInfo.getBookMark() + "章 " + bookInfo.getSectionName());
            Glide.with(context).load(bookInfo.getCover()).into(imageView);
        }

    }
}
