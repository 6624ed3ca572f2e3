/*
 * Strips a path down to a display name.
 */
package com.solberel.freeBook.novel.utils;

import java.io.File;

public class FileUtils {

    /** The file's name without its directory and extension. */
    public static String getFileName(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // a/b/intro.txt gives intro, while dot > 0 leaves a name such as .txt whole.
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
