package torbeto.mirrim.mir;

import java.util.Vector;

/**
 * The queue WorkerThreads take their tasks from, first in first out.
 */
public class TaskQueue {
    private static final Vector tasks = new Vector();

    public static void addTask(Runnable task) {
        synchronized (tasks) {
            tasks.addElement(task);
            tasks.notify();
        }
    }

    /**
     * Blocks until a task is there.
     */
    public static Runnable takeTask() throws InterruptedException {
        synchronized (tasks) {
            while (tasks.isEmpty()) {
                tasks.wait();
            }
            Runnable task = (Runnable) tasks.firstElement();
            tasks.removeElementAt(0);
            return task;
        }
    }
}
