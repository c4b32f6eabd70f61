/*
 * Implements a linear Kalman filter over float matrices and vectors. init sizes and fills the
 * model matrices, setInitGuess seeds m_statePost, and then each cycle calls predict followed by
 * correct. predict propagates m_statePost and m_errorCovPost through A, optionally B*u, and Q into
 * the predicted fields. correct reads those predicted fields, builds the gain from H and R, and
 * writes the corrected state and covariance back. Both return the leading m_nMeasureNum entries of
 * the state, not H*x.
 */
package com.elverex.freetrip.core.filter;

import com.elverex.freetrip.core.exception.FreeTripException;
import com.elverex.freetrip.core.math.la.Matrixf;
import com.elverex.freetrip.core.math.la.Vectorf;

import java.util.List;

/**
 * Kalman filter.
 *
 */
public class KalmanFilter {

	// system parameters, x_{k+1} = A*x_k + B*u_k + w_{k+1}, z_k = H*x_k + v_k,
	// (w),(v) - normal noise
	private int m_nStateNum; // number of state vector
	private int m_nMeasureNum; // number of measurement
	private int m_nControlNum; // number of control vector, it can be zero
	private Vectorf m_vMeasurements; // measurement vector, z_k, m_nMeasureNum*1
	private Vectorf m_statePre; // predicted state, x_{k+1}, m_nStateNum * 1
	private Vectorf m_statePost; // compensated state, m_nStateNum * 1
	private Matrixf m_transitionMatrix; // state transition matrix, A, m_nStateNum * m_nStateNum
	private Matrixf m_controlMatrix; // control matrix, B, m_nStateNum * nControlNum
	private Matrixf m_measurementMatrix; // measurement matrix, H, m_nMeasureNum * m_nStateNum
	private Matrixf m_processNoiseCov; // process noise covariance, Q, m_nStateNum * m_nStateNum
	private Matrixf m_measurementNoiseCov; // measurement noise covariance, R, nMeasureNum*nMeasureNum
	private Matrixf m_errorCovPre; // predicted error covariance, P_{k+1}, m_nStateNum * m_nStateNum
	private Matrixf m_gain; // kalman gain, K_k, m_nStateNum * nMeasureNum
	private Matrixf m_errorCovPost; // corrected error covariance, m_nStateNum * m_nStateNum

	public KalmanFilter() {
		m_nStateNum = 0;
		m_nMeasureNum = 0;
		m_nControlNum = 0;

		m_vMeasurements = new Vectorf();
		m_statePre = new Vectorf();
		m_statePost = new Vectorf();

		m_transitionMatrix = new Matrixf();
		m_controlMatrix = new Matrixf();
		m_measurementMatrix = new Matrixf();
		m_processNoiseCov = new Matrixf();
		m_measurementNoiseCov = new Matrixf();
		m_errorCovPre = new Matrixf();
		m_gain = new Matrixf();
		m_errorCovPost = new Matrixf();
	}

	/**
	 * Compares the requested sizes against the current m_n* fields, so it must run before init
	 * overwrites them. Storage is rebuilt only when a dimension changes, with A, Q, R and the
	 * posterior covariance reset to identity.
	 */
	private void allocate(int nStateNum, int nMeasureNum, int nControlNum) {
		if (m_nStateNum != nStateNum) {
			m_statePre.resize(nStateNum);
			m_statePost.resize(nStateNum);
			m_transitionMatrix.setIdentity(nStateNum);
			m_processNoiseCov.setIdentity(nStateNum);
			m_errorCovPre.resize(nStateNum, nStateNum);
			m_errorCovPost.setIdentity(nStateNum);
		}

		if (m_nMeasureNum != nMeasureNum) {
			m_vMeasurements.resize(nMeasureNum);
			m_measurementNoiseCov.setIdentity(nMeasureNum);
		}

		if ((m_nStateNum != nStateNum) || (m_nMeasureNum != nMeasureNum)) {
			m_measurementMatrix.resize(nMeasureNum, nStateNum);
			m_gain.resize(nStateNum, nMeasureNum);
		}

		// Runs on every call, not only on a size change: H gets a 1 on its diagonal, so with 2
		// measurements and 4 states H picks state entries 0 and 1.
		for (int i = 0; i < nMeasureNum; i++) {
			m_measurementMatrix.set(i, i, 1.0f);
		}

		// With zero controls the control matrix is cleared instead of sized, and predict then
		// needs a null control vector.
		if ((m_nStateNum != nStateNum) || (m_nControlNum != nControlNum)) {
			if (nControlNum > 0) {
				m_controlMatrix.resize(nStateNum, nControlNum);
			} else {
				m_controlMatrix.clear();
			}
		}
	}

	public void init(int nStateNum, int nMeasureNum, int nControlNum,
			Matrixf ppTransitionMatrix, Matrixf ppProcessNoiseCov,
			Matrixf ppControlMatrix, Matrixf ppMeasurementMatrix,
			Matrixf ppMeasurementNoiseCov) throws FreeTripException {
		// Every matrix argument must be non-null here, since getData is called on each one.
		init(nStateNum, nMeasureNum, nControlNum, ppTransitionMatrix.getData(), ppProcessNoiseCov.getData(), ppControlMatrix.getData(),
				ppMeasurementMatrix.getData(), ppMeasurementNoiseCov.getData());
	}

