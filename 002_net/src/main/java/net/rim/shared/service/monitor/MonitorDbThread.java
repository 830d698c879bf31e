package net.rim.shared.service.monitor;

/**
 * The monitor's database thread: every Database.DBCycleTimer minutes it runs a
 * SaveMonitorStatisticsTimerTask for the whole minutes since its last run, which saves
 * one MDSminuteStat row per minute.
 */
class MonitorDbThread extends Thread {
    /** one row per minute */
    private static final long TIME_INTERVAL = 60 * 1000L;

    private final MonitorServiceImpl service;
    private final long cycle;
    /** start of the first minute not yet saved */
    private long intervalStart;
    /** end of the minutes the running task saves */
    private long intervalEnd;

    MonitorDbThread(MonitorServiceImpl service, long cycleMinutes) {
        super("MonitorDbThread");
        this.service = service;
        this.cycle = Math.max(1, cycleMinutes) * TIME_INTERVAL;
        long now = System.currentTimeMillis();
        this.intervalStart = now - now % TIME_INTERVAL;
    }

    static MonitorServiceImpl getService(MonitorDbThread thread) {
        return thread.service;
    }

    static long getTimeInterval(MonitorDbThread thread) {
        return TIME_INTERVAL;
    }

    public void run() {
        while (!isInterrupted()) {
            try {
                Thread.sleep(cycle);
            } catch (InterruptedException e) {
                return;
            }
            long now = System.currentTimeMillis();
            intervalEnd = now - now % TIME_INTERVAL;
            if (intervalEnd > intervalStart) {
                new SaveMonitorStatisticsTimerTask(this, intervalStart, intervalEnd).run();
            }
        }
    }

    /**
     * The minutes of the last task are handled: the next task starts after them.
     */
    void markDone() {
        intervalStart = intervalEnd;
    }

    /**
     * The service saves no statistics: the thread stops cycling.
     */
    void markIdle() {
        interrupt();
    }
}
