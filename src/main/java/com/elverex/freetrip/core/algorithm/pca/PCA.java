package com.elverex.freetrip.core.algorithm.pca;

import com.elverex.freetrip.core.algorithm.svd.SVD;
import com.elverex.freetrip.core.exception.FreeTripException;
import com.elverex.freetrip.core.math.la.Matrixf;
import com.elverex.freetrip.core.math.la.Vectorf;

public class PCA {
	private Matrixf matTrans;
	private float[] vecMeans;

	/**
	 * Apply PCA on matData with row for each sample and column for each
	 * dimension.
	 * 
	 * @param matData
	 * @param dstDims
	 *            distination dimensions
	 * @return
	 * @throws FreeTripException
	 */
	public Matrixf doPCA(Matrixf matData, int dstDims)
			throws FreeTripException {
		int dataCount = matData.getRowCount();
		int dims = matData.getColumnCount();

		if (dstDims > dims) {
			throw new FreeTripException(
					"The distination dimension is larger than original dimension.");
		}

		// Zero means
		Matrixf matZeroMeans = zeroMeans(matData);

		// Scale so that the SVD of this matrix gives the principal axes of the covariances matrix
		Matrixf mat = matZeroMeans.devide((float) Math.sqrt(dataCount - 1));

		// Apply SVD on the scaled data matrix
		SVD svd = new SVD();
		if (!svd.decompose(mat, 1e-6f))
			throw new FreeTripException(
					"Failed to apply SVD on convariances matrix.");

		Matrixf matV = svd.getVT().transpose();
		// The first dstDims columns of V, taking rows 0 to dims-1, form the dims x dstDims
		// projection.
		matTrans = matV.getSubMatrix(0, 0, dims - 1, dstDims - 1);
		
		// Dimension reduction
		return matZeroMeans.multiply(matTrans);
	}
	
	/**
	 * Construct original matrix from PCA compressed matrix.
	 * 
	 * @param mat
	 * @return
	 * @throws FreeTripException
	 */
	public Matrixf construct(Matrixf mat) throws FreeTripException {
		Matrixf result = null;
		// Null until doPCA or doPCA2 has run. Each call replaces the transform and means used
		// here.
		if (matTrans != null && vecMeans != null) {
			// Construct
			Matrixf matZeroMeans = mat.multiply(matTrans.transpose());
			
			// Add means
			result = addMeans(matZeroMeans);
		}

		return result;
	}

	/**
	 * Get the transform matrix used for PCA transform. 
	 * @return
	 */
	public Matrixf getTransform(){
		return matTrans;
	}
	
	/**
	 * Apply PCA on matData with row for each sample and column for each
	 * dimension.
	 * 
	 * @param matData
	 * @param dstDims
	 *            distination dimensions
	 * @return
	 * @throws FreeTripException
	 */
	public Matrixf doPCA2(Matrixf matData, int dstDims)
			throws FreeTripException {
		int dataCount = matData.getRowCount();
		int dims = matData.getColumnCount();

		if (dstDims > dims) {
			throw new FreeTripException(
					"The distination dimension is larger than original dimension.");
		}

		// Zero means
		Matrixf matZeroMeans = zeroMeans(matData);

		// Turn to convariances matrix
		Matrixf matCov = matZeroMeans.transpose().multiply(matZeroMeans).devide(dataCount);

		// Apply SVD on convariances matrix
		SVD svd = new SVD();
		if (!svd.decompose(matCov, 1e-6f))
			throw new FreeTripException(
					"Failed to apply SVD on convariances matrix.");

		// Dimension reduction
		Matrixf matU = svd.getU();
		matTrans = matU.getSubMatrix(0, 0, dims - 1, dstDims - 1);
		
		return matZeroMeans.multiply(matTrans);
	}

	private Matrixf zeroMeans(Matrixf matData) {
		// Works on a copy so the caller's matrix keeps its values. setColumn writes each centred
		// column back into the copy.
		Matrixf mat = matData.copy();
		int dims = mat.getColumnCount();
		vecMeans = new float[dims];

		for (int i = 0; i < dims; i++) {
			Vectorf vec = mat.getColumn(i);
			vecMeans[i] = zeroMean(vec.getData());
			mat.setColumn(i, vec);
		}

		return mat;
	}

	private float zeroMean(float[] data) {
		float sum = 0;
		for (float val : data) {
			sum += val;
		}
		// An empty column gives 0/0, which is NaN in float. For example, {1, 2, 3} has mean 2 and
		// becomes {-1, 0, 1}.
		float miu = sum / data.length;
		for (int i = 0; i < data.length; i++) {
			data[i] = data[i] - miu;
		}

		return miu;
	}

	private Matrixf addMeans(Matrixf matData) {
		Matrixf mat = matData.copy();
		int dims = mat.getColumnCount();
		for (int i = 0; i < dims; i++) {
			Vectorf vec = mat.getColumn(i);
			addMean(vec.getData(), vecMeans[i]);
			mat.setColumn(i, vec);
		}

		return mat;
	}

	private void addMean(float[] data, float miu) {
		for (int i = 0; i < data.length; i++) {
			data[i] = data[i] + miu;
		}
	}

	public static void main(String[] args) throws FreeTripException {
		int m = 5;
		int n = 2;
		Matrixf mat = new Matrixf(m, n, new float[] { -1, -2, -1, 0, 0, 0, 2,
				1, 0, 1 });
		mat.print();

		System.out.println("------PCA------");
		PCA pca = new PCA();
		Matrixf matPca = pca.doPCA(mat, 1);
		matPca.print();

		System.out.println("------construct------");
		Matrixf matA = pca.construct(matPca);
		matA.print();
	}
}
