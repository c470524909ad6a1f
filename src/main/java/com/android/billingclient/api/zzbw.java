package com.android.billingclient.api;

import com.google.android.gms.internal.ads.zzfqb;

// R8 holder: the SdpObserver of setLocalDescription/setRemoteDescription (failures logged).
public final class zzbw extends zzfqb {
    public final int $r8$classId;

    public zzbw(int i) {
        super(null);
        this.$r8$classId = i;
    }
}
