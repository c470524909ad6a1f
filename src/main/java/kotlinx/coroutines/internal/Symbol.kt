/*
 * Wraps one value together with an integer kind and uses the kind to decide how the value is shown
 * as text or handed to a target object. The single-argument `zza` casts the target and the wrapped
 * value to the types that belong to the kind, then makes one call on the target. `zza_3` logs a
 * fixed message and then calls the value's `zzg`. The byte-array `zza` treats the value as a state
 * object and recomputes dozens of its word fields in one straight pass of and/or/xor/not steps. No
 * code checks that `symbol` matches the kind before casting, so a wrong pairing shows up as a cast
 * exception at the point of use.
 */
package kotlinx.coroutines.internal

import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.internal.ads.zzakj
import com.google.android.gms.internal.ads.zzali
import com.google.android.gms.internal.ads.zzazt
import com.google.android.gms.internal.ads.zzazw
import com.google.android.gms.internal.ads.zzbew
import com.google.android.gms.internal.ads.zzbhy
import com.google.android.gms.internal.ads.zzbvn
import com.google.android.gms.internal.ads.zzcjt
import com.google.android.gms.internal.ads.zzdfh
import com.google.android.gms.internal.ads.zzdka
import com.google.android.gms.internal.ads.zzdoa
import com.google.android.gms.internal.ads.zzel
import com.google.android.gms.internal.ads.zzfap
import com.google.android.gms.internal.ads.zzfhj
import com.google.android.gms.internal.ads.zzfhy
import com.google.android.gms.internal.ads.zzfif
import com.google.android.gms.internal.ads.zzld
import com.google.android.gms.internal.ads.zzvt

/**
 * Both properties are read-only references, but the payload they hold is mutated in place by the
 * byte-array `zza`. Which interface methods make sense for an instance depends on `classId` and on
 * the payload's runtime type.
 */
