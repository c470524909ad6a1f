package com.selvitro.arbelhomesecurity;

import android.util.Log;

import com.selvitro.arbelhomesecurity.ML.GraphicOverlay;
import com.selvitro.arbelhomesecurity.ML.ObjectGraphic;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.objects.DetectedObject;

import java.io.FileDescriptor;
import java.util.Iterator;
import java.util.List;

public final class CameraFragment$$ExternalSyntheticLambda2 implements OnFailureListener, OnSuccessListener {
    public final int $r8$classId;
    public final CameraFragment f$0;

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        switch (this.$r8$classId) {
            case 0:
                this.f$0.mProcessing.set(false);
                return;
            default:
                FileDescriptor fileDescriptor = CameraFragment.fd;
                CameraFragment cameraFragment = this.f$0;
                cameraFragment.getClass();
                Log.e("arbelhomesecurityTAG", exc.toString());
                cameraFragment.mProcessing.set(false);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        switch (this.$r8$classId) {
            case 2:
                this.f$0.folderID = (String) obj;
                return;
            case 1:
                List list = (List) obj;
                FileDescriptor fileDescriptor = CameraFragment.fd;
                CameraFragment cameraFragment = this.f$0;
                cameraFragment.getClass();
                if (list != null && !list.isEmpty()) {
                    cameraFragment.InitOnce();
                    cameraFragment.mGraphicOverlay.clear();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        DetectedObject detectedObject = (DetectedObject) it.next();
                        Iterator it2 = detectedObject.zzc.iterator();
                        while (it2.hasNext()) {
                            String str = ((DetectedObject.Label) it2.next()).zza;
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
                FileDescriptor fileDescriptor2 = CameraFragment.fd;
                CameraFragment cameraFragment2 = this.f$0;
                cameraFragment2.getClass();
                try {
                    cameraFragment2.InitOnce();
                    cameraFragment2.mGraphicOverlay.clear();
                    Iterator it3 = list2.iterator();
                    while (it3.hasNext()) {
                        DetectedObject detectedObject2 = (DetectedObject) it3.next();
                        Iterator it4 = detectedObject2.zzc.iterator();
                        while (it4.hasNext()) {
                            String str2 = ((DetectedObject.Label) it4.next()).zza;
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

    public CameraFragment$$ExternalSyntheticLambda2(CameraFragment cameraFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = cameraFragment;
    }
}
