/*
 * Binds each RecordInfo as a single-book purchase row: the book name with a purchase prefix, the
 * creation time, a Glide-loaded cover and the coins spent.
 */
package com.solberel.freeBook.readNative.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.bean.RecordInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SingleBuyAdapter extends CommonAdapter<RecordInfo>{
    private Context context;

    public SingleBuyAdapter(Context context, List<RecordInfo> datas) {
        super(context, R.layout.adapter_single_buy, datas);
        this.context = context;
    }
    @Override
    protected void convert(ViewHolder holder, RecordInfo recordInfo, int position) {
        holder.setText(R.id.tv_single_buy_book_name,"购买 "+recordInfo.getBookName());
        holder.setText(R.id.tv_single_buy_time,recordInfo.getCreateTime());
        ImageView imageView = holder.getView(R.id.iv_single_buy_book_img);
        Glide.with(context).load(recordInfo.getCover()).into(imageView);

        TextView textView = holder.getView(R.id.tv_single_buy_money);
        // The amount sits between fixed words, so a getCostBKmoney of 12 reads "花费12书币".
        textView.setText("花费"+recordInfo.getCostBKmoney()+"书币");
    }
}
