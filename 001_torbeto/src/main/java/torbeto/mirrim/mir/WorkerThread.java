/*
 * Pooled worker thread that repeatedly takes Runnables from TaskQueue and runs them on itself
 * until setRunning(false) is called. While a task runs, the thread may take that task's name, and
 * the original name is restored afterwards. Interrupts are swallowed while running is true, so
 * stopping needs setRunning(false) first; only then does interrupt() reach Thread.
 */
package torbeto.mirrim.mir;

public final class WorkerThread extends Thread {
    /**
     * Volatile so that a setRunning call from another thread is seen by the loop in run and by
     * interrupt.
     */
    private volatile boolean running = true;

    /**
     * Written and read only by the loop in run, so it needs no synchronization.
     */
    private Runnable task;

    public WorkerThread() {
        super();
    }

    public WorkerThread(Runnable target) {
        super(target);
    }

    public WorkerThread(String name) {
        super(name);
    }

    public WorkerThread(ThreadGroup group, Runnable target) {
        super(group, target);
    }

    public WorkerThread(Runnable target, String name) {
        super(target, name);
    }

    public WorkerThread(ThreadGroup group, String name) {
        super(group, name);
    }

    public WorkerThread(ThreadGroup group, Runnable target, String name) {
        super(group, target, name);
    }

    /**
     * Interruptions are ignored while the thread is running.
     */
    public void interrupt() {
        try {
            // While running, the call returns without setting the interrupt flag, so a blocked
            // takeTask cannot be woken this way. Call setRunning(false) first, then interrupt.
            if (running) {
                return;
            }
            super.interrupt();
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (NullPointerException e) {
            throw e;
        }
    }

    /**
     * @see java.lang.Thread#run()
     */
    public void run() {
        // Captures the name at start so that names borrowed from tasks can be undone after each
        // task.
        final StringBuffer threadName = new StringBuffer(getName());
        try {
            while (running) {
                if (task != null) {
                    // Runs on this thread, even when the task is itself a Thread. An unchecked
                    // exception thrown by the task ends run and this worker, and the name is not
                    // restored.
                    task.run();
                    task = null;
                    setName(threadName.toString());
                    // Clears any interrupt left by the task so that it does not disturb the next
                    // takeTask.
                    if (isInterrupted()) {
                        // Clear the interrupt from the thread
                        Thread.interrupted();
                    }
                } else {
                    try {
                        // A null result leaves task unset, and the loop checks running again and
                        // asks once more.
                        final Runnable workerRunnable = TaskQueue.takeTask();
                        if (workerRunnable != null) {
                            if (workerRunnable instanceof Thread) {
                                // Only Thread tasks lend their name; a plain Runnable runs under
                                // the worker's own name.
                                setName(((Thread)workerRunnable).getName());
                            }
                            task = workerRunnable;
                        }
                    } catch (InterruptedException e) {
                        // The interrupt is treated only as a wake-up. The loop ends only when
                        // running is false.
                        if (isInterrupted()) {
                            // Clear the interrupt from the thread
                            Thread.interrupted();
                        }
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        }

    }

    /**
     * Setting false does not stop a task already running; the loop ends at its next check of
     * running.
     */
    public void setRunning(boolean state) {
        try {
            running = state;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        } catch (NullPointerException e) {
            throw e;
        }
    }
}
