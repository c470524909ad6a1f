/*
 * Immutable pair of a filter's display name and the integer code the click listener uses to pick
 * which controls to show.
 */
package com.selvitro.arbelhomesecurity.Editor;

public final class VideoEditorItem {
    public final String name;
    public final int mFilter;

    public VideoEditorItem(String name, int mFilter) {
        this.name = name;
        this.mFilter = mFilter;
    }
}
