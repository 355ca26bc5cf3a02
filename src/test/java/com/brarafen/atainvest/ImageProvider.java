/*
 * Test content provider that answers a picture pick. query reports a display name and the size
 * held in reportedSize, and openFile serves an 800 by 1000 PNG written to a temporary file.
 * Because the reported size is a static field that does not depend on the file, a test can set it
 * to drive the app's size checks without changing the image. getType always reports PNG, and the
 * write methods change nothing.
 */
package com.brarafen.atainvest;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/** The gallery's side of a picture pick: serves one PNG and reports the size it is given. */
public class ImageProvider extends ContentProvider {
    static final String AUTHORITY = "com.brarafen.atainvest.test.images";
    /**
     * Static and mutable, so a value set by one caller stays until it is set again.
     */
    static long reportedSize = 1000;

    static Uri uri() {
        return Uri.parse("content://" + AUTHORITY + "/picture.png");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Both columns are returned whatever projection is asked for.
        MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        cursor.addRow(new Object[] {"picture.png", reportedSize});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try {
            // A fresh file is written on every open, so each reader gets its own descriptor
            // positioned at the start of the image.
            File file = File.createTempFile("picture", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(800, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
