/*
 * Estimates a 3x3 homography that takes the first point list onto the second, returned as a
 * Matrixd scaled so its bottom-right entry is 1. computeBy4pt uses a closed form on the first four
 * pairs: it builds a matrix for each quadrilateral from a common canonical frame and composes one
 * with the inverse of the other. computeByDLT stacks two linear equations per pair for any number
 * of pairs and takes its answer from an SVD. Both return null when the lists differ in size or
 * hold fewer than four points. main reprojects a square with each method and prints the mean
 * corner error.
 */
package com.elverex.freetrip.core.algorithm.geometry;

import com.elverex.freetrip.core.algorithm.svd.SVDd;
import com.elverex.freetrip.core.exception.FreeTripException;
import com.elverex.freetrip.core.math.la.Matrixd;
import com.elverex.freetrip.core.math.la.Vectord;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

public class HMatrixComputer {

	public Matrixd computeBy4pt(List<Point> src_corners, List<Point> dst_corners) {
		Matrixd h = null;
		
		// Any points past the fourth are ignored by this method.
		if (src_corners.size() != dst_corners.size() || src_corners.size() < 4) {
			System.out.println("Error: corners less than 4.");
			return null;
		}
		
		double[][] Hl = homographyFrom4pt(src_corners.get(0), src_corners.get(1),
				src_corners.get(2), src_corners.get(3));
		double[][] Hr = homographyFrom4pt(dst_corners.get(0), dst_corners.get(1),
				dst_corners.get(2), dst_corners.get(3));
		// Hl and Hr map the same canonical points to the source and destination corners, so M = Hr
		// · Hl⁻¹ carries src_corners[k] to dst_corners[k].
		double[][] M = homographyFrom2H(Hl, Hr);
		
		double[] data = reshape(M);
		h = new Matrixd(3, 3, data);
		// A homography is defined only up to scale, so dividing by the bottom-right entry picks
		// one representative.
		h = h.devide(h.get(2, 2));

		return h;
	}
	
	/**
	 * Closed-form matrix for one quadrilateral. The third column is (pt0.x, pt0.y, 1), so the
	 * origin (0,0) maps to pt0, and t30 is the reciprocal denominator shared by the other six
	 * entries.
	 */
	private double[][] homographyFrom4pt(Point pt0, Point pt1, Point pt2, Point pt3) {
		double[][] cgret = new double[3][3];

		double t1 = pt0.x;
		double t2 = pt2.x;
		double t4 = pt1.y;
		double t5 = t1*t2*t4;
		double t6 = pt3.y;
		double t7 = t1*t6;
		double t8 = t2*t7;
		double t9 = pt2.y;
		double t10 = t1*t9;
		double t11 = pt1.x;
		double t14 = pt0.y;
		double t15 = pt3.x;
		double t16 = t14*t15;
		double t18 = t16*t11;
		double t20 = t15*t11*t9;
		double t21 = t15*t4;
		double t24 = t15*t9;
		double t25 = t2*t4;
		double t26 = t6*t2;
		double t27 = t6*t11;
		double t28 = t9*t11;
		double t30 = 1./( - t24 + t21 - t25 + t26 - t27 + t28);
		double t32 = t1*t15;
		double t35 = t14*t11;
		double t41 = t4*t1;
		double t42 = t6*t41;
		double t43 = t14*t2;
		double t46 = t16*t9;
		double t48 = t14*t9*t11;
		double t51 = t4*t6*t2;
		double t55 = t6*t14;
		cgret[0][0] = -( - t5 + t8 + t10*t11 - t11*t7 - t16*t2 + t18 - t20 + t21*t2)*t30;
		cgret[0][1] =  (  t5 - t8 - t32*t4 + t32*t9 + t18 - t2*t35 + t27*t2 - t20)*t30;
		cgret[0][2] = t1;
		cgret[1][0] =  ( - t9*t7 + t42 + t43*t4 - t16*t4 + t46 - t48 + t27*t9 - t51)*t30;
		cgret[1][1] =  ( - t42 + t41*t9 - t55*t2 + t46 - t48 + t55*t11 + t51 - t21*t9)*t30;
		cgret[1][2] = t14;
		cgret[2][0] =  ( - t10 + t41 + t43 - t35 + t24 - t21 - t26 + t27)*t30;
		cgret[2][1] =  ( - t7 + t10 + t16 - t43 + t27 - t28 - t21 + t25)*t30;
		cgret[2][2] = 1;

		return cgret;
	}
	
