package com.solberel.freeBook.novel;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class StringTotxt {

    /**
     * Writes content (UTF-8) to freeBook/bookId/sectionOrder/sectionName.txt on external storage
     * and returns that path.
     */
    public static String getFilePath(String content, String sectionName, int sectionOrder, int bookId) {
        File dir = new File(Environment.getExternalStorageDirectory(), "freeBook/" + bookId + "/" + sectionOrder);
        dir.mkdirs();
        File file = new File(dir, sectionName + ".txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(String.valueOf(content).getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getPath();
    }
}
