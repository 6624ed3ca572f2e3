/*
 * Saves one chapter's text as a file and returns where it went, so ReadActivity can name the
 * chapter from it.
 */
package com.solberel.freeBook.novel;

import com.solberel.freeBook.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class StringTotxt {

    /**
     * Writes content (UTF-8) to freeBook/bookId/sectionOrder/sectionName.txt under the app's own
     * external files folder, which needs no storage grant, and returns that path.
     */
    public static String getFilePath(String content, String sectionName, int sectionOrder, int bookId) {
        File dir = new File(App.getInstance().getExternalFilesDir(null), "freeBook/" + bookId + "/" + sectionOrder);
        // Folders are made on every call, and saving a chapter again overwrites its old file.
        dir.mkdirs();
        File file = new File(dir, sectionName + ".txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A failed write is only printed, and the path is returned all the same.
            out.write(String.valueOf(content).getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getPath();
    }
}
