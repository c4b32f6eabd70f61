/*
 * Copies the input into a, then alternates a column and a row reflection on it until only the
 * diagonal s and the superdiagonal e remain, storing each reflector for later. The stored
 * reflectors are then expanded into u and v. The loop over mm repeatedly splits the band at
 * negligible entries and runs a shifted sweep of Givens rotations on the trailing unreduced block,
 * applying each rotation also to the columns of u or v. packResult then lays s and e into S and
 * transposes v. The three Matrixd fields hold the outcome of the last call.
 */
package com.elverex.freetrip.core.algorithm.svd;

import com.elverex.freetrip.core.math.la.Matrixd;
import com.elverex.freetrip.core.util.ArrayUtil;
import com.elverex.freetrip.core.util.MathUtil;

/**
 * Singular value decomposition of a double matrix, M = U * S * VT. The same Householder
 * bidiagonalization and implicit-shift QR as BigSVD, on the plain arrays of Matrixd (row-major,
 * loops use 1-based indices). Singular values come out nonnegative and in descending order.
 */
public class SVDd
{
    /**
     * Magnitudes below this count as zero for pivots, divisors and rotation checks.
     */
    private static final double ZERO_EPS = 1e-16;

    private Matrixd matS;
    private Matrixd matU;
    private Matrixd matVT;

