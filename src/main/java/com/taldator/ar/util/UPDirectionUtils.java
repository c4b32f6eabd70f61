/*
 * Turns orientation and gyroscope sensor events into a smoothed device direction, as yaw and pitch
 * in degrees, and hands it to one listener together with the rate of change. The shared instance
 * registers for both sensors in resume and unregisters in pause; either call makes the next
 * orientation event reseed the Kalman filter. Orientation yaw is unwrapped across the 0/360 seam
 * before filtering and wrapped back afterwards. With gyroscope mode on, the reported yaw is
 * instead integrated from gyroscope rates, starting from the first orientation yaw after a reset.
 */
package com.taldator.ar.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.taldator.main.app.MainApp;
import com.taldator.main.util.LogUtils;
import com.elverex.freetrip.core.filter.KalmanFilter2D;
import com.elverex.freetrip.core.exception.FreeTripException;
import com.up.freetrip.domain.metadata.Direction;

public class UPDirectionUtils implements SensorEventListener {
	private static final String TAG = UPDirectionUtils.class.getName();

	/**
	 * Multiplying a nanosecond timestamp gap and a gyroscope rate in radians per second by this
	 * factor gives degrees.
	 */
	private final double GYRO_SCALE = 5.7295779513082324e-08; // 1/(1000000000*PI/180)

	private Direction mDirection = new Direction();
	private long mLastTime;
	private float mLastYaw;
	private float mLastCorrectYaw;
	private float mLastCorrectPitch;

	private UPDirectionListener mListener;
	private static UPDirectionUtils mInstance = null;

	private KalmanFilter2D mKalmanFilter;
	private boolean isFirstData = true;
	private float mSensorDelay = (float) 0.1;
	private SensorManager sensorManager;
	private Sensor mSensorOrientation;
	private Sensor mSensorGyroscpoe;

	private boolean isSensorEnabled = true;
	private boolean isGyroscpoeEnabled = false;

	// ----------------------------------------------------------------------------------
	private int mRotation = 0;
	private float rawYaw = 0;
	/**
	 * Multiple of 360 added to the raw yaw so that the filter sees one continuous angle across the
	 * 0/360 seam.
	 */
	private float offset = 0;

	/**
	 * 0 means gyroscope integration has not started since the last reset; otherwise it holds the
	 * timestamp of the last integrated gyro event.
	 */
	private long timeStamp = 0;
	private float mYaw = 0;
	private float mPitch = 0;

	// ----------------------------------------------------------------------------------

	public interface UPDirectionListener {
		public void onUPDirectionChanged(Direction direction, float rateYaw,
				float ratePitch);
	}

	private UPDirectionUtils() {
		sensorManager = (SensorManager) MainApp.getInstance().getSystemService(
				Context.SENSOR_SERVICE);
		mSensorOrientation = sensorManager
				.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		mSensorGyroscpoe = sensorManager
				.getDefaultSensor(Sensor.TYPE_GYROSCOPE);

	}

	/**
	 * Created lazily on the first call; the constructor needs MainApp's instance to reach the
	 * sensor service.
	 */
	public static UPDirectionUtils getInstance() {
		if (mInstance == null) {
			mInstance = new UPDirectionUtils();
		}

		return mInstance;
	}

	public boolean isSensorEnabled() {
		return isSensorEnabled;
	}

	public void pause() {
		sensorManager.unregisterListener(this);
		isFirstData = true;
		timeStamp = 0;
	}

	public void resume() {
		sensorManager.registerListener(this, mSensorOrientation,
				SensorManager.SENSOR_DELAY_UI);
		sensorManager.registerListener(this, mSensorGyroscpoe,
				SensorManager.SENSOR_DELAY_UI);
		isFirstData = true;
		timeStamp = 0;
	}

	public Direction getDirectionImmediate() {
		return mDirection;
	}

