/*
 * Checks the three network layouts, bes, mobitex and loadtest. For each one it checks the network
 * name and the route table, a layer-load line for every layer named in the routes, and the
 * properties that createService builds. In those properties a passed override replaces the GME.UID
 * default, while the other defaults stay.
 */
package net.rim.application.ipproxyservice;

import static org.junit.Assert.*;

import java.util.Properties;
import java.util.StringTokenizer;

import net.rim.service.ServiceConfig;

import org.junit.Test;

public class NetworkServiceConfigTest {

    @Test
    public void layoutsGiveRoutesLayersAndOverriddenDefaults() {
        Properties overrides = new Properties();
        overrides.put("GME.UID", "OVERRIDE");
        ServiceConfig[] configs = {new BesServiceConfig(overrides), new MobitexServiceConfig(overrides),
            new LoadTestServiceConfig(overrides)};
        String[] names = {"bes", "mobitex", "loadtest"};
        // Each route is a CRLF-ended "from to" pair. StringTokenizer's default delimiters include
        // space, \r and \n, so bes yields the tokens IPPP, GME, GME and SRP, and each of them must
        // have a LAYER.LOAD entry.
        String[] routes = {"IPPP GME\r\nGME SRP\r\n", "IPPP GME\r\nGME MDP\r\nMDP MPAK\r\nMPAK FS\r\n",
            "IPPP GME\r\nGME MDP\r\nMDP GPAK\r\nGPAK UDP\r\n"};
        String[] threads = {"100", "10", "100"};

        for (int i = 0; i < configs.length; i++) {
            assertEquals(names[i], configs[i].getNetworkName());
            assertEquals(routes[i], configs[i].getRoutes());
            StringTokenizer ids = new StringTokenizer(routes[i]);
            while (ids.hasMoreTokens()) {
                assertTrue(configs[i].getLayerLoadConfig().contains("LAYER.LOAD->" + ids.nextToken() + " net.rim.protocol."));
            }
            Properties p = configs[i].createService();
            assertEquals("OVERRIDE", p.getProperty("GME.UID"));
            assertEquals("FALSE", p.getProperty("GME.COMPRESSION"));
            assertEquals(threads[i], p.getProperty("ThreadPool.NumberOfThreads"));
        }
        // With null overrides, the bes default value "SRP.UID" for GME.UID is kept.
        assertEquals("SRP.UID", new BesServiceConfig(null).createService().getProperty("GME.UID"));
    }
}
