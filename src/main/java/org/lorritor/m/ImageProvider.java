/*
 * Serves files from the app's files directory to other apps as read-only descriptors. openFile
 * resolves the link's last path segment against that directory, canonicalises the result and
 * refuses anything whose parent is not the directory itself. getType always answers image/jpeg,
 * and query, insert, delete and update answer null or 0, so the provider offers reading only. It
 * keeps no state of its own.
 */
package org.lorritor.m;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Lends a file of the app's files directory (the share image Img0.jpg) read only to the app a
 * share goes to, through a content:// link that the share's intent grants.
 */
public class ImageProvider extends ContentProvider {
    /**
     * Links that name this authority resolve to this provider only while it is declared under the
     * same string.
     */
    static final String AUTHORITY = "org.lorritor.m.files";

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Opens the file named by the link's last segment, only if it lies in the files directory. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File dir = getContext().getFilesDir();
        String name = uri.getLastPathSegment();
        try {
            // A null segment becomes the empty name, which resolves to the directory itself; its
            // parent is then not the directory, so the check below refuses it. Canonicalising
            // collapses '..' and symbolic links, so a name that leads elsewhere ends up outside
            // and is refused.
            File file = new File(dir, name == null ? "" : name).getCanonicalFile();
            // Only a file directly in the directory passes; a file in a subdirectory is refused
            // too.
            if (!dir.getCanonicalFile().equals(file.getParentFile())) {
                throw new FileNotFoundException(uri.toString());
            }
            // The requested mode is ignored: every caller gets a read-only descriptor.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (IOException e) {
            // Any failure to canonicalise or open is reported as a missing file, the only checked
            // exception openFile declares.
            throw new FileNotFoundException(uri.toString());
        }
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
