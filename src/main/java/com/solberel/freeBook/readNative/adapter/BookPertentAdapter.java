/*
 * Draws a gift list. Each BookPertentInfo supplies the giver's name, the gift time, an avatar
 * loaded through the supplied Glide RequestManager, and an HTML line with the gift count and gift
 * name. The divider is hidden only under the last row.
 */
package com.solberel.freeBook.readNative.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.bean.BookPertentInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BookPertentAdapter extends CommonAdapter<BookPertentInfo> {
    private Context context;
    /**
     * Supplied by the caller, so image loads follow the lifecycle that the caller's manager is
     * bound to.
     */
    private RequestManager manager;
    List<BookPertentInfo> datas;

    public BookPertentAdapter(Context context, RequestManager manager, List<BookPertentInfo> datas) {
        super(context, R.layout.adapter_book_pertent, datas);
        this.context = context;
        this.datas = datas;
        this.manager = manager;
    }

    @Override
    protected void convert(ViewHolder holder, BookPertentInfo bookPertentInfo, int position) {
        ImageView imageView = holder.getView(R.id.civ_gift_person_img);
        holder.setText(R.id.tv_gift_person_name, bookPertentInfo.getUsername());
        holder.setText(R.id.tv_gift_time, bookPertentInfo.getGift_time());
        manager.load(Uri.parse(bookPertentInfo.getFace())).into(imageView);
        TextView textView = holder.getView(R.id.tv_gift_content);
        // Html.fromHtml renders the count inside a colored font span; for example, count 3 and
        // gift name "Rose" show "打赏了3个Rose" with the 3 colored.
        textView.setText(Html.fromHtml("打赏了<font color='#fe5151'>" + bookPertentInfo.getNum() + "</font>个" + bookPertentInfo.getGift_name()));
        View view = holder.getView(R.id.view_line);
        // Checked against the datas list given to the constructor, so after items are appended the
        // divider is hidden only under the new last row, once the rows are bound again.
        if (position == datas.size() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
