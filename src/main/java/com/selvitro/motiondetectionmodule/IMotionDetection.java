package com.selvitro.motiondetectionmodule;

// What each motion detection algorithm offers the camera's detector
public interface IMotionDetection
{
    boolean detect(int w, int h, int[] rgb);

    void SetThreshold(int threshold);
}
