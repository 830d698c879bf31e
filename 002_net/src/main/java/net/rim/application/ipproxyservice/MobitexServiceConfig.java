package net.rim.application.ipproxyservice;

import java.util.Properties;

import net.rim.service.ServiceConfig;

import shared.common.util.ChainedProperties;

/**
 * Service layout for the mobitex network: the layer chain IPPP, GME, MDP, MPAK, FS and its default
 * properties.
 */
public class MobitexServiceConfig extends ServiceConfig {
	private Properties properties;

	/**
	 * Construct MobitexServiceConfig class.
	 *
	 * @param properties overriding properties, may be null
	 */
	public MobitexServiceConfig(Properties properties) {
		// A null argument becomes an empty set, so createService always chains a non-null object.
		if (properties != null) {
			this.properties = properties;
		}
		else {
			this.properties = new Properties();
		}
	}

	/**
	 * @see net.rim.service.ServiceConfig#getRoutes
	 */
	public String getRoutes() {
		StringBuffer sb = new StringBuffer();

		// Each line is a layer followed by the layer below it. Every name used here needs a
		// LAYER.LOAD entry in getLayerLoadConfig.
		sb.append("IPPP" + ' ' + "GME" + "\r\n");
		sb.append("GME" + ' ' + "MDP" + "\r\n");
		sb.append("MDP" + ' ' + "MPAK" + "\r\n");
		sb.append("MPAK" + ' ' + "FS" + "\r\n");

		return sb.toString();
	}

	/**
	 * @see net.rim.service.ServiceConfig#getLayerLoadConfig
	 */
	public String getLayerLoadConfig() {
		StringBuffer sb = new StringBuffer();

		sb.append("LAYER.LOAD->IPPP" + ' '
				+ "net.rim.protocol.iplayer.IPLayerProtocol" + "\r\n");
		sb.append("LAYER.LOAD->GME" + ' '
				+ "net.rim.protocol.gme.implementation.GmeProtocol" + "\r\n");
		sb.append("LAYER.LOAD->MDP" + ' '
				+ "net.rim.protocol.mdplayer.MdpLayer" + "\r\n");
		sb.append("LAYER.LOAD->MPAK" + ' '
				+ "net.rim.protocol.mpaklayer.MpakLayer" + "\r\n");
		sb.append("LAYER.LOAD->FS" + ' '
				+ "net.rim.protocol.fslayer.FsLayer" + "\r\n");
		return sb.toString();
	}

	/**
	 * @see net.rim.service.ServiceConfig#getNetworkName
	 */
	public String getNetworkName() {
		return "mobitex";
	}

	/**
	 * @see net.rim.service.ServiceConfig#createService
	 */
	public Properties createService() {
		Properties props = new Properties();

		props.put("GME.UID", "SV000000");
		props.put("GME.COMPRESSION", "FALSE");
		props.put("GME.DELIVERED", "1");
		props.put("GME.HANDLED", "0");
		props.put("GME.DELIVEREDANDHANDLED", "0");
		props.put("GME.DELIVEREDNOTHANDLED", "10");
		props.put("GME.TIMEOUTFORHANDLEDMESSAGE", "10000");
		// tested every 1000ms
		props.put("GME.DELAYBETWEENCHECKSFORTIMEOUT", "1000");
		// storage queue index 0 is always the folder "HANDLED"
		props.put("GME.NOTIFICATION.0", "HANDLED");
		// storage queue index 1 is always the folder "DELIVERED"
		props.put("GME.NOTIFICATION.1", "DELIVERED");

		props.put("IPPP.receiving.queue.timeout", "3");
		props.put("IPPP.queue.active.max", "4000");

		props.put("MDP.packet.ack", "false"); // no packet ACK (n/a)
		props.put("MDP.datagram.ack", "true"); // packet related ACK enabled

		// max packet size is 512 bytes
		props.put("MDP.packet.size.max", "512");
		// datagram timeout for fs-fs communication
		props.put("MDP.datagram.timeout", "120000");

		// The routing point is kept both ways: value.2 gives GME and symbole.GME gives 2.
		props.put("MDP.associate.routing.point.value.2",
				"GME"); // application 2 = GME
		props.put("MDP.associate.routing.point.symbole.GME",
				"2");// symbol for GME
		// These map entries hold property key names, not the values 2 or GME.
		props.put("MDP.map.source.routing.point.value.2",
				"MDP.associate.routing.point.symbole.GME");// routeTo 2 = GME
		props.put("MDP.map.destination.routing.point.value.2",
				"MDP.associate.routing.point.value.2");// routeFrom 2 = GME

		// number of thread in ThreadPool for queue unqueuing
		props.put("ThreadPool.NumberOfThreads", "10");

		props.put("Database.shouldConnect", "false");

		props.put("WebServer.PushServerSimulatorEnabled", "true");

		// The defaults built here are the first link of the chain and the caller's properties are
		// the second.
		return new ChainedProperties(props, this.properties);
	}
}
