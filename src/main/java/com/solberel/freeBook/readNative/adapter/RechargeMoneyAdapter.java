/*
 * Binds RechargeMoneyInfo options on a recharge screen. Each row's selected look, meaning a
 * checked icon and accent-coloured texts, comes from the item's isCheck flag. mSelectedPos starts
 * at -1 for no selection; it is only stored for callers through its getter and setter, and convert
 * does not read it. The amount picks the texts: 288 and 365 get fixed VIP texts and the VIP badge.
 * Other amounts show the amount, the award money and the coins, and 49 alone gets the hot badge.
 */
package com.solberel.freeBook.readNative.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solberel.freeBook.R;
import com.solberel.freeBook.readNative.bean.RechargeMoneyInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RechargeMoneyAdapter extends CommonAdapter<RechargeMoneyInfo> {
    private int mSelectedPos = -1;
    private Context context;
    public RechargeMoneyAdapter(Context context, List<RechargeMoneyInfo> datas) {
        super(context, R.layout.adapter_recharge_money, datas);
        this.context=context;
    }
    public void setmSelectedPos(int mSelectedPos) {
        this.mSelectedPos = mSelectedPos;
    }

    public int getmSelectedPos() {
        return mSelectedPos;
    }

    @Override
    protected void convert(ViewHolder holder, RechargeMoneyInfo rechargeMoneyInfo, int position) {
        ImageView checkView  = holder.getView(R.id.iv_check);
        TextView rTittleView=holder.getView(R.id.tv_recharge_money);
        TextView rCoinView = holder.getView(R.id.tv_recharge_book_coin);
        TextView rAwardView = holder.getView(R.id.tv_recharge_award_money);
        // Colours are read once per bind: accent for a selected row, gray for unselected coin and
        // award texts, and the title colour for an unselected title.
        int redTxt = context.getResources().getColor(R.color.myAccentColor);
        int grayTxt = context.getResources().getColor(R.color.gray);
        int bTxt= context.getResources().getColor(R.color.text_title_color);


        if (rechargeMoneyInfo.isCheck()){
            checkView.setSelected(true);
            rCoinView.setTextColor(redTxt);
            rTittleView.setTextColor(redTxt);
            rAwardView.setTextColor(redTxt);

        }else {
            checkView.setSelected(false);
            rTittleView.setTextColor(bTxt);
            rCoinView.setTextColor(grayTxt);
            rAwardView.setTextColor(grayTxt);
        }

        ImageView imageView= holder.getView(R.id.iv_is_vip_recharge);
        if (rechargeMoneyInfo.getMoneyNum()==288||rechargeMoneyInfo.getMoneyNum()==365){
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.GONE);
        }

        //设置文字
        String rTittleTxt,rAwardTxt,rCoinTxt;
        switch (rechargeMoneyInfo.getMoneyNum()){
            case 288:
                imageView.setVisibility(View.VISIBLE);
                rTittleTxt = "半年VIP会员";
                rAwardTxt = "限时优惠,半年免费看";
                rCoinTxt = "(288)元";
                break;
            case 365:
                imageView.setVisibility(View.VISIBLE);
                rTittleTxt = "年费VIP会员";
                rAwardTxt = "每天1元,全年免费看";
                rCoinTxt = "(365)元";

                break;
            default:
                // For other amounts, for example moneyNum 30 with awardMoney 5, the title is "30元"
                // and the award line is "多送5元".
                rTittleTxt = rechargeMoneyInfo.getMoneyNum()+"元";
                rAwardTxt = "多送"+rechargeMoneyInfo.getAwardMoney()+"元";
                imageView.setVisibility(View.GONE);
                // The award coins arrive as a string compared with "0": bookCoin 100 with award
                // "0" gives "100书币", and with award "20" gives "100+20书币".
                if (rechargeMoneyInfo.getAwardBookCoin().equals("0")){
                    rCoinTxt = rechargeMoneyInfo.getBookCoin()+"书币";
                }else {
                    rCoinTxt = rechargeMoneyInfo.getBookCoin()+"+"+rechargeMoneyInfo.getAwardBookCoin()+"书币";
                }
                break;
        }
        rTittleView.setText(rTittleTxt);
        rCoinView.setText(rCoinTxt);
        rAwardView.setText(rAwardTxt);


        ImageView hotView= holder.getView(R.id.iv_hot);
        // Only an amount of exactly 49 shows the hot badge; every other row hides it, so a
        // recycled view does not keep it.
        if (rechargeMoneyInfo.getMoneyNum()==49){
            hotView.setVisibility(View.VISIBLE);
        }else {
            hotView.setVisibility(View.GONE);
        }

    }
}
