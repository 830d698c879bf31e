/*
 * A JPanel that carries one mail Message, given at construction, optionally with a layout, and
 * replaceable later through its setter.
 */
package net.rim.launchwindow;

import java.awt.LayoutManager;

import javax.mail.Message;
import javax.swing.JPanel;

class MessagePanel extends JPanel
{
  private Message message;
  
  public MessagePanel(Message aMessage)
  {
  	super();
  	message=aMessage;
  }
  
  public MessagePanel(Message aMessage,LayoutManager aManager)
  {
  	super(aManager);
    message=aMessage;
  }
  
  public Message getMessage()
  {
  	
  	return message;
  }
  
  public void setMessage(Message aMessage)
  {
  	message=aMessage;
  }
  
}
