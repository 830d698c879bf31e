package torbeto.mirrim.mir;

import net.rim.application.ipproxyservice.RimPublicProperties;
import net.rim.mailboxwatcher.MailHandler;
import net.rim.mailboxwatcher.POP3Server;
import net.rim.mailboxwatcher.SMTPServer;
import net.rim.mailboxwatcher.vwyy;
import net.rim.protocol.cmimelayer.yv;

public class MailServerThread extends Thread {

	private ClientPacketFilter clientPacketFilter;
	private PacketHandler packetHandler;
	
	private MailHandler mailHandler;
	private ClientListenerThread clientListener;
	private ServerPacketFilter serverPacketFilter;
	
	public MailServerThread(ThreadGroup group, String threadName )
	{
		super(group, threadName );
		
		// Any failure here is printed and swallowed, leaving the later fields null; run() then
		// fails on them and its catch prints that too.
		try
		{
			clientPacketFilter = new ClientPacketFilter();
			yv.$Y( clientPacketFilter );
	
			serverPacketFilter = new ServerPacketFilter();
			yv.yY( serverPacketFilter );
	
			packetHandler = new PacketHandler();
			yv.xY( packetHandler );

			//Get the single properties instance
			RimPublicProperties properties = RimPublicProperties.getInstance();
			
			// Defaults to "connect"; only "standalone", in any letter case, selects the SMTP
			// server, and every other value selects vwyy.
			String emailMode = properties.getProperty( "Email.mode", "connect" );
			//Determine whether we will be running standalone and implement an SMTP server or acting as a mail handler.
			if(emailMode.equalsIgnoreCase( "standalone" ))
			{
				this.mailHandler = new SMTPServer( group, "SMTPServer" );
			}
			else
			{
				this.mailHandler = new vwyy( group, "MailHandler" );
			}
			yv.ZV( this.mailHandler );
			
			clientListener = new ClientListenerThread( group, "ListenForClientsPackets" );
		
		}
		catch( Throwable t )
		{
			System.err.println( t.toString() );
		}
	}

	public void run()
	{
		try
		{
			// The listener starts before the mail handler.
			clientListener.start();
			mailHandler.start();
			
			//Start POP3 server if running SMTP server
			if(mailHandler instanceof SMTPServer)
			{
				POP3Server pop3Server = new POP3Server();
				pop3Server.start();
			}
		}
		catch( Throwable t )
		{
			System.err.println( t.toString() );
		}
	}
}
