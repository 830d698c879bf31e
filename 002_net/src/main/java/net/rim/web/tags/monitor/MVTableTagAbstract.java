package net.rim.web.tags.monitor;

import java.util.Hashtable;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * MVTableTagAbstract is the base of the monitor table tags that extends
 * <A HREF="javax.servlet.jsp.tagext.TagSupport">TagSupport</A>. It keeps the
 * descriptions of the monitor variables added to it, by id, for the nested
 * MVTableMVDescriptionTag.
 * 
 * @see <A HREF="net.rim.web.tags.monitor.MVTableMVDescriptionTag">net.rim.web.tags.monitor.MVTableMVDescriptionTag</A>
 */
public abstract class MVTableTagAbstract extends TagSupport
{
  /** Monitor variable id to its description */
  protected Hashtable monitorVariableDescriptions = new Hashtable();

  /**
   * Returns the description of the monitor variable with the given id, or an
   * empty string if no such variable was added
   */
  public String getMonitorVariableDescription(String monitorVariableId)
  {
    String description = (String) monitorVariableDescriptions.get(monitorVariableId);
    return description == null ? "" : description;
  }

  /**
   * Forgets the added monitor variables
   */
  public void release()
  {
    super.release();
    monitorVariableDescriptions.clear();
  }
}
