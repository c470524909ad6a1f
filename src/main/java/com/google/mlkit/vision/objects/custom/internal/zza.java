/*
 * Turns custom object detector options into a working object detector. create first builds an
 * event record from the options with a no-error status. It passes that record to a static zzb
 * method, tagged as a custom object creation. It then asks the zzb held in zza for a task for the
 * same options and pairs that task with an executor taken from the selector.
 */
package com.google.mlkit.vision.objects.custom.internal;

import androidx.appcompat.widget.TooltipPopup;
import androidx.core.app.NavUtils;

import com.google.android.gms.internal.mlkit_vision_object_detection_custom.zzjc;
import com.google.android.gms.internal.mlkit_vision_object_detection_custom.zzjd;
import com.google.android.gms.internal.mlkit_vision_object_detection_custom.zzje;
import com.google.android.gms.internal.mlkit_vision_object_detection_custom.zzkl;
import com.google.android.gms.internal.mlkit_vision_object_detection_custom.zzmq;
import com.google.mlkit.common.sdkinternal.ExecutorSelector;
import com.google.mlkit.common.sdkinternal.MLTask;
import com.google.mlkit.vision.common.internal.MultiFlavorDetectorCreator;
import com.google.mlkit.vision.objects.custom.CustomObjectDetectorOptions;
import com.google.mlkit.vision.objects.internal.ObjectDetectorImpl;
import com.google.zxing.common.DetectorResult;

import java.util.concurrent.Executor;

import okhttp3.internal.http.HttpMethod;
import okhttp3.internal.http.StatusLine;

/**
 * Detector creator for custom object detector options.
 */
public final class zza implements MultiFlavorDetectorCreator.DetectorCreator {
	
	public final zzb zza;
	public final zzmq zzb;
	public final ExecutorSelector zzc;
	
	@Override
	public final MultiFlavorDetectorCreator.MultiFlavorDetector create(MultiFlavorDetectorCreator.DetectorOptions detectorOptions) {
		// This cast throws ClassCastException for options of any other type, so only custom object
		// detector options can reach this creator.
		final CustomObjectDetectorOptions objectDetectorOptions = (CustomObjectDetectorOptions) detectorOptions;
		// Build and log the detector creation event.
		TooltipPopup popup = new TooltipPopup();
		popup.mMessageView = zzjc.TYPE_THICK;
		DetectorResult builder = new DetectorResult(9, 0);
		builder.bits = HttpMethod.zzb(objectDetectorOptions, null);
		builder.points = zzjd.NO_ERROR;
		popup.mLayoutParams = new zzkl(builder);
		zzb.zze(new StatusLine(popup, 1, null), zzje.CUSTOM_OBJECT_CREATE, zzb.zzh());
		// The creation event is sent before the task is obtained, so it goes out even if getting
		// the task then fails.
		MLTask task = (MLTask) zza.get(objectDetectorOptions);
		return new ObjectDetectorImpl(task, (Executor) zzc.zza.get());
	}
	
	/**
	 * Only the factory and the executor selector come from the caller; zzb is filled from a static
	 * NavUtils call.
	 */
	public zza(zzb detectorFactory, ExecutorSelector executorSelector) {
		this.zzb = NavUtils.zzb();
		this.zza = detectorFactory;
		this.zzc = executorSelector;
	}
}
