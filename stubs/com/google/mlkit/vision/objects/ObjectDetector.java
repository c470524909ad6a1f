// Stand-in for ML Kit's object detector (an engine, not runnable here): a plain detector that finds no objects.
package com.google.mlkit.vision.objects;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public class ObjectDetector {
    public Task<List<DetectedObject>> process(InputImage image) {
        return Tasks.forResult(new ArrayList<DetectedObject>());
    }
}
