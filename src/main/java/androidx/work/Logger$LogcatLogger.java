/*
 * Provides a Logcat logger whose single int field, fixed at construction, is both the log
 * threshold and a mode switch that several interface methods branch on (crypto factory choice,
 * codec count, callback behaviour). Alongside it sit static helpers for ad measurement sessions:
 * zze(Context) activates the shared state held in zzffi.zza.strict, zza$enumunboxing$ builds a
 * session, zzc attaches a view and zzd starts it, and each of these is gated by the zzbar.zzeC
 * flag. The file also has a UTF-8 validator that can resume from partial state and a UTF-8
 * decoder, a media codec lister, a string-to-enum mapper and a JSON serializer for request and
 * response records.
 */
package androidx.work;

import android.app.Application;
import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.widget.TooltipPopup;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbaq;
import com.google.android.gms.internal.ads.zzbar;
import com.google.android.gms.internal.ads.zzbbi;
import com.google.android.gms.internal.ads.zzbco;
import com.google.android.gms.internal.ads.zzbly;
import com.google.android.gms.internal.ads.zzbza;
import com.google.android.gms.internal.ads.zzbzm;
import com.google.android.gms.internal.ads.zzbzu;
import com.google.android.gms.internal.ads.zzbzz;
import com.google.android.gms.internal.ads.zzcei;
import com.google.android.gms.internal.ads.zzdbu;
import com.google.android.gms.internal.ads.zzdqf;
import com.google.android.gms.internal.ads.zzdxo;
import com.google.android.gms.internal.ads.zzdy;
import com.google.android.gms.internal.ads.zzeaq;
import com.google.android.gms.internal.ads.zzffi;
import com.google.android.gms.internal.ads.zzffk;
import com.google.android.gms.internal.ads.zzffn;
import com.google.android.gms.internal.ads.zzffo;
import com.google.android.gms.internal.ads.zzffp;
import com.google.android.gms.internal.ads.zzffr;
import com.google.android.gms.internal.ads.zzffs;
import com.google.android.gms.internal.ads.zzffx;
import com.google.android.gms.internal.ads.zzffz;
import com.google.android.gms.internal.ads.zzfga;
import com.google.android.gms.internal.ads.zzfge;
import com.google.android.gms.internal.ads.zzfgf;
import com.google.android.gms.internal.ads.zzfgl;
import com.google.android.gms.internal.ads.zzfgp;
import com.google.android.gms.internal.ads.zzfhb;
import com.google.android.gms.internal.ads.zzfhi;
import com.google.android.gms.internal.ads.zzfoa;
import com.google.android.gms.internal.ads.zzfog;
import com.google.android.gms.internal.ads.zzfuf;
import com.google.android.gms.internal.ads.zzgal;
import com.google.android.gms.internal.ads.zzgbp;
import com.google.android.gms.internal.ads.zzgcc;
import com.google.android.gms.internal.ads.zzgnv;
import com.google.android.gms.internal.ads.zzgqs;
import com.google.android.gms.internal.ads.zzgqy;
import com.google.android.gms.internal.ads.zzgtv;
import com.google.android.gms.internal.ads.zzi$$ExternalSynthetic$IA0;
import com.google.android.gms.internal.ads.zzj;
import com.google.android.gms.internal.ads.zzle;
import com.google.android.gms.internal.ads.zzob;
import com.google.android.gms.internal.ads.zzos;
import com.google.android.gms.internal.ads.zzpz;
import com.google.android.gms.internal.ads.zzrk;
import com.google.android.gms.internal.ads.zzrz;

