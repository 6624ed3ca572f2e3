/*
 * Binds each InvitationFriendInfo to a row showing when the friend joined and the friend's user
 * name after a fixed invitation prefix.
 */
package com.solberel.freeBook.readNative.adapter;

import android.content.Context;

import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.bean.InvitationFriendInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class InvitationFriendAdapter extends  CommonAdapter<InvitationFriendInfo>{

    /**
     * 邀请好友适配器
     * @param context
     * @param datas
     */
    public InvitationFriendAdapter(Context context, List<InvitationFriendInfo> datas) {
        super(context, R.layout.adapter_invitation_friend, datas);
    }

    @Override
    protected void convert(ViewHolder holder, InvitationFriendInfo invitationFriendInfo, int position) {
        holder.setText(R.id.tv_in_friend_time,invitationFriendInfo.getComeTime());
        // The name follows the prefix and one space, so a user name "abc" gives "邀请好友 abc".
        holder.setText(R.id.tv_in_friend_name,"邀请好友 "+invitationFriendInfo.getUserName());
    }
}