class Symbol(
    val symbol: Any?,
    val classId: Int
) : zzakj, zzcjt, zzdka, zzfap, zzel {
    /**
     * Only kind 0 has custom text, and it needs a String payload: with symbol = "x" the result is
     * "<x>". For kind 0, a null or non-String payload throws from the cast. Every other kind
     * returns Any's default text and never touches the payload.
     */
    override fun toString(): String = when (classId) {
        0 -> "<" + (symbol as String) + ">"
        else -> super.toString()
    }

    /**
     * Does not look at `classId`, so any instance that reaches this method must hold a `zzbvn`
     * payload. The log call comes first, so the message is written even when the cast that follows
     * throws.
     */
    override fun zza_3() {
        zze.zza("Rejecting reference for JS Engine.")
        (symbol as zzbvn).zzg()
    }

    /**
     * Each branch casts both `target` and `symbol` to the pair of types that kind expects and
     * makes exactly one call on the target. Kinds 0 to 2, and any value not listed, go to the else
     * branch.
     */
    override fun zza(target: Any?) {
        when (classId) {
            // Builds a value with `zzvt.zzd` from the fixed code 12, the payload's message and a
            // null cause, then gives it to the target's `zzk`. The payload must be a `zzdoa`.
            3 -> {
                (target as zzdfh).zzk(zzvt.zzd(12, (symbol as zzdoa).message, null as Throwable?))
            }
            // Forwards the payload unchanged. Both casts must succeed, or the call is never made.
            4 -> {
                (target as zzbhy).zzd(symbol as zzbew)
            }
            // Same shape as kind 4 but with a different target and payload type.
            5 -> {
                (target as zzazw).zzd(symbol as zzazt)
            }
            6 -> {
                // The entry's `zza` field must hold a `zzfhy` and becomes the first argument of
                // `zzc`. The `zzb` field is passed through without a cast.
                val entry: zzfhj = symbol as zzfhj
                (target as zzfif).zzc(
                    entry.zza as zzfhy,
                    entry.zzb
                )
            }
            else -> {
                // Makes no call. The cast only asserts that the target is a `zzld`, and it throws
                // if the target is null or of another type.
                target as zzld
            }
        }
    }

    // Mixes the state words in place; the byte array arguments are not read.
    // w* hold state words read before they are overwritten, t* are intermediate terms.
    override fun zza(first: ByteArray, second: ByteArray) {
        // The payload must be a `zzali`. The body is one straight-line sequence with no branches
        // or loops, so every call performs the same operations in the same order. Kotlin's
        // and/or/xor are infix functions of equal precedence that bind left to right, so the
        // explicit parentheses below decide the grouping.
        val state: zzali = symbol as zzali
        // Entry values are copied into w* before any field is assigned, so later formulas see the
        // values from entry and not values updated earlier in this call. Moving a read below the
        // write of the same field would change the output.
        val w0 = state.zzbV
        val w1 = state.zzag
        val w2 = state.zzbk
        val w3 = state.zzl
        // Grouping is ((w0 xor w1) xor w2) or w3. For example, with w0=1, w1=0, w2=0, w3=1 this
        // gives 1 or 1 = 1, whereas w0 xor w1 xor (w2 or w3) would give 0.
        val t0 = w0 xor w1 xor w2 or w3
        val w4 = state.zzJ
        // t1 feeds most of the first block of terms. Its inputs zzbJ, zzJ, zzat, zzay and zzU are
        // all overwritten later in the method, and each read here happens before that write.
        val t1 = (state.zzbJ or w4) xor state.zzat xor state.zzay xor state.zzU
        val w5 = state.zza
        val t2 = w5 and t1
        val w6 = state.zzac
        val t3 = t1 xor w5
        val t4 = t3 xor w6
        val w7 = state.zzE
        // Complement of the entry zzE. Combining it with `and` clears the bits that are set in w7.
        val t5 = w7.inv()
        val t6 = (t1 or w5) xor state.zzao xor state.zzbx
        val t7 = state.zzaV xor t1
        // Keeps the bits of w5 that are clear in t1. For example, t1=0b1100 and w5=0b1010 give
        // 0b0010.
        val t8 = t1.inv() and w5
        val t9 = state.zzbZ xor t8
        val t10 = t4 xor (t9 and w7)
        val t11 = t8.inv()
        val t12 = (t3 and t5) xor t4
        val t13 = w5 and t11
        val t14 = state.zzbc xor t13
        val t15 = state.zzaW xor t14
        val t16 = t11 and w6
        val t17 = ((t8 xor t16) and w7) xor t4
        val t18 = (t13.inv() and w6) xor t2 xor ((t16 xor t1).inv() and w7)
        val t19 = w5.inv()
        val t20 = (w6 and t8) xor (t7.inv() and w7)
        val t21 = t1 and t19
        val t22 = w6 and t21
        val t23 = t1 xor t22
        val t24 = ((t3 and w6).inv() and w7) xor t23
        val t25 = t2 xor w6 xor (w7 and (t3 xor (w6 and (t21 or w5))))
        val t26 = (t23.inv() and w7) xor t4
        val t27 = state.zzch xor t21
        val t28 = (t5 and t27) xor t7
        val t29 = (t27 or w7) xor t9
        val t30 = ((t8 xor t22) or w7) xor t23
        val t31 = (((t21.inv() and w6) xor t21) and w7) xor t1
        val t32 = t9 xor ((w5 xor t22) or w7)
        val t33 = (w6 and t1) xor t13 xor (t22 and w7)
        // Entry value of zzt. It is kept because the new zzt xors this old word back in, well
        // after the field could otherwise have been reread.
        val w8 = state.zzt
        val t34 = w8 and w4
        val w9 = state.zzci
        val w10 = state.zzaf
        val t35 = state.zzaP xor ((w9 xor t34) and w10) xor state.zzbD
        val w11 = state.zzB
        // Bits of t34 that are clear in w11, the entry value of zzB. zzB is reassigned near the
        // end, so this copy must be taken first.
        val t36 = w11.inv() and t34
        val w12 = state.zzbd
        val w13 = state.zzbi
        val w14 = state.zzd
        // The new zzM takes its own previous value as the last xor term, so it accumulates across
        // calls instead of being replaced. The same shape recurs below for zzaj, zzj, zzaS, zzbr,
        // zzD, zzad, zzZ, zzy, zzL, zzp, zzF, zzP, zzX and others. zzt, zzaf, zzc, zze, zzi, zzbu,
        // zzak, zzI, zzbT, zzbF and zzq also have this shape, through their captured w* copies.
        val t37 = state.zzbU xor ((((w12 xor t36).inv() and w10) xor w13) or w14) xor state.zzce xor state.zzM
        state.zzM = t37
        val w15 = state.zzak
        val w16 = state.zzb
        val w17 = state.zzbo
        val w18 = state.zzo
        val w19 = state.zzai
        val w20 = state.zzbP
        // Complement of the freshly written zzM. From here on, terms depend on the updated zzM and
        // not on the entry value.
        val t38 = t37.inv()
        val w21 = state.zzaz
        val w22 = state.zzg
        // Complement of the entry zzg. It is used as a mask that clears w22's bits in several
        // terms.
        val t39 = w22.inv()
        val t40 = (w21 xor (w20 and t38) xor (w18 or (w16 xor (t37 and w19)))) and t39
        val w23 = state.zzaY
        val w24 = state.zzW
        val t41 = (t18 and t37) xor t29
        val t42 = w21 xor (state.zzaQ and t38) xor state.zzaw
        val t43 = ((state.zzbm and t38) xor w7) and w18.inv()
        val t44 = (state.zzap and t38) or w18
        val t45 = ((t33 xor (t6.inv() and t37)).inv() and w15) xor (t24 xor (t20.inv() and t37)) xor state.zzaj
        state.zzaj = t45
        val w25 = state.zzaD
        val w26 = state.zzbO
        val t46 = ((w23 or t37) xor w24) or w18
        val t47 = t26 xor (t31.inv() and t37) xor ((t30 xor (t15.inv() and t37)) and w15) xor state.zzj
        state.zzj = t47
        val t48 = w25 xor t37 xor w26 xor
                ((w17 xor (state.zzbp and t38) xor ((w17 xor (w16 or t37)) or w18)) and t39) xor state.zzaS
        state.zzaS = t48
        val w27 = state.zzbE
        // zzan is overwritten without reading its previous value. It combines the unchanged zzbE
        // with the zzaS just computed.
        state.zzan = w27 or t48
        val w28 = state.zzaq
        val t49 = t41 xor ((t25 xor (t28.inv() and t37)) and w15) xor state.zzbr
        state.zzbr = t49
        // The new zzbz does not fold in the old zzbz. Instead its last xor term is w3, the entry
        // value of zzl, which is itself rewritten near the end.
        state.zzbz = ((t17 xor (t37 and t10)).inv() and w15) xor (t12 xor (t32.inv() and t37)) xor w3
        val t50 = t42 xor (((state.zzbC and t38) xor w7 xor t43) or w22) xor state.zzD
        state.zzD = t50
        // The next four terms combine the new zzaj (t45) and the new zzD (t50). For example, t45=6
        // and t50=3 give t51=7, t53=3 and not 6=1, and t54=3 xor 7=4, which equals t45 and not
        // t50.
        val t51 = t45 or t50
        val t52 = t45.inv()
        val t53 = t50 and t52
        val t54 = t50 xor t51
        val t55 = w20 xor (state.zzaA or t37) xor t46
        val t56 = (((w18 or (w28 and t37)) xor (state.zzae or t37)) or w22) xor t55 xor state.zzad
        state.zzad = t56
        val w29 = state.zzN
        val t57 = w29.inv()
        val t58 = t56 and t57
        val t59 = w24 xor (t37 or state.zzbg) xor t44 xor t40 xor state.zzZ
        state.zzZ = t59
        val t60 = t59.inv()
        val t61 = t49 and t60
        val w30 = state.zzaT
        val t62 = state.zzcg xor (w14 or (w30 xor t36 xor (w10 and t36))) xor t0 xor state.zzy
        state.zzy = t62
        val w31 = state.zzbF
        val t63 = w31 or t62
        val w32 = state.zzc
        val t64 = w32 or t62
        val w33 = state.zzbT
        val t65 = w33.inv()
        val t66 = t64 and t65
        val t67 = w32.inv()
        val t68 = t64 and t67
        val t69 = w33 or t64
        val t70 = t62 xor w32
        val t71 = w33 or t70
        val t72 = w31.inv()
        val t73 = t70 and t72
        val w34 = state.zzbj
        val w35 = state.zzG
        val w36 = state.zzO
        val t74 = t70 xor w33
        val w37 = state.zzq
        val t75 = w37 and t62
        val t76 = t62 xor w35
        val t77 = (t62 xor t71 xor ((t70 xor w34) and t72) xor (w35 or (t70 xor t71 xor (w31 or t64)))) and w36.inv()
        val t78 = t76 xor w37
        // zzaI depends only on the new zzy, zzG and zzq. It is written before the new zzq exists,
        // so it uses the entry zzq.
        state.zzaI = t78
        val t79 = (w35 or t62).inv() and w37
        val w38 = state.zzbY
        val w39 = state.zzi
        val t80 = t67 and t62
        val t81 = t80 and t65
        val t82 = (w38 xor t79).inv() and w39
        val w40 = state.zzaX
        val t83 = w35.inv()
        val t84 = t62 and w32
        val t85 = t84.inv() and w32
        val t86 = w33 or t85
        val t87 = (t86 xor t63) and t83
        val t88 = t74 xor (w31 or t86)
        val t89 = t85 xor t69
        val t90 = t65 and t84
        val t91 = ((t62 xor (t89 and t72) xor ((t89 xor t73) and t83)) or w36) xor
                (t84 xor t66 xor w31 xor ((t62 xor t90 xor ((t90 xor t84) and t72)) and t83)) xor w8
        // The new zzt is t91, whose last xor term is w8, the entry zzt. Several words derived from
        // it are stored later.
        state.zzt = t91
        val t92 = t62.inv()
        val t93 = w32 and t92
        val t94 = t93 xor state.zzba
        val t95 = ((((t70 xor t81 xor w40) and t83) xor (t62 xor t81 xor (w31 or (t68 xor t81)))) or w36) xor
                (((t80 xor t66) and t72) xor (t64 xor (t84 or w33)) xor ((state.zzbv xor t94) or w35)) xor state.zzaL
        state.zzaL = t95
        val t96 = t95 or t48
        val t97 = t95.inv()
        val t98 = t48 and t97
        val t99 = t47 or (t98 xor (w27 and t96))
        val t100 = t47.inv()
        // t100 is the complement of the new zzj, so the new zzaT keeps only the bits of t96 that
        // are clear in zzj.
        state.zzaT = t96 and t100
        val t101 = t48 xor t96
        val t102 = t94 xor ((t68 xor t86) and t72) xor w35 xor t77 xor state.zzL
        state.zzL = t102
        // The terms below mix the new zzL (t102), zzD (t50) and zzaj (t45). Many of them are
        // reused much later for zzaw, zzq, zzw and zze, so they must stay in scope until then.
        val t103 = t102 xor t50
        val t104 = t103 xor t53
        val t105 = t102 xor (t103 and t52)
        val t106 = t103 xor t45
        val t107 = (t102 and t50) xor t51
        val t108 = t102.inv()
        val t109 = t50 and t108
        // Equals t50 and t102. For example, t50=6 and t102=3 give t109=6 and not 3=4, then 6 and
        // not 4=2, which is 6 and 3.
        val t110 = t50 and t109.inv()
        val t111 = t109 and t52
        val t112 = t50 xor t111
        val t113 = t109 xor t45
        val t114 = t102 xor t111
        val t115 = t50.inv()
        val t116 = t102 and t115
        val t117 = t116 xor t53
        val t118 = t45 or t116
        val t119 = t116 xor t118
        val t120 = t116 and t52
        val t121 = (t50 or t116) and t52
        val t122 = t110 xor t121
        val t123 = t50 or t102
        val t124 = t123 xor t121
        state.zzao = t124
        val t125 = t103 xor (t45 or t123)
        val t126 = t93 and t72
        val t127 = ((t126 xor t87) or w36) xor (t88 xor (w35 or t126)) xor state.zzp
        state.zzp = t127
        val t128 = t62 and w35
        val t129 = t92 and w35
        val t130 = t129.inv() and w35
        val t131 = w37 and t129
        val w41 = state.zzaZ
        val t132 = t83 and t62
        val t133 = (t129 xor (w37 and t132)) or w5
        val w42 = state.zzar
        val t134 = w15.inv() and
                (t129 xor (w37 and t128) xor t133 xor (w39 and (t128 xor t75 xor (t129 or w5)).inv()))
        val t135 = t132 xor t79
        val t136 = t78 xor (w5 or t135) xor (w39 and (t62 xor (w5 or t130)).inv())
        // The right side reads the old zzP before the assignment, so the new word is that old
        // value xored with fresh terms. w41 holds the entry zzaZ, because zzaZ is reassigned just
        // below.
        state.zzP = t62 xor (w37 and t130.inv()) xor ((w41 xor t129) or w5) xor
                (w39 and ((t130 and t19) xor t135).inv()) xor
                ((state.zzav xor (w39 and t135)) or w15) xor state.zzP
        val t137 = w35 or t132
        // The new zzF starts from w42, the entry zzar, which is read before zzar is reassigned a
        // few steps later.
        val t138 = ((w42 xor t133 xor (w39 and (t132 xor t131 xor (t137 and t19)).inv())).inv() and w15) xor
                t136 xor state.zzF
        state.zzF = t138
        // From here, terms combine the new zzF (t138), the new zzad (t56) and zzN (w29). zzN is
        // only read in this method, never written.
        val t139 = t138 xor w29
        val t140 = (t56 and t138) xor t139
        val t141 = (t56 and t139.inv()) xor t138
        val t142 = t138.inv()
        val t143 = t56 and t142
        val t144 = t138 and t52
        state.zzaZ = t144
        state.zzci = t144.inv() and t138
        val t145 = t45 and t138
        state.zzbk = t145
        val t146 = t138 and t57
        state.zzar = t146
        val t147 = t56 and t146
        val t148 = t56 and (t146 or w29)
        val t149 = t146 xor t148
        val t150 = w29 and t138
        val t151 = t150 xor t147
        state.zzbU = t151
        val t152 = t150 xor t143
        val t153 = t139 xor t143
        state.zzaO = t153
        // zzau is assigned and then read straight back, so the following term deliberately uses
        // its new value.
        state.zzau = t45 and t142
        val t154 = state.zzau or t138
        state.zzC = t154
        val t155 = w29 and t142
        val t156 = t56 and t155
        val t157 = t139 xor t156
        val t158 = w29 and t155.inv()
        val t159 = t158 xor t58
        val t160 = t158.inv()
        val t161 = w29 xor (t56 and t160)
        val t162 = w29 xor t156
        val t163 = t158 xor (t56 and t150)
        state.zzbf = t45 xor t138
        val t164 = t138 or w29
        val t165 = t164 xor t143
        val t166 = t138 xor t143
        val t167 = t164 xor t156
        val t168 = t164 xor t147
        state.zzbi = t168
        val t169 = w37 and t137
        val t170 = w29 xor t143
        val t171 = t78 xor (w5 and t169)
        state.zzaA = t171
        val t172 = t139 xor (t56 and t164.inv())
        val t173 = state.zzbI xor t171 xor t134 xor state.zzaG
        state.zzaG = t173
        val t174 = ((t131 xor ((t76 xor t169) or w5) xor t82) or w15) xor t136 xor w11
        state.zzbY = t174
        // t175 is built from the entry zzaH, zzbG, zzR, zzax and zzu. Each of these is overwritten
        // later, so every read here sees the value from entry.
        val t175 = (((w4.inv() and state.zzaH) xor state.zzbG).inv() and state.zzR) xor state.zzax xor state.zzu
        val w43 = state.zze
        val t176 = t175 and w43
        val t177 = t176.inv()
        val w44 = state.zzK
        val t178 = w44 and t176
        val t179 = w44 and t177
        val w45 = state.zzm
        val t180 = t175 xor w43
        state.zzb = t180
        val t181 = t180.inv() and w45
        val w46 = state.zzbs
        val t182 = w44 and t180
        val t183 = t175 xor t182
        val t184 = t183.inv() and w45
        val t185 = w46.inv()
        val t186 = (t175 xor t184) and t185
        val t187 = t180 xor t178 xor (w45 and (t176 xor t179)) xor ((t179 xor t184) or w46)
        val t188 = t175 or w43
        val t189 = t183 xor (w45 or (w43 xor (w44 and t188))) xor ((t176 xor t178 xor t181) or w46)
        val w47 = state.zzbu
        val t190 = w47 and t189
        val t191 = t189 or w47
        val t192 = ((t181 xor (t180 xor (t188.inv() and w44))) and t185) xor
                (w43 xor t182 xor (w45 and ((t177 and w43) xor t179).inv()))
        val t193 = (w47.inv() and t192) xor t187 xor state.zzal
        state.zzal = t193
        val t194 = t148 xor (t193 and t160)
        state.zzaM = t194
        val t195 = t161 xor (t149 or t193)
        state.zzaP = t195
        // Complement of the new zzal. The final zzam is masked with it, and the final zzcg is
        // masked with zzal itself.
        val t196 = t193.inv()
        val t197 = t151 xor (w29 and t196)
        state.zzch = t197
        val t198 = t159 xor (t193 and t168) xor ((t153 xor (t168.inv() and t193)) and t97)
        val t199 = t194 xor (t95 or (t151 xor (t193 and t151)))
        val t200 = t195 xor ((t138 xor (t167.inv() and t193)) and t97)
        // zzaz, and zzay just below, are written first and then read back in the next term, so
        // they contribute their new values.
        state.zzaz = t166 xor (t165.inv() and t193)
        val t201 = state.zzaz xor ((t161 xor (t193 and t152)) and t97)
        state.zzay = t146 xor (t140.inv() and t193)
        val t202 = (t95 or (t141 xor (t153.inv() and t193))) xor state.zzay
        val t203 = t172 xor (t193 and t166) xor (t95 or (t172 xor (t193 and t170)))
        val t204 = t197 xor ((t168 xor (t165 or t193)) and t97)
        val t205 = t157 xor (t163.inv() and t193) xor (t95 or (t159 xor (t162 and t196)))
        val t206 = (t192.inv() and w47) xor t187 xor state.zzab
        state.zzab = t206
        val t207 = t188 xor t179 xor state.zzaN xor t186
        // The new zzX uses its own previous value as the last xor term.
        state.zzX = t191 xor t207 xor state.zzX
        val t208 = t207 xor t190 xor w4
        state.zzax = t208
        // Words from here to zzcj are derived from the new zzt (t91), zzax (t208) and zzaf (t221).
        // For example, t224 is the bits of t208 that are clear in t221.
        val t209 = t91 and t208
        state.zzbg = t208 xor t209
        val t210 = t208.inv()
        val t211 = t91 and t210
        val t212 = w4 xor (w11 or w4)
        val w48 = state.zzbA
        val t213 = w14.inv()
        val t214 = t35 xor ((state.zzcd xor ((t212 xor w48) and t213)) and w3.inv()) xor state.zzQ
        state.zzQ = t214
        val t215 = t214.inv()
        val t216 = (state.zzr and t215).inv() and w47
        val w49 = state.zzbt
        val w50 = state.zzaB
        val w51 = state.zzbH
        val w52 = state.zzbh
        val w53 = state.zzz
        val w54 = state.zzam
        val w55 = state.zzY
        val w56 = state.zzby
        val t217 = (w55.inv() and t214) xor w56
        val w57 = state.zzaR
        val t218 = ((w51 and t214) xor w52) and w47
        val t219 = (w57.inv() and t214) xor state.zzbM
        state.zzaR = t219
        val w58 = state.zzbL
        val w59 = state.zzbR
        val w60 = state.zzI
        val t220 = w60.inv()
        val t221 = t216 xor (w50 xor (t214 and w49)) xor
                ((((w54 xor (w53.inv() and t214)).inv() and w47) xor ((w49 or t214) xor w55)) and t220) xor w10
        state.zzaf = t221
        val t222 = t91 and t221
        state.zzbA = t222
        val t223 = t221 and t210
        state.zzbt = t223 xor t91
        state.zzr = t91 and t223
        val t224 = t221.inv() and t208
        state.zzbR = t224
        state.zzaN = t224 xor t211
        state.zzbM = (t91 and t224) xor t224
        state.zzbP = t209 xor t221
        val t225 = t221 or t208
        state.zzaB = t225
        state.zzbD = t210 and t225
        // Reads zzbD right after it is assigned, so it uses the new value.
        state.zzcd = t91 and state.zzbD.inv()
        state.zzJ = (t91 and t225.inv()) xor t225
        val t226 = t221 and t208
        state.zzaH = t226
        val t227 = t226.inv()
        val t228 = t91 and t226
        state.zzce = t226 xor t228
        val t229 = t208 and t227
        state.zzbG = (t91 and t227) xor t229
        val t230 = t91 and t229.inv()
        state.zzah = t224 xor t230
        state.zzaE = t225 xor t230
        state.zzbI = t174 and t230.inv()
        state.zzaq = t225 xor t228
        state.zzca = t221 xor t208
        state.zzcj = t224 xor t222
        val w61 = state.zzbN
        // The new zzz is built from w53, the entry copy of zzz, and the very next term reads the
        // new value back.
        state.zzz = (w53 or t214) xor w61
        val t231 = ((w59 xor (w58.inv() and t214)).inv() and w47) xor state.zzz
        val t232 = t219 xor ((state.zzas and t215).inv() and w47)
        // zzaJ's old value is read inside the `or` before the field is assigned. The following
        // term then reads the new value.
        state.zzaJ = w56 xor (state.zzaJ or t214)
        val t233 = t231 xor ((state.zzaJ xor t218) and t220) xor state.zzh
        state.zzh = t233
        val t234 = t233.inv()
        val t235 = t127.inv()
        state.zzbH = (t145 xor (t45 and t234)) and t235
        state.zzbL = (t154 and t234) or t127
        state.zzaD = (t154 xor (t154.inv() and t233)) or t127
        val w62 = state.zzT
        val t236 = t113 and t234
        state.zzbJ = t127 or (t233 and t142)
        val t237 = t122 xor (t233 or t110) xor (t206 and (t124 xor t236).inv())
        state.zzaw = t237
        state.zzbO = t235 and (t144 and t234)
        state.zzaQ = t125 and t234
        // The new zzaQ written just above is read here, and the new zzaW is read in turn to form
        // the new zzc.
        state.zzaW = t237 xor ((state.zzaQ xor (t236 and t206)).inv() and w62)
        val t238 = state.zzaW xor w32
        state.zzc = t238
        state.zzq = t103 xor (t119 or t233) xor (t206 and (t54 xor (t123 or t233))) xor
                ((t118 xor (t114 and t234) xor (t206 and (t102 xor (t107 or t233)).inv())) and w62) xor w37
        state.zzw = t106 xor (t233 and t112) xor (t206 and (t102 xor (t233 and t105)).inv()) xor
                ((t102 xor (t104.inv() and t233) xor (t233 and t53 and t206)) and w62) xor state.zzw
        val t239 = ((t117 xor (t206 and (t109 xor (t233 or t113)).inv())).inv() and w62) xor
                (((t102 xor (t120 and t234)) and t206) xor (t106 xor t233)) xor w43
        state.zze = t239
        val w63 = state.zzs
        val w64 = state.zzbK
        val w65 = state.zzbB
        val t240 = ((w61 xor (state.zzcc.inv() and t214) xor (((w64.inv() and t214) xor w65) and w47)) or w60) xor
                (t217 xor (((w63 and t214) xor w55) and w47)) xor state.zzV
        state.zzV = t240
        val t241 = t198 xor (t240 and t202) xor w19
        state.zzae = t241
        state.zzi = t199 xor (t203.inv() and t240) xor w39
        state.zzbu = w47 xor (t200 xor (t240 and t201))
        val t242 = t205 xor (t240 and t204.inv()) xor state.zzk
        state.zzk = t242
        val t243 = ((w52 xor (t214 and state.zzbq)) or w60) xor t232 xor state.zzv
        state.zzv = t243
        val t244 = t243.inv()
        val t245 = t173 and t244
        val t246 = t50 or ((t173 and t243) xor t243)
        val t247 = t212 xor state.zzn
        val t248 = (w3 or (t247 xor (t247 and t213))) xor state.zzbe xor state.zzS
        state.zzS = t248
        val t249 = w46 or t248
        val t250 = w46 xor t248
        val t251 = w22 or t250
        val w66 = state.zzaa
        val t252 = t248 and t185
        val t253 = t252 and t39
        val t254 = w46 and t248.inv()
        val t255 = t254 xor w22
        val t256 = w22 or t254
        val t257 = (w46 xor t256 xor state.zzcb).inv() and w66
        state.zzaF = t252 xor t256
        val t258 = t248 or t254
        val t259 = t258 xor t251
        val t260 = (((w19 and (t249 xor t253).inv()) xor (t248 and t39)).inv() and w66) xor
                (t255 xor (w19 and (t248 xor (t258 and t39)).inv()))
        state.zzaU = w44 or (((t252 xor t253) and w19) xor ((t254 xor (t254 and t39) xor state.zzaU) and w66))
        state.zzB = (w22 xor (w19 or t256)) and w66
        val t261 = t249 xor t256
        val t262 = ((t257 xor (state.zzcf xor t261)) and w44.inv()) xor
                (((w19.inv() and (t250 xor t251)).inv() and w66) xor (t255 xor (w19 or t259))) xor state.zzf
        state.zzf = t262
        val t263 = t262 xor t243
        val t264 = t173 and t263.inv()
        val t265 = t262.inv()
        val t266 = t174 or (t262 xor t49)
        val t267 = t59 xor t262
        val t268 = t174.inv()
        val t269 = t59 and t262
        val t270 = t49 and t269
        val t271 = t174 or (t269 xor t270)
        val t272 = t269.inv()
        val t273 = t262 and t272
        val t274 = t267 xor (t49 and t273.inv())
        state.zzbo = t274
        val t275 = t273 xor t49
        val t276 = t269 xor t49
        val t277 = t270 and t268
        val t278 = t49 and t265
        val t279 = t275.inv() and t174
        val t280 = t262 and t243
        val t281 = (t173 and t280.inv()) xor t280
        val t282 = t50 or (t280 xor t264)
        val t283 = t280 xor (t173 and t263)
        val t284 = t263 xor (t173 and t262) xor ((t280 xor (t173 and t265)) and t115) xor
                (((t50 and t283.inv()) xor t281) and t108)
        state.zzbw = t284
        val t285 = t262 and t60
        val t286 = t267 xor t49 xor (t285 and t174)
        val t287 = ((t267 and t268) xor t285) and t208
        val t288 = ((t49 and t272) xor t285) and t174
        val t289 = t49 and t262
        val t290 = (t269 xor t289 xor ((t267 xor t278) and t174)).inv() and t208
        val t291 = t262 or t243
        val t292 = t173 and (t291 and t244).inv()
        val t293 = (t281 xor (t50 or t291)) and t108
        val t294 = t173 and t291
        val t295 = (t294 xor (t50 and t283)) or t102
        val t296 = t291 xor (t173 and (t244 and t262)) xor (t50 or t264) xor ((t294 xor (t280 and t115)) and t108)
        val t297 = t59 or t262
        val t298 = t49.inv() and t296
        val t299 = t297 and t265
        val t300 = t296.inv() and t49
        val t301 = t299.inv()
        val t302 = t49 and t297
        val t303 = t299 xor t302 xor (((t301 and t49) xor t269).inv() and t174) xor
                ((t273 xor t289 xor ((t299 xor t61).inv() and t174)).inv() and t208)
        val t304 = t262 xor t302
        state.zzbn = t304
        val t305 = t297 xor (t285 and t49) xor (t174 and t301)
        val w67 = state.zzH
        val t306 = t275 xor t174 xor (t208 and t301) xor ((t287 xor (t288 xor t304)).inv() and w67) xor t175
        state.zzu = t306
        // ((t239 and t306).inv() and t306) equals t306 and not t239, the same value stored in zzbj
        // below. For example, t239=5 and t306=6 give 2 for both.
        state.zzbK = (t239 and t306).inv() and t306
        val t307 = t239 or t306
        state.zzbZ = t307
        val t308 = t306.inv()
        state.zzbp = t307 and t308
        state.zzs = t239 xor t306
        state.zzbj = t306 and t239.inv()
        state.zzbx = t308 and t239
        val t309 = ((t304 xor t266 xor t290).inv() and w67) xor t303 xor w22
        state.zzbC = t309
        state.zzaV = t241.inv() and t309
        state.zzbd = t309 and t241
        val t310 = t59 xor t302
        val t311 = t243 and t265
        val t312 = t293 xor (t311 xor t245 xor t282)
        // zzbe is assigned before zzbq reads it, and zzag is assigned before zzak reads it. Both
        // pairs therefore use the new values.
        state.zzbe = t284 xor (t312 or t49) xor w66
        state.zzbq = t241 and state.zzbe.inv()
        state.zzag = t284 xor (t312 and t49)
        state.zzak = state.zzag xor w15
        val t313 = t292 xor t311 xor t246 xor t295
        state.zzcf = t313
        val t314 = t313 xor t300 xor w60
        state.zzI = t314
        val t315 = t242 and t314.inv()
        state.zzR = t315 and t238
        state.zzas = t242 and t314
        // zzcc and zzat receive the same word, t315.
        state.zzcc = t315
        state.zzat = t315
        state.zzbT = t313 xor t298 xor w33
        state.zzbF = ((t271 xor ((t276 xor (t174 and (t269 xor t278).inv())).inv() and t208)) and w67) xor
                (t286 xor ((t310 xor t277).inv() and t208)) xor w31
        // Both operands are the words just assigned to zzbT and zzbF.
        state.zzn = state.zzbT or state.zzbF
        state.zzU = (((t208 and (t273 xor t278 xor t279).inv()) xor t310).inv() and w67) xor
                (t305 xor ((t274 xor (t174 and (t262 xor (t59 and t265 and t49)))) and t208)) xor t1
        // zzav is assigned here and then read in the new zzbl below.
        state.zzav = t250 xor t256
        val t316 = t260 xor ((t259 xor (w19 and state.zzav) xor (w66 and t261)) or w44) xor state.zzbl
        state.zzbl = t316
        // The last block combines the new zzbl (t316) with the new zzaS (t48), the new zzaL (t95),
        // its complement t97, t100 and zzbE (w27). zzbE is never written in this method. zzN, zzG,
        // zzO, zzK, zzm, zzd, zzbs, zzaa, zzT, zzH, zzE, zza, zzac and zzo are likewise only read
        // here.
        val t317 = t48.inv() and t316
        state.zzbQ = t95 or t317
        state.zzl = t317.inv() and t316
        val t318 = t95 or state.zzl
        val t319 = t317 xor t318
        state.zzba = t319
        val t320 = t317 xor t96
        state.zzaX = t320
        state.zzbS = t320 and w27
        state.zzcb = (t316 and t97) xor t48
        val t321 = t48 xor t316
        val t322 = t321 xor t96
        state.zzaC = t322
        val t323 = w27.inv()
        // zzaY, zzbN and zzbB are each read back right after being written, so zzbm, zzW and zzcg
        // use their new values.
        state.zzaY = t95 or t321
        state.zzbm = state.zzaY xor (t319.inv() and w27)
        val t324 = t316 or t48
        state.zzbv = t324
        val t325 = t316.inv() and t48
        state.zzbV = (t48 xor (t325 and w27)) and t100
        state.zzbN = ((t325 and t97).inv() and w27) xor t322
        state.zzW = state.zzbN xor t99
        state.zzbc = (t101 xor ((t325 xor t96).inv() and w27)) and t100
        val t326 = t325 xor t318
        state.zzbh = t326
        val t327 = t95 or t325
        // Masking with t196 clears every bit of zzam that is set in the new zzal.
        state.zzam = (t319 xor ((t324 xor t327) and w27) xor ((t98 xor (t322 and t323)) and t100)) and t196
        val t328 = t326 xor (t327.inv() and w27)
        state.zzap = t328
        state.zzbB = t316 or t325
        state.zzcg = t193 and (((((state.zzbB xor t98) and t323) xor t320) and t100) xor t328)
    }
}
