package com.selvitro.arbelhomesecurity.webrtccall;

// The viewer's room of tile 2.
public class SignallingClient2 extends SignallingClient {
    private static SignallingClient2 instance;

    SignallingClient2() {
        super(2);
    }

    public static synchronized SignallingClient2 getInstance() {
        if (instance == null) {
            instance = new SignallingClient2();
        }
        return instance;
    }
}
