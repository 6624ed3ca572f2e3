/*
 * Binds recharge RecordInfo rows: a money line worded by record type, the time from getReadTime,
 * and the coin amount shown with a coloured plus sign.
 */
package com.solberel.freeBook.readNative.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.bean.RecordInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RechargeRecordAdapter extends  CommonAdapter<RecordInfo>{

	public RechargeRecordAdapter(Context context, List<RecordInfo> datas) {
		super(context, R.layout.adapter_recharge_record, datas);
	}

	@Override
	protected void convert(ViewHolder holder, RecordInfo recordInfo, int position) {
		int type = recordInfo.getType();
		// Type 1 reads as a plain recharge of the amount, and type 2 as a recharge threshold that
		// grants coins; any other type sets no money text.
		if (type==1){
			holder.setText(R.id.tv_recharge_record_money,"充值"+recordInfo.getRechargeMoney()+"元");
		}else if (type==2){
			holder.setText(R.id.tv_recharge_record_money,"充值满"+recordInfo.getRechargeMoney()+"元送书币");
		}
		holder.setText(R.id.tv_recharge_record_time,recordInfo.getReadTime());
		TextView textView = holder.getView(R.id.tv_recharge_record_book_money);
		// Html.fromHtml renders the font tag so that only "+N" is coloured; 50 coins, for example,
		// shows a coloured "+50" before 书币.
		textView.setText(Html.fromHtml(" <font color='#ee5048'> +"+recordInfo.getBookCoin()+"</font>  书币"));
	}
}
