package net.rim.utility.monitor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A named numeric monitor variable that keeps its samples by the minute. A producer adds
 * samples with {@link #addSample}; {@link #performSamplableOperation} answers an operation
 * over the samples of the minutes from the one holding <code>from</code> to the one holding
 * <code>to</code>. Its values are MonitorSamplableObjects holding a number only.
 */
public class MonitorSamplableObject extends MonitorObject implements MonitorObjectValue {
    public static final int OPERATION_MINIMUM = 0;
    public static final int OPERATION_MAXIMUM = 1;
    public static final int OPERATION_AVERAGE = 2;
    /** the total of the samples over the interval */
    public static final int OPERATION_TOTAL = 3;
    /** the operation names, indexed by operation */
    public static final String[] OPERATION_NAMES = { "min", "max", "avg", "sum" };

    private static final long MINUTE = 60 * 1000L;
    /** samples older than this, before the newest, are dropped */
    private static final long SAMPLE_AGE = 24 * 60 * MINUTE;

    /** start of a minute (Long) to long[] { count, total, minimum, maximum } of its samples */
    private Hashtable samples = new Hashtable();
    /** the last sample added, or the value this object holds */
    private long value;

    public MonitorSamplableObject(String name) {
        super(name);
    }

    /**
     * A value of a samplable variable.
     */
    public MonitorSamplableObject(long value) {
        super();
        this.value = value;
    }

    /**
     * Returns the operation of the given name, or -1.
     */
    public static int getOperation(String name) {
        for (int i = 0; i < OPERATION_NAMES.length; i++) {
            if (OPERATION_NAMES[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds a sample taken at the given time.
     */
    public synchronized void addSample(long time, long sample) {
        Long minute = Long.valueOf(time - time % MINUTE);
        long[] stats = (long[]) samples.get(minute);
        if (stats == null) {
            for (Enumeration e = samples.keys(); e.hasMoreElements();) {
                Long old = (Long) e.nextElement();
                if (old.longValue() < minute.longValue() - SAMPLE_AGE) {
                    samples.remove(old);
                }
            }
            stats = new long[] { 0, 0, sample, sample };
            samples.put(minute, stats);
        }
        stats[0]++;
        stats[1] += sample;
        stats[2] = Math.min(stats[2], sample);
        stats[3] = Math.max(stats[3], sample);
        value = sample;
    }

    /**
     * Answers the operation over the samples of the minutes from the one holding
     * <code>from</code> to the one holding <code>to</code>; no samples give 0.
     * @exception IllegalArgumentException for an unknown operation
     */
    public synchronized MonitorObjectValue performSamplableOperation(long from, long to, int operation) {
        if (operation < 0 || operation >= OPERATION_NAMES.length) {
            throw new IllegalArgumentException("Unknown operation: " + operation);
        }
        long first = from - from % MINUTE;
        long count = 0;
        long total = 0;
        long minimum = Long.MAX_VALUE;
        long maximum = Long.MIN_VALUE;
        for (Enumeration e = samples.keys(); e.hasMoreElements();) {
            Long minute = (Long) e.nextElement();
            if (minute.longValue() >= first && minute.longValue() <= to) {
                long[] stats = (long[]) samples.get(minute);
                count += stats[0];
                total += stats[1];
                minimum = Math.min(minimum, stats[2]);
                maximum = Math.max(maximum, stats[3]);
            }
        }
        long result = 0;
        if (count > 0) {
            switch (operation) {
                case OPERATION_MINIMUM:
                    result = minimum;
                    break;
                case OPERATION_MAXIMUM:
                    result = maximum;
                    break;
                case OPERATION_AVERAGE:
                    result = total / count;
                    break;
                default:
                    result = total;
                    break;
            }
        }
        return new MonitorSamplableObject(result);
    }

    public MonitorObjectValue getMonitorObjectValue() {
        return this;
    }

    public MonitorObjectValue extractValueFromResultSet(ResultSet resultSet, int columnIndex) throws SQLException {
        return new MonitorSamplableObject(resultSet.getLong(columnIndex));
    }

    public MonitorSamplableObject getMonitorSamplableObject() {
        return this;
    }

    public synchronized String getValueSQLString() {
        return Long.toString(value);
    }

    public synchronized String stringValue() {
        return Long.toString(value);
    }
}