import io.socket.utf8.UTF8$Options;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class Logger$LogcatLogger implements zzbzu, zzfuf, zzbly, zzeaq, zzgqs, zzdy, zzfog, zzgbp, zzgnv, zzos, zzpz, zzrk {
    /**
     * Lazily created shared instance returned by get(), built with level 3.
     */
    public static Logger$LogcatLogger sLogger;
    /**
     * Minimum level that is logged (error 6, warning 5, info 4); other methods also use it as a
     * mode selector, so its meaning depends on which method reads it.
     */
    public final int mLoggingLevel;

    @Override
    public boolean zze() {
        return false;
    }

    public Logger$LogcatLogger() {
        // At level 20 every log method's check (level <= 3..6) fails, so an instance built this
        // way logs nothing.
        mLoggingLevel = 20;
    }

    /**
     * Creates the shared logger at level 3 on first call, so info, warning and error all reach
     * Logcat; later calls return the same object under the class lock.
     */
    public static synchronized Logger$LogcatLogger get() {
        Logger$LogcatLogger logger;
        synchronized (Logger$LogcatLogger.class) {
            if (sLogger == null) {
                sLogger = new Logger$LogcatLogger(3);
            }
            logger = sLogger;
        }
        return logger;
    }

    public void debug(Throwable... throwables) {
        if (mLoggingLevel <= 3 && throwables.length >= 1) {
            Throwable throwable = throwables[0];
        }
    }

    /**
     * Logs only when the level is 6 or lower; the first throwable, if any, goes with the message
     * and the others are ignored.
     */
    public void error(String tag, String message, Throwable... throwables) {
        if (mLoggingLevel <= 6) {
            if (throwables.length >= 1) {
                Log.e(tag, message, throwables[0]);
            } else {
                Log.e(tag, message);
            }
        }
    }

    public void info(String tag, String message, Throwable... throwables) {
        if (mLoggingLevel <= 4) {
            if (throwables.length >= 1) {
                Log.i(tag, message, throwables[0]);
            } else {
                Log.i(tag, message);
            }
        }
    }

    public void warning(String tag, String message, Throwable... throwables) {
        if (mLoggingLevel <= 5) {
            if (throwables.length >= 1) {
                Log.w(tag, message, throwables[0]);
            } else {
                Log.w(tag, message);
            }
        }
    }

    /**
     * Truncates tags of 20 or more characters to their first 20 before adding "WM-"; for example a
     * 26-letter tag A..Z becomes "WM-ABCDEFGHIJKLMNOPQRST", 23 characters in all.
     */
    public static String tagWithPrefix(String tag) {
        return "WM-" + (tag.length() >= 20 ? tag.substring(0, 20) : tag);
    }

    public Logger$LogcatLogger(int loggingLevel) {
        mLoggingLevel = loggingLevel;
    }

    public Logger$LogcatLogger(int loggingLevel, int unused) {
        mLoggingLevel = loggingLevel;
    }

    public Logger$LogcatLogger(int loggingLevel, Object unused) {
        mLoggingLevel = loggingLevel;
    }

    /**
     * Returns null when the zzeC flag is off or activation through zze(Context) hasn't happened;
     * parse failures are logged through zzbza.zzj and also give null, so callers must handle null.
     */
    public ObjectWrapper zza$enumunboxing$(String version, WebView webView, String videoEventsOwner, int adEventType, int creativeType, String contentUrl) {
        if (((Boolean) zzba.zzc().zzb(zzbar.zzeC)).booleanValue()) {
            UTF8$Options options = zzffi.zza;
            if (options.strict) {
                if (TextUtils.isEmpty("Google")) {
                    throw new IllegalArgumentException("Name is null or empty");
                }
                if (TextUtils.isEmpty(version)) {
                    throw new IllegalArgumentException("Version is null or empty");
                }
                zzbbi partner = new zzbbi("Google", version);
                // The impression owner is always parsed from "javascript", so the NONE branch
                // below is reached only if zzh's mapping changes.
                zzffs impressionOwner = zzh("javascript");
                // The creative type code is turned into a string first; unknown strings make zzf
                // return null, which selects the creative-type error message.
                zzffp parsedCreativeType = zzf(zzi$$ExternalSynthetic$IA0.getZze(creativeType));
                zzffs none = zzffs.NONE;
                String errorMessage;
                if (impressionOwner == none) {
                    errorMessage = "Omid html session error; Unable to parse impression owner: javascript";
                } else {
                    String detail;
                    String prefix;
                    if (parsedCreativeType == null) {
                        detail = zzi$$ExternalSynthetic$IA0.stringValueOf$3(creativeType);
                        prefix = "Omid html session error; Unable to parse creative type: ";
                    } else {
                        zzffs parsedVideoEventsOwner = zzh(videoEventsOwner);
                        // A video creative needs a known video events owner; every other creative
                        // type goes ahead even when the owner is NONE.
                        if (parsedCreativeType != zzffp.VIDEO || parsedVideoEventsOwner != none) {
                            TooltipPopup context = new TooltipPopup(partner, webView, contentUrl, zzffn.HTML);
                            // The ad event type string is mapped by zzg, which falls back to
                            // UNSPECIFIED, so an unknown event type never fails here.
                            zzrz configuration = zzrz.zza(parsedCreativeType, zzg(zzi$$ExternalSynthetic$IA0.getZzf(adEventType)), impressionOwner, parsedVideoEventsOwner);
                            if (!options.strict) {
                                throw new IllegalStateException("Method called before OM SDK activation");
                            }
                            zzffo session = new zzffo(configuration, context);
                            // The new session is wrapped so it can be handed back as an
                            // ObjectWrapper; zzc and zzd unwrap it.
                            return new ObjectWrapper(session);
                        }
                        detail = String.valueOf(videoEventsOwner);
                        prefix = "Omid html session error; Video events owner unknown for video creative: ";
                    }
                    // For example a creativeType code that maps to no known string yields
                    // "...Unable to parse creative type: " followed by that code's string value.
                    errorMessage = prefix.concat(detail);
                }
                zzbza.zzj(errorMessage);
            }
        }
        return null;
    }

    /**
     * Moves a session onto a new view, but only while the session is not finished (zzh) and its
     * current view differs, so calling it again with the same view does nothing.
     */
    public void zzc(View view, IObjectWrapper sessionWrapper) {
        if (((Boolean) zzba.zzc().zzb(zzbar.zzeC)).booleanValue() && zzffi.zza.strict) {
            Object unwrapped = ObjectWrapper.unwrap(sessionWrapper);
            if (unwrapped instanceof zzffk) {
                zzffo session = (zzffo) unwrapped;
                if (!session.zzh && session.zze.get() != view) {
                    session.zze = new zzfhi(view);
                    zzfgl publisher = session.zzf;
                    // Stamps the publisher with the switch time and resets its state to 1 before
                    // the other sessions are scanned.
                    publisher.zzb = System.nanoTime();
                    publisher.zzc = 1;
                    // Reads the registry's session collection through a read-only view; the loop
                    // below changes only each session's own holder, never the collection.
                    Collection<zzffo> sessions = Collections.unmodifiableCollection(zzffz.zza.zzb);
                    if (sessions != null && !sessions.isEmpty()) {
                        // Detach the view from any other session that still holds it.
                        for (zzffo other : sessions) {
                            if (other != session && other.zze.get() == view) {
                                other.zze.clear();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts a session once; the zzg flag makes any later call for the same session a no-op.
     */
    public void zzd(IObjectWrapper sessionWrapper) {
        if (((Boolean) zzba.zzc().zzb(zzbar.zzeC)).booleanValue() && zzffi.zza.strict) {
            Object unwrapped = ObjectWrapper.unwrap(sessionWrapper);
            if (unwrapped instanceof zzffk) {
                zzffo session = (zzffo) unwrapped;
                if (!session.zzg) {
                    session.zzg = true;
                    zzffz registry = zzffz.zza;
                    // The emptiness check must come before the add, because it decides whether
                    // this is the first active session and the shared trackers need starting.
                    boolean hadActiveSessions = registry.zzc.size() > 0;
                    registry.zzc.add(session);
                    if (!hadActiveSessions) {
                        zzfgf volumeTracker = zzfgf.zzb();
                        zzfga lifecycleTracker = zzfga.zza;
                        lifecycleTracker.zzd = volumeTracker;
                        lifecycleTracker.zzb = true;
                        lifecycleTracker.zzc = false;
                        // Lifecycle tracker fields are set before zze() is called on it, so it
                        // starts with the volume tracker and flags already in place.
                        lifecycleTracker.zze();
                        zzfhb.zzi();
                        zzffx volumeObserver = (zzffx) volumeTracker.zze;
                        volumeObserver.zzd = volumeObserver.zzc();
                        volumeObserver.zzd();
                        // Watches all system settings, descendants included, so the observer is
                        // told about volume changes; it is registered only when the first session
                        // starts.
                        volumeObserver.zza.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
                    }
                    // Every newly started session, first or not, gets the current device volume
                    // pushed to it before zzf is called.
                    float volume = zzfgf.zzb().zzb;
                    zzfge.zzb(session.zzf.zza(), "setDeviceVolume", volume);
                    session.zzf.zzf(session, session.zzb);
                }
            }
        }
    }

    @Override
    public int zza$1() {
        // Level 3 reports a fixed count of 32; every other level asks MediaCodecList, whose
        // indices zzb(int) then reads.
        switch (mLoggingLevel) {
            case 3:
                return 32;
            default:
                return MediaCodecList.getCodecCount();
        }
    }

    @Override
    public MediaCodecInfo zzb(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }

    @Override
    public byte[] zzb() {
        return zzgcc.zzk;
    }

    @Override
    public boolean zzd(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        // Only the exact pair "secure-playback" with "video/avc" counts as supported; the
        // capabilities object is not consulted.
        return "secure-playback".equals(feature) && "video/avc".equals(mimeType);
    }

    @Override
    public boolean zzc(String feature, MediaCodecInfo.CodecCapabilities capabilities) {
        return false;
    }

    /**
     * Maps each supported encoding code to a fixed int (codes 6 and 18 share 768000); any other
     * code, including 13 and 19, throws IllegalArgumentException.
     */
    public static int zzb_4(int encoding) {
        switch (encoding) {
            case 5:
                return 80000;
            case 6:
            case 18:
                return 768000;
            case 7:
                return 192000;
            case 8:
                return 2250000;
            case 9:
                return 40000;
            case 10:
                return 100000;
            case 11:
                return 16000;
            case 12:
                return 7000;
            case 14:
                return 3062500;
            case 15:
                return 8000;
            case 16:
                return 256000;
            case 17:
                return 336000;
            case 20:
                return 63750;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Activates the shared measurement state once and returns true; a disabled flag returns false,
     * and an already active state returns true without touching the context.
     */
    public boolean zze(Context context) {
        if (!((Boolean) zzba.zzc().zzb(zzbar.zzeC)).booleanValue()) {
            zzbza.zzj("Omid flag is disabled");
            return false;
        }
        UTF8$Options options = zzffi.zza;
        if (options.strict) {
            return true;
        }
        // The application context is required even if activation then happens; a null one throws
        // before any state is changed.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }
        if (!options.strict) {
            // The flag is set before setup, so it reads as active even if a later step throws
            // partway.
            options.strict = true;
            zzfgf volumeTracker = zzfgf.zzb();
            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one.
            Handler handler = new Handler();
            volumeTracker.zze = new zzffx(handler, applicationContext, volumeTracker);
            zzfga lifecycleTracker = zzfga.zza;
            // Activity callbacks are registered only when the application context really is an
            // Application; otherwise the lifecycle tracker gets no events from here.
            if (applicationContext instanceof Application) {
                ((Application) applicationContext).registerActivityLifecycleCallbacks(lifecycleTracker);
            }
            // Display density and the window manager are cached in static fields for later
            // measurement code.
            zzfgp.zza = applicationContext.getResources().getDisplayMetrics().density;
            zzfgp.zzb = (WindowManager) applicationContext.getSystemService("window");
            zzbaq.zza.zza_2 = applicationContext.getApplicationContext();
        }
        return options.strict;
    }

    /**
     * Mode 12 to 17 pick Cipher, KeyAgreement, KeyFactory, KeyPairGenerator, Mac and
     * MessageDigest; any other level gives Signature, and a null provider means the default
     * provider lookup.
     */
    public Object zza(String algorithm, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        switch (mLoggingLevel) {
            case 12:
                if (provider == null) {
                    return Cipher.getInstance(algorithm);
                }
                return Cipher.getInstance(algorithm, provider);
            case 13:
                if (provider == null) {
                    return KeyAgreement.getInstance(algorithm);
                }
                return KeyAgreement.getInstance(algorithm, provider);
            case 14:
                if (provider == null) {
                    return KeyFactory.getInstance(algorithm);
                }
                return KeyFactory.getInstance(algorithm, provider);
            case 15:
                if (provider == null) {
                    return KeyPairGenerator.getInstance(algorithm);
                }
                return KeyPairGenerator.getInstance(algorithm, provider);
            case 16:
                if (provider == null) {
                    return Mac.getInstance(algorithm);
                }
                return Mac.getInstance(algorithm, provider);
            case 17:
                if (provider == null) {
                    return MessageDigest.getInstance(algorithm);
                }
                return MessageDigest.getInstance(algorithm, provider);
            default:
                if (provider == null) {
                    return Signature.getInstance(algorithm);
                }
                return Signature.getInstance(algorithm, provider);
        }
    }

    @Override
    public byte[] zzc(byte[] key, byte[] nonce, byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        if (key.length == 32) {
            zzbzz cipher = new zzgal(0, key);
            int length = plaintext.length;
            // 2147483631 is Integer.MAX_VALUE minus 16, the largest length for which length + 16
            // still fits in an int.
            if (length <= 2147483631) {
                ByteBuffer output = ByteBuffer.allocate(length + 16);
                cipher.zzb(output, nonce, plaintext, associatedData);
                return output.array();
            }
            throw new GeneralSecurityException("plaintext too long");
        }
        throw new InvalidAlgorithmParameterException("Unexpected key length: 32");
    }

    /**
     * Only "native" and "javascript" are recognised; anything else, null included, maps to NONE
     * rather than failing.
     */
    public static zzffs zzh(String owner) {
        if ("native".equals(owner)) {
            return zzffs.NATIVE;
        }
        if ("javascript".equals(owner)) {
            return zzffs.JAVASCRIPT;
        }
        return zzffs.NONE;
    }

    /**
     * Unknown strings map to UNSPECIFIED; a null argument throws a NullPointerException, because
     * switching on a null String does.
     */
    public static zzffr zzg(String eventType) {
        switch (eventType) {
            case "beginToRender":
                return zzffr.BEGIN_TO_RENDER;
            case "definedByJavascript":
                return zzffr.DEFINED_BY_JAVASCRIPT;
            case "onePixel":
                return zzffr.ONE_PIXEL;
            default:
                return zzffr.UNSPECIFIED;
        }
    }

    /**
     * Returns null for unknown creative types, which zza$enumunboxing$ reports as a parse error.
     */
    public static zzffp zzf(String creativeType) {
        switch (creativeType) {
            case "htmlDisplay":
                return zzffp.HTML_DISPLAY;
            case "nativeDisplay":
                return zzffp.NATIVE_DISPLAY;
            case "video":
                return zzffp.VIDEO;
            default:
                return null;
        }
    }

    /**
     * Returns a one-element set wrapping the listener and executor when the zzbco flag is on,
     * otherwise an empty set; both sets are immutable.
     */
    public static final Set zzj(zzdqf listener, zzbzm executor) {
        if (((Boolean) zzbco.zza.zze()).booleanValue()) {
            return Collections.singleton(new zzdbu(listener, executor));
        }
        return Collections.emptySet();
    }

    @Override
    public zzfoa zza(zzob splitter, CharSequence sequence) {
        // Passes this object to the new instance, so its level is available to the splitter
        // iterator, with a fixed final argument of 1.
        return new zzfoa(this, splitter, sequence, 1);
    }

    /**
     * Success half of a callback pair: mode 13 expects a zzcei and destroys it, and any other
     * level expects a Void result and logs a cache-hit success.
     */
    @Override
    public void zzb(Object result) {
        switch (mLoggingLevel) {
            case 13:
                ((zzcei) result).destroy();
                return;
            default:
                Void ignored = (Void) result;
                zze.zza("Notification of cache hit successful.");
                return;
        }
    }

    @Override
    public void zza(Throwable throwable) {
        switch (mLoggingLevel) {
            case 13:
                return;
            default:
                zze.zza("Notification of cache hit failed.");
                return;
        }
    }

    @Override
    public void zza(Object value) {
        switch (mLoggingLevel) {
            case 0:
                zzle first = (zzle) value;
                return;
            default:
                zzle second = (zzle) value;
                return;
        }
    }

    @Override
    public void zza() {
    }

    /**
     * Continues UTF-8 validation from a partial state: returns 0 when the input is well formed,
     * -1 when it is malformed, or a non-zero state when it ends inside a sequence.
     */
    public int zza(int state, int index, int limit, byte[] bytes) {
        // A non-zero state carries the bytes of a sequence cut off by the previous chunk; with no
        // new input it is returned unchanged.
        if (state != 0) {
            if (index >= limit) {
                return state;
            }
            byte first = (byte) state;
            int next;
            // In signed bytes, leads below -32 start two-byte sequences, and leads below -62
            // (continuation bytes and the overlong 0xC0/0xC1) are invalid.
            if (first < -32) {
                if (first < -62) {
                    return -1;
                }
                next = index + 1;
                // Continuation bytes are -128..-65 as signed values, so anything above -65 ends
                // the sequence as malformed.
                if (bytes[index] > -65) {
                    return -1;
                }
            } else if (first < -16) {
                // The stored first byte's sign extension was XORed into the state, so bits 8-15
                // hold the complement of byte two; for state 0xFFFFFFF0 (first byte only) this
                // gives 0, meaning byte two is still unread.
                byte second = (byte) ~(state >> 8);
                if (second == 0) {
                    int after = index + 1;
                    second = bytes[index];
                    if (after >= limit) {
                        return zzgtv.zzk(first, second);
                    }
                    index = after;
                }
                // Rejects a bad continuation byte, overlong forms after 0xE0 (second below -96)
                // and surrogate code points after 0xED (second at or above -96).
                if (second > -65 || first == -32 && second < -96 || first == -19 && second >= -96) {
                    return -1;
                }
                next = index + 1;
                if (bytes[index] > -65) {
                    return -1;
                }
            } else {
                int second = (byte) ~(state >> 8);
                int third;
                if (second == 0) {
                    int after = index + 1;
                    second = bytes[index];
                    if (after >= limit) {
                        return zzgtv.zzk(first, second);
                    }
                    index = after;
                    third = 0;
                } else {
                    // An arithmetic shift right by 16 gives the third byte directly, because the
                    // sign bits of bytes one and two cancel in the upper half; 0 means it hasn't
                    // been read yet.
                    third = state >> 16;
                }
                if (third == 0) {
                    int after = index + 1;
                    byte thirdByte = bytes[index];
                    if (after >= limit) {
                        Logger$LogcatLogger processor = zzgtv.zza;
                        // A four-byte sequence still short of its last byte is kept packed as
                        // second << 8 ^ first ^ third << 16, but only if the lead is at most -12
                        // and both stored bytes are continuations.
                        return first <= -12 && second <= -65 && thirdByte <= -65 ? second << 8 ^ first ^ thirdByte << 16 : -1;
                    }
                    index = after;
                    third = thirdByte;
                }
                if (second > -65) {
                    return -1;
                }
                second += 112;
                // One test covers the lead limit and the second-byte range: lead -16 with second
                // -112 gives 0 + 0 >> 30 = 0 (valid), while second -128 gives -16 >> 30 = -1 and
                // is rejected as overlong.
                if (second + (first << 28) >> 30 != 0 || third > -65) {
                    return -1;
                }
                next = index + 1;
                if (bytes[index] > -65) {
                    return -1;
                }
            }
            index = next;
        }
        // Skip the leading ASCII run.
        for (; index < limit && bytes[index] >= 0; index++) {}
        if (index < limit) {
            while (index < limit) {
                int next = index + 1;
                byte lead = bytes[index];
                if (lead < 0) {
                    if (lead >= -32) {
                        if (lead < -16) {
                            // The three-byte path needs two more bytes in range; otherwise it
                            // falls through to zzgtv.zzc, which handles a sequence cut off at the
                            // end.
                            if (next < limit - 1) {
                                int thirdIndex = next + 1;
                                byte second = bytes[next];
                                if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)) {
                                    index = thirdIndex + 1;
                                    if (bytes[thirdIndex] > -65) {
                                        return -1;
                                    }
                                    continue;
                                }
                                return -1;
                            }
                        } else if (next < limit - 2) {
                            int thirdIndex = next + 1;
                            int second = bytes[next];
                            if (second <= -65) {
                                second += 112;
                                if (second + (lead << 28) >> 30 == 0) {
                                    int fourthIndex = thirdIndex + 1;
                                    if (bytes[thirdIndex] <= -65) {
                                        index = fourthIndex + 1;
                                        if (bytes[fourthIndex] > -65) {
                                            return -1;
                                        }
                                        continue;
                                    }
                                    return -1;
                                }
                            }
                            return -1;
                        }
                        return zzgtv.zzc(next, bytes, limit);
                    }
                    // A two-byte lead in the last position returns the lead itself as the state
                    // for the next chunk.
                    if (next >= limit) {
                        return lead;
                    }
                    if (lead >= -62) {
                        index = next + 1;
                        if (bytes[next] <= -65) {
                            continue;
                        }
                    }
                    return -1;
                }
                index = next;
            }
            return 0;
        }
        return 0;
    }

    @Override
    public JSONObject zzb_3(Object value) throws JSONException {
        zzdxo entry = (zzdxo) value;
        JSONObject json = new JSONObject();
        JSONObject request = new JSONObject();
        JSONObject response = new JSONObject();
        if (((Boolean) zzba.zzc().zzb(zzbar.zziy)).booleanValue()) {
            request.put("ad_request_url", entry.zzd.zzi);
            request.put("ad_request_post_body", entry.zzd.zzc);
        }
        request.put("base_url", entry.zzd.zzb);
        request.put("signals", entry.zzc);
        response.put("body", entry.zzb.zzc);
        // Headers are converted by a shared helper rather than put in as they are.
        response.put("headers", zzay.zzb().zzj(entry.zzb.zzb));
        response.put("response_code", entry.zzb.zza);
        response.put("latency", entry.zzb.zzd);
        json.put("request", request);
        json.put("response", response);
        json.put("flags", entry.zzd.zzk);
        return json;
    }

    /**
     * Decodes size bytes from offset as UTF-8; each byte gives at most one char (a four-byte
     * sequence gives two), so a char array of size bytes is always large enough.
     */
    public static String zzb(int offset, byte[] bytes, int size) {
        try {
            int length = bytes.length;
            // ORing the three values is negative when any of them is, so one test rejects a
            // negative offset, a negative size or a range past the end; length 10, offset 4, size
            // 8 gives -2 and throws.
            if ((length - offset - size | (offset | size)) < 0) {
                throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d",
                        Integer.valueOf(length), Integer.valueOf(offset), Integer.valueOf(size)));
            }
            int limit = offset + size;
            char[] chars = new char[size];
            int count = 0;
            // Fast path that copies the leading ASCII bytes one char each, before any multi-byte
            // handling.
            while (offset < limit) {
                byte b = bytes[offset];
                if (b < 0) {
                    break;
                }
                offset++;
                chars[count] = (char) b;
                count++;
            }
            while (offset < limit) {
                int next = offset + 1;
                byte lead = bytes[offset];
                if (lead >= 0) {
                    int nextCount = count + 1;
                    chars[count] = (char) lead;
                    offset = next;
                    // Inside the main loop, a run of ASCII bytes after a multi-byte sequence is
                    // copied in a tight inner loop until the next non-ASCII byte.
                    while (true) {
                        count = nextCount;
                        if (offset >= limit) {
                            break;
                        }
                        byte b = bytes[offset];
                        if (b < 0) {
                            break;
                        }
                        offset++;
                        nextCount = count + 1;
                        chars[count] = (char) b;
                    }
                    continue;
                }
                if (lead < -32) {
                    // A lead byte with no room left for its continuation bytes throws the
                    // decoder's error instead of reading past limit.
                    if (next >= limit) {
                        throw zzgqy.zzd();
                    }
                    offset = next + 1;
                    byte second = bytes[next];
                    int nextCount = count + 1;
                    // Leads below -62 would start overlong two-byte forms and are rejected
                    // together with a bad second byte.
                    if (lead < -62 || zzj.zzg(second)) {
                        throw zzgqy.zzd();
                    }
                    chars[count] = (char) ((lead & 0x1f) << 6 | second & 0x3f);
                    count = nextCount;
                    continue;
                }
                if (lead < -16) {
                    if (next >= limit - 1) {
                        throw zzgqy.zzd();
                    }
                    int thirdIndex = next + 1;
                    zzj.zzb(lead, bytes[next], bytes[thirdIndex], chars, count);
                    offset = thirdIndex + 1;
                    count++;
                    continue;
                }
                if (next >= limit - 2) {
                    throw zzgqy.zzd();
                }
                int thirdIndex = next + 1;
                byte second = bytes[next];
                int fourthIndex = thirdIndex + 1;
                zzj.zza(lead, second, bytes[thirdIndex], bytes[fourthIndex], chars, count);
                // A four-byte sequence advances the output by two chars, while the three-byte path
                // above advances it by one.
                count += 2;
                offset = fourthIndex + 1;
            }
            return new String(chars, 0, count);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception be thrown without a throws clause; the
     * declared RuntimeException return only lets callers write throw and is never actually
     * returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
