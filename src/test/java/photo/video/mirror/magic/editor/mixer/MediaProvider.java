/*
 * Keeps an in-memory list of media rows that stands in for the device's media store. insert copies
 * the given values, fills in a "_data" path under external storage when none is given, appends the
 * row and returns a Uri ending in its 1-based position. query and openFile both resolve that id
 * through row(): query takes the first selection argument or the Uri's last segment and answers
 * with a one-column "_data" cursor, which is empty when nothing matches, while openFile opens the
 * row's path in the parsed mode. Rows are never removed, because delete and update change nothing
 * and return 0.
 */
package photo.video.mirror.magic.editor.mixer;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store for tests (the host's part): rows of title, mime type and _data
 * file path, "_data" queries by id, and the row's file opened for reading or writing.
 */
public class MediaProvider extends ContentProvider {
    /**
     * A row's id is its index plus one; tests read this list's size to count the rows inserted.
     */
    final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        if (!row.containsKey("_data")) {
            // The default name uses the count before the add, so the first row gets media_0.jpg
            // while its id is 1.
            row.put("_data", new File(Environment.getExternalStorageDirectory(), "media_" + rows.size() + ".jpg").getPath());
        }
        rows.add(row);
        // Size after the add, so the first insert returns id 1; row() subtracts one to get back to
        // index 0.
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
        // Selection arguments win over the Uri and only the first is read; the selection text
        // itself is ignored.
        String id = selectionArgs != null ? selectionArgs[0] : uri.getLastPathSegment();
        ContentValues row = row(id);
        if (row != null) {
            // Only the "_data" column is returned, whatever projection was asked for.
            cursor.addRow(new Object[]{row.getAsString("_data")});
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = row(uri.getLastPathSegment());
        if (row == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File(row.getAsString("_data")), ParcelFileDescriptor.parseMode(mode));
    }

    private ContentValues row(String id) {
        try {
            // Id "3" gives index 2; "0", negative or too-large ids give null, and non-numeric ids
            // fall to the catch.
            int index = Integer.parseInt(id) - 1;
            return index >= 0 && index < rows.size() ? rows.get(index) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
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
