/*
 * Describes a load-test network for the service framework. getRoutes chains IPPP through GME, MDP
 * and GPAK to UDP, and getLayerLoadConfig names a class for each of those layers. createService
 * builds default properties that turn on load-test mode in every layer, turn off the database and
 * turn on the push server simulator. It then hands those defaults to ChainedProperties together
 * with the properties given to the constructor.
 */
package net.rim.application.ipproxyservice;

import java.util.Properties;

import net.rim.service.ServiceConfig;

import shared.common.util.ChainedProperties;

public class LoadTestServiceConfig extends ServiceConfig {
    /**
     * Never null after construction, because a null argument is replaced by an empty Properties,
     * so createService can always pass it on.
     */
    private Properties properties;

    /**
     * Construct LoadTestServiceConfig class.
     *
     * @param properties overriding properties, may be null
     */
    public LoadTestServiceConfig(Properties properties) {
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

        // Each line names one hop as "FROM TO" and ends in CRLF, giving the chain IPPP to GME to
        // MDP to GPAK to UDP.
        sb.append("IPPP" + ' ' + "GME" + "\r\n");
        sb.append("GME" + ' ' + "MDP" + "\r\n");
        sb.append("MDP" + ' ' + "GPAK" + "\r\n");
        sb.append("GPAK" + ' ' + "UDP" + "\r\n");

        return sb.toString();
      }

      /**
       * @see net.rim.service.ServiceConfig#getLayerLoadConfig
       */
      public String getLayerLoadConfig() {
        StringBuffer sb = new StringBuffer();

        // One LAYER.LOAD entry for each of the five layer names used in getRoutes, each mapped to
        // the class that implements it.
        sb.append("LAYER.LOAD->IPPP" + ' ' + "net.rim.protocol.iplayer.IPLayerProtocol" + "\r\n");
        sb.append("LAYER.LOAD->GME" + ' ' + "net.rim.protocol.gme.implementation.GmeProtocol" + "\r\n");
        sb.append("LAYER.LOAD->MDP" + ' ' + "net.rim.protocol.mdplayer.MdpLayer" + "\r\n");
        sb.append("LAYER.LOAD->GPAK" + ' ' + "net.rim.protocol.gpaklayer.GpakLayer" + "\r\n");
        sb.append("LAYER.LOAD->UDP" + ' ' + "net.rim.protocol.udplayer.UdpLayer" + "\r\n");

        return sb.toString();
      }

      /**
       * @see net.rim.service.ServiceConfig#getNetworkName
       */
      public String getNetworkName() {
        return "loadtest";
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
        props.put("GME.DELAYBETWEENCHECKSFORTIMEOUT", "1000"); // tested every 1000ms
        props.put("GME.NOTIFICATION.0", "HANDLED");   // storage queue index 0 is always the folder "HANDLED"
        props.put("GME.NOTIFICATION.1", "DELIVERED"); // storage queue index 1 is always the folder "DELIVERED"
        // Every layer in the route chain gets its own loadtest flag: GME here, then IPPP, MDP,
        // GPAK and UDP below.
        props.put("GME.loadtest", "true");

        props.put("IPPP.Datagram.Maxsize", "1024");

        props.put("IPPP.receiving.queue.timeout", "3");
        props.put("IPPP.queue.active.max", "4000");
        props.put("IPPP.loadtest", "true");
        props.put("MDP.packet.ack", "false"); // no packet ACK (n/a)
        props.put("MDP.datagram.ack", "true"); // packet related ACK enabled
        props.put("MDP.loadtest", "true");
        // max packet size
        props.put("MDP.packet.size.max", "1290");
        // datagram timeout for fs-fs communication
        props.put("MDP.datagram.timeout", "120000");
        // These four entries describe one mapping for value 2: 2 maps to GME and GME to 2, and the
        // source and destination maps name those keys instead of repeating the values.
        props.put("MDP.associate.routing.point.value.2", "GME"); // application 2 = GME
        props.put("MDP.associate.routing.point.symbole.GME", "2");// symbol for GME
        props.put("MDP.map.source.routing.point.value.2", "MDP.associate.routing.point.symbole.GME");// routeTo 2 = GME
        props.put("MDP.map.destination.routing.point.value.2", "MDP.associate.routing.point.value.2");// routeFrom 2 = GME

        props.put("GPAK.loadtest","true");

        props.put("UDP.receive.datagram.mtu.size", "1400");
        props.put("UDP.loadtest", "true");

        // number of thread in ThreadPool for queue unqueuing
        props.put("ThreadPool.NumberOfThreads", "100");

        // Unlike the bes configuration, which sets this to true, the load test runs without a
        // database connection.
        props.put("Database.shouldConnect", "false");

        // LoadTest specific config.
        props.put("LoadTest.enabled","true");

        props.put("WebServer.PushServerSimulatorEnabled", "true");

        // A new ChainedProperties is built on each call from the defaults above and the
        // constructor's properties.
        return new ChainedProperties(props,properties);

      }
    }
