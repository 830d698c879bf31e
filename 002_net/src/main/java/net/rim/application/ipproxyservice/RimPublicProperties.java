package net.rim.application.ipproxyservice;

import torbeto.mirrim.mir.ResolvingProperties;

/**
 * The process-wide configuration: the properties file the application is started with.
 */
public class RimPublicProperties extends ResolvingProperties {
    private static RimPublicProperties instance = new RimPublicProperties();

    public static RimPublicProperties getInstance() {
        return instance;
    }
}
