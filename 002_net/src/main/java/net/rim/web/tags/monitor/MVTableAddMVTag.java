package net.rim.web.tags.monitor;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import net.rim.application.logging.ApplicationLogger;

/**
 * MVTableAddMVTag describes is supporting tag that extends <A HREF="javax.servlet.jsp.tagext.TagSupport">TagSupport</A>.
 * It is used to add each MonitorVariable tag that is nested in the
 * MVTableInitTag.
 * 
 * @see <A HREF="net.rim.web.tags.monitor.MVTableInitTag">net.rim.web.tags.monitor.MVTableInitTag</A>
 */
public class MVTableAddMVTag extends TagSupport
{
  protected String name;
  protected String id;
  protected String operation = null;
  protected String description;
  public int index;
  private String givenId;
  private String givenOperation;
  private String givenDescription;

  public MVTableAddMVTag()
  {

  }

  /**
   * Called when the start tag is encountered
   */
  public int doStartTag() throws JspTagException
  {
    // Keep the attributes as set, for doEndTag to put back
    givenId = id;
    givenOperation = operation;
    givenDescription = description;

    // Check for proper nesting
    Tag parent = getParent();
    // Only a direct MVTableInitTag parent is accepted; no parent or any other parent ends in a
    // JspTagException.
    if (parent != null && parent instanceof MVTableInitTag) {

      // Default value for MonitorTag's id is set be the name
      if (id == null) {
        // The id falls back to the name, and stays null if no name was set either.
        id = this.name;
      }

      if (operation == null) {
        // A missing operation is inherited from the enclosing init tag.
        operation = ((MVTableInitTag) parent).getOperation();
      }

      // This runs after the operation default, so the description uses the inherited operation:
      // operation "get" and name "hits" give "get hits".
      if (description == null) {
        description = operation + " " + name;
      }

      ((MVTableInitTag) parent).addMonitorVarable(this);

    } else {
      /*
       * The TableAddMVTag is not properly nested in the MVTableInitTag
       */
      throw new JspTagException((addTagClass == null
          ? (addTagClass = loadClass("net.rim.web.tags.monitor.MVTableAddMVTag"))
          : addTagClass) + " "
          + ApplicationLogger.getResource("MONITOR_JSPTAGS_IMPROPER_NESTING")
          + " " + (initTagClass == null
          ? (initTagClass = loadClass("net.rim.web.tags.monitor.MVTableInitTag"))
          : initTagClass));
    }

    // The tag only registers itself with its parent and writes no body.
    return SKIP_BODY;
  }

  /**
   * Called when the end tag is encountered. A container that pools tag handlers
   * sets on the next use only the attributes that tag names, so the defaults
   * doStartTag took for id, operation and description are dropped here.
   */
  public int doEndTag()
  {
    id = givenId;
    operation = givenOperation;
    description = givenDescription;
    return EVAL_PAGE;
  }

  /**
   * Getter and Setter methods for the AddMVTag
   */

  /** Returns the MonitorVariable name */
  public String getName()
  {
    return this.name;
  }

  /** Returns the MonitorVariable id */
  public String getId()
  {
    return this.id;
  }

  /** Returns the MonitorVariable operation */
  public String getOperation()
  {
    return this.operation;
  }

  /** Returns the MonitorVariable description */
  public String getDescription()
  {
    return this.description;
  }

  /** Sets the MonitorVariable name */
  public void setName(String name)
  {
    this.name = name;
  }

  /** Sets the MonitorVariable id */
  public void setId(String id)
  {
    this.id = id;
  }

  /** Sets the MonitorVariable operation */
  public void setOperation(String operation)
  {
    this.operation = operation;
  }

  /** Sets the MonitorVariable description */
  public void setDescription(String description)
  {
    this.description = description;
  }

  /**
   * Loaded only when the nesting error is first reported; the message shows them in Class.toString
   * form, "class " plus the full name.
   */
  static Class addTagClass;
  static Class initTagClass;

  /**
   * Loads the named class, reporting a missing class as NoClassDefFoundError.
   */
  static Class loadClass(String name)
  {
    // A missing class becomes an Error, so callers need not declare a checked exception.
    Class _clazz;

    try {
      _clazz = Class.forName(name);
    } catch (ClassNotFoundException _ex) {
      throw new NoClassDefFoundError(_ex.getMessage());
    }
    return _clazz;
  }
}
