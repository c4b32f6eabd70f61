/*
 * Singleton that owns a priority blocking queue of journey wrappers and one JourneyDispatcher
 * thread that drains it. add stamps each wrapper with a rising serial number before queueing it.
 * The constructor starts the dispatcher at once, and stop ends the dispatcher and drops any
 * pending wrappers.
 */
package com.taldator.main.util.synchronize;

import com.taldator.main.object.JourneyWrapper;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class JourneyQueue {

    //序列生成器
    private AtomicInteger atomicInteger = new AtomicInteger(0);

    //网络查询的线程安全队列
    private PriorityBlockingQueue<JourneyWrapper> mNetWorkQueues = new PriorityBlockingQueue<JourneyWrapper>();

    /**
     * Sized to one in the constructor, so a single dispatcher thread consumes the queue.
     */
    private JourneyDispatcher[] mDispatcher = null;

    private static JourneyQueue mInstance = null;

    public JourneyQueue() {
        mDispatcher = new JourneyDispatcher[1];
        start();
    }

    /**
     * The first call builds the queue and starts its dispatcher thread.
     */
    public static JourneyQueue getInstance() {

        if (mInstance == null) {
            mInstance = new JourneyQueue();
        }
        return mInstance;
    }

    /**
     * Only the static reference is cleared. The next getInstance call builds a new queue with a
     * new counter and a new dispatcher thread.
     */
    public void clearInstance() {
        mInstance = null;
    }

    /**
     * stop runs first so that earlier dispatchers are told to quit. It also empties the queue.
     */
    private void start() {
        // Make sure any currently running dispatchers are stopped.
        stop();
        // Create the dispatchers and start them.
        for (int i = 0; i < mDispatcher.length; i++) {
            JourneyDispatcher networkDispatcher = new JourneyDispatcher(mNetWorkQueues);
            mDispatcher[i] = networkDispatcher;
            networkDispatcher.start();
        }
    }

    /**
     * 停止全部的队列
     */
    public synchronized void stop() {
        for (final JourneyDispatcher mDispatcher : this.mDispatcher) {
            if (mDispatcher != null) {
                mDispatcher.quit();
            }
        }
        mNetWorkQueues.clear();
    }

    public synchronized void add(JourneyWrapper wrapper) {
        if (wrapper != null) {
            // Serial numbers start at 1 and rise by one per add, so the third wrapper added gets
            // 3.
            wrapper.setSerialNumber(getSequenceNumber());
            mNetWorkQueues.add(wrapper);
        }
    }

    public int getSequenceNumber() {
        return atomicInteger.incrementAndGet();
    }

    /**
     * Unlike stop, this leaves the dispatcher running.
     */
    public void clear() {
        mNetWorkQueues.clear();
    }

}
