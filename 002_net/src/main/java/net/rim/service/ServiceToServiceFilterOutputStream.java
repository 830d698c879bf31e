package net.rim.service;

import java.io.IOException;

import torbeto.mirrim.mir.MessageResources;

public abstract class ServiceToServiceFilterOutputStream extends ServiceToServiceFilterStream
{
  private ServiceToServicePipedOutputStream pipedOutputStream;
  private String destinationServiceId;
  private String sourceServiceId;

  public ServiceToServiceFilterOutputStream()
    throws Throwable
  {
  }

  public static ServiceToServiceFilterOutputStream create(Service service, Object peerServiceId, int index)
    throws Throwable
  {
    Object stream = createStream(service, peerServiceId, false, index);
    if ((stream instanceof ServiceToServiceFilterOutputStream))
    {
      ((ServiceToServiceFilterOutputStream)stream).setDestinationServiceId((String)peerServiceId);
      ((ServiceToServiceFilterOutputStream)stream).setSourceServiceId(service.getServiceID());
      return (ServiceToServiceFilterOutputStream)stream;
    }
    throw new Throwable(" " + MessageResources.getResource("CLASS_NOT_INSTANCEOF_1") + " " + stream.getClass() + " " + MessageResources.getResource("CLASS_NOT_INSTANCEOF_2") + " " + "ServiceToServiceFilterOutputStream");
  }

  public String getDestinationServiceId()
  {
    return this.destinationServiceId;
  }

  public ServiceToServicePipedOutputStream getServiceToServicePipedOutputStream()
  {
    return this.pipedOutputStream;
  }

  public String getSourceServiceId()
  {
    return this.sourceServiceId;
  }

  public void setDestinationServiceId(String destinationServiceId)
  {
    this.destinationServiceId = destinationServiceId;
  }

  public void setServiceToServicePipedOutputStream(ServiceToServicePipedOutputStream pipedOutputStream)
  {
    this.pipedOutputStream = pipedOutputStream;
  }

  public void setSourceServiceId(String sourceServiceId)
  {
    this.sourceServiceId = sourceServiceId;
  }

  public abstract void writePacket(Object packet)
    throws IOException;
}
