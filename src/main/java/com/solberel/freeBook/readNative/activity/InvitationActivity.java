/*
 * Lists the friends the reader invited by passing ConsumeRecordActivity.showRecords the
 * getUserInvitation method, an InvitationFriendAdapter over datas, and a parser that reads the
 * invitationList items.
 */
package com.solberel.freeBook.readNative.activity;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.solberel.freeBook.readNative.adapter.InvitationFriendAdapter;
import com.solberel.freeBook.readNative.bean.InvitationFriendInfo;

import java.util.ArrayList;
import java.util.List;

/** The friends the reader invited. */
public class InvitationActivity extends Activity {
    private String TAG = InvitationActivity.class.getSimpleName();
    /**
     * Filled only by the parser below; showRecords notifies the adapter once all items are added.
     */
    private List<InvitationFriendInfo> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each item keeps only comeTime and userName, and any other keys in the reply are ignored.
        ConsumeRecordActivity.showRecords(this, "邀请记录", new InvitationFriendAdapter(this, datas), "getUserInvitation", "invitationList", jsonObject -> {
            InvitationFriendInfo friendInfo = new InvitationFriendInfo();
            friendInfo.setComeTime(jsonObject.optString("comeTime"));
            friendInfo.setUserName(jsonObject.optString("userName"));
            datas.add(friendInfo);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }
}
