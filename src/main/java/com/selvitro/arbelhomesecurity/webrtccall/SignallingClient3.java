package com.selvitro.arbelhomesecurity.webrtccall;

// The viewer's room of tile 3.
public class SignallingClient3 extends SignallingClient {
    private static SignallingClient3 instance;

    SignallingClient3() {
        super(3);
    }

    public static synchronized SignallingClient3 getInstance() {
        if (instance == null) {
            instance = new SignallingClient3();
        }
        return instance;
    }
}
