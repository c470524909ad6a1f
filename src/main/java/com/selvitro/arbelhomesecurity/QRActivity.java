/*
 * Scans a code with the camera and returns its text to the launching activity with RESULT_OK,
 * under the extra key var1.
 */
package com.selvitro.arbelhomesecurity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;

public class QRActivity extends AppCompatActivity {public CodeScanner mCodeScanner;
    public final String TAG = "arbelhomesecurityTAG";
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_activity);
        CodeScannerView scannerView = findViewById(R.id.scanner_view);
        mCodeScanner = new CodeScanner(this, scannerView);
        mCodeScanner.setDecodeCallback((com.google.zxing.Result result) -> {


            // The preview stops on every decode; if the text is empty the activity stays open with
            // the preview stopped until the view is tapped.
            mCodeScanner.stopPreview();
            if (!result.getText().isEmpty()) {
                final String useraccesstoken = "var1";
                // The copy carries over the launching intent's action, data and extras, so the
                // caller gets its own extras back along with the scanned text.
                Intent resultIntent = new Intent(getIntent());
                resultIntent.putExtra(useraccesstoken, result.getText());
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }

        });
        scannerView.setOnClickListener(view -> mCodeScanner.startPreview());
    }

    @Override
    public final void onResume() {
        super.onResume();
        mCodeScanner.startPreview();
    }

    @Override
    public final void onPause() {
        // Camera resources are released on each pause, and onResume restarts the preview.
        mCodeScanner.releaseResources();
        super.onPause();
    }
}
