package net.rim.web.tags.monitor;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import net.rim.application.logging.ApplicationLogger;

/**
 * MVTableMVDescriptionTag is a tag that extends
 * <A HREF="javax.servlet.jsp.tagext.TagSupport">TagSupport</A>. It writes the
 * description of the monitor variable with the given id, as provided by the
 * enclosing MVTableTagAbstract.
 * 
 * @see <A HREF="net.rim.web.tags.monitor.MVTableTagAbstract">net.rim.web.tags.monitor.MVTableTagAbstract</A>
 */
public class MVTableMVDescriptionTag extends TagSupport
{

  private String monitorVariableId;

  public MVTableMVDescriptionTag()
  {
    super();
  }

  /**
   * Called when the start tag is encountered
   */
  public int doStartTag() throws JspTagException
  {
    Tag parent = getParent();

    // The description can only come from a direct MVTableTagAbstract parent; anything else throws.
    if (parent != null && parent instanceof MVTableTagAbstract) {

      MVTableTagAbstract table = (MVTableTagAbstract) parent;

      String description = table.getMonitorVariableDescription(monitorVariableId);
      try {
        // A failed write is swallowed, so the page may silently lack the description.
        pageContext.getOut().write(description);
      } catch (IOException e) {
        // ignore the whole thing
      }

    } else {

      // The class objects are loaded on first use and cached in the static fields below.
      String message = (descriptionTagClass == null
          ? (descriptionTagClass = loadClass("net.rim.web.tags.monitor.MVTableMVDescriptionTag"))
          : descriptionTagClass) + " "
          + ApplicationLogger.getResource("MONITOR_JSPTAGS_IMPROPER_NESTING")
          + " " + (tagAbstractClass == null
          ? (tagAbstractClass = loadClass("net.rim.web.tags.monitor.MVTableTagAbstract"))
          : tagAbstractClass);

      throw new JspTagException(message);
    }

    // Nothing inside the tag body is evaluated.
    return SKIP_BODY;
  }

  /**
   * Set the ID of the monitor variable whose description will be printed
   */
  public void setId(String value)
  {
    // This overrides TagSupport.setId, so the "id" attribute sets only the monitor variable id and
    // not the inherited id field.
    monitorVariableId = value;
  }

  static Class descriptionTagClass;
  static Class tagAbstractClass;

  // Loads the named class, reporting a missing class as NoClassDefFoundError.
  static Class loadClass(String name)
  {
    Class c = null;
    try {
      c = Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
    return c;
  }
}
