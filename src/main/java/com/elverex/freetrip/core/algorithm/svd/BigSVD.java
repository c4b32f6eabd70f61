/*
 * Computes a singular value decomposition of an M×N float matrix held row-major in BigArrayf
 * buffers. decompose first reduces a working copy to upper bidiagonal form with Householder
 * reflections, keeping the diagonal in s and the superdiagonal in e, and then builds explicit
 * orthogonal matrices u and v from the stored reflection vectors. It then runs shifted QR sweeps
 * on the bidiagonal, using Givens rotations from computeGivens that update s, e, u and v together,
 * until every superdiagonal entry is negligible. packResult writes s and e into an M×N matrix and
 * transposes v in place, and the three matrices are stored in fields read by getU, getS and getVT.
 */
package com.elverex.freetrip.core.algorithm.svd;

import com.elverex.freetrip.core.math.bigdata.BigArrayf;
import com.elverex.freetrip.core.math.bigdata.BigMatrixf;
import com.elverex.freetrip.core.util.MathUtil;

/**
 * One instance keeps only the factors of its most recent decompose call, because each call
 * replaces all three result fields.
 */
public class BigSVD
{
    /**
     * Absolute tolerance passed to MathUtil.isZero for pivot, norm and rotation tests, separate
     * from the relative convergence tolerance eps given to decompose.
     */
    private static final float ZERO_EPS = 1e-16f;

    /**
     * M×N matrix with the singular values on its diagonal, written by packResult from s and e.
     */
    private BigMatrixf matS;
    private BigMatrixf matU;
    /**
     * N×N matrix holding the transpose of the accumulated right rotations, because packResult
     * transposes v before it is stored here.
     */
    private BigMatrixf matVT;

