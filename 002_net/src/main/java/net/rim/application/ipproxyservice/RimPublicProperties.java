package net.rim.application.ipproxyservice;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import torbeto.mirrim.mir.ResolvingProperties;

/**
 * The process-wide configuration: the properties file the application is started with.
 */
public class RimPublicProperties extends ResolvingProperties {
    private static RimPublicProperties instance = new RimPublicProperties();

    public static RimPublicProperties getInstance() {
        return instance;
    }

    /**
     * Loads the settings of a properties file.
     */
    public void loadFile(String fileName) throws IOException {
        InputStream in = new FileInputStream(fileName);
        try {
            load(in);
        } finally {
            in.close();
        }
    }
}