    // Here mat is MxN matrix,
    // get MxM U, MxN S matrix, and NxN VT matrix
    public boolean decompose(Matrixd mat, double eps)
    {
        int m = mat.getRowCount();
        int n = mat.getColumnCount();

        // New result objects are made on every call, so objects returned by an earlier getter keep
        // the earlier result.
        matU = new Matrixd();
        matS = new Matrixd();
        matVT = new Matrixd();

        // All three work arrays are row-major and zero-filled; 1-based entry (i,j) of a is
        // a[(i-1)*n+(j-1)].
        double[] u = new double[m * m];
        double[] v = new double[n * n];
        double[] a = new double[m * n];
        ArrayUtil.copyArray(mat.getData(), a);

        // One slot beyond the larger dimension, so indices up to max(m,n) stay in bounds.
        int taSize = m > n ? m + 1 : n + 1;
        // s collects the diagonal. e first holds the row being reflected and then the
        // superdiagonal. w is scratch for the row update.
        double[] s = new double[taSize];
        double[] e = new double[taSize];
        double[] w = new double[taSize];

        // These 1-based counters are shared by all phases, so each phase sets the ones it uses
        // before reading them.
        int i = 0;
        int j = 0;
        int k = 0;
        int l = 0;
        int ll = 0;
        int kk = 0;
        int mm = 0;
        int nn = 0;
        int iz = 0;
        int ik = 0;
        int ml = 0;
        // Sweep budget for the current trailing value. It is reset to 60 whenever one value
        // converges, and decompose gives up when it reaches 0.
        int it = 60;
        int ks = 0;

        double d;
        double dd;
        double t = 0;
        double sm;
        double sm1;
        double em1;
        double sk;
        double ek;
        double b;
        double c;
        double shh;
        double cs;
        double ss;

        // k = min(m-1, n) column reflections and l = min(n-2, m) row reflections, clamped at 0.
        // For m=5, n=3 this gives k=3, l=1, ll=3. For m=n=2 it gives k=1, l=0.
        k = n;
        if (m - 1 < n) {
            k = m - 1;
        }

        l = m;
        if (n - 2 < m) {
            if (n < 2) {
                l = 0;
            } else {
                l = n - 2;
            }
        }

        // ll = max(k, l) steps run. Step kk does a column reflection only while kk <= k and a row
        // reflection only while kk <= l. For m=n=2 that is one step, with a column reflection
        // only.
        ll = k;
        if (l > k) {
            ll = l;
        }

        // Householder bidiagonalization alternates a column reflection and a row reflection. The
        // diagonal goes to s and the superdiagonal to e.
        if (ll >= 1) {
            for (kk = 1; kk <= ll; kk++) {
                if (kk <= k) {
                    d = 0.0;
                    // d is the squared norm of column kk from row kk down.
                    for (i = kk; i <= m; i++) {
                        d = d + a[(i - 1) * n + (kk - 1)]
                                * a[(i - 1) * n + (kk - 1)];
                    }
                    s[kk - 1] = Math.sqrt(d);
                    // The column norm takes the sign of the pivot so the pivot plus 1 never
                    // cancels. s is negated afterwards, so the diagonal ends as minus sign(pivot)
                    // times the norm.
                    if (!MathUtil.isZero(s[kk - 1], ZERO_EPS)) {
                        if (!MathUtil.isZero(
                                a[(kk - 1) * n + (kk - 1)], ZERO_EPS)) {
                            s[kk - 1] = Math.abs(s[kk - 1]);
                            if (a[(kk - 1) * n + (kk - 1)] < 0.0) {
                                s[kk - 1] = -s[kk - 1];
                            }
                        }
                        for (i = kk; i <= m; i++) {
                            a[(i - 1) * n + (kk - 1)] = a[(i - 1) * n + (kk - 1)] / s[kk - 1];
                        }
                        // Example: column (3, 4) has norm 5 and a positive pivot, so it becomes
                        // (0.6, 0.8), the pivot becomes 1.6, and s ends as -5, the value the
                        // reflection leaves on the diagonal.
                        a[(kk - 1) * n + (kk - 1)] = 1.0 + a[(kk - 1) * n + (kk - 1)];
                    }
                    // When the norm counts as zero, the column is left as it is and its diagonal
                    // is taken as zero.
                    s[kk - 1] = -s[kk - 1];
                }
                if (n >= (1 + kk)) {
                    for (j = kk + 1; j <= n; j++) {
                        // Each column j right of kk gets a_j - (r.a_j / r_kk) r, with the
                        // reflector r held in column kk of a. It is skipped when the norm counted
                        // as zero.
                        if (kk <= k) {
                            if (!MathUtil.isZero(s[kk - 1], ZERO_EPS)) {
                                t = 0.0;
                                for (i = kk; i <= m; i++) {
                                    t = t + a[(i - 1) * n + (kk - 1)]
                                            * a[(i - 1) * n + (j - 1)];
                                }
                                // The divisor is at least 1: the pivot took the sign of s before 1
                                // was added, so a(kk,kk)/s is nonnegative.
                                t = -t / a[(kk - 1) * n + (kk - 1)];
                                for (i = kk; i <= m; i++) {
                                    a[(i - 1) * n + (j - 1)] = a[(i - 1) * n + (j - 1)] + t
                                                * a[(i - 1) * n + (kk - 1)];
                                }
                            }
                        }
                        // Row kk of the updated matrix, right of the diagonal, is copied into e.
                        // This runs even when kk > k, and it is the input of the row reflection
                        // below.
                        e[j - 1] = a[(kk - 1) * n + (j - 1)];
                    }
                }

                // The column reflector is kept in U to accumulate U later.
                if (kk <= k) {
                    for (i = kk; i <= m; i++) {
                        // The reflector, including its pivot, is copied into column kk of u from
                        // row kk down, where the reverse pass below reads it.
                        u[(i - 1) * m + (kk - 1)] = a[(i - 1) * n
                                    + (kk - 1)];
                    }
                }

                if (kk <= l) {
                    d = 0.0;
                    for (i = kk + 1; i <= n; i++) {
                        // d is the squared norm of row kk right of the diagonal, which e now
                        // holds.
                        d = d + e[i - 1] * e[i - 1];
                    }
                    e[kk - 1] = Math.sqrt(d);
                    // Same scheme as the column step, applied to row kk right of the diagonal. The
                    // pivot e(kk+1) gets 1 added, and it later divides in the w update.
                    if (!MathUtil.isZero(e[kk - 1], ZERO_EPS)) {
                        if (!MathUtil.isZero(e[kk], ZERO_EPS)) {
                            e[kk - 1] = Math.abs(e[kk - 1]);
                            if (e[kk] < 0.0) {
                                e[kk - 1] = -e[kk - 1];
                            }
                        }
                        for (i = kk + 1; i <= n; i++) {
                            e[i - 1] = e[i - 1] / e[kk - 1];
                        }
                        e[kk] = e[kk] + 1.0;
                    }
                    e[kk - 1] = -e[kk - 1];
                    // w holds the sub-block times the row reflector. Subtracting w times e over
                    // the pivot applies the reflection to rows kk+1..m.
                    if (1 + kk <= m && !MathUtil.isZero(e[kk - 1], ZERO_EPS)) {
                        for (i = kk + 1; i <= m; i++) {
                            // w entries kk+1..m are cleared because they are the only ones filled
                            // and read here.
                            w[i - 1] = 0.0;
                        }
                        for (j = kk + 1; j <= n; j++) {
                            for (i = kk + 1; i <= m; i++) {
                                // w(i) is the dot product of row i, over columns kk+1..n, with the
                                // normalized row reflector in e.
                                w[i - 1] = w[i - 1] + e[j - 1]
                                            * a[(i - 1) * n + (j - 1)];
                            }
                        }

                        for (j = kk + 1; j <= n; j++) {
                            for (i = kk + 1; i <= m; i++) {
                                a[(i - 1) * n + (j - 1)] = a[(i - 1) * n + (j - 1)]
                                            - w[i - 1] * e[j - 1]
                                            / e[kk];
                            }
                        }
                    }
                    // The row reflector is kept in column kk of V.
                    for (i = kk + 1; i <= n; i++) {
                        // Column kk of v, rows kk+1..n, stores the reflector for the reverse pass.
                        v[(i - 1) * n + (kk - 1)] = e[i - 1];
                    }
                }
            }
        }

        // mm = min(n, m+1) is the order of the bidiagonal problem. The next lines fill the
        // diagonal and superdiagonal entries the reduction loop did not reach.
        mm = n;
        if (1 + m < n) {
            mm = m + 1;
        }

        if (k < n) {
            // When k < n, the diagonal entry (k+1, k+1) had no column reflection and is read
            // straight from a.
            s[k] = a[k * n + k];
        }
        if (m < mm) {
            // This only happens when n > m, so mm = m + 1: a has no row m+1, and that diagonal
            // entry is zero.
            s[mm - 1] = 0.0;
        }
        if (l + 1 < mm) {
            // When l + 1 < mm, the last superdiagonal entry (l+1, mm) had no row reflection and is
            // read straight from a.
            e[l] = a[l * n + (mm - 1)];
        }
        // The entry past the band is zeroed because the last rotation of a sweep reads e(mm) into
        // the next bulge.
        e[mm - 1] = 0.0;

        nn = m;
        if (m > n) {
            nn = n;
        }
        // Columns k+1..nn of U, where nn = min(m, n), have no reflector and start as identity
        // columns.
        if (nn >= k + 1) {
            // u was zero-filled, so each such column becomes the unit vector for j.
            for (j = k + 1; j <= nn; j++) {
                for (i = 1; i <= m; i++) {
                    u[(i - 1) * m + (j - 1)] = 0.0;
                }
                u[(j - 1) * m + (j - 1)] = 1.0;
            }
        }

        // Reflectors are applied in reverse order, so each one acts only on columns already built.
        // u(kk,kk) is the stored pivot, which normalizes the reflector.
        if (k >= 1) {
            for (ll = 1; ll <= k; ll++) {
                kk = k - ll + 1;
                iz = (kk - 1) * m + (kk - 1);
                if (!MathUtil.isZero(s[kk - 1], ZERO_EPS)) {
                    if (nn >= kk + 1) {
                        for (j = kk + 1; j <= nn; j++) {
                            t = 0.0;
                            for (i = kk; i <= m; i++) {
                                // t is the reflector's dot product with column j, divided by the
                                // pivot u(kk,kk), the same divisor as in the reduction, so column
                                // j receives the reflection.
                                t = t + u[(i - 1) * m + (kk - 1)]
                                        * u[(i - 1) * m + (j - 1)]
                                        / u[iz];
                            }
                            t = -t;
                            for (i = kk; i <= m; i++) {
                                u[(i - 1) * m + (j - 1)] = u[(i - 1) * m
                                        + (j - 1)] + t
                                        * u[(i - 1) * m + (kk - 1)];
                            }
                        }
                    }

                    for (i = kk; i <= m; i++) {
                        u[(i - 1) * m + (kk - 1)] = -u[(i - 1) * m
                                + (kk - 1)];
                    }
                    // Column kk becomes the reflection of the unit vector: the reflector is
                    // negated and 1 is added at the pivot. With the example reflector (1.6, 0.8)
                    // the column becomes (-0.6, -0.8); rows above kk are zeroed.
                    u[iz] = u[iz] + 1.0;
                    if (kk - 1 >= 1) {
                        for (i = 1; i <= kk - 1; i++) {
                            u[(i - 1) * m + (kk - 1)] = 0.0;
                        }
                    }
                } else {
                    // A reflection skipped in the reduction leaves an identity column here.
                    for (i = 1; i <= m; i++) {
                        u[(i - 1) * m + (kk - 1)] = 0.0;
                    }
                    u[(kk - 1) * m + (kk - 1)] = 1.0;
                }
            }
        }

        // V is built the same way from the row reflectors stored in its columns.
        for (ll = 1; ll <= n; ll++) {
            kk = n - ll + 1;
            // iz points at entry (kk+1, kk), the pivot of row reflection kk. It is read only when
            // kk <= l <= n-2, so it stays inside v. iz - n is the diagonal entry (kk, kk).
            iz = kk * n + (kk - 1);
            if (kk <= l && !MathUtil.isZero(e[kk - 1], ZERO_EPS)) {
                // Reflector kk, stored in column kk from row kk+1, is applied to every later
                // column before column kk is overwritten below.
                for (j = kk + 1; j <= n; j++) {
                    t = 0.0;
                    for (i = kk + 1; i <= n; i++) {
                        t = t + v[(i - 1) * n + (kk - 1)]
                                * v[(i - 1) * n + (j - 1)] / v[iz];
                    }
                    t = -t;
                    for (i = kk + 1; i <= n; i++) {
                        v[(i - 1) * n + (j - 1)] = v[(i - 1) * n
                                + (j - 1)] + t
                                * v[(i - 1) * n + (kk - 1)];
                    }
                }
            }

            for (i = 1; i <= n; i++) {
                v[(i - 1) * n + (kk - 1)] = 0.0;
            }
            // Column kk becomes the unit vector: reflector kk and later ones leave coordinate kk
            // unchanged, and earlier reflectors, applied in later iterations, fill it in.
            v[iz - n] = 1.0;
        }

        // a is reused as the output array for S.
        a = new double[m * n];
        // ml keeps the starting order, so the sort below never passes the last original index.
        ml = mm;
        boolean ft = true;
        // fg passes the pair (f, g) to computeGivens and receives d in fg[0]; cs_ss receives the
        // cosine and sine. Both buffers are reused for every rotation.
        double[] fg = new double[2];
        double[] cs_ss = new double[2];
        // mm is the order of the part not yet converged and drops by one per converged value, so
        // the loop ends when all of them have converged.
        while (mm != 0) {
            // Out of sweeps: the current, possibly unconverged, s and e are packed, the matrices
            // are still set, and false is returned.
            if (it == 0) {
                packResult(a, e, s, v, m, n);
                matS.setData(m, n, a);
                matU.setData(m, m, u);
                matVT.setData(n, n, v);
                ft = false;
                break;
            }
            // kk starts at the superdiagonal right above the trailing diagonal entry s(mm).
            kk = mm - 1;

            // Scan upward for a superdiagonal entry that is negligible relative to its two
            // neighbouring diagonals. It is zeroed exactly so the problem splits there.
            while (kk != 0 && !MathUtil.isZero(e[kk - 1], ZERO_EPS)) {
                d = Math.abs(s[kk - 1]) + Math.abs(s[kk]);
                dd = Math.abs(e[kk - 1]);
                // Example: s(kk)=3, s(kk+1)=4, e(kk)=1e-10 and eps=1e-8 give 1e-10 <= 7e-8, so
                // e(kk) is zeroed and the scan stops at kk.
                if (dd > eps * d) {
                    kk = kk - 1;
                } else {
                    e[kk - 1] = 0.0;
                }
            }

            // The trailing value has converged. It is made nonnegative by flipping the matching V
            // column, then moved down while smaller than its successor, so converged values stay
            // in descending order with U and V columns swapped alongside.
            if (kk == mm - 1) {
                // kk now names s(mm), the value just converged.
                kk = kk + 1;
                if (s[kk - 1] < 0.0) {
                    s[kk - 1] = -s[kk - 1];
                    for (i = 1; i <= n; i++) {
                        v[(i - 1) * n + (kk - 1)] = -v[(i - 1) * n
                                + (kk - 1)];
                    }
                }
                // Example: s(kk)=2 and s(kk+1)=5 swap to 5 and 2, and kk moves on. The check kk !=
                // ml keeps s(kk+1) inside the original order.
                while (kk != ml && s[kk - 1] < s[kk]) {
                    d = s[kk - 1];
                    s[kk - 1] = s[kk];
                    s[kk] = d;
                    // The guards keep each swap inside the n columns of v and the m columns of u.
                    if (kk < n) {
                        for (i = 1; i <= n; i++) {
                            iz = (i - 1) * n + (kk - 1);
                            ik = (i - 1) * n + kk;
                            d = v[iz];
                            v[iz] = v[ik];
                            v[ik] = d;
                        }
                    }
                    if (kk < m) {
                        for (i = 1; i <= m; i++) {
                            iz = (i - 1) * m + (kk - 1);
                            ik = (i - 1) * m + kk;
                            d = u[iz];
                            u[iz] = u[ik];
                            u[ik] = d;
                        }
                    }
                    kk = kk + 1;
                }
                it = 60;
                mm = mm - 1;
            } else {
                // Look for a negligible diagonal entry inside block kk..mm, measured against its
                // adjacent superdiagonals.
                ks = mm;
                while (ks > kk && !MathUtil.isZero(s[ks - 1], ZERO_EPS)) {
                    d = 0.0;
                    // At the block ends only one neighbouring superdiagonal lies inside the block,
                    // so d sums just those.
                    if (ks != mm) {
                        d = d + Math.abs(e[ks - 1]);
                    }
                    if (ks != 1 + kk) {
                        d = d + Math.abs(e[ks - 2]);
                    }
                    dd = Math.abs(s[ks - 1]);
                    // A value set to 0 also ends the scan, so ks then marks the zero diagonal.
                    if (dd > eps * d)
                        ks = ks - 1;
                    else
                        s[ks - 1] = 0.0;
                }

                // No zero diagonal, so one implicit-shift QR sweep runs. Entries are scaled by the
                // largest magnitude d so the squares below cannot overflow.
                if (ks == kk) {
                    // kk becomes the first index of the unreduced block kk..mm. e(kk) is nonzero
                    // because the split scan passed over it, so d below is positive.
                    kk = kk + 1;
                    d = Math.abs(s[mm - 1]);
                    t = Math.abs(s[mm - 2]);
                    if (t > d)
                        d = t;
                    t = Math.abs(e[mm - 2]);
                    if (t > d)
                        d = t;
                    t = Math.abs(s[kk - 1]);
                    if (t > d)
                        d = t;
                    t = Math.abs(e[kk - 1]);
                    if (t > d)
                        d = t;
                    // The five entries are divided by d, so each scaled value lies in [-1, 1].
                    sm = s[mm - 1] / d;
                    sm1 = s[mm - 2] / d;
                    em1 = e[mm - 2] / d;
                    sk = s[kk - 1] / d;
                    ek = e[kk - 1] / d;
                    b = ((sm1 + sm) * (sm1 - sm) + em1 * em1) / 2.0;
                    c = sm * em1;
                    c = c * c;
                    shh = 0.0;
                    if (!MathUtil.isZero(b, ZERO_EPS)
                            || !MathUtil.isZero(c, ZERO_EPS)) {
                        // When b and c both count as zero, the shift stays 0.
                        shh = Math.sqrt(b * b + c);
                        if (b < 0.0) {
                            shh = -shh;
                        }
                        // The shift is written as c / (b + sign(b) sqrt(b^2 + c)) to avoid
                        // subtracting nearly equal numbers.
                        shh = c / (b + shh);
                    }

                    // fg seeds the first rotation from the scaled sk and ek and the shift shh.
                    fg[0] = (sk + sm) * (sk - sm) - shh;
                    fg[1] = sk * ek;

                    // Chase the bulge down the band. A right rotation mixes columns i and i+1 of
                    // V, and a left rotation mixes columns of U. The i < m check keeps the U
                    // update inside its m columns.
                    for (i = kk; i < mm; i++) {
                        computeGivens(fg, cs_ss);
                        if (i != kk)
                            e[i - 2] = fg[0];
                        cs = cs_ss[0];
                        ss = cs_ss[1];
                        // The right rotation acts on columns i and i+1: it updates s(i), e(i) and
                        // s(i+1) and leaves a bulge ss*s(i+1) below the diagonal in fg[1].
                        fg[0] = cs * s[i - 1] + ss * e[i - 1];
                        e[i - 1] = cs * e[i - 1] - ss * s[i - 1];
                        fg[1] = ss * s[i];
                        s[i] = cs * s[i];
                        // Rotations equal to the identity are skipped.
                        if (!MathUtil.isZero(cs - 1.0, ZERO_EPS)
                                || !MathUtil.isZero(ss, ZERO_EPS)) {
                            for (j = 1; j <= n; j++) {
                                iz = (j - 1) * n + i - 1;
                                ik = (j - 1) * n + i;
                                d = cs * v[iz] + ss * v[ik];
                                v[ik] = -ss * v[iz] + cs * v[ik];
                                v[iz] = d;
                            }
                        }

                        // The left rotation, on rows i and i+1, zeroes that bulge; its result d is
                        // the new s(i).
                        computeGivens(fg, cs_ss);

                        cs = cs_ss[0];
                        ss = cs_ss[1];

                        s[i - 1] = fg[0];
                        fg[0] = cs * e[i - 1] + ss * s[i];
                        s[i] = -ss * e[i - 1] + cs * s[i];
                        // This leaves the next bulge, ss*e(i+1), above the band for the following
                        // step.
                        fg[1] = ss * e[i];
                        e[i] = cs * e[i];

                        if (i < m) {
                            if (!MathUtil.isZero(cs - 1.0, ZERO_EPS)
                                    || !MathUtil.isZero(ss, ZERO_EPS)) {
                                for (j = 1; j <= m; j++) {
                                    iz = (j - 1) * m + i - 1;
                                    ik = (j - 1) * m + i;
                                    d = cs * u[iz] + ss * u[ik];
                                    u[ik] = -ss * u[iz] + cs * u[ik];
                                    u[iz] = d;
                                }
                            }
                        }
                    }
                    // After the last step fg[0] is the new last superdiagonal e(mm-1).
                    e[mm - 2] = fg[0];
                    // Only sweeps consume budget; splitting, zeroing and the zero-diagonal chases
                    // do not.
                    it = it - 1;
                } else {
                    // The last diagonal is zero: e(mm-1) is chased upward with right rotations
                    // that mix each V column with column mm.
                    if (ks == mm) {
                        kk = kk + 1;
                        // The chase starts from e(mm-1), which is removed from the band and
                        // carried in fg[1].
                        fg[1] = e[mm - 2];
                        e[mm - 2] = 0.0;
                        for (ll = kk; ll <= mm - 1; ll++) {
                            // i runs from mm-1 down to kk.
                            i = mm + kk - ll - 1;
                            fg[0] = s[i - 1];
                            computeGivens(fg, cs_ss);
                            cs = cs_ss[0];
                            ss = cs_ss[1];
                            s[i - 1] = fg[0];
                            if (i != kk) {
                                // Each rotation moves the carried value one entry up, through the
                                // superdiagonal e(i-1); at i = kk there is none.
                                fg[1] = -ss * e[i - 2];
                                e[i - 2] = cs * e[i - 2];
                            }
                            if (!MathUtil.isZero(cs - 1.0, ZERO_EPS)
                                    || !MathUtil.isZero(ss, ZERO_EPS)) {
                                // Each rotation mixes v column i with column mm.
                                for (j = 1; j <= n; j++) {
                                    iz = (j - 1) * n + i - 1;
                                    ik = (j - 1) * n + mm - 1;
                                    t = cs * v[iz] + ss * v[ik];
                                    v[ik] = -ss * v[iz] + cs * v[ik];
                                    v[iz] = t;
                                }
                            }
                        }
                    } else {
                        // s(ks) is zero inside the block: e(ks) is chased to the right with left
                        // rotations that mix U column ks into the following ones.
                        kk = ks + 1;
                        // e(ks) is removed from the band and carried in fg[1] across rows
                        // ks+1..mm.
                        fg[1] = e[kk - 2];
                        e[kk - 2] = 0.0;
                        for (i = kk; i <= mm; i++) {
                            fg[0] = s[i - 1];
                            computeGivens(fg, cs_ss);
                            cs = cs_ss[0];
                            ss = cs_ss[1];
                            s[i - 1] = fg[0];
                            // Each rotation passes the carried value one entry right, through
                            // e(i).
                            fg[1] = -ss * e[i - 1];
                            e[i - 1] = cs * e[i - 1];
                            if (!MathUtil.isZero(cs - 1.0, ZERO_EPS)
                                    || !MathUtil.isZero(ss, ZERO_EPS)) {
                                for (j = 1; j <= m; j++) {
                                    iz = (j - 1) * m + i - 1;
                                    // ik stays on column ks, so each rotation mixes u column i
                                    // with column ks.
                                    ik = (j - 1) * m + kk - 2;
                                    t = cs * u[iz] + ss * u[ik];
                                    u[ik] = -ss * u[iz] + cs * u[ik];
                                    u[iz] = t;
                                }
                            }
                        }
                    }
                }
            }
        }

        // ft stays true only when every value converged within its budget.
        if (ft) {
            packResult(a, e, s, v, m, n);
            matS.setData(m, n, a);
            matU.setData(m, m, u);
            matVT.setData(n, n, v);
            return true;
        }

        // On this path the matrices were already set from the unconverged state.
        return false;
    }

