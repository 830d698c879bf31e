/*
 * Shows a one-line summary of a mail message as a row of labels laid out left to right: folder,
 * importance icon, read icon, attachment icon, sender, subject and date. The constructor builds
 * the labels in that order with 5-pixel gaps, then fills them through showMessage. refreshMessage
 * reaches that private method from elsewhere in the package, so one panel can be reused for
 * another message or for null. showMessage stores the message in the base panel before reading any
 * of its fields.
 */
package net.rim.launchwindow;

import java.awt.Color;
import java.awt.Dimension;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Flags.Flag;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.internet.InternetAddress;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

import common.util.log.EventLog;

final class MessageSummaryPanel extends MessagePanel
{
	private JLabel importanceLabel, readLabel, senderLabel, subjectLabel, dateLabel,attachmentLabel,folderLabel;
	
	public MessageSummaryPanel(Message myMessage)
	{
		super(myMessage);
		setLayout(new BoxLayout(this,BoxLayout.LINE_AXIS));
		setBackground(Color.WHITE);
		setBorder(BorderFactory.createLoweredBevelBorder());
		// Each label sits between 5-pixel horizontal struts, so the row also starts and ends with
		// a gap.
		add(Box.createRigidArea(new Dimension(5,0)));
		//attach the labels
		folderLabel=new JLabel();
		add(folderLabel);
		add(Box.createRigidArea(new Dimension(5,0)));
		importanceLabel=new JLabel();
		add(importanceLabel);
		add(Box.createRigidArea(new Dimension(5,0)));
		readLabel=new JLabel();
		add(readLabel);
		add(Box.createRigidArea(new Dimension(5,0)));
		attachmentLabel=new JLabel();
		add(attachmentLabel);
		add(Box.createRigidArea(new Dimension(5,0)));
		senderLabel=new JLabel();
		add(senderLabel);
		add(Box.createRigidArea(new Dimension(5,0)));
		subjectLabel=new JLabel();
		add(subjectLabel);
		add(Box.createRigidArea(new Dimension(5,0)));
		dateLabel=new JLabel();
		add(dateLabel);
		add(Box.createRigidArea(new Dimension(5,0)));
		
		
		// Every label must exist before this call, since showMessage writes to each of them.
		showMessage(myMessage);
	}
	
	private void showMessage(Message newMessage)
	{
		setMessage(newMessage);
		// A null message clears the other labels, so none keeps the previous message's text or icon.
		if (newMessage==null)
		{
			subjectLabel.setText("<no message selected>");
			folderLabel.setText("");
			importanceLabel.setIcon(null);
			importanceLabel.setToolTipText("");
			readLabel.setIcon(null);
			readLabel.setToolTipText("");
			attachmentLabel.setIcon(null);
			senderLabel.setText("");
			dateLabel.setText("");
		}
		else
		{
			try
			{
				
				String folderText;
				
				if (newMessage.getFolder()==null)
					folderText="<no folder>";
				else
					folderText=newMessage.getFolder().getName();
				folderLabel.setText(folderText);
				
				// The icon path is relative, so it resolves against the process's working
				// directory.
				ImageIcon anIcon=new ImageIcon("resources\\exclamation.gif");
								
				String[] importantHeader=newMessage.getHeader("Importance");
				// Only the first Importance header value counts, compared case-insensitively:
				// "High" shows the icon, while a missing or empty header or any other value clears
				// it.
				if (importantHeader!=null && importantHeader.length>0 && importantHeader[0].equalsIgnoreCase("high"))
				{
					importanceLabel.setIcon(anIcon);
					importanceLabel.setToolTipText("this message is of HIGH importance");
				}
				else
				{
					importanceLabel.setIcon(null);				
					importanceLabel.setToolTipText("");
				}
				
				
				// The SEEN flag picks both the read icon and its tooltip, so the two always agree.
				boolean messageReadStatus=newMessage.isSet(Flag.SEEN);
				anIcon=new ImageIcon(messageReadStatus?"resources\\messageopened.gif":"resources\\messageunopened.gif");
				readLabel.setIcon(anIcon);
				readLabel.setToolTipText(messageReadStatus?"this message has been read":"this message has NOT been read");
				
				anIcon=new ImageIcon("resources\\paperclip.gif");
				// If reading the content fails, the attachment icon stays cleared and
				// the rest of the summary still fills in.
				attachmentLabel.setIcon(null);
				try
				{
					Object theContent=newMessage.getContent();
					if (theContent instanceof Multipart)
					{
						Multipart theMultipart=(Multipart)theContent;
						// the first part is the message body, later ones may be attachments
						for (int i=1;i<theMultipart.getCount();i++)
						{
							String partDisposition=theMultipart.getBodyPart(i).getDisposition();
							// The icon is set as soon as any later part is marked as an
							// attachment; parts with no disposition are skipped, and content that
							// isn't Multipart never shows the icon.
							if (partDisposition!=null && partDisposition.equalsIgnoreCase(BodyPart.ATTACHMENT))
								attachmentLabel.setIcon(anIcon);
						}
					}
				}
				catch (IOException ioException)
				{
					
				}
				
				Address[] fromAddresses=newMessage.getFrom();
				// A null or empty From array shows a placeholder instead of a sender.
				if (fromAddresses==null || fromAddresses.length<=0)
				{
					senderLabel.setText("<no address>");
				}
				else
				{
					String fromName=null;
					if (fromAddresses[0] instanceof InternetAddress)
					{
						InternetAddress anAddress=(InternetAddress)fromAddresses[0];
						// The personal-name part of the first sender is shown, or when it has none the
						// address.
						fromName=anAddress.getPersonal();
						if (fromName==null)
							fromName=anAddress.getAddress();
					}
					else
						fromName=fromAddresses[0].toString();
					
					senderLabel.setText(fromName);
				}
				String subject=newMessage.getSubject();
				// A null or empty subject shows a placeholder.
				subjectLabel.setText((subject==null || subject.length()<=0)?"<no subject>":subject);
				
				// The received date is preferred and the sent date is the fallback; the
				// placeholder appears only when both are missing.
				Date messageDate=newMessage.getReceivedDate();
				if (messageDate==null)
					messageDate=newMessage.getSentDate();
				// Formats as abbreviated weekday, day/month/year, then 12-hour time with an AM/PM
				// marker, in the default locale.
				SimpleDateFormat dateFormat=new SimpleDateFormat("EEE dd/MM/yyyy hh:mm aaa");
				dateLabel.setText((messageDate==null)?"<no date>":dateFormat.format(messageDate));
			}
			catch (MessagingException me)
			{
				// On a messaging failure only the subject is overwritten; labels already set
				// during this call keep their new values and the others keep what they showed
				// before.
				EventLog.log(1, me.toString());
				EventLog.logException(me);
				subjectLabel.setText("<no message selected>");
			}
				
		}
	}
	
	static void refreshMessage(MessageSummaryPanel thePanel,Message theMessage)
	{
		thePanel.showMessage(theMessage);
	}
	
}
