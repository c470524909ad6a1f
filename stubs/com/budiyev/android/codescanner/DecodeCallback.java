// Stand-in for the code-scanner library (com.budiyev.android:code-scanner, not served): its decode callback.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
