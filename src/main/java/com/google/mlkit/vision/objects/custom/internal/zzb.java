/*
 * Builds zzf objects for custom object detection, each bound to the ML Kit context given at
 * construction and the options passed to create.
 */
package com.google.mlkit.vision.objects.custom.internal;

import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.objects.custom.CustomObjectDetectorOptions;

import io.socket.emitter.Emitter;

/**
 * Constructs instances of {@link zzf}.
 */
public final class zzb extends Emitter {
	
	public final MlKitContext zza;
	
	public zzb(MlKitContext mlKitContext) {
		super(7);
		this.zza = mlKitContext;
	}
	
	@Override
	public final Object create(Object options) {
		// The cast makes create throw ClassCastException for any options that are not
		// CustomObjectDetectorOptions.
		return new zzf(zza, (CustomObjectDetectorOptions) options);
	}
}
