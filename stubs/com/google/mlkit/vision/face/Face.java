// Stand-in for ML Kit's com.google.mlkit.vision.face.Face (face detection, not runnable here):
// the bounding box the app reads, under its shrunk name zza.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public class Face {
    public final Rect zza;

    public Face(Rect boundingBox) {
        this.zza = boundingBox;
    }
}
