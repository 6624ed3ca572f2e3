/*
 * Acts as the banner page holder. createView inflates one image layout and keeps its ImageView in
 * a field. UpdateUI then loads a BookInfo cover into that view and sets a click that opens
 * BookDetailActivity. UpdateUI writes to imageView, so it depends on createView having run first
 * on the same instance.
 */
package com.solberel.freeBook.readNative.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.activity.BookDetailActivity;
import com.solberel.freeBook.readNative.bean.BookInfo;
import com.solberel.freeBook.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NetworkImageHolderView implements Holder<BookInfo> {
    private View  rootView;
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the layout root's XML layout parameters are not applied against any
        // parent here.
        rootView = inflater.inflate(R.layout.layout_book_img, null);
        imageView = (ImageView) rootView.findViewById(R.id.iv_banner_book_img);
        return rootView;
    }

    @Override
    public void UpdateUI(final Context context, int position, final BookInfo data) {
        Glide.with(context).load(Uri.parse(data.getCover())).into(imageView);
       final  int bookID = data.getBookID();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Date curDate =  new Date(System.currentTimeMillis());
                SimpleDateFormat formatter    =   new    SimpleDateFormat("yyyy-MM-dd hh:mm");
                final String currentTime    =    formatter.format(curDate);
                DateUtils.compareDate(currentTime,"2017-12-12 23:59");
                DateUtils.compareDate(currentTime,"2017-12-12 00:00");

                // A book id of 0 counts as having no detail page, so tapping such a banner opens
                // nothing.
                if (bookID!=0){
                    Intent intent = new Intent(context,BookDetailActivity.class);
                    intent.putExtra("bookId",bookID);
                    context.startActivity(intent);
                }
            }
        });
    }

}
