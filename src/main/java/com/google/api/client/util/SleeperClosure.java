/*
 * Groups small, unrelated callback implementations on one stateless class, so each method works
 * alone and no call order is required. The non-trivial methods are a UTF-8 well-formedness check
 * on a byte range and a parser that rebuilds a Tink HMAC key from its serialized form, checking
 * version, hash type and output prefix. Others register a long list of encoders on a Firebase
 * EncoderConfig, build a SharedPrefManager from a component container, read a Long flag value,
 * wrap an Android Handler, and cast or forward an object. The class has no instance fields, so no
 * state is shared between calls or between instances.
 */
package com.google.api.client.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.TooltipPopup;
import androidx.constraintlayout.core.ArrayRow$$ExternalSyntheticOutline0;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.internal.ads.zzblx;
import com.google.android.gms.internal.ads.zzbtq;
import com.google.android.gms.internal.ads.zzca;
import com.google.android.gms.internal.ads.zzcuo;
import com.google.android.gms.internal.ads.zzczx;
import com.google.android.gms.internal.ads.zzdm;
import com.google.android.gms.internal.ads.zzes;
import com.google.android.gms.internal.ads.zzgcl;
import com.google.android.gms.internal.ads.zzgdk;
import com.google.android.gms.internal.ads.zzgdz;
import com.google.android.gms.internal.ads.zzgeb;
import com.google.android.gms.internal.ads.zzgfr;
import com.google.android.gms.internal.ads.zzgfs;
import com.google.android.gms.internal.ads.zzgfu;
import com.google.android.gms.internal.ads.zzgfz;
import com.google.android.gms.internal.ads.zzgjw;
import com.google.android.gms.internal.ads.zzgjz;
import com.google.android.gms.internal.ads.zzgpy;
import com.google.android.gms.internal.ads.zzgqy;
import com.google.android.gms.internal.ads.zzi$$ExternalSynthetic$IA0;
import com.google.android.gms.internal.ads.zzlg;
import com.google.android.gms.internal.ads.zzrz;
import com.google.android.gms.internal.measurement.zznz;
import com.google.android.gms.internal.measurement.zzoj;
import com.google.android.gms.internal.measurement.zzol;
import com.google.android.gms.internal.mlkit_vision_face.zzdb;
import com.google.android.gms.internal.mlkit_vision_face.zzdc;
import com.google.android.gms.internal.mlkit_vision_face.zzdd;
import com.google.android.gms.internal.mlkit_vision_face.zzde;
import com.google.android.gms.internal.mlkit_vision_face.zzdf;
import com.google.android.gms.internal.mlkit_vision_face.zzdg;
import com.google.android.gms.internal.mlkit_vision_face.zzdh;
import com.google.android.gms.internal.mlkit_vision_face.zzdi;
import com.google.android.gms.internal.mlkit_vision_face.zzdj;
import com.google.android.gms.internal.mlkit_vision_face.zzdn;
import com.google.android.gms.internal.mlkit_vision_face.zzdp;
import com.google.android.gms.internal.mlkit_vision_face.zzdq;
import com.google.android.gms.internal.mlkit_vision_face.zzdr;
import com.google.android.gms.internal.mlkit_vision_face.zzds;
import com.google.android.gms.internal.mlkit_vision_face.zzdt;
import com.google.android.gms.internal.mlkit_vision_face.zzdu;
import com.google.android.gms.internal.mlkit_vision_face.zzdv;
import com.google.android.gms.internal.mlkit_vision_face.zzdw;
import com.google.android.gms.internal.mlkit_vision_face.zzdx;
import com.google.android.gms.internal.mlkit_vision_face.zzdy;
import com.google.android.gms.internal.mlkit_vision_face.zzdz;
import com.google.android.gms.internal.mlkit_vision_face.zzea;
import com.google.android.gms.internal.mlkit_vision_face.zzeb;
import com.google.android.gms.internal.mlkit_vision_face.zzec;
import com.google.android.gms.internal.mlkit_vision_face.zzee;
import com.google.android.gms.internal.mlkit_vision_face.zzef;
import com.google.android.gms.internal.mlkit_vision_face.zzeg;
import com.google.android.gms.internal.mlkit_vision_face.zzei;
import com.google.android.gms.internal.mlkit_vision_face.zzej;
import com.google.android.gms.internal.mlkit_vision_face.zzek;
import com.google.android.gms.internal.mlkit_vision_face.zzel;
import com.google.android.gms.internal.mlkit_vision_face.zzem;
import com.google.android.gms.internal.mlkit_vision_face.zzen;
import com.google.android.gms.internal.mlkit_vision_face.zzeo;
import com.google.android.gms.internal.mlkit_vision_face.zzep;
import com.google.android.gms.internal.mlkit_vision_face.zzeq;
import com.google.android.gms.internal.mlkit_vision_face.zzer;
import com.google.android.gms.internal.mlkit_vision_face.zzet;
import com.google.android.gms.internal.mlkit_vision_face.zzeu;
import com.google.android.gms.internal.mlkit_vision_face.zzev;
import com.google.android.gms.internal.mlkit_vision_face.zzew;
import com.google.android.gms.internal.mlkit_vision_face.zzex;
import com.google.android.gms.internal.mlkit_vision_face.zzey;
import com.google.android.gms.internal.mlkit_vision_face.zzez;
import com.google.android.gms.internal.mlkit_vision_face.zzfa;
import com.google.android.gms.internal.mlkit_vision_face.zzfb;
import com.google.android.gms.internal.mlkit_vision_face.zzfc;
import com.google.android.gms.internal.mlkit_vision_face.zzfd;
import com.google.android.gms.internal.mlkit_vision_face.zzfe;
import com.google.android.gms.internal.mlkit_vision_face.zzff;
import com.google.android.gms.internal.mlkit_vision_face.zzfg;
import com.google.android.gms.internal.mlkit_vision_face.zzfh;
import com.google.android.gms.internal.mlkit_vision_face.zzfi;
import com.google.android.gms.internal.mlkit_vision_face.zzfj;
import com.google.android.gms.internal.mlkit_vision_face.zzfk;
import com.google.android.gms.internal.mlkit_vision_face.zzfl;
import com.google.android.gms.internal.mlkit_vision_face.zzfm;
import com.google.android.gms.internal.mlkit_vision_face.zzfn;
import com.google.android.gms.internal.mlkit_vision_face.zzfo;
import com.google.android.gms.internal.mlkit_vision_face.zzfp;
import com.google.android.gms.internal.mlkit_vision_face.zzfq;
import com.google.android.gms.internal.mlkit_vision_face.zzfr;
import com.google.android.gms.internal.mlkit_vision_face.zzfs;
import com.google.android.gms.internal.mlkit_vision_face.zzft;
import com.google.android.gms.internal.mlkit_vision_face.zzfu;
import com.google.android.gms.internal.mlkit_vision_face.zzfv;
import com.google.android.gms.internal.mlkit_vision_face.zzfw;
import com.google.android.gms.internal.mlkit_vision_face.zzfx;
import com.google.android.gms.internal.mlkit_vision_face.zzfy;
import com.google.android.gms.internal.mlkit_vision_face.zzfz;
import com.google.android.gms.internal.mlkit_vision_face.zzga;
import com.google.android.gms.internal.mlkit_vision_face.zzgb;
import com.google.android.gms.internal.mlkit_vision_face.zzgc;
import com.google.android.gms.internal.mlkit_vision_face.zzgd;
import com.google.android.gms.internal.mlkit_vision_face.zzge;
import com.google.android.gms.internal.mlkit_vision_face.zzgf;
import com.google.android.gms.internal.mlkit_vision_face.zzgg;
import com.google.android.gms.internal.mlkit_vision_face.zzgh;
import com.google.android.gms.internal.mlkit_vision_face.zzgi;
import com.google.android.gms.internal.mlkit_vision_face.zzgj;
import com.google.android.gms.internal.mlkit_vision_face.zzgk;
import com.google.android.gms.internal.mlkit_vision_face.zzgl;
import com.google.android.gms.internal.mlkit_vision_face.zzgm;
import com.google.android.gms.internal.mlkit_vision_face.zzgn;
import com.google.android.gms.internal.mlkit_vision_face.zzgo;
import com.google.android.gms.internal.mlkit_vision_face.zzgp;
import com.google.android.gms.internal.mlkit_vision_face.zzgq;
import com.google.android.gms.internal.mlkit_vision_face.zzgr;
import com.google.android.gms.internal.mlkit_vision_face.zzgs;
import com.google.android.gms.internal.mlkit_vision_face.zzgt;
import com.google.android.gms.internal.mlkit_vision_face.zzgu;
import com.google.android.gms.internal.mlkit_vision_face.zzgv;
import com.google.android.gms.internal.mlkit_vision_face.zzgw;
import com.google.android.gms.internal.mlkit_vision_face.zzgx;
import com.google.android.gms.internal.mlkit_vision_face.zzgy;
import com.google.android.gms.internal.mlkit_vision_face.zzgz;
import com.google.android.gms.internal.mlkit_vision_face.zzha;
import com.google.android.gms.internal.mlkit_vision_face.zzhb;
import com.google.android.gms.internal.mlkit_vision_face.zzhc;
import com.google.android.gms.internal.mlkit_vision_face.zzhd;
import com.google.android.gms.internal.mlkit_vision_face.zzhe;
import com.google.android.gms.internal.mlkit_vision_face.zzhf;
import com.google.android.gms.internal.mlkit_vision_face.zzhg;
import com.google.android.gms.internal.mlkit_vision_face.zzhh;
import com.google.android.gms.internal.mlkit_vision_face.zzhi;
import com.google.android.gms.internal.mlkit_vision_face.zzhj;
import com.google.android.gms.internal.mlkit_vision_face.zzhk;
import com.google.android.gms.internal.mlkit_vision_face.zzhl;
import com.google.android.gms.internal.mlkit_vision_face.zzhm;
import com.google.android.gms.internal.mlkit_vision_face.zzhn;
import com.google.android.gms.internal.mlkit_vision_face.zzho;
import com.google.android.gms.internal.mlkit_vision_face.zzhp;
import com.google.android.gms.internal.mlkit_vision_face.zzhq;
import com.google.android.gms.internal.mlkit_vision_face.zzhr;
import com.google.android.gms.internal.mlkit_vision_face.zzhs;
import com.google.android.gms.internal.mlkit_vision_face.zzht;
import com.google.android.gms.internal.mlkit_vision_face.zzhu;
import com.google.android.gms.internal.mlkit_vision_face.zzhv;
import com.google.android.gms.internal.mlkit_vision_face.zzhw;
import com.google.android.gms.internal.mlkit_vision_face.zzhx;
import com.google.android.gms.internal.mlkit_vision_face.zzhy;
import com.google.android.gms.internal.mlkit_vision_face.zzhz;
import com.google.android.gms.internal.mlkit_vision_face.zzia;
import com.google.android.gms.internal.mlkit_vision_face.zzib;
import com.google.android.gms.internal.mlkit_vision_face.zzic;
import com.google.android.gms.internal.mlkit_vision_face.zzid;
import com.google.android.gms.internal.mlkit_vision_face.zzie;
import com.google.android.gms.internal.mlkit_vision_face.zzif;
import com.google.android.gms.internal.mlkit_vision_face.zzig;
import com.google.android.gms.internal.mlkit_vision_face.zzih;
import com.google.android.gms.internal.mlkit_vision_face.zzii;
import com.google.android.gms.internal.mlkit_vision_face.zzij;
import com.google.android.gms.internal.mlkit_vision_face.zzik;
import com.google.android.gms.internal.mlkit_vision_face.zzil;
import com.google.android.gms.internal.mlkit_vision_face.zzim;
import com.google.android.gms.internal.mlkit_vision_face.zzin;
import com.google.android.gms.internal.mlkit_vision_face.zzio;
import com.google.android.gms.internal.mlkit_vision_face.zzip;
import com.google.android.gms.internal.mlkit_vision_face.zziq;
import com.google.android.gms.internal.mlkit_vision_face.zzir;
import com.google.android.gms.internal.mlkit_vision_face.zzis;
import com.google.android.gms.internal.mlkit_vision_face.zzit;
import com.google.android.gms.internal.mlkit_vision_face.zziu;
import com.google.android.gms.internal.mlkit_vision_face.zziv;
import com.google.android.gms.internal.mlkit_vision_face.zziw;
import com.google.android.gms.internal.mlkit_vision_face.zziy;
import com.google.android.gms.internal.mlkit_vision_face.zziz;
import com.google.android.gms.internal.mlkit_vision_face.zzja;
import com.google.android.gms.internal.mlkit_vision_face.zzjb;
import com.google.android.gms.internal.mlkit_vision_face.zzjc;
import com.google.android.gms.internal.mlkit_vision_face.zzjd;
import com.google.android.gms.internal.mlkit_vision_face.zzje;
import com.google.android.gms.internal.mlkit_vision_face.zzjf;
import com.google.android.gms.internal.mlkit_vision_face.zzjg;
import com.google.android.gms.internal.mlkit_vision_face.zzjh;
import com.google.android.gms.internal.mlkit_vision_face.zzji;
import com.google.android.gms.internal.mlkit_vision_face.zzjj;
import com.google.android.gms.internal.mlkit_vision_face.zzjk;
import com.google.android.gms.internal.mlkit_vision_face.zzjl;
import com.google.android.gms.internal.mlkit_vision_face.zzjm;
import com.google.android.gms.internal.mlkit_vision_face.zzjn;
import com.google.android.gms.internal.mlkit_vision_face.zzjo;
import com.google.android.gms.internal.mlkit_vision_face.zzjp;
import com.google.android.gms.internal.mlkit_vision_face.zzjq;
import com.google.android.gms.internal.mlkit_vision_face.zzjr;
import com.google.android.gms.internal.mlkit_vision_face.zzjs;
import com.google.android.gms.internal.mlkit_vision_face.zzjv;
import com.google.android.gms.internal.mlkit_vision_face.zzjw;
import com.google.android.gms.internal.mlkit_vision_face.zzkd;
import com.google.android.gms.internal.mlkit_vision_face.zzkh;
import com.google.android.gms.internal.mlkit_vision_face.zzki;
import com.google.android.gms.internal.mlkit_vision_face.zzkl;
import com.google.android.gms.internal.mlkit_vision_face.zzkm;
import com.google.android.gms.internal.mlkit_vision_face.zzkn;
import com.google.android.gms.internal.mlkit_vision_face.zzko;
import com.google.android.gms.internal.mlkit_vision_face.zzkp;
import com.google.android.gms.internal.mlkit_vision_face.zzkq;
import com.google.android.gms.internal.mlkit_vision_face.zzkw;
import com.google.android.gms.internal.mlkit_vision_face.zzkx;
import com.google.android.gms.internal.mlkit_vision_face.zzky;
import com.google.android.gms.internal.mlkit_vision_face.zzkz;
import com.google.android.gms.internal.mlkit_vision_face.zzla;
import com.google.android.gms.internal.mlkit_vision_face.zzlb;
import com.google.android.gms.internal.mlkit_vision_face.zzlc;
import com.google.android.gms.internal.mlkit_vision_face.zzld;
import com.google.android.gms.internal.mlkit_vision_face.zzle;
import com.google.android.gms.internal.mlkit_vision_face.zzlf;
import com.google.android.gms.internal.mlkit_vision_face.zzlh;
import com.google.android.gms.internal.mlkit_vision_face.zzli;
import com.google.android.gms.internal.mlkit_vision_face.zzll;
import com.google.android.gms.internal.mlkit_vision_face.zzlo;
import com.google.android.gms.internal.mlkit_vision_face.zzlp;
import com.google.android.gms.internal.mlkit_vision_face.zzlq;
import com.google.android.gms.internal.mlkit_vision_face.zzlr;
import com.google.android.gms.internal.mlkit_vision_face.zzls;
import com.google.android.gms.internal.mlkit_vision_face.zzlt;
import com.google.android.gms.internal.mlkit_vision_face.zzlu;
import com.google.android.gms.internal.mlkit_vision_face.zzlv;
import com.google.android.gms.internal.mlkit_vision_face.zzlw;
import com.google.android.gms.internal.mlkit_vision_face.zzlx;
import com.google.android.gms.internal.mlkit_vision_face.zzly;
import com.google.android.gms.internal.mlkit_vision_face.zzlz;
import com.google.android.gms.internal.mlkit_vision_face.zzma;
import com.google.android.gms.internal.mlkit_vision_face.zzmb;
import com.google.android.gms.internal.mlkit_vision_face.zzmc;
import com.google.android.gms.internal.mlkit_vision_face.zzmd;
import com.google.android.gms.internal.mlkit_vision_face.zzme;
import com.google.android.gms.internal.mlkit_vision_face.zzmf;
import com.google.android.gms.internal.mlkit_vision_face.zzmg;
import com.google.android.gms.internal.mlkit_vision_face.zzmh;
import com.google.android.gms.internal.mlkit_vision_face.zzmi;
import com.google.android.gms.internal.mlkit_vision_face.zzmj;
import com.google.android.gms.internal.mlkit_vision_face.zzmk;
import com.google.android.gms.internal.mlkit_vision_face.zzml;
import com.google.android.gms.internal.mlkit_vision_face.zzmm;
import com.google.android.gms.internal.mlkit_vision_face.zzmn;
import com.google.android.gms.internal.mlkit_vision_face.zzmo;
import com.google.android.gms.internal.mlkit_vision_face.zzmp;
import com.google.android.gms.internal.mlkit_vision_face.zzmq;
import com.google.android.gms.internal.mlkit_vision_face.zzmr;
import com.google.android.gms.internal.mlkit_vision_face.zzms;
import com.google.android.gms.internal.mlkit_vision_face.zzmv;
import com.google.android.gms.internal.mlkit_vision_face.zzmw;
import com.google.android.gms.internal.mlkit_vision_face.zzmx;
import com.google.android.gms.internal.mlkit_vision_face.zzmy;
import com.google.android.gms.internal.mlkit_vision_face.zzmz;
import com.google.android.gms.internal.mlkit_vision_face.zzna;
import com.google.android.gms.internal.mlkit_vision_face.zznb;
import com.google.android.gms.internal.mlkit_vision_face.zznc;
import com.google.android.gms.internal.mlkit_vision_face.zznd;
import com.google.android.gms.internal.mlkit_vision_face.zzne;
import com.google.android.gms.internal.mlkit_vision_face.zznf;
import com.google.android.gms.internal.mlkit_vision_face.zzng;
import com.google.android.gms.internal.mlkit_vision_face.zznh;
import com.google.android.gms.internal.mlkit_vision_face.zzni;
import com.google.android.gms.internal.mlkit_vision_face.zznj;
import com.google.android.gms.internal.mlkit_vision_face.zznk;
import com.google.android.gms.internal.mlkit_vision_face.zznl;
import com.google.android.gms.internal.mlkit_vision_face.zznm;
import com.google.android.gms.internal.mlkit_vision_face.zznn;
import com.google.android.gms.measurement.internal.zzed;
import com.google.android.gms.measurement.internal.zzeh;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.encoders.config.EncoderConfig;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import io.opencensus.trace.AttributeValue;

