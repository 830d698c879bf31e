package net.rim.service;

import java.io.IOException;

public abstract class ServiceToServiceFilterInputStream extends ServiceToServiceFilterStream
{
  private ServiceToServicePipedInputStream pipedInputStream;
  private String sourceServiceId;
  private String destinationServiceId;

  public ServiceToServiceFilterInputStream()
  {
  }

  public static ServiceToServiceFilterInputStream create(Service service, Object peerServiceId, int index)
  {
    Object stream = createStream(service, peerServiceId, true, index);
    if ((stream instanceof ServiceToServiceFilterInputStream))
    {
      ((ServiceToServiceFilterInputStream)stream).setSourceServiceId((String)peerServiceId);
      ((ServiceToServiceFilterInputStream)stream).setDestinationServiceId(service.getServiceID());
      return (ServiceToServiceFilterInputStream)stream;
    }
    return null;
  }

  public String getDestinationServiceId()
  {
    return this.destinationServiceId;
  }

  public ServiceToServicePipedInputStream getServiceToServicePipedInputStream()
  {
    return this.pipedInputStream;
  }

  public String getSourceServiceId()
  {
    return this.sourceServiceId;
  }

  public abstract Object readPacket()
    throws IOException;

  public void setDestinationServiceId(String destinationServiceId)
  {
    this.destinationServiceId = destinationServiceId;
  }

  public void setServiceToServicePipedInputStream(ServiceToServicePipedInputStream pipedInputStream)
  {
    this.pipedInputStream = pipedInputStream;
  }

  public void setSourceServiceId(String sourceServiceId)
  {
    this.sourceServiceId = sourceServiceId;
  }
}
