/*
 * Fetches one section of book 390 and writes its text to a file; a button tap then builds a
 * BookList record for that file. onCreate sets the layout, the button and a BookList with id 390,
 * then calls iniData. iniData queues a request using bookSelection as the section order. The
 * response stores content, sectionName and sectionOrder in fields and calls saveFile. The button
 * handler reads the same fields, so before the response arrives they hold their defaults: null
 * text and section order 0.
 */
package com.solberel.freeBook.novel;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.solberel.freeBook.App;
import com.solberel.freeBook.R;
import com.solberel.freeBook.novel.db.BookList;
import com.solberel.freeBook.novel.utils.FileUtils;
import com.solberel.freeBook.novel.utils.PageFactory;
import com.solberel.freeBook.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    private Button button;
    private String content;
    private String sectionName;
    private int sectionOrder;
    private BookList bookList;
    /**
     * Read only when iniData builds the request URL. The value set later in the click handler
     * changes no request that has already been queued.
     */
    private int bookSelection=0;
    private Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        button=(Button) findViewById(R.id.button);
        activity=this;
        bookList = new BookList();
        // Id 390 matches the bookID in the request URL and feeds into the file path built by
        // StringTotxt.getFilePath.
        bookList.setId(390);
        iniData();
    }

    private void iniData() {
        RequestQueue mQueue = App.getHttpQueue();
        //获取数据
        String urlstr = "https://books.example/interface/BookInterface.php?method=getSectionContent&uid=YOUR_UID&ukey=YOUR_UKEY&bookID=390&sectionOrder="
        +bookSelection+
        "&unlock=0";
        StringRequest stringRequest = new StringRequest(urlstr,new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject dataJson = new JSONObject(s);
                    LogUtils.i("dataJson-------------",dataJson.toString());
                    content = dataJson.getString("content");
                    sectionName = dataJson.getString("sectionName");
                    sectionOrder = dataJson.getInt("sectionOrder");
                    // Turns HTML line breaks into CRLF so the saved text keeps its lines; for
                    // example "a<br>b" becomes "a\r\nb".
                    content = content.replace("<br>", "\r\n");
                    // Called only after all three fields are set, because saveFile builds the path
                    // from those fields.
                    saveFile(content);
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

        button.setOnClickListener(new View.OnClickListener() {
            // Held by the anonymous listener and overwritten on each click.
            String filePath = null;
            @Override
            public void onClick(View view) {

                filePath = StringTotxt.getFilePath(content, sectionName, sectionOrder,bookList.getId());
                LogUtils.e("MainActivity  onClick--------------", filePath);
                // Replaces the BookList from onCreate with a new one, again with id 390. The path
                // above was computed from the earlier instance, which has the same id.
                bookList = new BookList();
                bookList.setId(390);

                // The display name is a leading space, "第" plus the section order plus "章" (for
                // example " 第3章 " for order 3), followed by the name FileUtils.getFileName derives
                // from the path.
                String name = " 第"+sectionOrder+"章 " +FileUtils.getFileName(filePath);
                bookList.setBookname(name);
                bookList.setBookpath(filePath);
                bookList.setBookSelection(sectionOrder);
                bookList.setBookCotent(content);
                bookSelection = bookList.getBookSelection();
              // The factory is kept only in this local variable.
              PageFactory  mPageFactory =  PageFactory.createPageFactory(activity);
            }
        });

    }

    /**
     * The path comes from the content, sectionName, sectionOrder and book id fields rather than
     * from str. Both branches compute the same path, so the storage state only affects which log
     * lines appear.
     */
    public void saveFile(String str){
        String filePath="";
        boolean hasSDCard = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (hasSDCard) {
            filePath = StringTotxt.getFilePath(content, sectionName, sectionOrder,bookList.getId());
            LogUtils.e("MainActivity  saveFile--------------", filePath);
        } else{
            filePath = StringTotxt.getFilePath(content, sectionName, sectionOrder,bookList.getId());
        }
        LogUtils.e("MainActivity  saveFile--------------", filePath);

        try {
            File file = new File(filePath);
            if(!file.exists()){
                // Parent directories are made first, because createNewFile throws IOException when
                // the parent directory is missing.
                File dir = new File(file.getParent());
                dir.mkdirs();
                file.createNewFile();
            }
            // Opening without append truncates any earlier contents of the file; the stream is
            // closed even when the write fails.
            try (FileOutputStream outStream = new FileOutputStream(file)) {
                // getBytes uses the platform default charset.
                outStream.write(str.getBytes());
            }
        } catch (Exception e) {
            // Any failure is only printed, which can leave an empty file behind or no file at all.
            e.printStackTrace();
        }
    }

    }
