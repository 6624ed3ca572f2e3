/*
 * Binds each RecordInfo as a chapter purchase: book name, chapter number and title, read time, and
 * the amount spent with a leading minus, for example "- 5书币" when getSectionSpendNum returns 5.
 */
package com.solberel.freeBook.readNative.adapter;

import android.content.Context;

import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.bean.RecordInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ConsumeRecordAdapter extends CommonAdapter<RecordInfo>{


	public ConsumeRecordAdapter(Context context, List<RecordInfo> datas) {
		super(context, R.layout.adapter_consume_record, datas);
	}

	@Override
	protected void convert(ViewHolder holder, RecordInfo recordInfo, int position) {
		holder.setText(R.id.tv_consume_record_book_name,"购买 "+recordInfo.getBookName());
		// The chapter order number sits between 第 and 章, followed by a space and the section name.
		holder.setText(R.id.tv_consume_record_book_chapter,"第"+recordInfo.getSectionOrder()+"章 "+recordInfo.getSectionName());
		holder.setText(R.id.tv_consume_record_time,recordInfo.getReadTime());
		holder.setText(R.id.tv_consume_record_money,"- "+recordInfo.getSectionSpendNum()+"书币");

	}




}
