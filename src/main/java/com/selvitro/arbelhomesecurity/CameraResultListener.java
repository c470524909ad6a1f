package com.selvitro.arbelhomesecurity;

import android.util.Log;

import com.selvitro.arbelhomesecurity.ML.GraphicOverlay;
import com.selvitro.arbelhomesecurity.ML.ObjectGraphic;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.objects.DetectedObject;

import java.util.Iterator;
import java.util.List;

public final class CameraResultListener implements OnFailureListener, OnSuccessListener {
    public final int classId;
    public final CameraFragment fragment;

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        switch (this.classId) {
            case 0:
                this.fragment.mProcessing.set(false);
                return;
            default:
                CameraFragment cameraFragment = this.fragment;
                Log.e("arbelhomesecurityTAG", exc.toString());
                cameraFragment.mProcessing.set(false);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        switch (this.classId) {
            case 2:
                this.fragment.folderID = (String) obj;
                return;
            case 1:
                List list = (List) obj;
                CameraFragment cameraFragment = this.fragment;
                if (list != null && !list.isEmpty()) {
                    cameraFragment.InitOnce();
                    cameraFragment.mGraphicOverlay.clear();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        DetectedObject detectedObject = (DetectedObject) it.next();
                        Iterator it2 = detectedObject.getLabels().iterator();
                        while (it2.hasNext()) {
                            String str = ((DetectedObject.Label) it2.next()).getText();
                            if (!str.equals("N/A") && !str.equals("")) {
                                cameraFragment.SetGUIText(str);
                            }
                        }
                        GraphicOverlay graphicOverlay = cameraFragment.mGraphicOverlay;
                        graphicOverlay.add(new ObjectGraphic(graphicOverlay, detectedObject));
                    }
                } else {
                    Log.e("arbelhomesecurityTAG", "EMPTY");
                }
                cameraFragment.mProcessing.set(false);
                return;
            default:
                List list2 = (List) obj;
                CameraFragment cameraFragment2 = this.fragment;
                try {
                    cameraFragment2.InitOnce();
                    cameraFragment2.mGraphicOverlay.clear();
                    Iterator it3 = list2.iterator();
                    while (it3.hasNext()) {
                        DetectedObject detectedObject2 = (DetectedObject) it3.next();
                        Iterator it4 = detectedObject2.getLabels().iterator();
                        while (it4.hasNext()) {
                            String str2 = ((DetectedObject.Label) it4.next()).getText();
                            if (!str2.equals("N/A") && !str2.equals("")) {
                                cameraFragment2.SetGUIText(str2);
                            }
                        }
                        GraphicOverlay graphicOverlay2 = cameraFragment2.mGraphicOverlay;
                        graphicOverlay2.add(new ObjectGraphic(graphicOverlay2, detectedObject2));
                    }
                    return;
                } catch (Exception e) {
                    Log.e("arbelhomesecurityTAG", e.toString());
                    return;
                } finally {
                    cameraFragment2.mProcessing.set(false);
                }
        }
    }

    public CameraResultListener(CameraFragment cameraFragment, int i) {
        this.classId = i;
        this.fragment = cameraFragment;
    }
}
