// Stand-in for ML Kit's com.google.mlkit.vision.objects.DetectedObject (object detection, not runnable here):
// the fields the app reads, under the names its shrunk build uses (zza bounding box, zzc labels, Label.zza text).
package com.google.mlkit.vision.objects;

import android.graphics.Rect;

import java.util.List;

public class DetectedObject {
    public final Rect zza;
    public final List<Label> zzc;

    public DetectedObject(Rect boundingBox, List<Label> labels) {
        this.zza = boundingBox;
        this.zzc = labels;
    }

    public static class Label {
        public final String zza;

        public Label(String text) {
            this.zza = text;
        }
    }
}
