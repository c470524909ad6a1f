/*
 * Stateless multi-interface adapter whose instances act as callbacks, factories and helpers for
 * several unrelated libraries. Most interface methods are trivial: no-op listeners, casts that
 * return their argument, fixed results, and factories that build a new object per call. The real
 * logic sits in a few places: the static UTF-8 validator zzb, the static zza(Map) that flattens a
 * map of string lists into pairs, the reflective FLAC constructor lookup, the session teardown in
 * zza(Object), and configure, which registers batched-log JSON encoders. No fields hold state, so
 * call order does not matter.
 */
package com.google.mlkit.common.internal;

import androidx.appcompat.widget.TooltipPopup;
import androidx.fragment.app.FragmentManagerViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider$Factory;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.cct.internal.AndroidClientInfo;
import com.google.android.datatransport.cct.internal.AutoBatchedLogRequestEncoder$AndroidClientInfoEncoder;
import com.google.android.datatransport.cct.internal.AutoBatchedLogRequestEncoder$BatchedLogRequestEncoder;
import com.google.android.datatransport.cct.internal.AutoBatchedLogRequestEncoder$ClientInfoEncoder;
import com.google.android.datatransport.cct.internal.AutoBatchedLogRequestEncoder$LogEventEncoder;
import com.google.android.datatransport.cct.internal.AutoBatchedLogRequestEncoder$LogRequestEncoder;
import com.google.android.datatransport.cct.internal.AutoBatchedLogRequestEncoder$NetworkConnectionInfoEncoder;
import com.google.android.datatransport.cct.internal.AutoValue_AndroidClientInfo;
import com.google.android.datatransport.cct.internal.AutoValue_BatchedLogRequest;
import com.google.android.datatransport.cct.internal.AutoValue_ClientInfo;
import com.google.android.datatransport.cct.internal.AutoValue_LogEvent;
import com.google.android.datatransport.cct.internal.AutoValue_LogRequest;
import com.google.android.datatransport.cct.internal.AutoValue_NetworkConnectionInfo;
import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.android.datatransport.cct.internal.LogEvent;
import com.google.android.datatransport.cct.internal.LogRequest;
import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;
import com.google.android.gms.ads.internal.util.zzbb;
import com.google.android.gms.internal.ads.zzaaf;
import com.google.android.gms.internal.ads.zzaax;
import com.google.android.gms.internal.ads.zzagt;
import com.google.android.gms.internal.ads.zzakg;
import com.google.android.gms.internal.ads.zzbhp;
import com.google.android.gms.internal.ads.zzbls;
import com.google.android.gms.internal.ads.zzblt;
import com.google.android.gms.internal.ads.zzblx;
import com.google.android.gms.internal.ads.zzbly;
import com.google.android.gms.internal.ads.zzbsh;
import com.google.android.gms.internal.ads.zzbzw;
import com.google.android.gms.internal.ads.zzfcd;
import com.google.android.gms.internal.ads.zzgdp;
import com.google.android.gms.internal.ads.zzgeo;
import com.google.android.gms.internal.ads.zzgff;
import com.google.android.gms.internal.ads.zzgqs;
import com.google.android.gms.internal.ads.zzzn;
import com.google.android.gms.internal.ads.zzzu;
import com.google.android.gms.internal.ads.zzzv;
import com.google.android.gms.internal.measurement.zzoj;
import com.google.android.gms.internal.measurement.zzol;
import com.google.android.gms.internal.play_billing.zzev;
import com.google.android.gms.measurement.internal.zzed;
import com.google.android.gms.measurement.internal.zzeh;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.encoders.config.EncoderConfig;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.mlkit.common.internal.model.zzg;
import com.google.mlkit.common.model.RemoteModelManager$RemoteModelManagerRegistration;