import java.security.GeneralSecurityException;
import java.util.List;

import kotlin.coroutines.CoroutineContext;

import org.json.JSONObject;

/**
 * Implements nine callback interfaces at once, and each overridden method serves one of them.
 * Because no method reads or writes instance state, any instance gives the same results for every
 * call, and callers may share one instance across threads as far as this class is concerned.
 */
public final class SleeperClosure implements zzczx, zzblx, zzdm, zzgcl, Transformer, zzed, Sleeper, ComponentFactory, CoroutineContext.Key {
    /**
     * Eleven separate singleton instances are created here and below. They behave identically
     * because the class is stateless, but each is a distinct object, so identity checks (==) or
     * identity-keyed maps tell them apart.
     */
    public static final SleeperClosure INSTANCE = new SleeperClosure();
    public static final SleeperClosure INSTANCE$2 = new SleeperClosure();
    public static final SleeperClosure INSTANCE$3 = new SleeperClosure();
    public static final SleeperClosure INSTANCE$4 = new SleeperClosure();
    public static final SleeperClosure INSTANCE$5 = new SleeperClosure();
    public static final SleeperClosure INSTANCE$6 = new SleeperClosure();
    public static final SleeperClosure INSTANCE$7 = new SleeperClosure();
    public static final SleeperClosure INSTANCE$8 = new SleeperClosure();
    public static final SleeperClosure INSTANCE$1 = new SleeperClosure();
    public static final SleeperClosure INSTANCE$9 = new SleeperClosure();
    public static final SleeperClosure $$INSTANCE = new SleeperClosure();

