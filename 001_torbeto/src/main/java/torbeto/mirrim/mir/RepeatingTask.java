package torbeto.mirrim.mir;

/**
 * The RepeatingTask Runnable is used to run a task repeatedly at fixed intervals after calling its run() method.
 * <br><br>
 * <b> Code Example: </b>
 * <pre>
 * <code>
 * long interval = 1000;
 *
 * RepeatingTask myTask = new RepeatingTask( new Runnable() { public void run() {} }, interval, true );
 * Thread myThread = new Thread( myTask );
 *
 * public void initialize()
 * {
 *   // Calling run starts the repeating task.
 *   myThread.start();
 * }
 *
 * public void finalize()
 * {
 *   // Calling interrupt stops the repeating task.
 *   myThread.interrupt();
 * }
 * </code>
 * </pre>
 */
class RepeatingTask implements Runnable
{
    /** The task that this runnable will perform repeatedly at fixed intervals. */
    private Runnable task;

    /** The amount of time to wait between repeated executions of the task. */
    private long delay;

    /** This flag indicates whether the task should be run before waiting 'delay' ms. */
    private boolean runFirst;

    /**
     * Default constructor.
     */
    public RepeatingTask()
    {
        //No action
    }

    /**
     * Constructs a runnable that repeats the specified task at fixed intervals.
     *
     * @param task   the task that this runnable will perform repeatedly at fixed intervals.
     * @param delay  the amount of time to wait between repeated executions of the task in milliseconds.
     * @param qunFirst whether the task should be run before waiting 'delay' milliseconds.
     */
    protected RepeatingTask( final Runnable task, final long delay, final boolean qunFirst )
    {
        // The delay goes straight to Thread.sleep, so a negative value makes run throw
        // IllegalArgumentException, and 0 means no pause.
        setTask( task );
        setDelay( delay );
        setRunFirst( qunFirst );
    }

    /**
     * Gets the amount of time to wait between repeated executions of the task in milliseconds.
     *
     * @return  The interval in milliseconds for the task to repeat.
     */
    private long getDelay()
    {
        return this.delay;
    }

    /**
     * Gets the task that this runnable will perform repeatedly at fixed intervals.
     *
     * @return  The task that this runnable will perform repeatedly at fixed intervals.
     */
    private Runnable getTask()
    {
        return this.task;
    }

    /**
     * Gets the flag indicating whether the task should be run at start of current thread.
     *
     * @return  whether the task should be run at start of current thread.
     */
    private boolean isRunFirst()
    {
        return this.runFirst;
    }

    /**
     * Runs the repeating task in the current thread.
     *
     * @see Thread#run()
     */
    public void run()
    {
        // With runFirst the task runs before the first pause; otherwise the first run happens one
        // delay after start.
        if ( isRunFirst() )
        {
            // This is the static Thread.interrupted(), which clears the flag when it reports true,
            // so the thread ends this loop no longer marked as interrupted.
            while( !Thread.currentThread().interrupted() )
            {
                getTask().run();
                // Thread.sleep clears the interrupt flag when it throws, so the catch sets it
                // again; without that the loop would keep going after interrupt().
                try
                {
                    // Sleep for the specified delay.
                    Thread.sleep( getDelay() );
                }
                catch ( InterruptedException ex )
                {
                    // Restore the interrupted state so the loop ends.
                    Thread.currentThread().interrupt();
                }
            }
        }
        else
        {
            // A RuntimeException thrown by the task leaves the loop and ends run in either mode.
            while( !Thread.currentThread().interrupted() )
            {
                try
                {
                    // Sleep for the specified delay.
                    Thread.sleep( getDelay() );
                    // Because this follows the sleep inside the try, an interrupt during the pause
                    // skips this run of the task.
                    getTask().run();
                }
                catch ( InterruptedException ex )
                {
                    // Restore the interrupted state so the loop ends.
                    Thread.currentThread().interrupt();
                }
            }
        }

    }

    /**
     * Sets the time to wait between repeated executions of the task in milliseconds.
     *
     * @param delay The interval in milliseconds for the task to repeat.
     */
    private void setDelay( final long delay )
    {
        this.delay = delay;
    }

    /**
     * Sets the flag indicating whether the task should be run at start of current thread.
     *
     * @param qunFirst  whether the task should be run at start of current thread.
     */
    private void setRunFirst( final boolean qunFirst )
    {
        this.runFirst = qunFirst;
    }

    /**
     * Sets the task that this runnable will perform repeatedly at fixed intervals.
     *
     * @param task  the task that this runnable will perform repeatedly at fixed intervals.
     */
    private void setTask( Runnable task )
    {
        this.task = task;
    }
}