import io.opencensus.trace.AttributeValue;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class zzh implements zzagt, zzgqs, zzbzw, zzblx, zzbly, zzbb, zzbsh, ViewModelProvider$Factory, zzfcd, zzgdp, zzzn, Transformer, zzed, ComponentFactory {
    /**
     * Each constant is a separate instance, but with no fields they behave identically.
     */
    public static final zzh CONFIG = new zzh();
    public static final zzh zza$1 = new zzh();
    public static final zzh zza$2 = new zzh();
    public static final zzh zza$3 = new zzh();
    public static final zzh zza$4 = new zzh();
    public static final zzh zza$5 = new zzh();
    public static final zzh INSTANCE = new zzh();
    public static final zzh zza = new zzh();

    /**
     * Every constructor ignores its argument, so all instances behave the same.
     */
    public zzh() {
    }

    public zzh(int i) {
    }

    public zzh(Object obj) {
    }

    /**
     * Both zzg overloads and zzf ignore their arguments and do nothing.
     */
    @Override
    public void zzg(long j) {
    }

    @Override
    public void zzg(Throwable th, String str, float f) {
    }

    @Override
    public Object zzb_3(Object obj) {
        // Returns the same object cast to JSONObject; any other type throws ClassCastException.
        return (JSONObject) obj;
    }

    @Override // com.google.android.gms.measurement.internal.zzed
    public Object zza_4() {
        List flagList = zzeh.zzaI;
        // Reads the zza field of the supplied zzol, whereas zzc reads zzt from the same supplier.
        return (Long) ((zzol) zzoj.zza.zza()).zza.zzb();
    }

    // Loads the FLAC extractor only when the native FLAC library is available.
    @Override
    public Constructor zza() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // isAvailable is static, so it is invoked with a null receiver; any result other than
        // Boolean.TRUE, null included, makes this return null, which callers must handle.
        if (!Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null))) {
            return null;
        }
        // asSubclass throws ClassCastException if the loaded class does not extend zzzu; the
        // returned constructor takes a single int.
        Class<?> asSubclass = Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(zzzu.class);
        return asSubclass.getConstructor(Integer.TYPE);
    }

    @Override
    public void zza(Object obj) {
        zzbls session = (zzbls) obj;
        com.google.android.gms.ads.internal.util.zze.zza("Ending javascript session.");
        // Only a zzblt works here, since its handler set and zza target are read directly.
        zzblt sessionImpl = (zzblt) session;
        HashSet handlers = sessionImpl.zzb;
        for (AbstractMap.SimpleEntry entry : (HashSet<AbstractMap.SimpleEntry>) handlers) {
            com.google.android.gms.ads.internal.util.zze.zza("Unregistering eventhandler: ".concat(String.valueOf(((zzbhp) entry.getValue()).toString())));
            sessionImpl.zza.zzr((String) entry.getKey(), (zzbhp) entry.getValue());
        }
        // Clearing after the loop, not inside it, avoids modifying the HashSet mid-iteration
        // (ConcurrentModificationException), and leaves a repeated call nothing to unregister.
        handlers.clear();
    }

    @Override
    public zzaax zze() {
        return new zzaaf(-9223372036854775807L, 0L);
    }

    @Override // com.google.android.datatransport.Transformer
    public Object apply(Object obj) {
        return (byte[]) obj;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(TooltipPopup tooltipPopup) {
        // Each call builds a new registration around the container's provider for zzg.
        return new RemoteModelManager$RemoteModelManagerRegistration(tooltipPopup.getProvider(zzg.class));
    }

    @Override
    public long zzd(zzzv zzzvVar) {
        // Always -1, whatever the input.
        return -1L;
    }

    @Override
    public void zzf(String str, Throwable th) {
    }

    // Returns true when bytes[index..limit) hold complete, well-formed UTF-8.
    public static boolean zzb(int index, byte[] bytes, int limit) {
        // Signed bytes 0x00..0x7F are non-negative, so the leading ASCII run is skipped without
        // decoding; an empty or all-ASCII range reaches lead = 0 and returns true.
        for (; index < limit && bytes[index] >= 0; index++) {
        }
        boolean valid = false;
        int lead;
        // Breaking out of finish skips lead = 0 and so returns false; only reaching the end of the
        // range on a character boundary returns true.
        finish: {
            if (index < limit) {
                while (index < limit) {
                    int pos = index + 1;
                    lead = bytes[index];
                    advance: {
                        if (lead < 0) {
                            malformed: {
                                // lead < -32 covers 0x80..0xDF; with no byte after it, finish is
                                // broken with lead still negative, so a truncated two-byte
                                // sequence is rejected.
                                if (lead < -32) {
                                    if (pos >= limit) {
                                        break finish;
                                    }
                                    // Only leads 0xC2..0xDF pass; stray continuation bytes and the
                                    // overlong leads 0xC0 and 0xC1 fall through to lead = -1.
                                    if (lead >= -62) {
                                        index = pos + 1;
                                        // Continuation bytes 0x80..0xBF are -128..-65 signed,
                                        // hence the <= -65 test.
                                        if (bytes[pos] <= -65) {
                                            continue;
                                        }
                                    }
                                } else {
                                    if (lead < -16) {
                                        if (pos < limit - 1) {
                                            int afterSecond = pos + 1;
                                            byte second = bytes[pos];
                                            // After 0xE0 the second byte must be at least 0xA0
                                            // (-96) to reject overlong forms; after 0xED it must
                                            // be below 0xA0 to reject surrogate code points.
                                            if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)) {
                                                index = afterSecond + 1;
                                                if (bytes[afterSecond] <= -65) {
                                                    continue;
                                                }
                                            }
                                            break malformed;
                                        }
                                    } else if (pos < limit - 2) {
                                        int afterSecond = pos + 1;
                                        int second = bytes[pos];
                                        if (second <= -65) {
                                            // Adding 112 to second and the lead's low nibble at
                                            // bits 28..31 leaves the top two bits zero only for
                                            // valid pairs. Lead 0xF0 with second 0x90..0xBF gives
                                            // 0..47, so >> 30 is 0, but second 0x80 gives -16 and
                                            // -1 (overlong). Lead 0xF4 adds 2^30, so 0x80..0x8F
                                            // gives 2^30-16..2^30-1 and passes, while 0x90 gives
                                            // 2^30 and fails (above U+10FFFF). Leads 0xF5 and up
                                            // fail.
                                            second += 112;
                                            if (second + (lead << 28) >> 30 == 0) {
                                                int afterThird = afterSecond + 1;
                                                if (bytes[afterSecond] <= -65) {
                                                    pos = afterThird + 1;
                                                    if (bytes[afterThird] <= -65) {
                                                        break advance;
                                                    }
                                                }
                                            }
                                        }
                                        break malformed;
                                    }
                                    // Reached when a three- or four-byte lead lacks bytes:
                                    // remaining is at most 1 for a three-byte lead and at most 2
                                    // for a four-byte one.
                                    zzh sharedInstance = zzev.zzb;
                                    int remaining = limit - pos;
                                    lead = bytes[pos - 1];
                                    // No path from here leaves lead zero: breaks XOR in
                                    // continuation bytes shifted past the lead's nonzero low byte,
                                    // and the others fall to lead = -1, so truncation returns
                                    // false; for example, lead 0xE0 then 0xBF gives 0x3FE0.
                                    if (remaining != 0) {
                                        int shifted;
                                        if (remaining != 1) {
                                            if (remaining != 2) {
                                                throw new AssertionError();
                                            }
                                            byte second = bytes[pos];
                                            byte third = bytes[pos + 1];
                                            if (lead <= -12 && second <= -65 && third <= -65) {
                                                shifted = third << 16;
                                                lead ^= second << 8;
                                                lead ^= shifted;
                                                break finish;
                                            }
                                        } else {
                                            byte second = bytes[pos];
                                            if (lead <= -12 && second <= -65) {
                                                shifted = second << 8;
                                                lead ^= shifted;
                                                break finish;
                                            }
                                        }
                                    } else if (lead <= -12) {
                                        break finish;
                                    }
                                }
                            }
                            lead = -1;
                            break finish;
                        }
                    }
                    // ASCII bytes and completed four-byte sequences resume here; the other paths
                    // set index themselves and continue.
                    index = pos;
                }
            }
            lead = 0;
        }
        return lead == 0 ? true : valid;
    }

    @Override
    public Object zza(JSONObject jSONObject) {
        return jSONObject;
    }

    @Override
    public Object zza_2(Object obj) {
        // The exception is not inspected; every call returns the same constant string.
        Exception exc = (Exception) obj;
        return "";
    }

    @Override
    public zzgff zza(AttributeValue attributeValue) throws GeneralSecurityException {
        // Any AttributeValue that is not a zzgeo throws ClassCastException; otherwise a new
        // zzgff(0) is returned whatever its contents.
        zzgeo config = (zzgeo) attributeValue;
        return new zzgff(0);
    }

    @Override // androidx.lifecycle.ViewModelProvider$Factory
    public ViewModel create(Class cls, MutableCreationExtras mutableCreationExtras) {
        // Creation extras are ignored; the one-argument form decides the result.
        return create(cls);
    }

    @Override // androidx.lifecycle.ViewModelProvider$Factory
    public ViewModel create(Class cls) {
        // The requested class is not consulted: every call returns a new FragmentManagerViewModel
        // built with true.
        return new FragmentManagerViewModel(true);
    }

    /**
     * Flattens a map of keys to lists of strings into one zzakg per (key, value) pair, skipping
     * null keys; capacity map.size() is only a starting size. Example: {"a": ["1", "2"], null:
     * ["x"]} gives [(a,1), (a,2)]. A non-null key mapped to a null list throws
     * NullPointerException, and an empty list adds nothing.
     */
    public static ArrayList zza(Map map) {
        ArrayList arrayList = new ArrayList(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (entry.getKey() != null) {
                Iterator it = ((List) entry.getValue()).iterator();
                while (it.hasNext()) {
                    arrayList.add(new zzakg((String) entry.getKey(), (String) it.next()));
                }
            }
        }
        return arrayList;
    }

    /**
     * Each of the six encoders is registered under both the interface type and its AutoValue_
     * class, so a lookup by either class finds the same instance; a config that is not a
     * JsonDataEncoderBuilder throws ClassCastException.
     */
    public void configure(EncoderConfig encoderConfig) {
        AutoBatchedLogRequestEncoder$BatchedLogRequestEncoder autoBatchedLogRequestEncoder$BatchedLogRequestEncoder = AutoBatchedLogRequestEncoder$BatchedLogRequestEncoder.INSTANCE;
        JsonDataEncoderBuilder jsonDataEncoderBuilder = (JsonDataEncoderBuilder) encoderConfig;
        jsonDataEncoderBuilder.registerEncoder(BatchedLogRequest.class, autoBatchedLogRequestEncoder$BatchedLogRequestEncoder);
        jsonDataEncoderBuilder.registerEncoder(AutoValue_BatchedLogRequest.class, autoBatchedLogRequestEncoder$BatchedLogRequestEncoder);
        AutoBatchedLogRequestEncoder$LogRequestEncoder autoBatchedLogRequestEncoder$LogRequestEncoder = AutoBatchedLogRequestEncoder$LogRequestEncoder.INSTANCE;
        jsonDataEncoderBuilder.registerEncoder(LogRequest.class, autoBatchedLogRequestEncoder$LogRequestEncoder);
        jsonDataEncoderBuilder.registerEncoder(AutoValue_LogRequest.class, autoBatchedLogRequestEncoder$LogRequestEncoder);
        AutoBatchedLogRequestEncoder$ClientInfoEncoder autoBatchedLogRequestEncoder$ClientInfoEncoder = AutoBatchedLogRequestEncoder$ClientInfoEncoder.INSTANCE;
        jsonDataEncoderBuilder.registerEncoder(ClientInfo.class, autoBatchedLogRequestEncoder$ClientInfoEncoder);
        jsonDataEncoderBuilder.registerEncoder(AutoValue_ClientInfo.class, autoBatchedLogRequestEncoder$ClientInfoEncoder);
        AutoBatchedLogRequestEncoder$AndroidClientInfoEncoder autoBatchedLogRequestEncoder$AndroidClientInfoEncoder = AutoBatchedLogRequestEncoder$AndroidClientInfoEncoder.INSTANCE;
        jsonDataEncoderBuilder.registerEncoder(AndroidClientInfo.class, autoBatchedLogRequestEncoder$AndroidClientInfoEncoder);
        jsonDataEncoderBuilder.registerEncoder(AutoValue_AndroidClientInfo.class, autoBatchedLogRequestEncoder$AndroidClientInfoEncoder);
        AutoBatchedLogRequestEncoder$LogEventEncoder autoBatchedLogRequestEncoder$LogEventEncoder = AutoBatchedLogRequestEncoder$LogEventEncoder.INSTANCE;
        jsonDataEncoderBuilder.registerEncoder(LogEvent.class, autoBatchedLogRequestEncoder$LogEventEncoder);
        jsonDataEncoderBuilder.registerEncoder(AutoValue_LogEvent.class, autoBatchedLogRequestEncoder$LogEventEncoder);
        AutoBatchedLogRequestEncoder$NetworkConnectionInfoEncoder autoBatchedLogRequestEncoder$NetworkConnectionInfoEncoder = AutoBatchedLogRequestEncoder$NetworkConnectionInfoEncoder.INSTANCE;
        jsonDataEncoderBuilder.registerEncoder(NetworkConnectionInfo.class, autoBatchedLogRequestEncoder$NetworkConnectionInfoEncoder);
        jsonDataEncoderBuilder.registerEncoder(AutoValue_NetworkConnectionInfo.class, autoBatchedLogRequestEncoder$NetworkConnectionInfoEncoder);
    }
}
