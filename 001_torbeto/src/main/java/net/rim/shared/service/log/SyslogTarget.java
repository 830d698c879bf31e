package net.rim.shared.service.log;

/**
 * 
 * Log target that sends messages to a syslog daemon.
 * 
 */
class SyslogTarget extends LogTarget {
	int port;

	String host;

	boolean udp;

	/**
	 * Instantiates SyslogTarget.
	 * @param host host or IP address of syslogd host
	 * @param port TCP/UDP port syslogd listens on
	 * @param level level of messages to be logged
	 * @param isUDP true=UDP protocol, false=TCP protocol
	 */
	SyslogTarget(String host, int port, int level, boolean isUDP) {
		this(host, port, level, isUDP, new SystemLogClock());
	}

	/**
	 * Instantiates SyslogTarget.
	 * @param host host or IP address of syslogd host
	 * @param port TCP/UDP port syslogd listens on
	 * @param level level of messages to be logged
	 * @param isUDP true=UDP protocol, false=TCP protocol
	 * @param clock for providing timestamp
	 */
	SyslogTarget(String host, int port, int level, boolean isUDP, LogClock clock) {
		super(level);

		// Set after super(level), so it replaces any delay assigned by LogTarget's constructor.
		this.delay = 1000;

		/* set member variables */
		this.port = port;
		this.udp = isUDP;
		this.host = host;

		// A null clock falls back to the system clock, as in the four-argument constructor.
		if (clock == null) {
			this.clock = new SystemLogClock();
		} else {
			this.clock = clock;
		}
	}

	/**
	 * Prepare output stream.
	 */
	public void open() {
		// Already open means no new connection and no second thread, so repeated opens are
		// harmless.
		if (!this.isOpen()) {
			if (this.udp) {
				this.connection = new UdpLogConnection(this.host, this.port);
			} else {
				this.connection = new TcpLogConnection(this.host, this.port);
			}
			// Set before the thread starts, so the run loop sees running as true from its first
			// check.
			this.running = true;

			/* start thread ("this" implements Runnable) */
			this.thread = new Thread(this);
			this.thread.start();
		}
	}

}
