/*
 * Links a Service to one other service named by id. The constructor builds the filtered input and
 * output streams for that pair and index, then asks the service whether the other id is a higher
 * service. That flag then picks which of the service's two pipe-end lookups getVirtualPipeEnd
 * uses.
 */
package net.rim.service;

public class ServiceConnection
{
  private Service service;
  private String serviceId;
  private boolean higher;
  private ServiceToServiceFilterInputStream inputStream;
  private ServiceToServiceFilterOutputStream outputStream;
  private PipeEnd pipeEnd;

  public ServiceConnection(Service service, String serviceId)
    throws Throwable
  {
    // With no index given, index 1 is passed to both stream factories.
    this(service, serviceId, 1);
  }

  public ServiceConnection(Service service, String serviceId, int index)
    throws Throwable
  {
    // The id and service are stored first because the stream factories below receive them through
    // the getters.
    setServiceId(serviceId);
    setService(service);
    setInputStream(ServiceToServiceFilterInputStream.create(getService(), getServiceId(), index));
    setOutputStream(ServiceToServiceFilterOutputStream.create(getService(), getServiceId(), index));
    // higher stays false unless the service reports the id as higher; setHigher can change it
    // later.
    if (getService().isServiceHigher(getServiceId())) {
      setHigher(true);
    }
  }

  public Service getService()
  {
    return this.service;
  }

  public ServiceToServiceFilterInputStream getInputStream()
  {
    return this.inputStream;
  }

  public ServiceToServiceFilterOutputStream getOutputStream()
  {
    return this.outputStream;
  }

  public String getServiceId()
  {
    return this.serviceId;
  }

  public synchronized PipeEnd getVirtualPipeEnd(String name)
  {
    if (isHigher()) {
      return getService().getVirtualPipeEndOfHigherService(getServiceId(), name);
    }
    return getService().getVirtualPipeEndOfLowerService(getServiceId(), name);
  }

  public boolean isHigher()
  {
    return this.higher;
  }

  public void setService(Service service)
  {
    this.service = service;
  }

  public void setHigher(boolean higher)
  {
    this.higher = higher;
  }

  public void setInputStream(ServiceToServiceFilterInputStream inputStream)
  {
    this.inputStream = inputStream;
  }

  public void setOutputStream(ServiceToServiceFilterOutputStream outputStream)
  {
    this.outputStream = outputStream;
  }

  public void setServiceId(String serviceId)
  {
    this.serviceId = serviceId;
  }
}
