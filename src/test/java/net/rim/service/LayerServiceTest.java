/*
 * Builds services by hand and checks two things. First, ServiceConfig turns a definition made of a
 * class name and a properties file into a service whose file values override the given defaults,
 * and it fails on an empty definition or a class that is not a service. Second, with the Filter.
 * settings of rimpublic.properties copied into the shared RimPublicProperties, services joined as
 * IPPP above GME, MDP above GPAK and GPAK above UDP exchange packets through ServiceConnection.
 * The configured filters turn each written packet into the type that the lower service reads. The
 * original filter values are put back in finally.
 */
package net.rim.service;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import net.rim.application.ipproxyservice.RimPublicProperties;
import net.rim.protocol.cmimelayer.CmimePacket;
import net.rim.protocol.gpaklayer.GpakPacket;
import net.rim.protocol.udplayer.UdpPacket;

import org.junit.Test;

import torbeto.mirrim.mir.OutboundPacket;
import torbeto.mirrim.mir.ServiceMessage;

public class LayerServiceTest {

    @Test
    public void serviceConfigMakesServiceFromDefinition() throws Throwable {
        // The temporary file is deleted in finally, so a failed assertion does not leave it
        // behind.
        File file = File.createTempFile("gme", ".properties");
        try {
            FileWriter w = new FileWriter(file);
            w.write("GME.UID=FROMFILE\n");
            w.close();
            Properties defaults = new Properties();
            defaults.put("GME.UID", "DEFAULT");
            defaults.put("GME.COMPRESSION", "FALSE");

            // The definition is "class,path". GME.UID comes from the file as FROMFILE over the
            // default DEFAULT, and GME.COMPRESSION, which the file does not set, comes from the
            // defaults.
            Service s = new ServiceConfig("GME", "net.rim.service.Service," + file.getPath(), defaults).getService();
            assertEquals("GME", s.getServiceID());
            assertEquals("FROMFILE", s.getProperties().getProperty("GME.UID"));
            assertEquals("FALSE", s.getProperties().getProperty("GME.COMPRESSION"));
        } finally {
            file.delete();
        }
        assertTrue(fails(""));
        assertTrue(fails("java.lang.String"));
    }

    /**
     * Any Throwable counts as a failure, including Errors thrown while loading a class.
     */
    private static boolean fails(String definition) {
        try {
            new ServiceConfig("GME", definition, new Properties());
            return false;
        } catch (Throwable t) {
            return true;
        }
    }

    @Test
    public void connectionsWriteThroughConfiguredFilters() throws Throwable {
        Properties file = new Properties();
        file.load(new FileInputStream("rimpublic.properties"));
        Properties rim = RimPublicProperties.getInstance();
        Hashtable saved = new Hashtable();
        for (Enumeration e = file.propertyNames(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            // Only Filter. keys are copied. Values that were already present are saved so that
            // they can be restored.
            if (key.startsWith("Filter.")) {
                if (rim.containsKey(key)) {
                    saved.put(key, rim.get(key));
                }
                rim.put(key, file.get(key));
            }
        }
        try {
            Service ippp = service("IPPP"), gme = service("GME"), mdp = service("MDP"),
                gpak = service("GPAK"), udp = service("UDP");
            // The first argument is the higher service: after join(mdp, gpak), gpak holds a pipe
            // end for the higher service "MDP".
            Service.join(ippp, gme);
            Service.join(mdp, gpak);
            Service.join(gpak, udp);
            byte[] data = {1, 2, 3};

            ServiceConnection c = new ServiceConnection(mdp, "GPAK");
            // A CmimePacket written from MDP toward GPAK must arrive at GPAK as a GpakPacket with
            // the same data, source and destination.
            c.getOutputStream().writePacket(new CmimePacket(data, "MDP", "GPAK", "addr", null));
            GpakPacket w = (GpakPacket) read(gpak.getPipeEndOfHigherService("MDP"));
            assertArrayEquals(data, w.getData());
            assertEquals("MDP", w.getSource());
            assertEquals("GPAK", w.getDestination());
            // A named virtual pipe, here "v", carries objects through unchanged.
            c.getVirtualPipeEnd("v").getServiceToServicePipedOutputStream().writeObject("x");
            assertEquals("x", read(gpak.getVirtualPipeEndOfHigherService("MDP", "v")));

            // An OutboundPacket with service id 7 and book "book" must reach UDP as a UdpPacket
            // that carries the same two values.
            new ServiceConnection(gpak, "UDP").getOutputStream().writePacket(new OutboundPacket(7, "book"));
            UdpPacket u = (UdpPacket) read(udp.getPipeEndOfHigherService("GPAK"));
            assertEquals(7, u.getServiceId());
            assertEquals("book", u.getServiceBookId());

            // Toward GME the packet becomes a ServiceMessage, and its address "2A", source "IPPP"
            // and stream info come out as byte arrays.
            new ServiceConnection(ippp, "GME").getOutputStream().writePacket(
                new CmimePacket(data, "IPPP", "GME", "2A", new byte[] {9}));
            ServiceMessage m = (ServiceMessage) read(gme.getPipeEndOfHigherService("IPPP"));
            assertArrayEquals(data, m.getPayload());
            assertEquals("2A", new String(m.getAddress()));
            assertEquals("IPPP", new String(m.getSource()));
            assertArrayEquals(new byte[] {9}, m.getStreamInfo());

            boolean failed = false;
            try {
                // MDP is not joined below GPAK, so a connection from GPAK to MDP must fail.
                new ServiceConnection(gpak, "MDP");
            } catch (Throwable t) {
                failed = true;
            }
            assertTrue(failed);
        } finally {
            // All Filter. keys are removed first and the saved values are put back afterwards, so
            // keys that the test added are gone and earlier values return.
            for (Enumeration e = file.propertyNames(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                if (key.startsWith("Filter.")) {
                    rim.remove(key);
                }
            }
            rim.putAll(saved);
        }
    }

    private static Service service(String id) {
        Service s = new Service();
        s.setServiceId(id);
        return s;
    }

    private static Object read(PipeEnd end) throws Exception {
        return end.getServiceToServicePipedInputStream().readObject();
    }
}
