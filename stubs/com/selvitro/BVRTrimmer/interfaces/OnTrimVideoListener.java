// Stand-in for com.selvitro.BVRTrimmer.interfaces.OnTrimVideoListener (the maker's trimmer module, not served):
// told when the trimmed video is saved.
package com.selvitro.BVRTrimmer.interfaces;

public interface OnTrimVideoListener {
    void getResult();
}