	/**
	 * Returns Hr times the inverse of Hl, where t15 is the reciprocal of Hl's determinant and the
	 * t terms are its cofactors. Both inputs are taken to have 1 at [2][2], which
	 * homographyFrom4pt guarantees, so those entries never appear.
	 */
	private double[][] homographyFrom2H(double[][] Hl, double[][] Hr) {
		double[][] H = new double[3][3];

		double t2 = Hl[1][1] - Hl[2][1] * Hl[1][2];
		double t4 = Hl[0][0] * Hl[1][1];
		double t5 = Hl[0][0] * Hl[1][2];
		double t7 = Hl[1][0] * Hl[0][1];
		double t8 = Hl[0][2] * Hl[1][0];
		double t10 = Hl[0][1] * Hl[2][0];
		double t12 = Hl[0][2] * Hl[2][0];
		double t15 = 1. / (t4 - Hl[2][1] * t5 - t7 + Hl[2][1] * t8 + Hl[1][2] * t10 - Hl[1][1] * t12);
		double t18 = -Hl[1][0] + Hl[1][2] * Hl[2][0];
		double t23 = -Hl[1][0] * Hl[2][1] + Hl[1][1] * Hl[2][0];
		double t28 = -Hl[0][1] + Hl[0][2] * Hl[2][1];
		double t31 = Hl[0][0] - t12;
		double t35 = Hl[0][0] * Hl[2][1] - t10;
		double t41 = -Hl[0][1] * Hl[1][2] + Hl[0][2] * Hl[1][1];
		double t44 = t5 - t8;
		double t47 = t4 - t7;
		double t48 = t2*t15;
		double t49 = t28*t15;
		double t50 = t41*t15;

		H[0][0] = Hr[0][0] * t48 + Hr[0][1] * (t18*t15) - Hr[0][2] * (t23*t15);
		H[0][1] = Hr[0][0] * t49 + Hr[0][1] * (t31*t15) - Hr[0][2] * (t35*t15);
		H[0][2] = -Hr[0][0] * t50 - Hr[0][1] * (t44*t15) + Hr[0][2] * (t47*t15);
		H[1][0] = Hr[1][0] * t48 + Hr[1][1] * (t18*t15) - Hr[1][2] * (t23*t15);
		H[1][1] = Hr[1][0] * t49 + Hr[1][1] * (t31*t15) - Hr[1][2] * (t35*t15);
		H[1][2] = -Hr[1][0] * t50 - Hr[1][1] * (t44*t15) + Hr[1][2] * (t47*t15);
		H[2][0] = Hr[2][0] * t48 + Hr[2][1] * (t18*t15) - t23*t15;
		H[2][1] = Hr[2][0] * t49 + Hr[2][1] * (t31*t15) - t35*t15;
		H[2][2] = -Hr[2][0] * t50 - Hr[2][1] * (t44*t15) + t47*t15;

		return H;
	}
	
