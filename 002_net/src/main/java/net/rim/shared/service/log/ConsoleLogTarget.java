package net.rim.shared.service.log;

/**
 * Log target that prints each record as a stamped line on standard output.
 */
class ConsoleLogTarget extends LogTarget {

    ConsoleLogTarget(int level) {
        super(level);
    }

    protected void sendLine(int level, String text) {
        System.out.println(stamp(text));
    }
}