    // Here mat is MxN matrix,
    // get MxM U, MxN S matrix, and NxN VT matrix
    public boolean decompose(BigMatrixf mat, float eps)
    {
        // The eps argument is a relative tolerance: an off-diagonal or diagonal entry is treated
        // as zero once it is no larger than eps times the size of its neighbours.
        long m = mat.getRowCount();
        long n = mat.getColumnCount();

        matU = new BigMatrixf();
        matS = new BigMatrixf();
        matVT = new BigMatrixf();

        // All buffers are row-major with 1-based loop indices, so element (i, j) of an n-column
        // array sits at (i - 1) * n + (j - 1); for n = 3, element (2, 3) is at 5.
        BigArrayf u = new BigArrayf(m * m);
        BigArrayf v = new BigArrayf(n * n);
        BigArrayf a = new BigArrayf(m * n);
        a.copyOf(mat.getData());

        // The vectors get max(m, n) + 1 slots so that indices up to mm and kk + 1 stay in range;
        // for m = 2 and n = 3 that gives 4.
        long taSize = m > n ? m + 1 : n + 1;
        BigArrayf s = new BigArrayf(taSize);
        BigArrayf e = new BigArrayf(taSize);
        BigArrayf w = new BigArrayf(taSize);

        long i = 0;
        long j = 0;
        long k = 0;
        long l = 0;
        long ll = 0;
        long kk = 0;
        long mm = 0;
        long nn = 0;
        long iz = 0;
        long ik = 0;
        long ml = 0;
        // Budget of QR sweeps per singular value; it is reset to 60 each time one value converges.
        long it = 60;
        long ks = 0;

        float d;
        float dd;
        float t = 0;
        float sm;
        float sm1;
        float em1;
        float sk;
        float ek;
        float b;
        float c;
        float shh;
        float cs;
        float ss;

        // k = min(m - 1, n) is the number of columns that need a left reflection; for m = n = 2 it
        // is 1.
        k = n;
        if (m - 1 < n) {
            k = m - 1;
        }

        // l = min(m, max(n - 2, 0)) is the number of rows that need a right reflection; for m = n
        // = 3 it is 1, and for n < 2 it is 0.
        l = m;
        if (n - 2 < m) {
            if (n < 2) {
                l = 0;
            } else {
                l = n - 2;
            }
        }

        ll = k;
        if (l > k) {
            ll = l;
        }

        if (ll >= 1) {
            // Each step kk first zeroes column kk below the diagonal, then zeroes row kk to the
            // right of the superdiagonal.
            for (kk = 1; kk <= ll; kk++) {
                if (kk <= k) {
                    // d is the squared norm of column kk from the diagonal down, so s(kk) becomes
                    // that column's length.
                    d = 0.0f;
                    for (i = kk; i <= m; i++) {
                        d = d + a.get((i - 1) * n + (kk - 1))
                                * a.get((i - 1) * n + (kk - 1));
                    }
                    s.set(kk - 1, (float) Math.sqrt(d));
                    // The norm takes the sign of the pivot so that adding 1 to the scaled pivot
                    // never cancels.
                    if (!MathUtil.isZero(s.get(kk - 1), ZERO_EPS)) {
                        if (!MathUtil.isZero(
                                a.get((kk - 1) * n + (kk - 1)), ZERO_EPS)) {
                            s.set(kk - 1, Math.abs(s.get(kk - 1)));
                            if (a.get((kk - 1) * n + (kk - 1)) < 0.0f) {
                                s.set(kk - 1, -s.get(kk - 1));
                            }
                        }
                        // After dividing by s(kk) and adding 1 to the pivot, the column holds the
                        // Householder vector, with a pivot between 1 and 2.
                        for (i = kk; i <= m; i++) {
                            a.set(
                                (i - 1) * n + (kk - 1),
                                a.get((i - 1) * n + (kk - 1)) / s.get(kk - 1));
                        }
                        a.set(
                            (kk - 1) * n + (kk - 1),
                            1.0f + a.get((kk - 1) * n + (kk - 1)));
                    }
                    // Negating gives the diagonal entry of the reduced matrix, which has the
                    // opposite sign to the original pivot.
                    s.set(kk - 1, -s.get(kk - 1));
                }
                if (n >= (1 + kk)) {
                    for (j = kk + 1; j <= n; j++) {
                        if (kk <= k) {
                            if (!MathUtil.isZero(s.get(kk - 1), ZERO_EPS)) {
                                t = 0.0f;
                                for (i = kk; i <= m; i++) {
                                    t = t + a.get((i - 1) * n + (kk - 1))
                                            * a.get((i - 1) * n + (j - 1));
                                }
                                // Dividing by the pivot of the Householder vector normalises the
                                // projection, so each later column becomes col + t * vector.
                                t = -t / a.get((kk - 1) * n + (kk - 1));
                                for (i = kk; i <= m; i++) {
                                    a.set(
                                        (i - 1) * n + (j - 1),
                                        a.get((i - 1) * n + (j - 1)) + t
                                                * a.get((i - 1) * n + (kk - 1)));
                                }
                            }
                        }
                        // e collects row kk of the updated matrix, which the right reflection
                        // below reduces.
                        e.set(j - 1, a.get((kk - 1) * n + (j - 1)));
                    }
                }

                // The left reflection vector is saved in column kk of u and later expanded into an
                // orthogonal matrix.
                if (kk <= k) {
                    for (i = kk; i <= m; i++) {
                        u.set(
                            (i - 1) * m + (kk - 1), a.get((i - 1) * n
                                    + (kk - 1)));
                    }
                }

                if (kk <= l) {
                    d = 0.0f;
                    for (i = kk + 1; i <= n; i++) {
                        d = d + e.get(i - 1) * e.get(i - 1);
                    }
                    // Same construction as for the column, applied to e(kk+1..n), so e(kk) ends up
                    // as the superdiagonal entry.
                    e.set(kk - 1, (float) Math.sqrt(d));
                    if (!MathUtil.isZero(e.get(kk - 1), ZERO_EPS)) {
                        if (!MathUtil.isZero(e.get(kk), ZERO_EPS)) {
                            e.set(kk - 1, Math.abs(e.get(kk - 1)));
                            if (e.get(kk) < 0.0) {
                                e.set(kk - 1, -e.get(kk - 1));
                            }
                        }
                        for (i = kk + 1; i <= n; i++) {
                            e.set(i - 1, e.get(i - 1) / e.get(kk - 1));
                        }
                        e.set(kk, e.get(kk) + 1.0f);
                    }
                    e.set(kk - 1, -e.get(kk - 1));
                    // The right reflection is applied to rows kk+1..m of a in two passes: w = A *
                    // e first, then A -= w * e^T / e(kk+1).
                    if (1 + kk <= m && !MathUtil.isZero(e.get(kk - 1), ZERO_EPS)) {
                        for (i = kk + 1; i <= m; i++) {
                            w.set(i - 1, 0.0f);
                        }
                        for (j = kk + 1; j <= n; j++) {
                            for (i = kk + 1; i <= m; i++) {
                                w.set(
                                    i - 1,
                                    w.get(i - 1) + e.get(j - 1)
                                            * a.get((i - 1) * n + (j - 1)));
                            }
                        }

                        for (j = kk + 1; j <= n; j++) {
                            for (i = kk + 1; i <= m; i++) {
                                a.set((i - 1) * n + (j - 1),
                                    a.get((i - 1) * n + (j - 1))
                                            - w.get(i - 1) * e.get(j - 1)
                                            / e.get(kk));
                            }
                        }
                    }
                    // The right reflection vector is kept below the diagonal in column kk of v.
                    for (i = kk + 1; i <= n; i++) {
                        v.set((i - 1) * n + (kk - 1), e.get(i - 1));
                    }
                }
            }
        }

        // mm = min(n, m + 1) is the order of the bidiagonal matrix that the QR phase works on.
        mm = n;
        if (1 + m < n) {
            mm = m + 1;
        }

        // When fewer than n columns were reflected, the last diagonal entry is taken directly from
        // the reduced matrix.
        if (k < n) {
            s.set(k, a.get(k * n + k));
        }
        // If the bidiagonal is one larger than m, its extra diagonal entry is zero.
        if (m < mm) {
            s.set(mm - 1, 0.0f);
        }
        if (l + 1 < mm) {
            e.set(l, a.get(l * n + (mm - 1)));
        }
        // e(mm) is always zero, so the convergence scan finds a split at the bottom of the matrix.
        e.set(mm - 1, 0.0f);

        // Only the first nn = min(m, n) columns of u are built; columns past k start as identity
        // columns.
        nn = m;
        if (m > n) {
            nn = n;
        }
        if (nn >= k + 1) {
            for (j = k + 1; j <= nn; j++) {
                for (i = 1; i <= m; i++) {
                    u.set((i - 1) * m + (j - 1), 0.0f);
                }
                u.set((j - 1) * m + (j - 1), 1.0f);
            }
        }

        // Reflections are expanded in reverse order, kk = k down to 1, so each one acts on columns
        // that later reflections have already built.
        if (k >= 1) {
            for (ll = 1; ll <= k; ll++) {
                kk = k - ll + 1;
                iz = (kk - 1) * m + (kk - 1);
                if (!MathUtil.isZero(s.get(kk - 1), ZERO_EPS)) {
                    if (nn >= kk + 1) {
                        for (j = kk + 1; j <= nn; j++) {
                            t = 0.0f;
                            for (i = kk; i <= m; i++) {
                                t = t + u.get((i - 1) * m + (kk - 1))
                                        * u.get((i - 1) * m + (j - 1))
                                        / u.get(iz);
                            }
                            // The same normalised projection as in the reduction, now using the
                            // pivot stored at u(kk, kk).
                            t = -t;
                            for (i = kk; i <= m; i++) {
                                u.set((i - 1) * m + (j - 1), u.get((i - 1) * m
                                        + (j - 1)) + t
                                        * u.get((i - 1) * m + (kk - 1)));
                            }
                        }
                    }

                    // Turns the stored vector into column kk of I - v v^T / v_kk: negate it, add 1
                    // on the diagonal, and zero the entries above.
                    for (i = kk; i <= m; i++) {
                        u.set((i - 1) * m + (kk - 1), -u.get((i - 1) * m
                                + (kk - 1)));
                    }
                    u.set(iz, u.get(iz) + 1.0f);
                    if (kk - 1 >= 1) {
                        for (i = 1; i <= kk - 1; i++) {
                            u.set((i - 1) * m + (kk - 1), 0.0f);
                        }
                    }
                } else {
                    // A zero norm means no reflection was applied, so the column becomes a unit
                    // vector.
                    for (i = 1; i <= m; i++) {
                        u.set((i - 1) * m + (kk - 1), 0.0f);
                    }
                    u.set((kk - 1) * m + (kk - 1), 1.0f);
                }
            }
        }

        for (ll = 1; ll <= n; ll++) {
            kk = n - ll + 1;
            // iz points at element (kk + 1, kk), the first entry of the stored right vector; for n
            // = 3 and kk = 2 it is 7.
            iz = kk * n + (kk - 1);
            if (kk <= l && !MathUtil.isZero(e.get(kk - 1), ZERO_EPS)) {
                for (j = kk + 1; j <= n; j++) {
                    t = 0.0f;
                    for (i = kk + 1; i <= n; i++) {
                        t = t + v.get((i - 1) * n + (kk - 1))
                                * v.get((i - 1) * n + (j - 1)) / v.get(iz);
                    }
                    t = -t;
                    for (i = kk + 1; i <= n; i++) {
                        v.set((i - 1) * n + (j - 1), v.get((i - 1) * n
                                + (j - 1)) + t
                                * v.get((i - 1) * n + (kk - 1)));
                    }
                }
            }

            // After the vector has been applied to the later columns, column kk becomes the unit
            // vector e_kk; iz - n is the diagonal entry (kk, kk), which is 4 in the n = 3, kk = 2
            // example.
            for (i = 1; i <= n; i++) {
                v.set((i - 1) * n + (kk - 1), 0.0f);
            }
            v.set(iz - n, 1.0f);
        }

        // A new zero-filled buffer is needed because packResult writes only the diagonal and
        // superdiagonal.
        a = new BigArrayf(m * n);
        // ml remembers the full order and limits how far a converged value can move down when
        // sorting.
        ml = mm;
        boolean ft = true;
        // fg and cs_ss carry input and output for computeGivens without allocating inside the
        // loop.
        float[] fg = new float[2];
        float[] cs_ss = new float[2];
        // mm is the order of the leading block that has not yet converged; the loop ends when it
        // reaches 0.
        while (mm != 0) {
            // With the budget used up, the current factors are still stored, but decompose returns
            // false.
            if (it == 0) {
                packResult(a, e, s, v, m, n);
                matS.setData(m, n, a);
                matU.setData(m, m, u);
                matVT.setData(n, n, v);
                ft = false;
                break;
            }
            kk = mm - 1;

            // Scans upward for a superdiagonal entry that is small relative to its two diagonal
            // neighbours, and sets it exactly to zero so the scan stops there.
            while (kk != 0 && !MathUtil.isZero(e.get(kk - 1), ZERO_EPS)) {
                d = Math.abs(s.get(kk - 1)) + Math.abs(s.get(kk));
                dd = Math.abs(e.get(kk - 1));
                if (dd > eps * d) {
                    kk = kk - 1;
                } else {
                    e.set(kk - 1, 0.0f);
                }
            }

            // A zero e(mm-1) means s(mm) is final: it is made non-negative by flipping a column of
            // v, then moved down past smaller values.
            if (kk == mm - 1) {
                kk = kk + 1;
                if (s.get(kk - 1) < 0.0f) {
                    s.set(kk - 1, -s.get(kk - 1));
                    for (i = 1; i <= n; i++) {
                        v.set((i - 1) * n + (kk - 1), -v.get((i - 1) * n
                                + (kk - 1)));
                    }
                }
                // Each swap of adjacent singular values swaps the matching columns of v and u, so
                // the values end up in descending order.
                while (kk != ml && s.get(kk - 1) < s.get(kk)) {
                    d = s.get(kk - 1);
                    s.set(kk - 1, s.get(kk));
                    s.set(kk, d);
                    if (kk < n) {
                        for (i = 1; i <= n; i++) {
                            iz = (i - 1) * n + (kk - 1);
                            ik = (i - 1) * n + kk;
                            d = v.get(iz);
                            v.set(iz, v.get(ik));
                            v.set(ik, d);
                        }
                    }
                    if (kk < m) {
                        for (i = 1; i <= m; i++) {
                            iz = (i - 1) * m + (kk - 1);
                            ik = (i - 1) * m + kk;
                            d = u.get(iz);
                            u.set(iz, u.get(ik));
                            u.set(ik, d);
                        }
                    }
                    kk = kk + 1;
                }
                it = 60;
                mm = mm - 1;
            } else {
                // Looks for a negligible diagonal entry in the block kk+1..mm, comparing it with
                // the adjacent superdiagonal entries.
                ks = mm;
                while (ks > kk && !MathUtil.isZero(s.get(ks - 1), ZERO_EPS)) {
                    d = 0.0f;
                    if (ks != mm) {
                        d = d + Math.abs(e.get(ks - 1));
                    }
                    if (ks != 1 + kk) {
                        d = d + Math.abs(e.get(ks - 2));
                    }
                    dd = Math.abs(s.get(ks - 1));
                    if (dd > eps * d)
                        ks = ks - 1;
                    else
                        s.set(ks - 1, 0.0f);
                }

                // No zero on the diagonal, so a full shifted QR sweep runs over the block.
                if (ks == kk) {
                    kk = kk + 1;
                    // All values are divided by the largest magnitude among the entries used for
                    // the shift, so squaring them cannot overflow.
                    d = Math.abs(s.get(mm - 1));
                    t = Math.abs(s.get(mm - 2));
                    if (t > d)
                        d = t;
                    t = Math.abs(e.get(mm - 2));
                    if (t > d)
                        d = t;
                    t = Math.abs(s.get(kk - 1));
                    if (t > d)
                        d = t;
                    t = Math.abs(e.get(kk - 1));
                    if (t > d)
                        d = t;
                    sm = s.get(mm - 1) / d;
                    sm1 = s.get(mm - 2) / d;
                    em1 = e.get(mm - 2) / d;
                    sk = s.get(kk - 1) / d;
                    ek = e.get(kk - 1) / d;
                    // b and c describe the trailing 2×2 block; shh = c / (b ± sqrt(b² + c)) gives
                    // its eigenvalue shift without subtracting nearly equal numbers.
                    b = ((sm1 + sm) * (sm1 - sm) + em1 * em1) / 2.0f;
                    c = sm * em1;
                    c = c * c;
                    shh = 0.0f;
                    if (!MathUtil.isZero(b, ZERO_EPS)
                            || !MathUtil.isZero(c, ZERO_EPS)) {
                        shh = (float) Math.sqrt(b * b + c);
                        if (b < 0.0f) {
                            shh = -shh;
                        }
                        shh = c / (b + shh);
                    }

                    // The first rotation is chosen from the shifted first column, s_k² - s_m² -
                    // shift, together with s_k * e_k.
                    fg[0] = (sk + sm) * (sk - sm) - shh;
                    fg[1] = sk * ek;

                    // Each step chases the bulge one place down: a right rotation on columns i and
                    // i + 1 of v, then a left rotation on the same columns of u.
                    for (i = kk; i < mm; i++) {
                        computeGivens(fg, cs_ss);
                        // After the first step, the rotated value left by the previous step
                        // becomes superdiagonal entry e(i-1).
                        if (i != kk)
                            e.set(i - 2, fg[0]);
                        cs = cs_ss[0];
                        ss = cs_ss[1];
                        fg[0] = cs * s.get(i - 1) + ss * e.get(i - 1);
                        e.set(i - 1, cs * e.get(i - 1) - ss * s.get(i - 1));
                        fg[1] = ss * s.get(i);
                        s.set(i, cs * s.get(i));
                        // An identity rotation is skipped because it would leave v unchanged.
                        if (!MathUtil.isZero(cs - 1.0f, ZERO_EPS)
                                || !MathUtil.isZero(ss, ZERO_EPS)) {
                            for (j = 1; j <= n; j++) {
                                iz = (j - 1) * n + i - 1;
                                ik = (j - 1) * n + i;
                                d = cs * v.get(iz) + ss * v.get(ik);
                                v.set(ik, -ss * v.get(iz) + cs * v.get(ik));
                                v.set(iz, d);
                            }
                        }

                        computeGivens(fg, cs_ss);

                        cs = cs_ss[0];
                        ss = cs_ss[1];

                        s.set(i - 1, fg[0]);
                        fg[0] = cs * e.get(i - 1) + ss * s.get(i);
                        s.set(i, -ss * e.get(i - 1) + cs * s.get(i));
                        fg[1] = ss * e.get(i);
                        e.set(i, cs * e.get(i));

                        // u has only m columns, so left rotations past row m are not applied to
                        // it.
                        if (i < m) {
                            if (!MathUtil.isZero(cs - 1.0f, ZERO_EPS)
                                    || !MathUtil.isZero(ss, ZERO_EPS)) {
                                for (j = 1; j <= m; j++) {
                                    iz = (j - 1) * m + i - 1;
                                    ik = (j - 1) * m + i;
                                    d = cs * u.get(iz) + ss * u.get(ik);
                                    u.set(ik, -ss * u.get(iz) + cs * u.get(ik));
                                    u.set(iz, d);
                                }
                            }
                        }
                    }
                    // The bulge left over from the last step becomes the final superdiagonal entry
                    // of the block.
                    e.set(mm - 2, fg[0]);
                    it = it - 1;
                } else {
                    // A zero at s(mm) lets e(mm-1) be chased upward with right rotations that pair
                    // column i of v with column mm.
                    if (ks == mm) {
                        kk = kk + 1;
                        fg[1] = e.get(mm - 2);
                        e.set(mm - 2, 0.0f);
                        for (ll = kk; ll <= mm - 1; ll++) {
                            i = mm + kk - ll - 1;
                            fg[0] = s.get(i - 1);
                            computeGivens(fg, cs_ss);
                            cs = cs_ss[0];
                            ss = cs_ss[1];
                            s.set(i - 1, fg[0]);
                            if (i != kk) {
                                fg[1] = -ss * e.get(i - 2);
                                e.set(i - 2, cs * e.get(i - 2));
                            }
                            if (!MathUtil.isZero(cs - 1.0f, ZERO_EPS)
                                    || !MathUtil.isZero(ss, ZERO_EPS)) {
                                for (j = 1; j <= n; j++) {
                                    iz = (j - 1) * n + i - 1;
                                    ik = (j - 1) * n + mm - 1;
                                    t = cs * v.get(iz) + ss * v.get(ik);
                                    v.set(ik, -ss * v.get(iz) + cs * v.get(ik));
                                    v.set(iz, t);
                                }
                            }
                        }
                    } else {
                        // A zero at s(ks) splits the block, and e(ks) is chased down with left
                        // rotations that pair column i of u with column ks.
                        kk = ks + 1;
                        fg[1] = e.get(kk - 2);
                        e.set(kk - 2, 0.0f);
                        for (i = kk; i <= mm; i++) {
                            fg[0] = s.get(i - 1);
                            computeGivens(fg, cs_ss);
                            cs = cs_ss[0];
                            ss = cs_ss[1];
                            s.set(i - 1, fg[0]);
                            fg[1] = -ss * e.get(i - 1);
                            e.set(i - 1, cs * e.get(i - 1));
                            if (!MathUtil.isZero(cs - 1.0f, ZERO_EPS)
                                    || !MathUtil.isZero(ss, ZERO_EPS)) {
                                for (j = 1; j <= m; j++) {
                                    iz = (j - 1) * m + i - 1;
                                    ik = (j - 1) * m + kk - 2;
                                    t = cs * u.get(iz) + ss * u.get(ik);
                                    u.set(ik, -ss * u.get(iz) + cs * u.get(ik));
                                    u.set(iz, t);
                                }
                            }
                        }
                    }
                }
            }
        }

        // ft stays true only when the loop ended because every singular value converged.
        if (ft) {
            packResult(a, e, s, v, m, n);
            matS.setData(m, n, a);
            matU.setData(m, m, u);
            matVT.setData(n, n, v);
            return true;
        }

        return false;
    }