	public void init(int nStateNum, int nMeasureNum, int nControlNum,
			float[] ppTransitionMatrix, float[] ppProcessNoiseCov,
			float[] ppControlMatrix, float[] ppMeasurementMatrix,
			float[] ppMeasurementNoiseCov) throws FreeTripException
	{
		// Requires at least one measurement and no more measurements than states: (states 2,
		// measurements 1) passes, (1, 2) throws.
		if (nMeasureNum <= 0 || nStateNum < nMeasureNum) {
			throw new FreeTripException("Kalman filter: invalid parameters.");
		}

		// A negative control count is treated as zero.
		nControlNum = Math.max(nControlNum, 0);
		allocate(nStateNum, nMeasureNum, nControlNum);

		m_nStateNum = nStateNum;
		m_nMeasureNum = nMeasureNum;
		m_nControlNum = nControlNum;

		m_transitionMatrix.setData(m_nStateNum, m_nStateNum,
				ppTransitionMatrix);
		m_processNoiseCov.setData(m_nStateNum, m_nStateNum, ppProcessNoiseCov);
		// A null control, measurement or noise array keeps the default left by allocate: the sized
		// control matrix, the unit diagonal of H, or identity R.
		if (ppControlMatrix != null) {
			m_controlMatrix.setData(m_nStateNum, m_nControlNum, ppControlMatrix);
		}
		if (ppMeasurementMatrix != null) {
			m_measurementMatrix.setData(m_nMeasureNum, m_nStateNum,
					ppMeasurementMatrix);
		}
		if (ppMeasurementNoiseCov != null) {
			m_measurementNoiseCov.setData(m_nMeasureNum, m_nMeasureNum,
					ppMeasurementNoiseCov);
		}
	}

	public void setInitGuess(List<Float> initGuess) throws FreeTripException {
		// Before init m_nStateNum is 0, so only an empty guess would pass; init must come first.
		// The error covariance is not touched here.
		if (m_nStateNum != initGuess.size()) {
			throw new FreeTripException("Kalman filter: state size mismatch.");
		}

		int size = initGuess.size();
		for (int i = 0; i < size; ++i) {
			m_statePost.set(i, initGuess.get(i).floatValue());
		}
	}

	public void setInitGuess(float[] initGuess) throws FreeTripException {
		if (m_nStateNum != initGuess.length) {
			throw new FreeTripException("Kalman filter: state size mismatch.");
		}
		m_statePost.setData(initGuess);
	}

	public float[] predict(Vectorf vpControl) throws FreeTripException {
		// x- = A x+, taken from the last corrected (or seeded) state.
		m_statePre = m_transitionMatrix.multiply(m_statePost);
		if (vpControl != null) {
			m_statePre = m_statePre.add(m_controlMatrix.multiply(vpControl));
		}
		// P- = A P+ A^T + Q.
		m_errorCovPre = m_transitionMatrix.multiply(m_errorCovPost).multiply(m_transitionMatrix.transpose());
		m_errorCovPre = m_errorCovPre.add(m_processNoiseCov);
		// Because the posterior is replaced by the prediction, repeated predict calls without
		// correct keep extrapolating from the newest prediction.
		m_statePost = m_statePre;

		float[] result = new float[m_nMeasureNum];
		float[] data = m_statePre.getData();
		for (int i = 0; i < m_nMeasureNum; ++i) {
			result[i] = data[i];
		}

		return result;
	}

	public float[] correct(float[] measurements) throws FreeTripException {
		m_vMeasurements.setData(measurements);

		// H P- is computed once and reused for both the gain and the covariance update.
		Matrixf hErrorCov = m_measurementMatrix.multiply(m_errorCovPre);
		// S = H P- H^T + R, and the gain is (S^-1 H P-)^T, which equals P- H^T S^-1 when S is
		// symmetric. For one measurement with H = [1 0] and P- = [[p,c],[c,d]], the gain is
		// [p/(p+r), c/(p+r)].
		m_gain = hErrorCov.multiply(m_measurementMatrix.transpose());
		m_gain = m_gain.add(m_measurementNoiseCov).inverse().multiply(hErrorCov);
		m_gain = m_gain.transpose();
		// Innovation: the measurement minus the predicted measurement H x-.
		Vectorf temp3 = m_vMeasurements.substract(m_measurementMatrix.multiply(m_statePre));
		m_statePost = m_gain.multiply(temp3).add(m_statePre);
		// P+ = P- - K H P-.
		m_errorCovPost = m_errorCovPre.substract(m_gain.multiply(hErrorCov));

		float[] result = new float[m_nMeasureNum];
		float[] data = m_statePost.getData();
		for (int i = 0; i < m_nMeasureNum; ++i) {
			result[i] = data[i];
		}

		return result;
	}
}