	public float getRawYaw() {
		return rawYaw;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
			isSensorEnabled = true;
			float rawYaw;
			float pitch;

			rawYaw = event.values[0];
			pitch = event.values[1];

			float roll = event.values[2];
			this.rawYaw = rawYaw;
			// mRotation selects which raw axis drives pitch: 0 uses -pitch - 90, 90 uses 90 -
			// roll, and any other value uses roll + 90.
			rawYaw += mRotation;

			if (mRotation == 0) {
				pitch = -pitch - 90;
			} else if (mRotation == 90) {
				pitch = -roll + 90;
			} else {
				pitch = roll + 90;
			}

			// for gyroscpoe data
			if (isGyroscpoeEnabled && timeStamp == 0) {
				mYaw = rawYaw;
				timeStamp = event.timestamp;
			}

			float angles[] = { rawYaw, pitch };
			float[] stat = new float[2];
			// The first event after a reset only seeds the filter and the rate baselines; no
			// direction is delivered until the next event.
			if (isFirstData) {

				mKalmanFilter = new KalmanFilter2D();
				stat[0] = rawYaw;
				stat[1] = pitch;

				try {
					mKalmanFilter.init((float) 0.05, (float) 10000.0,
							(float) 10.0);
					mKalmanFilter.setInitGuess(stat);
				} catch (FreeTripException e) {
					LogUtils.Error(TAG, e.getMessage());
				}

				isFirstData = false;
				mLastYaw = rawYaw;
				mLastCorrectYaw = rawYaw;
				mLastCorrectPitch = pitch;
				mLastTime = System.currentTimeMillis();
				offset = 0;
			} else {
				if ( null==mKalmanFilter ) {
					mKalmanFilter = new KalmanFilter2D();
					stat[0] = rawYaw;
					stat[1] = pitch;
					try {
						mKalmanFilter.init((float) 0.05, (float) 10000.0,
								(float) 10.0);
						mKalmanFilter.setInitGuess(stat);
					} catch (FreeTripException e) {
						LogUtils.Error(TAG, e.getMessage());
					}
				}

				float angleChange = mLastYaw - rawYaw;
	
				mLastYaw = rawYaw;
				// track full turns so the filter sees a continuous yaw
				if (angleChange > 350) {
					offset += 360;
				} else if (angleChange < -350) {
					offset -= 360;
				}
				angles[0] = offset + rawYaw;
				try {
					mKalmanFilter.predict();
					angles = mKalmanFilter.correct(angles);

				} catch (FreeTripException e) {
					LogUtils.Error(TAG, e.getMessage());
				}

				// A fresh Direction per event means objects returned earlier by
				// getDirectionImmediate keep their old values.
				mDirection = new com.up.freetrip.domain.metadata.Direction();

				long currentTime = System.currentTimeMillis();
				// 10000 is reported as the rate whenever less than 500 ms has passed since the
				// last measurement; otherwise the rate is degrees per second, so a 5 degree change
				// over 1000 ms gives 5.
				float rateOfZoomYaw = 10000.0f;
				float rateOfZoomPitch = 10000.0f;
				if (currentTime - mLastTime > 500) {
					float changeYaw = Math.abs(mLastCorrectYaw - angles[0]);
					float changePitch = Math.abs(mLastCorrectPitch - angles[1]);
					long changeTime = currentTime - mLastTime;
					rateOfZoomYaw = 1000.0f * changeYaw / changeTime;
					rateOfZoomPitch = 1000.0f * changePitch / changeTime;

					mLastTime = currentTime;
					mLastCorrectYaw = angles[0];
					mLastCorrectPitch = angles[1];
				}
				// Removes the unwrap offset and wraps into 0 to 360, so 362 with offset 360
				// becomes 2, and -5 becomes 355.
				angles[0] -= offset;
				while (angles[0] < 0) {
					angles[0] += 360;
				}
				angles[0] = angles[0] % 360;
				if (isGyroscpoeEnabled) {
					mDirection.setYaw(mYaw);
				} else {
					mDirection.setYaw(angles[0]);
				}
				mDirection.setPitch(angles[1]);

				if (mListener != null) {
					mListener.onUPDirectionChanged(mDirection, rateOfZoomYaw,
							rateOfZoomPitch);
				}
			}
		}
		if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
			float x = event.values[0];
			float y = event.values[1];
			// Gyro samples are dropped until an orientation event has set the starting yaw and
			// timestamp.
			if (timeStamp != 0) {
				final double dT = (event.timestamp - timeStamp)
						* GYRO_SCALE;
				if (mRotation == 0) {
					mYaw -= y * dT;
				} else if (mRotation == 90) {
					mYaw -= x * dT;
				} else {
					mYaw += x * dT;
				}

				while (mYaw < 0) {
					mYaw += 360;
				}
				mYaw = mYaw % 360;

				timeStamp = event.timestamp;
			}

		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void setUPDirectionListener(UPDirectionListener listener) {
		mListener = listener;
	}

}
