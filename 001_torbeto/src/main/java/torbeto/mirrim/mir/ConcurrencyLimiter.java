package torbeto.mirrim.mir;

/**
 * A class for managing r/w locking without jsr166
 **/
public class ConcurrencyLimiter{

	/**
	 * the number of outstanding read operations
	 */

	private volatile int count;
	/**
	 * the number of readers about to read
	 */
	private volatile int inUse;

	/**
	 * max number of readers about to read
	 */
	private int maxInUse;

	private int maxCount;
	private boolean notifyAllWaiters;
	/**
	 * the number of threads waiting in awaitBelowMax
	 */
	private int awaitingBelowMax;



	public ConcurrencyLimiter (){
		this(-1);
	}

	public ConcurrencyLimiter (int inMaxCount){
		this(inMaxCount, true);
	}

	/**
	 * A limit of zero or less means no limit, stored as Integer.MAX_VALUE.
	 */
	public ConcurrencyLimiter (int inMaxCount, int inMaxInUse, boolean inNotifyAllWaiters){

		maxCount       = inMaxCount <= 0 ? Integer.MAX_VALUE : inMaxCount;
		maxInUse       = inMaxInUse <= 0 ? Integer.MAX_VALUE : inMaxInUse;
		notifyAllWaiters = inNotifyAllWaiters;

	}

	public ConcurrencyLimiter (int inMaxCount, boolean inNotifyAllWaiters){
		// Lets one reader be in use at a time.
		this(inMaxCount, 1, inNotifyAllWaiters);
	}

	/**
	 * Acquire a r lock on the counter; waits while the counter is not
	 * positive or the maximum number of readers is in use.
	 * 
	 * @throws InterruptedException
	 */
	public synchronized void acquire() throws InterruptedException {
		// Acquire does not change count; the matching release decrements both count and inUse, so
		// each acquire needs exactly one release.
		while (count <= 0 || inUse >= maxInUse) {
			wait();
		}
		inUse++;
	}
	
	/**
	 * Waits while the counter is at or above the maximum count.
	 * 
	 * @throws InterruptedException
	 */
	public synchronized void awaitBelowMax() throws InterruptedException {

		// Returns once count is below maxCount; increment itself never checks the limit.
		awaitingBelowMax++;
		try {
			while (count >= maxCount) {
				wait();
			}
		} finally {
			awaitingBelowMax--;
		}

	}

	/**
	 * Release an acquired lock, decrementing the counter, and notify waiters
	 */
	public synchronized void release() {
		 
		count--;
		inUse--;

		// With notifyAllWaiters false only one waiter is woken, unless a thread waits in
		// awaitBelowMax: then acquire and awaitBelowMax waiters share the monitor, and all are woken.
		if(notifyAllWaiters || awaitingBelowMax > 0)
			notifyAll();
		else
			notify();
		
		
		
			
	}

	
	/**
	* Increment the thread safe counter and notify waiters
	*/
	public synchronized void increment() {
		
		count++;
		
		
		if(notifyAllWaiters || awaitingBelowMax > 0)
			notifyAll();
		else
			notify();
	}

	
	public String toString(){

		StringBuffer buf = new StringBuffer();
		buf.append("Counter  = ").append(count).append("\r\n");
		buf.append("NumberOfReadersAboutToRead = ").append(inUse).append("\r\n");
		buf.append("MaxNumberOfReadersAboutToRead = ").append(maxInUse).append("\r\n");
		buf.append("MaxNumberOfWriters = ").append(maxCount).append("\r\n");
		buf.append("NotifyAll = ").append(notifyAllWaiters).append("\r\n");

		return buf.toString();

	}

}
