package torbeto.mirrim.mir;

import net.rim.application.ipproxyservice.RimPublicProperties;
import net.rim.mailboxwatcher.MailHandler;
import net.rim.mailboxwatcher.POP3Server;
import net.rim.mailboxwatcher.SMTPServer;
import net.rim.mailboxwatcher.MailboxWatcher;
import net.rim.protocol.cmimelayer.CmimeLayerRegistry;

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
			CmimeLayerRegistry.setClientPacketFilter( clientPacketFilter );
	
			serverPacketFilter = new ServerPacketFilter();
			CmimeLayerRegistry.setServerPacketFilter( serverPacketFilter );
	
			packetHandler = new PacketHandler();
			CmimeLayerRegistry.setPacketHandler( packetHandler );

			//Get the single properties instance
			RimPublicProperties properties = RimPublicProperties.getInstance();
			
			// Defaults to "connect"; only "standalone", in any letter case, selects the SMTP
			// server, and every other value selects MailboxWatcher.
			String emailMode = properties.getProperty( "Email.mode", "connect" );
			//Determine whether we will be running standalone and implement an SMTP server or acting as a mail handler.
			if(emailMode.equalsIgnoreCase( "standalone" ))
			{
				this.mailHandler = new SMTPServer( group, "SMTPServer" );
			}
			else
			{
				this.mailHandler = new MailboxWatcher( group, "MailHandler" );
			}
			CmimeLayerRegistry.setMailHandler( this.mailHandler );
			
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