    /**
     * Casts the argument and calls zzj() on it. Any object that is not a zzcuo fails with
     * ClassCastException, and null fails with NullPointerException.
     */
    @Override
    public void zza(Object obj) {
        ((zzcuo) obj).zzj();
    }

    @Override
    public Object zza(JSONObject jSONObject) {
        // Builds a new zzbtq around the given JSON object on every call. What that constructor
        // reads from the object is not decided here.
        return new zzbtq(jSONObject);
    }

    /**
     * Creates a fresh Handler bound to the given Looper on every call, so messages it posts run on
     * that Looper's thread and go to the callback. The Handler is returned inside a new zzes.
     */
    public zzes zzb(Looper looper, Handler.Callback callback) {
        return new zzes(new Handler(looper, callback));
    }

    @Override
    public Object apply(Object obj) {
        // Returns the same array reference unchanged, with no copy, so later changes to the array
        // show through. A non-null argument that is not a byte[] throws ClassCastException, while
        // null passes through as null.
        return (byte[]) obj;
    }

    /**
     * Rebuilds an HMAC key object from a serialization in three steps. It first checks the type
     * URL and parses the key proto with version 0 only. It then maps the proto's hash type and the
     * serialization's output prefix onto parameter constants. Finally it builds the key from those
     * parameters, the raw key bytes and the serialization's zzf value.
     */
    @Override
    public AttributeValue zza(zzgeb serialization) throws GeneralSecurityException {
        zzgdk keyParser = zzgfz.zzc;
        // Only the HMAC key type URL is accepted. Any other URL takes the else branch, which sits
        // outside the try, so its IllegalArgumentException reaches the caller unchanged instead of
        // being turned into a GeneralSecurityException.
        if (((zzgdz) serialization).zza.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            try {
                // Parses the serialized key bytes held in zzc. A parse failure (zzgqy) or an
                // IllegalArgumentException raised anywhere in the try is caught below and rethrown
                // as a GeneralSecurityException with a generic message.
                zzgjz hmacKey = zzgjz.zzf(((zzgdz) serialization).zzc, zzgpy.zza);
                // Only version 0 keys are accepted. Any other version skips the whole block and
                // reaches the throw after it.
                if (hmacKey.zza() == 0) {
                    // Collects the key size, the tag size and the hash and prefix choices before
                    // the parameters are built. All four fields must be set before zze_6() is
                    // called at the end of this block.
                    zzrz parametersBuilder = new zzrz();
                    parametersBuilder.zzb = hmacKey.zzh().zzd();
                    parametersBuilder.zzc = hmacKey.zzg().zza();
                    int hashType = hmacKey.zzg().zzg();
                    // Shifts the hash type down by 2, so only raw values 3 through 7 reach a case.
                    // For example, hashType 4 gives i = 2 and selects zzgfr.zzd, while hashType 2
                    // gives i = 0 and hashType 8 gives i = 6, and both fall to the default and
                    // throw.
                    int i = hashType - 2;
                    switch (i) {
                        case 1:
                            parametersBuilder.zzd = zzgfr.zza;
                            break;
                        case 2:
                            parametersBuilder.zzd = zzgfr.zzd;
                            break;
                        case 3:
                            parametersBuilder.zzd = zzgfr.zzc;
                            break;
                        case 4:
                            parametersBuilder.zzd = zzgfr.zze;
                            break;
                        case 5:
                            parametersBuilder.zzd = zzgfr.zzb;
                            break;
                        default:
                            // This GeneralSecurityException is not caught by the catch below,
                            // which handles only zzgqy and IllegalArgumentException, so the caller
                            // sees this exact message.
                            throw new GeneralSecurityException("Unable to parse HashType: " + zzgjw.zza(hashType));
                    }
                    int outputPrefix = ((zzgdz) serialization).zze;
                    // Chooses the output prefix from the ordinal of the serialization's prefix
                    // value. Ordinals 1 through 4 map, in this order, to zzgfs.zza, zzc, zzd and
                    // zzb, so the constants are not matched in ordinal order. Ordinal 0 or any
                    // higher ordinal throws.
                    switch (ArrayRow$$ExternalSyntheticOutline0.ordinal(outputPrefix)) {
                        case 1:
                            parametersBuilder.zza = zzgfs.zza;
                            break;
                        case 2:
                            parametersBuilder.zza = zzgfs.zzc;
                            break;
                        case 3:
                            parametersBuilder.zza = zzgfs.zzd;
                            break;
                        case 4:
                            parametersBuilder.zza = zzgfs.zzb;
                            break;
                        default:
                            // Like the hash-type failure above, this exception escapes the try
                            // unchanged and carries the readable name of the bad prefix value.
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: "
                                    + zzi$$ExternalSynthetic$IA0._zza(outputPrefix));
                    }
                    // Builds the parameters only after the hash and prefix switches have both
                    // succeeded, so an unknown value in either one stops the method before any key
                    // object is created.
                    zzgfu parameters = parametersBuilder.zze_6();
                    zzlg keyBuilder = new zzlg(14);
                    keyBuilder.zza = parameters;
                    // Wraps the raw key bytes taken from the parsed proto.
                    keyBuilder.zzb = zzca.zzb(hmacKey.zzh().zzE());
                    // Carries the serialization's zzf value over unchanged into the rebuilt key.
                    keyBuilder.zzc = ((zzgdz) serialization).zzf;
                    // The built key is returned through the AttributeValue return type. No further
                    // check happens here, so any check on the key pieces must happen in zzd_3() or
                    // earlier.
                    return keyBuilder.zzd_3();
                }
                // Reached only when the version is not 0. It is thrown inside the try but is not a
                // caught type, so this message reaches the caller.
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            } catch (zzgqy | IllegalArgumentException unused) {
                // Hides the parse error and its cause, so callers only learn that parsing failed,
                // not why.
                throw new GeneralSecurityException("Parsing HmacKey failed");
            }
        } else {
            // Thrown for any type URL other than the HMAC one. Callers that catch only
            // GeneralSecurityException will not catch this.
            throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
        }
    }

    /**
     * Checks that bytes[index..limit) is complete, well-formed UTF-8.
     */
    public static boolean isValidUtf8(int index, byte[] bytes, int limit) {
        // Skip the leading ASCII run.
        while (index < limit && bytes[index] >= 0) {
            index++;
        }
        // Zero means every character checked so far was complete and legal. Every break below
        // first sets a non-zero value: -1 for an illegal byte, or a negative value built from the
        // leading bytes of a character cut off by the limit.
        int state = 0;
        // Each pass reads one lead byte at index and, when the sequence fits before limit, moves
        // index past the whole sequence of 1 to 4 bytes. Callers must make sure limit is no larger
        // than bytes.length, or the reads can go past the end of the array.
        while (index < limit) {
            int next = index + 1;
            int byte1 = bytes[index];
            // A non-negative signed byte is ASCII (0x00 to 0x7F), so it is a complete character on
            // its own. This handles ASCII that appears after the first multi-byte sequence.
            if (byte1 >= 0) {
                index = next;
                continue;
            }
            // A lead byte below -32 (0xE0) is either a two-byte lead or a stray byte. Continuation
            // bytes (-128 to -65) also land here and are rejected by the -62 test below.
            if (byte1 < -32) {
                // Two-byte sequence.
                if (next >= limit) {
                    // Only the lead byte is present, so the state keeps that negative byte value
                    // and the method returns false.
                    state = byte1;
                    break;
                }
                // A lead below -62 (0xC2) is either a continuation byte or one of the overlong
                // leads 0xC0 and 0xC1. The second byte must be a continuation byte, from -128 to
                // -65 (0x80 to 0xBF). For example, 0xC3 0xA9 is -61, -87 and passes.
                if (byte1 < -62 || bytes[next] > -65) {
                    state = -1;
                    break;
                }
                // Skips the lead byte and its one continuation byte.
                index = next + 1;
                continue;
            } else if (byte1 < -16) {
                // Three-byte sequence.
                if (next < limit - 1) {
                    // This block runs only when both trailing bytes lie before limit (next + 1 <
                    // limit). Otherwise control falls through to the truncation handling below.
                    byte byte2 = bytes[next];
                    // Rejects a non-continuation second byte. It also rejects 0xE0 followed by a
                    // byte below 0xA0, which would encode a character below U+0800 in too many
                    // bytes, and 0xED followed by a byte of 0xA0 or more, which would encode a
                    // UTF-16 surrogate.
                    if (byte2 > -65 || (byte1 == -32 && byte2 < -96) || (byte1 == -19 && byte2 >= -96)
                            || bytes[next + 1] > -65) {
                        state = -1;
                        break;
                    }
                    // Skips the lead byte and both continuation bytes.
                    index = next + 2;
                    continue;
                }
            } else if (next < limit - 2) {
                // Four-byte sequence.
                int byte2 = bytes[next];
                // The shift test checks the lead byte and the start of the code point together.
                // For lead 0xF0 (-16), byte1 << 28 is 0, so byte2 0x90 (-112) gives 0 + 0 = 0 and
                // passes, while 0x80 gives -16 and fails as overlong. For lead 0xF4 (-12), the
                // shift gives 0x40000000, so byte2 0x8F gives 0x3FFFFFFF, which shifts to 0 and
                // passes. Byte2 0x90 shifts to 1 and fails because the value is above U+10FFFF.
                // Leads 0xF5 and higher always fail.
                if (byte2 > -65 || (((byte1 << 28) + (byte2 + 112)) >> 30) != 0
                        || bytes[next + 1] > -65 || bytes[next + 2] > -65) {
                    state = -1;
                    break;
                }
                // Skips the lead byte and its three continuation bytes.
                index = next + 3;
                continue;
            }
            // The sequence runs past the limit: work out the state of the unfinished character.
            SleeperClosure utf8Processor = zznz.zzb;
            // Only a three-byte lead with fewer than two bytes left, or a four-byte lead with
            // fewer than three left, gets here. So remaining is always 0, 1 or 2, and the final
            // else cannot be reached by these paths.
            int remaining = limit - next;
            if (remaining == 0) {
                // With only the lead byte left, a lead of -12 (0xF4) or lower keeps its own
                // negative value, and a higher one becomes -1. Both are non-zero, so the result is
                // false.
                state = byte1 <= -12 ? byte1 : -1;
            } else if (remaining == 1) {
                byte byte2 = bytes[next];
                // Combines the lead byte with the one continuation byte that is present. The
                // lead's low 8 bits stay non-zero after the XOR because byte2 << 8 clears them, so
                // the state can never become 0 here.
                state = (byte1 <= -12 && byte2 <= -65) ? (byte1 ^ (byte2 << 8)) : -1;
            } else if (remaining == 2) {
                byte byte2 = bytes[next];
                byte byte3 = bytes[next + 1];
                // Packs the lead byte and the two continuation bytes present into one value, or -1
                // if any byte is out of range. In both cases the state is non-zero, so a character
                // cut off by the limit makes the method return false.
                state = (byte1 <= -12 && byte2 <= -65 && byte3 <= -65)
                        ? (byte1 ^ (byte2 << 8) ^ (byte3 << 16)) : -1;
            } else {
                // Guards the claim that remaining is at most 2. Reaching this line would mean the
                // branch tests above no longer match this handling.
                throw new AssertionError();
            }
            break;
        }
        // True only when the loop ran to the limit without a break. An empty range, where index >=
        // limit, also returns true. For example, the bytes 0x41 0xC3 0xA9 with index 0 and limit 3
        // skip 'A', accept the two-byte pair and return true, while 0x41 0xC3 with limit 2 ends
        // with state -61 and returns false.
        return state == 0;
    }

    @Override
    public Object zza_4() {
        List list = zzeh.zzaI;
        ((zzol) zzoj.zza.zza()).getClass();
        // The cast and the getClass() call on the line above fail at once if the supplier's result
        // is null or not a zzol. The flag value is then cast to Long, unboxed and boxed again, so
        // a null flag value would throw NullPointerException here.
        return Long.valueOf(((Long) zzol.zzA.zzb()).longValue());
    }

    /**
     * Registers one encoder for each value type on the given config, always using the encoder
     * class's static zza instance. The calls are independent of each other. A new value type needs
     * its own line here, or the config will have no encoder for it.
     */
    public void configure(EncoderConfig encoderConfig) {
        encoderConfig.registerEncoder(zzkw.class, zzgq.zza);
        encoderConfig.registerEncoder(zzmv.class, zzip.zza);
        encoderConfig.registerEncoder(zzkx.class, zzgr.zza);
        encoderConfig.registerEncoder(zzla.class, zzgt.zza);
        encoderConfig.registerEncoder(zzky.class, zzgs.zza);
        encoderConfig.registerEncoder(zzkz.class, zzgu.zza);
        encoderConfig.registerEncoder(zzjr.class, zzfz.zza);
        encoderConfig.registerEncoder(zzjq.class, zzfy.zza);
        encoderConfig.registerEncoder(zzkl.class, zzgj.zza);
        encoderConfig.registerEncoder(zzmp.class, zzih.zza);
        encoderConfig.registerEncoder(zzjp.class, zzfx.zza);
        encoderConfig.registerEncoder(zzjo.class, zzfw.zza);
        encoderConfig.registerEncoder(zzll.class, zzhf.zza);
        encoderConfig.registerEncoder(zznn.class, zzgf.zza);
        encoderConfig.registerEncoder(zzkh.class, zzgh.zza);
        encoderConfig.registerEncoder(zzkd.class, zzge.zza);
        encoderConfig.registerEncoder(zzlo.class, zzhg.zza);
        encoderConfig.registerEncoder(zzmm.class, zzie.zza);
        encoderConfig.registerEncoder(zzmn.class, zzif.zza);
        encoderConfig.registerEncoder(zzml.class, zzid.zza);
        encoderConfig.registerEncoder(zzle.class, zzha.zza);
        encoderConfig.registerEncoder(zznm.class, zzfg.zza);
        encoderConfig.registerEncoder(zzlf.class, zzhb.zza);
        encoderConfig.registerEncoder(zzlp.class, zzhh.zza);
        encoderConfig.registerEncoder(zzls.class, zzhk.zza);
        encoderConfig.registerEncoder(zzlr.class, zzhj.zza);
        encoderConfig.registerEncoder(zzlq.class, zzhi.zza);
        encoderConfig.registerEncoder(zzlx.class, zzhp.zza);
        encoderConfig.registerEncoder(zzly.class, zzhq.zza);
        encoderConfig.registerEncoder(zzma.class, zzhs.zza);
        encoderConfig.registerEncoder(zzlz.class, zzhr.zza);
        encoderConfig.registerEncoder(zzld.class, zzgz.zza);
        encoderConfig.registerEncoder(zzmb.class, zzht.zza);
        encoderConfig.registerEncoder(zzmc.class, zzhu.zza);
        encoderConfig.registerEncoder(zzmd.class, zzhv.zza);
        encoderConfig.registerEncoder(zzme.class, zzhw.zza);
        encoderConfig.registerEncoder(zzmk.class, zzib.zza);
        encoderConfig.registerEncoder(zzmj.class, zzic.zza);
        encoderConfig.registerEncoder(zzlw.class, zzhl.zza);
        encoderConfig.registerEncoder(zzkp.class, zzgo.zza);
        encoderConfig.registerEncoder(zzlu.class, zzhn.zza);
        encoderConfig.registerEncoder(zzlt.class, zzhm.zza);
        encoderConfig.registerEncoder(zzlv.class, zzho.zza);
        encoderConfig.registerEncoder(zzmo.class, zzig.zza);
        encoderConfig.registerEncoder(zzmz.class, zzit.zza);
        encoderConfig.registerEncoder(zzjd.class, zzfl.zza);
        encoderConfig.registerEncoder(zzjb.class, zzfj.zza);
        encoderConfig.registerEncoder(zzja.class, zzfi.zza);
        encoderConfig.registerEncoder(zzjc.class, zzfk.zza);
        encoderConfig.registerEncoder(zzjf.class, zzfn.zza);
        encoderConfig.registerEncoder(zzje.class, zzfm.zza);
        encoderConfig.registerEncoder(zzjg.class, zzfo.zza);
        encoderConfig.registerEncoder(zzjh.class, zzfp.zza);
        encoderConfig.registerEncoder(zzji.class, zzfq.zza);
        encoderConfig.registerEncoder(zzjj.class, zzfr.zza);
        encoderConfig.registerEncoder(zzjk.class, zzfs.zza);
        encoderConfig.registerEncoder(zzec.class, zzfc.zza);
        encoderConfig.registerEncoder(zzee.class, zzfe.zza);
        // Written with its full package name because another class with the short name zzed is
        // already imported from a different package. The same holds for the fully written zzeh,
        // zzes and zzlg registrations further down.
        encoderConfig.registerEncoder(com.google.android.gms.internal.mlkit_vision_face.zzed.class, zzfd.zza);
        encoderConfig.registerEncoder(zzkn.class, zzgm.zza);
        encoderConfig.registerEncoder(zzjs.class, zzga.zza);
        encoderConfig.registerEncoder(zzdd.class, zzeg.zza);
        encoderConfig.registerEncoder(zzdc.class, com.google.android.gms.internal.mlkit_vision_face.zzeh.zza);
        encoderConfig.registerEncoder(zzjv.class, zzgc.zza);
        encoderConfig.registerEncoder(zzdf.class, zzei.zza);
        encoderConfig.registerEncoder(zzde.class, zzej.zza);
        encoderConfig.registerEncoder(zzdp.class, zzeo.zza);
        encoderConfig.registerEncoder(zzdn.class, zzep.zza);
        encoderConfig.registerEncoder(zzdh.class, zzek.zza);
        encoderConfig.registerEncoder(zzdg.class, zzel.zza);
        encoderConfig.registerEncoder(zzdr.class, zzeq.zza);
        encoderConfig.registerEncoder(zzdq.class, zzer.zza);
        encoderConfig.registerEncoder(zzdt.class, com.google.android.gms.internal.mlkit_vision_face.zzes.zza);
        encoderConfig.registerEncoder(zzds.class, zzet.zza);
        encoderConfig.registerEncoder(zzeb.class, zzfa.zza);
        encoderConfig.registerEncoder(zzea.class, zzfb.zza);
        encoderConfig.registerEncoder(zzdv.class, zzeu.zza);
        encoderConfig.registerEncoder(zzdu.class, zzev.zza);
        encoderConfig.registerEncoder(zzdx.class, zzew.zza);
        encoderConfig.registerEncoder(zzdw.class, zzex.zza);
        encoderConfig.registerEncoder(zznh.class, zzik.zza);
        encoderConfig.registerEncoder(zzna.class, zzgb.zza);
        encoderConfig.registerEncoder(zzne.class, zzgy.zza);
        encoderConfig.registerEncoder(zznd.class, zzgx.zza);
        encoderConfig.registerEncoder(zznb.class, zzgg.zza);
        encoderConfig.registerEncoder(zzng.class, zzij.zza);
        encoderConfig.registerEncoder(zznf.class, zzii.zza);
        encoderConfig.registerEncoder(zzni.class, zzil.zza);
        encoderConfig.registerEncoder(zznc.class, zzgk.zza);
        encoderConfig.registerEncoder(zznl.class, zziv.zza);
        encoderConfig.registerEncoder(zznk.class, zziw.zza);
        encoderConfig.registerEncoder(zznj.class, zziu.zza);
        encoderConfig.registerEncoder(zzmq.class, zzim.zza);
        encoderConfig.registerEncoder(zzkm.class, zzgl.zza);
        encoderConfig.registerEncoder(zzkq.class, zzgp.zza);
        encoderConfig.registerEncoder(zziz.class, zzfh.zza);
        encoderConfig.registerEncoder(zzki.class, zzgi.zza);
        encoderConfig.registerEncoder(zzko.class, zzgn.zza);
        encoderConfig.registerEncoder(zzjw.class, zzgd.zza);
        encoderConfig.registerEncoder(zzlc.class, zzgw.zza);
        encoderConfig.registerEncoder(zzlb.class, zzgv.zza);
        encoderConfig.registerEncoder(zzdb.class, zzef.zza);
        encoderConfig.registerEncoder(zzmw.class, zziq.zza);
        encoderConfig.registerEncoder(zzmy.class, zzis.zza);
        encoderConfig.registerEncoder(zzmx.class, zzir.zza);
        encoderConfig.registerEncoder(zziy.class, zzff.zza);
        encoderConfig.registerEncoder(zzjn.class, zzfv.zza);
        encoderConfig.registerEncoder(zzjm.class, zzfu.zza);
        encoderConfig.registerEncoder(zzjl.class, zzft.zza);
        encoderConfig.registerEncoder(com.google.android.gms.internal.mlkit_vision_face.zzlg.class, zzhc.zza);
        encoderConfig.registerEncoder(zzli.class, zzhe.zza);
        encoderConfig.registerEncoder(zzlh.class, zzhd.zza);
        encoderConfig.registerEncoder(zzdj.class, zzem.zza);
        encoderConfig.registerEncoder(zzdi.class, zzen.zza);
        encoderConfig.registerEncoder(zzmf.class, zzhx.zza);
        encoderConfig.registerEncoder(zzmi.class, zzia.zza);
        encoderConfig.registerEncoder(zzmg.class, zzhy.zza);
        encoderConfig.registerEncoder(zzmh.class, zzhz.zza);
        encoderConfig.registerEncoder(zzdz.class, zzey.zza);
        encoderConfig.registerEncoder(zzdy.class, zzez.zza);
        encoderConfig.registerEncoder(zzms.class, zzio.zza);
        encoderConfig.registerEncoder(zzmr.class, zzin.zza);
    }

    @Override
    public Object create(TooltipPopup tooltipPopup) {
        // Fetches the Android Context from the given container through get(Context.class) and
        // builds a new SharedPrefManager around it. A container that cannot supply a Context
        // leaves the manager without one, or fails inside get, depending on the container.
        return new SharedPrefManager((Context) tooltipPopup.get(Context.class));
    }
}
