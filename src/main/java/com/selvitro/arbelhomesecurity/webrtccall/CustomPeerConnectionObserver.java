package com.selvitro.arbelhomesecurity.webrtccall;

// The viewer's observer: the same as the camera side's.
public class CustomPeerConnectionObserver extends com.selvitro.webrtccall.CustomPeerConnectionObserver {
}
