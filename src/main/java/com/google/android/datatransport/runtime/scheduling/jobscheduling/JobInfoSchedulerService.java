/*
 * Hands each started job, with its parameters, to a TaskRunnable on one worker thread that every
 * instance shares, so jobs run one after another in start order.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.tasks.TaskRunnable;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs the transport's scheduled upload jobs and reports each finished without rescheduling. */
public class JobInfoSchedulerService extends JobService {

    private static final Executor WORKER = Executors.newSingleThreadExecutor();

    @Override
    public boolean onStartJob(JobParameters params) {
        WORKER.execute(new TaskRunnable(this, 0, params));
        // True tells the system that the work goes on elsewhere and the job stays active until
        // jobFinished is called for it.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // True asks the system to reschedule a job that is stopped before it finishes.
        return true;
    }
}
