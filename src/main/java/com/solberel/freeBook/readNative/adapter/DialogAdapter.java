/*
 * Binds GiftInfo rows with image, name and value, and shows a check mark on each gift whose
 * isCheck is true. mSelectedPos is set only by the constructor and the setter, and read only
 * through the getter. convert draws from isCheck alone, so the mark follows the items' flags and
 * not this index.
 */
package com.solberel.freeBook.readNative.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.bean.GiftInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DialogAdapter extends  CommonAdapter<GiftInfo>{
    private Context context ;
    private int mSelectedPos = 0;

    public DialogAdapter(Context context, List<GiftInfo> datas) {
        super(context, R.layout.adapter_gift_dialog, datas);
        this.context = context;
        // Scans all items and keeps the index of the last one flagged as checked; if no item is
        // flagged, the index stays 0.
        for (int i = 0; i <mDatas.size() ; i++) {
            if (mDatas.get(i).isCheck()){
                mSelectedPos = i;
            }
        }
    }

    public int getmSelectedPos() {
        return mSelectedPos;
    }

    public void setmSelectedPos(int mSelectedPos) {
        this.mSelectedPos = mSelectedPos;
    }

    @Override
    protected void convert(ViewHolder holder, GiftInfo giftInfo, int position) {
        ImageView imageView = holder.getView(R.id.iv_gift_img);
        Glide.with(context).load(giftInfo.getImageurl()).into(imageView);
        holder.setText(R.id.tv_gift_name,giftInfo.getName());
        // The "" concatenation makes the value text rather than a resource id.
        holder.setText(R.id.tv_a_gift_money,""+giftInfo.getVal());

        TextView view = holder.getView(R.id.tv_check);
        if (giftInfo.isCheck()){
            view.setVisibility(View.VISIBLE);
        }else {
        view.setVisibility(View.GONE);
    }


    }
}
