package net.rim.application.ipproxyservice;

import java.util.Properties;

import net.rim.service.ServiceConfig;

import shared.common.util.ChainedProperties;

/**
 * Service layout for the bes network: the short chain IPPP, GME, SRP. It has no MDP layer, so no
 * MDP settings are set.
 */
public class BesServiceConfig extends ServiceConfig {

  private Properties properties;

  /**
   * Construct BesServiceConfig class without overriding properties.
   *
   */
  public BesServiceConfig() {}
  /**
   * Construct BesServiceConfig class.
   *
   * @param properties overriding properties, may be null
   */
  public BesServiceConfig(Properties properties) {
    // A null argument becomes an empty set before it is chained in createService.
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

    sb.append("IPPP" + ' ' + "GME" + "\r\n");
    sb.append("GME" + ' ' + "SRP" + "\r\n");

    return sb.toString();
  }

  /**
   * @see net.rim.service.ServiceConfig#getLayerLoadConfig
   */
  public String getLayerLoadConfig() {
    StringBuffer sb = new StringBuffer();

    sb.append("LAYER.LOAD->IPPP" + ' ' + "net.rim.protocol.iplayer.IPLayerProtocol" + "\r\n");
    sb.append("LAYER.LOAD->GME" + ' ' + "net.rim.protocol.gme.implementation.GmeProtocol" + "\r\n");
    sb.append("LAYER.LOAD->SRP" + ' ' + "net.rim.protocol.srp.SRPprotocol" + "\r\n");

    return sb.toString();
  }

  /**
   * @see net.rim.service.ServiceConfig#getNetworkName
   */
  public String getNetworkName() {
    return "bes";
  }

  /**
   * @see net.rim.service.ServiceConfig#createService
   */
  public Properties createService() {
    Properties props = new Properties();

    // for srp clients
    props.put("SRP.KeyString", "SRP.AuthenticationString");
    props.put("SRP.Ping.time", "600000");
    props.put("SRP.MainServiceName", "");

    // for the service
    props.put("GME.UID", "SRP.UID");
    props.put("GME.COMPRESSION", "FALSE");
    props.put("GME.DELIVERED", "1");
    props.put("GME.HANDLED", "0");
    props.put("GME.DELIVEREDANDHANDLED", "0");
    props.put("GME.DELIVEREDNOTHANDLED", "10");
    props.put("GME.TIMEOUTFORHANDLEDMESSAGE", "10000");
    props.put("GME.DELAYBETWEENCHECKSFORTIMEOUT", "1000"); // tested every 1000ms
    props.put("GME.NOTIFICATION.0", "HANDLED");   // storage queue index 0 is always the folder "HANDLED"
    props.put("GME.NOTIFICATION.1", "DELIVERED"); // storage queue index 1 is always the folder "DELIVERED"

    props.put("IPPP.receiving.queue.timeout", "3");
    props.put("IPPP.queue.active.max", "4000");

    // number of thread in ThreadPool for queue unqueuing
    props.put("ThreadPool.NumberOfThreads", "100");

    // Unlike mobitex and loadtest, this layout connects to the database and turns off the push
    // server simulator.
    props.put("Database.shouldConnect", "true");

    props.put("WebServer.PushServerSimulatorEnabled", "false");

    // The defaults built here come first in the chain and the stored properties second.
    return new ChainedProperties(props, properties);
  }
}
