/*
 * Backs a RecyclerView list of VoicePerson choices, with at most one tracked as selected. The
 * constructor takes the first item already flagged as checked as the starting selection. setCheck
 * moves the flag from the old item to the one with a given code, and convert paints each row's
 * name with a red or gray frame based on that item's flag.
 */
package com.solberel.freeBook.novel.adapter;

import android.content.Context;
import android.widget.TextView;

import com.solberel.freeBook.R;
import com.solberel.freeBook.novel.base.VoicePerson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 语音人员选择adapter
 */

public class VoicePersonAdapter extends CommonAdapter<VoicePerson> {
    /**
     * Index into mDatas of the checked item; the constructor leaves it at -1 when no item starts
     * checked.
     */
    private int mSelectedPos = -1;

    public VoicePersonAdapter(Context context, List<VoicePerson> datas) {
        super(context, R.layout.adapter_voice_person, datas);
        for(int i=0; i<mDatas.size(); i++){
            if(mDatas.get(i).isCheck()){
                mSelectedPos = i;
                break;
            }
        }
    }

    public int getmSelectedPos() {
        return mSelectedPos;
    }

    public void setmSelectedPos(int mSelectedPos) {
        this.mSelectedPos = mSelectedPos;
    }

    /**
     * Does nothing if no code matches. Row backgrounds change only once the adapter is redrawn.
     */
    public void setCheck(String code) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getvPersonCode().equals(code)) {
                // -1 means nothing is selected yet
                if (mSelectedPos >= 0 && mSelectedPos < mDatas.size()) {
                    mDatas.get(mSelectedPos).setCheck(false);
                }
                mSelectedPos = i;
                mDatas.get(i).setCheck(true);
                break;
            }
        }
    }

    @Override
    protected void convert(ViewHolder holder, VoicePerson voicePerson, int position) {
        TextView textView = holder.getView(R.id.tv_voice_person_name);
        textView.setText(voicePerson.getvPersonName());
        if(voicePerson.isCheck()){
            textView.setBackgroundResource(R.drawable.shape_red_frame5);
        }else {
            textView.setBackgroundResource(R.drawable.shape_gray_frame5);
        }

    }

}
