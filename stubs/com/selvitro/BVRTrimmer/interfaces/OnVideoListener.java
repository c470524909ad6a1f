// Stand-in for com.selvitro.BVRTrimmer.interfaces.OnVideoListener (the maker's trimmer module, not served): the
// player's listener; no member of it is called.
package com.selvitro.BVRTrimmer.interfaces;

public interface OnVideoListener {
}
