// Stand-in for com.selvitro.BVRTrimmer.SquareViewItem (the maker's trimmer module, not served): the video to trim.
package com.selvitro.BVRTrimmer;

import android.net.Uri;

public class SquareViewItem {
    public String AbsolutePath;
    public boolean IsUri;
    public Uri uri;
    public boolean IsExternal;
    public String FileName;
}
