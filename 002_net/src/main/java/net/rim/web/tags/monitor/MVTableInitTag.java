package net.rim.web.tags.monitor;

import javax.servlet.jsp.JspTagException;

/**
 * MVTableInitTag is the enclosing monitor table tag. The MVTableAddMVTag tags
 * nested in it add their monitor variables to it, and the
 * MVTableMVDescriptionTag tags nested in it write their descriptions. Its
 * operation is the default operation of the monitor variables added to it.
 * 
 * @see <A HREF="net.rim.web.tags.monitor.MVTableAddMVTag">net.rim.web.tags.monitor.MVTableAddMVTag</A>
 */
public class MVTableInitTag extends MVTableTagAbstract
{
  protected String operation;

  public MVTableInitTag()
  {
    super();
  }

  /**
   * Called when the start tag is encountered: starts with no monitor variables
   * and evaluates the body
   */
  public int doStartTag() throws JspTagException
  {
    monitorVariableDescriptions.clear();
    return EVAL_BODY_INCLUDE;
  }

  /**
   * Adds the monitor variable of a nested MVTableAddMVTag, by its id
   */
  public void addMonitorVarable(MVTableAddMVTag monitorVariable)
  {
    monitorVariableDescriptions.put(monitorVariable.getId(), monitorVariable.getDescription());
  }

  /** Returns the default operation of the monitor variables */
  public String getOperation()
  {
    return this.operation;
  }

  /** Sets the default operation of the monitor variables */
  public void setOperation(String operation)
  {
    this.operation = operation;
  }

  public void release()
  {
    super.release();
    operation = null;
  }
}
