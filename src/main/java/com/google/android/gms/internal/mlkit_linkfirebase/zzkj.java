/*
 * Builds telemetry events from a BinaryBitmap and sends them through the data transport runtime,
 * using JSON or protobuf encoding depending on the options' event type. The constructor creates a
 * transport factory for the CCT destination and two lazily built transports. zza picks one
 * transport per call and sends it the event built by the static zzb. zzb first writes fields into
 * the bitmap's matrix and binarizer and then encodes the result.
 */
package com.google.android.gms.internal.mlkit_linkfirebase;

import android.content.Context;

import androidx.core.util.AtomicFile;

import com.google.android.datatransport.AutoValue_Event;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportFactoryImpl;
import com.google.android.datatransport.runtime.TransportImpl;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.gms.dynamite.zzg;
import com.google.android.gms.internal.ads.zzcis;
import com.google.android.gms.internal.mlkit_common.zzmv;
import com.google.firebase.components.Lazy;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.zxing.BinaryBitmap;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import kotlin.Result$Companion;

public final class zzkj implements zzka {
    public Lazy zza;
    public final zzjq zzc;
    public final Lazy zzb;

    public zzkj(Context context, zzjq loggingOptions) {
        Lazy lazy;
        this.zzc = loggingOptions;
        CCTDestination destination = CCTDestination.INSTANCE;
        // The runtime must be initialized with the context before getInstance is called.
        TransportRuntime.initialize(context);
        TransportFactoryImpl transportFactory = TransportRuntime.getInstance().newFactory(destination);
        // The JSON transport exists only when the CCT destination lists json among its encodings.
        // Otherwise zza stays null and events of type 0 are dropped.
        if (CCTDestination.SUPPORTED_ENCODINGS.contains(new Encoding("json"))) {
            lazy = new Lazy(new zzmv(transportFactory, 2));
        } else {
            lazy = null;
        }
        this.zza = lazy;
        // The second transport is always created and serves every nonzero event type.
        this.zzb = new Lazy(new zzmv(transportFactory, 3));
    }

    public static AutoValue_Event zzb(zzjq loggingOptions, BinaryBitmap binaryBitmap) {
        int eventType = loggingOptions.zzc;
        // Precondition: matrix must be a zzcis and binarizer an AtomicFile, or these casts throw
        // ClassCastException.
        zzcis eventBuilder = (zzcis) binaryBitmap.matrix;
        // True only for event type 0 (JSON encoding).
        eventBuilder.zzi = Boolean.valueOf(1 == (eventType ^ 1));
        zzcis fieldsBuilder = (zzcis) binaryBitmap.matrix;
        fieldsBuilder.zzg = Boolean.FALSE;
        ((AtomicFile) binaryBitmap.binarizer).mBaseName = new zziv(fieldsBuilder);
        try {
            byte[] bytes;
            Result$Companion.zza$30();
            zzg encoderConfig = zzg.zza$4;
            // Event type 0 produces UTF-8 JSON text with null values left out. Any other value,
            // such as 1, produces protobuf bytes.
            if (eventType == 0) {
                zzhb loggingEventData = new zzhb((AtomicFile) binaryBitmap.binarizer);
                JsonDataEncoderBuilder jsonDataEncoderBuilder = new JsonDataEncoderBuilder();
                encoderConfig.configure(jsonDataEncoderBuilder);
                jsonDataEncoderBuilder.ignoreNullValues = true;
                bytes = jsonDataEncoderBuilder.build().encode(loggingEventData).getBytes("utf-8");
            } else {
                zzhb loggingEventData2 = new zzhb((AtomicFile) binaryBitmap.binarizer);
                zzan protobufEncoderConfig = new zzan();
                encoderConfig.configure(protobufEncoderConfig);
                bytes = new ProtobufEncoder(new HashMap(protobufEncoderConfig.zzc), new HashMap(protobufEncoderConfig.zzd), protobufEncoderConfig.zze, 1).zza(loggingEventData2);
            }
            return AutoValue_Event.ofTelemetry(bytes);
        } catch (UnsupportedEncodingException e) {
            // Reached only if the platform does not support the UTF-8 charset that the JSON branch
            // requests by name.
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
        }
    }

    @Override
    public final void zza(BinaryBitmap binaryBitmap) {
        Lazy lazy;
        zzjq loggingOptions = this.zzc;
        boolean protoSelected = true;
        // Example: with type 0 and JSON unsupported, lazy is null and protoSelected is false, so
        // the check below sends nothing.
        if (loggingOptions.zzc == 0) {
            lazy = this.zza;
            protoSelected = false;
        } else {
            lazy = this.zzb;
        }
        // Lazy creates the transport on its first get call and returns the same instance after
        // that.
        if (protoSelected || lazy != null) {
            ((TransportImpl) lazy.get()).send(zzb(loggingOptions, binaryBitmap));
        }
    }
}
