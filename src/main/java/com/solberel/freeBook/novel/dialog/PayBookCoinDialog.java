/*
 * Full-width, centered dialog that asks the user to pay book coins. Callers set the total, need
 * and pay-button texts, then show it; onCreate inflates the layout and initView copies those texts
 * into the views, parsing the total and need strings as HTML. Tapping the pay text calls the
 * listener's onPay and closes the dialog, while tapping the image toggles a static auto-buy flag
 * shared by every instance.
 */
package com.solberel.freeBook.novel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solberel.freeBook.R;
import com.zss.library.utils.DPUtils;

public class PayBookCoinDialog extends Dialog implements View.OnClickListener {

    private TextView tv_nead;
    private TextView tv_pay;
    private TextView tv_total;
    private LinearLayout ll_pay;

    private ImageView iv_pay;

    private Context context;

    /**
     * Static, so the value is shared across all instances and outlives each dialog; every
     * constructor call resets it to true.
     */
    public static boolean mflag = true;
    private String totalTxt;
    private String neadTxt;
    private String nead;

    private OnListener listener;

    /**
     * Window attributes are set in the constructor, before the first show, so the width from
     * DPUtils.getScreenW and the center gravity apply from the start.
     */
    public PayBookCoinDialog(Context context, OnListener listener) {

        super(context, R.style.CommonDialog);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DPUtils.getScreenW(getContext());
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        mflag = true;
        this.context =  context;
        this.listener =  listener;
    }

    /**
     * onCreate runs on the first show, so setTotalTxt, setNeadTxt and setTv_pay must be called
     * before that; later calls do not reach the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_textview);
        setCanceledOnTouchOutside(true);
        initView();
    }

    public void setTv_pay(String nead) {
        this.nead = nead;
    }

    public String getTotalTxt() {
        return totalTxt;
    }

    public void setTotalTxt(String totalTxt) {
        this.totalTxt = totalTxt;
    }

    public String getNeadTxt() {
        return neadTxt;
    }

    public void setNeadTxt(String neadTxt) {
        this.neadTxt = neadTxt;
    }


    private void initView() {

        tv_nead = (TextView) findViewById(R.id.tv_nead);
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        tv_total = (TextView) findViewById(R.id.tv_total);
        ll_pay = (LinearLayout) findViewById(R.id.ll_pay);
        iv_pay = (ImageView) findViewById(R.id.iv_pay);

        tv_pay.setOnClickListener(this);
        iv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image follows the value before the flip: true shows the normal icon and
                // becomes false, and false shows the pressed icon and becomes true.
                if(mflag){
                    iv_pay.setImageResource(R.mipmap.qrxs_auto_buy_normal);
                }else{
                    iv_pay.setImageResource(R.mipmap.qrxs_auto_buy_press);
                }
                mflag = !mflag;
            }
        });

        tv_total.setText(Html.fromHtml(getTotalTxt()));
        tv_nead.setText(Html.fromHtml(getNeadTxt()));

        tv_pay.setText(nead);
    }

    public void selectClick(){

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                // onPay runs before dismiss, and the dialog closes even when no listener was
                // given.
                if (listener != null) {
                    listener.onPay();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void show(){
        // Exceptions from the window are swallowed, so a failed show or dismiss leaves no trace.
        try {
            super.show();
        }catch (Exception e){

        }

    }
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        }catch (Exception e){

        }

    }

    public interface OnListener{
        void onPay();
    }
}