    /**
     * Writes s on the diagonal and e on the superdiagonal of the row-major MxN array a. After
     * convergence e is near zero. v is then transposed in place, so matVT holds V transposed.
     */
    private void packResult(
        double[] a,
        double[] e,
        double[] s,
        double[] v,
        int m,
        int n)
    {
        int i;
        int j;

        // i is min(m, n), the number of diagonal entries.
        if (m >= n) {
            i = n;
        } else {
            i = m;
        }

        for (j = 1; j <= i - 1; j++) {
            a[(j - 1) * n + (j - 1)] = s[j - 1];
            a[(j - 1) * n + j] = e[j - 1];
        }
        // The last diagonal entry is written on its own, since at i = n the position (i, i+1)
        // would fall past the end of the row.
        a[(i - 1) * n + (i - 1)] = s[i - 1];

        // When m < n the band has one more superdiagonal entry, at (m, m+1).
        if (m < n) {
            a[(i - 1) * n + i] = e[i - 1];
        }

        // Only pairs above the diagonal are swapped, so each pair swaps once; for n = 2 this swaps
        // v[1] and v[2].
        for (i = 1; i <= n - 1; i++) {
            for (j = i + 1; j <= n; j++) {
                int p = (i - 1) * n + j - 1;
                int q = (j - 1) * n + i - 1;
                double d = v[p];
                v[p] = v[q];
                v[q] = d;
            }
        }
    }

