/*
 * Shows a book's chapter list and hands the chosen chapter back to the activity that started this
 * one. initData reads the book id from the launching intent and the user credentials from the
 * "info" preferences, then queues a Volley request for the section list. It also builds the
 * adapter and the row click handler. The response fills both the sectionOrders list and the
 * adapter. A tap looks the chapter up in sectionOrders by row position, returns it with RESULT_OK
 * and finishes. onResume and onPause report page start and end to the analytics agent under TAG.
 */
package com.solberel.freeBook.novel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.umeng.analytics.MobclickAgent;
import com.solberel.freeBook.App;
import com.solberel.freeBook.R;
import com.solberel.freeBook.novel.base.BaseActivity;
import com.solberel.freeBook.novel.bean.SectionOrder;
import com.solberel.freeBook.novel.db.BookList;
import com.solberel.freeBook.novel.utils.GsonUtils;
import com.zss.library.adapter.CommonAdapter;
import com.zss.library.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CatalogueActivity extends BaseActivity {
    /**
     * Used as the page name for MobclickAgent.onPageStart and onPageEnd.
     */
    private   String TAG = CatalogueActivity.class.getSimpleName();
    private ListView listView;
    private int bookId;
    private BookList bookList;
    private String uid;
    private String ukey;
    private String uurl;
    private CommonAdapter<SectionOrder> adapter;
    /**
     * The click handler indexes this list by row position, so it must hold sections in the same
     * order as the adapter's rows.
     */
    private List<SectionOrder> sectionOrders = new ArrayList<>();
    @Override
    public int getLayoutRes() {
        return  R.layout.activity_catalogue;
    }

    @Override
    protected void initData() {

        // Defaults to 0 when the extra is missing, and that 0 is then sent as bookID.
        bookId = getIntent().getIntExtra("bookId", 0);
        // Missing keys yield empty strings, which are concatenated into the URL unchanged.
        SharedPreferences userInfo = getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = userInfo.getString("uid", "");
        ukey = userInfo.getString("ukey", "");
        uurl = userInfo.getString("uurl", "");
       listView = (ListView) findViewById(R.id.listView);
        //章节列表
        RequestQueue mQueue =App.getHttpQueue();
        // Only page 1 is requested, and both page and sort are fixed values.
        String url ="https://books.example/interface/BookInterface.php?method=appGetBookSectionList&page=1&uid="+uid+"&ukey="+ukey+"&bookID="+bookId+"&sort=1";
        // Clearing first keeps a repeated initData from appending the same sections twice.
        if (sectionOrders.size()>0){
            sectionOrders.clear();
        }
        StringRequest stringRequest = new StringRequest(url,new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    // A missing sectionList key throws JSONException, which is caught below and
                    // leaves both the list and the adapter unchanged.
                    String array_str = json.getString("sectionList");
                    List<SectionOrder> data = GsonUtils.getListFromJSON(array_str, SectionOrder.class);
                    // A null or empty result leaves sectionOrders untouched.
                    if(data!=null&&data.size()>0){
                        sectionOrders.addAll(data);
                    }
                    bookList = new BookList();
                    adapter.replaceAll(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        mQueue.add(stringRequest);
         adapter = new CommonAdapter<SectionOrder>(getApplicationContext(),R.layout.cataloguelistview_item) {
             @Override
             protected void convert(ViewHolder viewHolder, SectionOrder item, int position) {
                 TextView catalogue_tv = (TextView) viewHolder.findViewById(R.id.catalogue_tv);
                 ImageView ic_lock = (ImageView) viewHolder.findViewById(R.id.ic_lock);
                 String sectionName = item.getSectionName();
                 int sectionIsFree = item.getSectionIsFree();
                 // A value of 0 shows the lock icon and 1 hides it. INVISIBLE keeps the icon's
                 // space, so the text does not shift. Any other value leaves the icon's visibility
                 // unchanged.
                 if (sectionIsFree == 0) {
                     ic_lock.setVisibility(View.VISIBLE);
                 } else if (sectionIsFree == 1) {
                     ic_lock.setVisibility(View.INVISIBLE);
                 }
                 // The chapter number comes from the row position, not from the section's order
                 // value. Position 0 shows "第1章" (chapter 1) followed by the section name.
                 int i = position + 1;
                 catalogue_tv.setText("第" + i + "章     " + sectionName);


                 }

         };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i comes from the ListView, so this lookup relies on sectionOrders and
                // the adapter's data holding the same sections in the same order.
                SectionOrder sectionOrder = sectionOrders.get(i);
                Intent intent = new Intent();
                // The caller receives the section's order value as bookSelection and the same
                // bookId it passed in.
                intent.putExtra("bookSelection",sectionOrder.getSectionOrder());
                intent.putExtra("bookId",bookId);
                setResult(Activity.RESULT_OK,intent);
                CatalogueActivity.this.finish();
            }

        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd and onPause in onPause so that each visible period is reported
        // once.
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
