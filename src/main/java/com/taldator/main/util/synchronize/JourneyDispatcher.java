/*
 * Runs a worker thread that blocks on a shared priority queue of journey wrappers. Each wrapper
 * that is not cancelled goes to either a delta upload or a full upload, chosen by its operation
 * type. quit sets a flag and interrupts the thread, so a blocked take ends and the loop returns.
 */
package com.taldator.main.util.synchronize;

import com.taldator.main.app.FreeTripApp;
import com.taldator.main.object.JourneyWrapper;

import java.util.concurrent.PriorityBlockingQueue;

/** Provides a thread for performing network dispatch. */
public class JourneyDispatcher extends Thread {

    private PriorityBlockingQueue<JourneyWrapper> mJourneyQueue;

    private boolean mQuit = false;

    public JourneyDispatcher(PriorityBlockingQueue<JourneyWrapper> mJourneyQueue) {
        this.mJourneyQueue = mJourneyQueue;
    }

    @Override
    public void run() {
        super.run();
        while (true) {
            JourneyWrapper journeyWrapper;
            try {
                // take blocks until an item is available, and an interrupt lands in the catch
                // below.
                journeyWrapper = mJourneyQueue.take();
            } catch (Exception e) {
                // We may have been interrupted because it was time to quit.
                if (mQuit) {
                    return;
                }
                // An interrupt without the quit flag just resumes waiting on the queue.
                continue;
            }
            if (journeyWrapper != null && !journeyWrapper.ismCanceled()) {
                // Type 2 goes to the delta upload and type 1 to the full upload. Any other type is
                // dropped. A new task object is built for each item.
                if (journeyWrapper.getOperatType() == 2) { //更新
                    JourneyUploadDeltaTask mJourneyUploadDeltaTask = new JourneyUploadDeltaTask(FreeTripApp.getInstance());
                    mJourneyUploadDeltaTask.journeyUpload(journeyWrapper);
                } else if (journeyWrapper.getOperatType() == 1) {
                    JourneyUploadTask mJourneyUploadTask = new JourneyUploadTask(FreeTripApp.getInstance());
                    mJourneyUploadTask.journeyUpload(journeyWrapper);
                }
            }
        }
    }

    public void quit() {
        mQuit = true;
        interrupt();
    }

    /**
     * Starts the thread, the same as calling start directly.
     */
    public void execute() {
        super.start();
    }

}
