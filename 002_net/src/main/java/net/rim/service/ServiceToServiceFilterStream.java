package net.rim.service;

import java.util.Hashtable;

import torbeto.mirrim.mir.MessageResources;

public abstract class ServiceToServiceFilterStream
{
  private static Hashtable classTable;

  protected static ServiceToServiceFilterStream createStream(Service service, Object peerServiceId, boolean input, int index)
  {
    try
    {
      Class streamClass = findStreamClass(service, peerServiceId, input, index);
      if (streamClass != null)
      {
        Object stream = streamClass.newInstance();
        if ((stream instanceof ServiceToServiceFilterInputStream))
        {

          PipeEnd pipeEnd;
          if (service.isServiceLower(peerServiceId))
          {
            pipeEnd = service.getPipeEndOfLowerService(peerServiceId);
          }
          else
          {
            pipeEnd = service.getPipeEndOfHigherService(peerServiceId);
          }

          if (pipeEnd != null)
          {
            ((ServiceToServiceFilterInputStream)stream).setServiceToServicePipedInputStream(pipeEnd.getServiceToServicePipedInputStream());
            streamClass = null;
            pipeEnd = null;
            return (ServiceToServiceFilterStream)stream;
          }
          throw new Throwable("Pipe to between " + service.getServiceID() + " and Service " + peerServiceId + " does not exist");
        }
        if ((stream instanceof ServiceToServiceFilterOutputStream))
        {

          PipeEnd pipeEnd;
          if (service.isServiceLower(peerServiceId))
          {
            pipeEnd = service.getPipeEndOfLowerService(peerServiceId);
          }
          else
          {
            pipeEnd = service.getPipeEndOfHigherService(peerServiceId);
          }

          if (pipeEnd != null)
          {
            ((ServiceToServiceFilterOutputStream)stream).setServiceToServicePipedOutputStream(pipeEnd.getServiceToServicePipedOutputStream());
            streamClass = null;
            pipeEnd = null;
            return (ServiceToServiceFilterStream)stream;
          }
          throw new Throwable("Pipe to between " + service.getServiceID() + " and Service " + peerServiceId + " does not exist");
        }
        throw new Throwable("The required stream is not an instance of IN/OUT filter streams");
      }
      throw new Throwable(" The requiested FilterService is not defined in configuration file");
    }
    catch (Throwable throwable)
    {
      throwable.printStackTrace();
    }
    return null;
  }

  private static Class findStreamClass(Service service, Object peerServiceId, boolean input, int index)
  {
    if (classTable == null) {
      try
      {
        classTable = newClassTable();
      }
      catch (Throwable throwable)
      {
        MessageResources.handleThrowable(throwable);
      }
    }
    // key: own service id + peer service id + direction + index
    StringBuffer key = new StringBuffer();
    key.append(service.getServiceID()).append((String)peerServiceId).append(input ? "IN" : "OUT").append(index);

    return (Class)classTable.get(key.toString());
  }

  protected static synchronized Hashtable newClassTable()
  {
    return new ClassTable();
  }
}