	/**
	 * Flattens the matrix row-major. For a 3x3 input, mat[1][2] lands at index 1*3 + 2 = 5.
	 */
	private double[] reshape(double[][] mat) {
		int rows = mat.length;
		int cols = mat[0].length;
		
		double[] data = new double[rows * cols];
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				data[i*cols + j] = mat[i][j];
			}
		}
		
		return data;
	}
	
	public Matrixd computeByDLT(List<Point> corners1, List<Point> corners2) {
		int pointNum = corners1.size();
		if (pointNum != corners2.size() || pointNum < 4) {
			System.out.println("Error: corners less than 4.");
			return null;
		}
		
		Matrixd A = new Matrixd();
		// A starts zeroed, so each equation row writes only its non-zero entries.
		A.setZeros(pointNum << 1, 9);
		double[] pA = A.getData();
		
		// A -> 2n X 9
		int offset = 0;
		for (int i = 0; i < pointNum; i++) {
			Point pt1 = corners1.get(i);
			Point pt2 = corners2.get(i);
					
			//(0, 0, 0, -x_{1}, -y_{1}, -1, y_{2} * x_{1}, y_{2} * y_{1}, y_{2} )
			pA[offset + 3] = -pt1.x;
			pA[offset + 4] = -pt1.y;
			pA[offset + 5] = -1;
			pA[offset + 6] = pt2.y * pt1.x;
			pA[offset + 7] = pt2.y * pt1.y;
			pA[offset + 8] = pt2.y;
			offset += 9;
			//(x_{1}, y_{1}, 1, 0, 0, 0, -x_{2} * x_{1}, -x_{2} * y_{1}, -x_{2})
			pA[offset + 0] = pt1.x;
			pA[offset + 1] = pt1.y;
			pA[offset + 2] = 1;
			pA[offset + 6] = -pt2.x * pt1.x;
			pA[offset + 7] = -pt2.x * pt1.y;
			pA[offset + 8] = -pt2.x;
			offset += 9;
		}
		
		// Calculate SVD
		SVDd svd = new SVDd();
		// A failed decomposition is reported as a null result, the same as too few points.
		if (!svd.decompose(A, 1.0e-6))
			return null;
		// Row 8, the last row of VT, supplies the nine entries of H in row-major order.
		Vectord v = svd.getVT().getRow(8);
		double[] pVT = v.getData();
		
		Matrixd H = new Matrixd();
		H.setData(3, 3, pVT);
		H = H.devide(H.get(2, 2));
		
		return H;
	}
	
	/**
	 * Maps the 100x100 square corners2 onto the quadrilateral corners1 with both methods, then
	 * prints each reprojected corner and the mean distance error.
	 */
	public static void main(String[] args) throws FreeTripException {
		List<Point> corners1 = new ArrayList<Point>(4);
		{
			Point pt = new Point(10, 10);
			corners1.add(pt);
			pt = new Point(90, 10);
			corners1.add(pt);
			pt = new Point(80, 80);
			corners1.add(pt);
			pt = new Point(10, 90);
			corners1.add(pt);
		}
		
		List<Point> corners2 = new ArrayList<Point>(4);
		{
			Point pt = new Point(0, 0);
			corners2.add(pt);
			pt = new Point(100, 0);
			corners2.add(pt);
			pt = new Point(100, 100);
			corners2.add(pt);
			pt = new Point(0, 100);
			corners2.add(pt);
		}

		HMatrixComputer c = new HMatrixComputer();
		
		{
			Matrixd H = c.computeBy4pt(corners2, corners1);
			double err = 0;
			
			Vectord corner = new Vectord(3);
			corner.set(2, 1);
			
			for (int i = 0; i < 4; i++) {
				Point pt1 = corners2.get(i);
				corner.set(0, pt1.x);
				corner.set(1, pt1.y);
				Vectord p = H.multiply(corner);
				// Dividing by the homogeneous coordinate returns to image coordinates. corner's
				// third entry stays 1 because it is set before the loop.
				p = p.devide(p.get(2));
				Point pt2 = corners1.get(i);
				err += Math.sqrt((pt2.x - p.get(0)) * (pt2.x - p.get(0))
						+ (pt2.y - p.get(1)) * (pt2.y - p.get(1)));
				System.out.println("pt = (" + p.get(0) + ", " + p.get(1) + ")");
			}
			
			// Mean over the four corners. An exact fit gives 0 up to rounding.
			err = err / 4.0;
			System.out.println("err = " + err);
		}
		
		{
			Matrixd H = c.computeByDLT(corners2, corners1);			
			double err = 0;
			
			Vectord corner = new Vectord(3);
			corner.set(2, 1);
			
			for (int i = 0; i < 4; i++) {
				Point pt1 = corners2.get(i);
				corner.set(0, pt1.x);
				corner.set(1, pt1.y);
				Vectord p = H.multiply(corner);
				p = p.devide(p.get(2));
				Point pt2 = corners1.get(i);
				err += Math.sqrt((pt2.x - p.get(0)) * (pt2.x - p.get(0))
						+ (pt2.y - p.get(1)) * (pt2.y - p.get(1)));
				System.out.println("pt = (" + p.get(0) + ", " + p.get(1) + ")");
			}
			
			err = err / 4.0;
			System.out.println("err = " + err);
		}
	}
}