    /**
     * Fills a with s on the diagonal and e on the superdiagonal of the leading min(m, n) rows,
     * then transposes the n×n array v in place.
     */
    private void packResult(
        BigArrayf a,
        BigArrayf e,
        BigArrayf s,
        BigArrayf v,
        long m,
        long n)
    {
        long i;
        long j;

        if (m >= n) {
            i = n;
        } else {
            i = m;
        }

        for (j = 1; j <= i - 1; j++) {
            a.set((j - 1) * n + (j - 1), s.get(j - 1));
            a.set((j - 1) * n + j, e.get(j - 1));
        }
        a.set((i - 1) * n + (i - 1), s.get(i - 1));

        // For wide matrices row m also has an entry at column m + 1.
        if (m < n) {
            a.set((i - 1) * n + i, e.get(i - 1));
        }

        // Swaps each pair above the diagonal with its mirror below; for n = 2 only indices 1 and 2
        // are swapped.
        for (i = 1; i <= n - 1; i++) {
            for (j = i + 1; j <= n; j++) {
                long p = (i - 1) * n + j - 1;
                long q = (j - 1) * n + i - 1;
                float d = v.get(p);
                v.set(p, v.get(q));
                v.set(q, d);
            }
        }
    }

    /**
     * Takes (f, g) in fg and writes c and s into cs_ss so that c*f + s*g = r and -s*f + c*g = 0;
     * fg is overwritten with r and a reconstruction value. For (3, 4): r = 5, c = 0.6, s = 0.8,
     * and fg[1] becomes 1/0.6.
     */
    private void computeGivens(float[] fg, float[] cs_ss)
    {
        float r;
        float d;
        float temp1 = Math.abs(fg[0]);
        float temp2 = Math.abs(fg[1]);

        // A zero pair gives the identity rotation with r = 0; fg[1] then becomes 1 because c is 1.
        if (MathUtil.isZero(temp1 + temp2, ZERO_EPS)) {
            cs_ss[0] = 1.0f;
            cs_ss[1] = 0.0f;
            d = 0.0f;
        } else {
            d = (float) Math.sqrt(fg[0] * fg[0] + fg[1] * fg[1]);
            // r takes the sign of whichever input has the larger magnitude.
            if (temp1 > temp2) {
                d = Math.abs(d);
                if (fg[0] < 0.0f)
                    d = -d;
            } else {
                d = Math.abs(d);
                if (fg[1] < 0.0f)
                    d = -d;
            }

            cs_ss[0] = fg[0] / d;
            cs_ss[1] = fg[1] / d;
        }

        r = 1.0f;
        if (temp1 > temp2) {
            r = cs_ss[1];
        } else if (!MathUtil.isZero(cs_ss[0], ZERO_EPS)) {
            r = 1.0f / cs_ss[0];
        }
        fg[0] = d;
        fg[1] = r;
    }

    /**
     * Null until decompose has been called on this instance.
     */
    public BigMatrixf getU()
    {
        return matU;
    }

    /**
     * Null until decompose has been called; after a call returning false it holds the unconverged
     * packed matrix.
     */
    public BigMatrixf getS()
    {
        return matS;
    }

    /**
     * Holds V transposed, not V.
     */
    public BigMatrixf getVT()
    {
        return matVT;
    }

    // Decomposes a small 2x2 matrix and prints the entries of S
    public static void main(String[] args)
    {
        BigMatrixf a = new BigMatrixf(2);
        a.set(0, 0, 2.0f);
        a.set(0, 1, 0.1f);
        a.set(1, 0, 1.0f);
        a.set(1, 1, 1.0f);

        BigSVD svd = new BigSVD();
        // 0.000001f is the relative convergence tolerance.
        if (!svd.decompose(a, 0.000001f)) {
            System.out.println("Failed!");
            return;
        }

        BigMatrixf b = svd.getS();

        // The 2×2 result is row-major, so this prints S(0,0), S(0,1), S(1,0) and S(1,1).
        for (int i = 0; i < 4; i++) {
            System.out.println(b.getData().get(i));
        }
    }
}
