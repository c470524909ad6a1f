/*
 * Holds one media file's path, URI, name, date, size text and storage flags. Instances sort by
 * dateTime through compareTo.
 */
package com.selvitro.arbelhomesecurity;

import android.net.Uri;

import java.util.Date;

public final class SquareViewItem implements Comparable {
    public String AbsolutePath;
    public Uri uri;
    public String FileName;
    public String Location;
    public Date dateTime;
    public boolean IsExternal = false;
    public boolean IsUri = false;
    public boolean IsMediaStoreQ;

    // Newest first: later dates sort before earlier ones
    @Override
    public int compareTo(Object o) {
        // A null argument throws NullPointerException on the dateTime read, and an argument of any
        // other class throws ClassCastException.
        SquareViewItem f = (SquareViewItem)o;
        int compare = 0;
        // If either date is null, the result is 0, so that item counts as equal to everything.
        // With dates of Jan 1 (this) and Jan 2 (f), the result is positive and this sorts after f.
        if (this.dateTime != null && f.dateTime != null) {
            compare = f.dateTime.compareTo(this.dateTime);
        }
        return compare;
    }
    public String File_size;
    public String Length;
    public String LastModDate;
}
