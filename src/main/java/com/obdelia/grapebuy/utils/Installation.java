/*
 * Gives a per-install id: the first call writes a random UUID to a file in the app's private files
 * directory, and each process reads that file's text once and then keeps it in a static field.
 */
package com.obdelia.grapebuy.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * A random id made once per installation and kept in the app's files.
 */
public class Installation {

    private static final String INSTALLATION = "INSTALLATION";
    private static String sID;

    public static synchronized String id(Context context) {
        // The method lock keeps two first calls from racing to write the file; after the first
        // read the cached value answers without disk access.
        if (sID == null) {
            File file = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!file.exists()) {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(UUID.randomUUID().toString().getBytes());
                    }
                }
                try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                    byte[] bytes = new byte[(int) in.length()];
                    in.readFully(bytes);
                    sID = new String(bytes);
                }
            } catch (IOException e) {
                // I/O failures come out as an unchecked exception, and sID stays null, so the next
                // call tries again.
                throw new RuntimeException(e);
            }
        }
        return sID;
    }
}
