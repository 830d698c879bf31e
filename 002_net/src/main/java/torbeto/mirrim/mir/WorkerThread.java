package torbeto.mirrim.mir;

/**
 * A thread that repeatedly takes tasks from the TaskQueue and runs them while
 * it is set to running.
 */
public final class WorkerThread extends Thread
{
  public WorkerThread()
  {
    super();
  }

  public WorkerThread(Runnable target)
  {
    super(target);

  }

  public WorkerThread(Runnable target, String name)
  {
    super(target, name);
  }

  public WorkerThread(String name)
  {
    super(name);
  }

  public WorkerThread(ThreadGroup group, Runnable target)
  {
    super(group, target);
  }

  public WorkerThread(ThreadGroup group, Runnable target, String name)
  {
    super(group, target, name);
  }

  public WorkerThread(ThreadGroup group, String name)
  {
    super(group, name);
  }

  /**
   * Interrupts the thread only when it is no longer running.
   */
  public void interrupt()
  {
    // While running, interrupts are dropped. A worker blocked waiting for a task can only be
    // interrupted after setRunning(false).
    if (running) {
      return;
    }
    super.interrupt();
  }

  public void run()
  {
    String name = getName();

    while (running) {
      if (task != null) {
        // An exception thrown by the task ends this loop, and the worker thread dies.
        task.run();
        task = null;
        // Restore the worker's own name after the task has run
        this.setName(name);
        if (this.isInterrupted()) {
          // Clears an interrupt left by the task so it does not break the next wait for a task.
          interrupted();
        }
        continue;
      }
      try {
        Runnable target = TaskQueue.nextTask();

        if (target != null) {
          if ((target instanceof Thread)) {
            // While it runs a Thread target, the worker takes that thread's name; the name is
            // restored after the run.
            setName(((Thread) target).getName());
          }
          task = target;
        }
      } catch (InterruptedException e) {
        // After an interrupt, the loop checks running again before waiting once more.
        if (isInterrupted()) {
          interrupted();
        }
      }
    }
  }

  private Runnable task;
  private boolean running = true;

  public void setRunning(boolean running)
  {
    this.running = running;
  }

}
