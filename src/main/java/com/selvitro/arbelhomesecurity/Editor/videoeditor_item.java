package com.selvitro.arbelhomesecurity.Editor;

public final class videoeditor_item {
    public final String name;
    public final int mFilter;

    public videoeditor_item(String name, int mFilter) {
        this.name = name;
        this.mFilter = mFilter;
    }
}
