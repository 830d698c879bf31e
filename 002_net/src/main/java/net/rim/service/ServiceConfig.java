package net.rim.service;

import java.io.FileInputStream;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;

import torbeto.mirrim.mir.MessageResources;
import torbeto.mirrim.mir.ResolvingProperties;

public class ServiceConfig
{
  private Service service;
  private String serviceId;
  private Properties properties;

  public ServiceConfig()
  {
  }

  public ServiceConfig(String serviceId, String definition, Properties defaults)
    throws Throwable
  {
    setServiceId(serviceId);
    // definition: "<class name>[,<properties file>]"
    StringTokenizer tokenizer = new StringTokenizer(definition, ",");
    if (tokenizer.countTokens() < 1) {
      throw new Throwable(MessageResources.getResource("FULL_CLASS_NAME") + " ");
    }
    try
    {
      setService((Service)Class.forName(tokenizer.nextToken().trim()).newInstance());
      getService().setServiceId(serviceId);
    }
    catch (NoSuchElementException e)
    {
      throw new Throwable("Service " + serviceId + " " + MessageResources.getResource("CLASS_ASSOCIATED") + " ");
    }
    this.properties = new ResolvingProperties(defaults);
    try
    {
      String fileName = tokenizer.nextToken().trim();
      if (!fileName.equals("")) {
        FileInputStream in = new FileInputStream(fileName);
        getProperties().load(in);
        in.close();
      }
    }
    catch (NoSuchElementException e)
    {
    }
    getService().setProperties(getProperties());
  }

  public Service getService()
  {
    return this.service;
  }

  public Properties getProperties()
  {
    return this.properties;
  }

  public void setService(Service service)
  {
    this.service = service;
  }

  public void setServiceId(String serviceId)
  {
    this.serviceId = serviceId;
  }

  /**
   * The routes of a network layout, one "higher lower" pair of service ids a line; a single
   * service has none.
   */
  public String getRoutes()
  {
    return "";
  }

  /**
   * The "LAYER.LOAD-&gt;id class" lines of a network layout; a single service has none.
   */
  public String getLayerLoadConfig()
  {
    return "";
  }

  /**
   * The name of the network of a layout; a single service has none.
   */
  public String getNetworkName()
  {
    return null;
  }

  /**
   * The properties the services of the layout run with.
   */
  public Properties createService()
  {
    return getProperties();
  }
}
