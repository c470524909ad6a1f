package com.selvitro.arbelhomesecurity.webrtccall;

// The viewer's room of tile 4.
public class SignallingClient4 extends SignallingClient {
    private static SignallingClient4 instance;

    SignallingClient4() {
        super(4);
    }

    public static synchronized SignallingClient4 getInstance() {
        if (instance == null) {
            instance = new SignallingClient4();
        }
        return instance;
    }
}
