/*
 * Writes monitor statistics to MDSminuteStat, one INSERT row per time step from intervalStart up
 * to but not including intervalEnd. The whole run holds the service's pending-job lock. In states
 * 1, 3, 4 and 5 it first flushes queued jobs and then builds each row with
 * MonitorStatisticsHelper.appendSampledValues. State 1 executes rows at once, while the other
 * accepted states queue them. The db thread is marked done after writing or when no JDBC service
 * is available, and marked idle in any other state.
 */
package net.rim.shared.service.monitor;

import java.util.TimerTask;

import net.rim.shared.service.ServiceException;
import net.rim.shared.service.jdbc.JDBCSqlJob;
import net.rim.shared.service.jdbc.JdbcService;
import net.rim.utility.monitor.MonitorStatisticsHelper;

class SaveMonitorStatisticsTimerTask
extends TimerTask {
    /**
     * Start of the range of interval times to save; rows are written for intervalStart,
     * intervalStart plus one step, and so on while the time stays below intervalEnd.
     */
    long intervalStart;
    long intervalEnd;
    private final MonitorDbThread dbThread;

    public SaveMonitorStatisticsTimerTask(MonitorDbThread monitordbthread, long intervalStart, long intervalEnd) {
        this.dbThread = monitordbthread;
        this.intervalEnd = intervalEnd;
        this.intervalStart = intervalStart;
    }

    @Override
    public void run() {
        try {
            MonitorServiceImpl.ensureStarted(MonitorDbThread.getService(this.dbThread));
            // Holding this lock keeps others from changing the pending list while it is drained
            // and refilled below.
            synchronized (MonitorServiceImpl.getPendingJobs(MonitorDbThread.getService(this.dbThread))) {
                short s = MonitorDbThread.getService(this.dbThread).getState();
                switch (s) {
                    // only these states write statistics
                    case 1:
                    case 3:
                    case 4:
                    case 5: {
                        JdbcService jdbcService;
                        try {
                            jdbcService = MonitorDbThread.getService(this.dbThread).getJdbcService(2);
                        }
                        catch (ServiceException serviceException) {
                            // Without a JDBC service no rows are written for this range, but the
                            // db thread is still marked done.
                            MonitorDbThread.getService(this.dbThread).log(2, "MonitorServiceDBThread", "Caught exception while executing database job", serviceException);
                            this.dbThread.markDone();
                            return;
                        }
                        // Pending jobs are drained only in state 1; in states 3 to 5 they stay
                        // queued, and new rows are added behind them.
                        if (!MonitorServiceImpl.getPendingJobs(MonitorDbThread.getService(this.dbThread)).isEmpty() && s == 1) {
                            while (!MonitorServiceImpl.getPendingJobs(MonitorDbThread.getService(this.dbThread)).isEmpty()) {
                                jdbcService.execute((JDBCSqlJob)MonitorServiceImpl.getPendingJobs(MonitorDbThread.getService(this.dbThread)).remove(0));
                            }
                        }
                        if (!MonitorServiceImpl.getDeferredJobs(MonitorDbThread.getService(this.dbThread)).isEmpty()) {
                            synchronized (MonitorServiceImpl.getDeferredJobs(MonitorDbThread.getService(this.dbThread))) {
                                // Deferred jobs are executed only when the service mode is 1;
                                // otherwise they stay queued.
                                if (MonitorDbThread.getService(this.dbThread).getMode() == 1) {
                                    while (!MonitorServiceImpl.getDeferredJobs(MonitorDbThread.getService(this.dbThread)).isEmpty()) {
                                        jdbcService.execute((JDBCSqlJob)MonitorServiceImpl.getDeferredJobs(MonitorDbThread.getService(this.dbThread)).remove(0));
                                    }
                                }
                            }
                        }
                        long l = this.intervalStart;
                        // Example: intervalStart 1000, intervalEnd 1300 and a step of 100 give
                        // rows for 1000, 1100 and 1200; when intervalStart is not below
                        // intervalEnd no row is written, but markDone is still called.
                        while (l < this.intervalEnd) {
                            StringBuffer stringBuffer = new StringBuffer();
                            StringBuffer stringBuffer2 = new StringBuffer();
                            // The column list and the VALUES list are built side by side so each
                            // value lines up with its column, with TimeInterval and BesID first.
                            stringBuffer.append("( TimeInterval");
                            stringBuffer2.append("VALUES( " + MonitorServiceImpl.formatTimeInterval(MonitorDbThread.getService(this.dbThread), l));
                            stringBuffer.append(", BesID");
                            stringBuffer2.append(", " + MonitorServiceImpl.getBesId(MonitorDbThread.getService(this.dbThread)));
                            // Both sampling bounds are l, so each sampled property contributes its
                            // total for the single time l.
                            MonitorStatisticsHelper.appendSampledValues(stringBuffer, stringBuffer2, l, l);
                            stringBuffer2.append(")");
                            stringBuffer.append(" )");
                            String string = "INSERT INTO MDSminuteStat " + stringBuffer.toString() + " " + stringBuffer2.toString();
                            switch (s) {
                                case 1: {
                                    SqlStatementJob sqlStatementJob = new SqlStatementJob(string, false, "Statistics save");
                                    jdbcService.execute(sqlStatementJob);
                                    break;
                                }
                                default: {
                                    // In the other accepted states the row joins the pending list,
                                    // which is then handed back to the service through requeue.
                                    MonitorServiceImpl.getPendingJobs(MonitorDbThread.getService(this.dbThread)).add(new SqlStatementJob(string, false, "Statistics save"));
                                    MonitorDbThread.getService(this.dbThread).requeue(MonitorServiceImpl.getPendingJobs(MonitorDbThread.getService(this.dbThread)));
                                    break;
                                }
                            }
                            l += MonitorDbThread.getTimeInterval(this.dbThread);
                        }
                        this.dbThread.markDone();
                        break;
                    }
                    default: {
                        this.dbThread.markIdle();
                        break;
                    }
                }
            }
        }
        catch (Throwable throwable) {
            // Any failure inside the run is logged at error level; markDone is not called on this
            // path.
            MonitorDbThread.getService(this.dbThread).log(1, "SaveMonitorStatisticsTimerTask", "Failed to update db with new statistics", throwable);
        }
    }
}
