package com.selvitro.opencv;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selvitro.arbelhomesecurity.CameraFragment;
import com.selvitro.arbelhomesecurity.R;

/*! \class OpenCVMainActivity
 *  \brief the camera's OpenCV window: the camera screen on its own, its motion marked by OpenCV contours
 */
public class OpenCVMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opencv);
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.opencv_frame, new CameraFragment()).commit();
    }
}
