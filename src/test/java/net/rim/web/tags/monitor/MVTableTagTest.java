/*
 * Renders three JSP pages that use the monitor tags in an embedded Tomcat on a free loopback port
 * and checks their output. One page nests add and description correctly inside init. The other two
 * place a tag outside its required parent, and each must fail with a 500 that names the tag, the
 * error key and the parent it expected. page writes each JSP with the taglib directive in front,
 * and get fetches a page and returns its status and body.
 */
package net.rim.web.tags.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.catalina.startup.Tomcat;
import org.apache.catalina.webresources.TomcatURLStreamHandlerFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The monitor tags in an embedded Tomcat with Jasper, loaded through the TLD shipped with the main code.
 */
public class MVTableTagTest
{
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Each page starts with this directive, which binds the prefix m to the tag library by its
     * URI.
     */
    private static final String TAGLIB = "<%@ taglib uri=\"/net/rim/web/tags/monitor\" prefix=\"m\" %>";

    @Test
    public void rendersDescriptionsAndRejectsBadNesting() throws Exception
    {
        File web = dir.newFolder("web");
        // the second block reuses the pooled add handler: its defaults must not stick
        page(web, "ok", "<m:init operation=\"get\"><m:add name=\"hits\"/><m:add name=\"misses\" description=\"Misses\"/>"
            + "<m:description id=\"hits\"/>,<m:description id=\"misses\"/></m:init>|"
            + "<m:init operation=\"set\"><m:add name=\"hits\"/><m:add name=\"misses\"/><m:description id=\"misses\"/></m:init>");
        page(web, "add", "<m:add name=\"hits\"/>");
        page(web, "description", "<m:description id=\"hits\"/>");

        // keep Tomcat's start and stop lines out of the test output
        Logger log = Logger.getLogger("org.apache");
        Level level = log.getLevel();
        log.setLevel(Level.OFF);
        // Keeps Tomcat from installing its JVM-wide URL stream handler factory, which a JVM
        // accepts only once.
        TomcatURLStreamHandlerFactory.disable();
        Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir(dir.newFolder("base").getPath());
        tomcat.setHostname("127.0.0.1");
        // Port 0 lets the system choose, and getConnector creates the connector so the chosen port
        // can be read after start.
        tomcat.setPort(0);
        tomcat.getConnector();
        // The empty context path serves the pages at the root, as /ok.jsp and so on.
        tomcat.addWebapp("", web.getPath());
        tomcat.start();
        try {
            int port = tomcat.getConnector().getLocalPort();
            // The first block prints the name hits and the given description Misses; the second
            // prints only misses, so the description Misses from the first block did not carry
            // over.
            assertEquals("200 get hits,Misses|set misses", get(port, "ok"));
            assertTrue(get(port, "add").matches("(?s)500 .*MVTableAddMVTag MONITOR_JSPTAGS_IMPROPER_NESTING .*MVTableInitTag.*"));
            assertTrue(get(port, "description").matches("(?s)500 .*MVTableMVDescriptionTag MONITOR_JSPTAGS_IMPROPER_NESTING .*MVTableTagAbstract.*"));
        } finally {
            tomcat.stop();
            tomcat.destroy();
            // Restored in finally, so a failed assertion still gives the logger back its level.
            log.setLevel(level);
        }
    }

    private static void page(File web, String name, String body) throws Exception
    {
        Files.write(new File(web, name + ".jsp").toPath(), (TAGLIB + body).getBytes("UTF-8"));
    }

    private static String get(int port, String name) throws Exception
    {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/" + name + ".jsp").openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(60000);
        int code = c.getResponseCode();
        // Error responses carry their body in the error stream, so the stream is chosen by status
        // code.
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            return code + " " + new String(in.readAllBytes(), "UTF-8").trim();
        } finally {
            c.disconnect();
        }
    }
}