    /**
     * Computes c and s with c*f + s*g = d, where d = ±sqrt(f^2 + g^2) takes the sign of the larger
     * of |f| and |g|. An all-zero pair gives the identity rotation and d = 0.
     */
    private void computeGivens(double[] fg, double[] cs_ss)
    {
        double r;
        double d;
        double temp1 = Math.abs(fg[0]);
        double temp2 = Math.abs(fg[1]);

        // A pair whose summed magnitude counts as zero takes this branch, so d below is never
        // zero.
        if (MathUtil.isZero(temp1 + temp2, ZERO_EPS)) {
            cs_ss[0] = 1.0;
            cs_ss[1] = 0.0;
            d = 0.0;
        } else {
            // Example: f=3, g=4 gives d=5 with the sign of g, c=0.6, s=0.8 and r=1/0.6. f=-4, g=3
            // gives d=-5, c=0.8, s=-0.6 and r=-0.6.
            d = Math.sqrt(fg[0] * fg[0] + fg[1] * fg[1]);
            if (temp1 > temp2) {
                d = Math.abs(d);
                if (fg[0] < 0.0)
                    d = -d;
            } else {
                d = Math.abs(d);
                if (fg[1] < 0.0)
                    d = -d;
            }

            cs_ss[0] = fg[0] / d;
            cs_ss[1] = fg[1] / d;
        }

        // fg[1] returns r: s when |f| > |g|, otherwise 1/c, or 1 when c is zero.
        r = 1.0;
        if (temp1 > temp2) {
            r = cs_ss[1];
        } else if (!MathUtil.isZero(cs_ss[0], ZERO_EPS)) {
            r = 1.0 / cs_ss[0];
        }
        // Both inputs are overwritten: fg[0] becomes d, the value the rotation produces, which
        // callers read next.
        fg[0] = d;
        fg[1] = r;
    }

    /**
     * Each getter is null until decompose has been called, and is replaced by every later call.
     */
    public Matrixd getU()
    {
        return matU;
    }

    public Matrixd getS()
    {
        return matS;
    }

    public Matrixd getVT()
    {
        return matVT;
    }
}
