/*
 * Builds MessageSummaryPanels from JavaMail messages and reads their labels by component index: 7
 * holds the attachment icon, 9 the sender and 11 the subject. A multipart message with an
 * ATTACHMENT part, a personal name and a subject fills all three labels. A bare text message gets
 * no icon and the placeholder texts. refreshMessage updates an existing panel in place.
 */
package net.rim.launchwindow;

import static org.junit.Assert.*;

import java.util.Properties;

import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JLabel;

import org.junit.Test;

/**
 * A message row's labels: attachment icon, sender and subject.
 */
public class MessageSummaryPanelTest {
    /**
     * The cast throws ClassCastException if the component at that index is not a JLabel, so a
     * changed panel layout fails loudly.
     */
    private static JLabel label(MessageSummaryPanel panel, int index) {
        return (JLabel) panel.getComponent(index);
    }

    @Test
    public void showsAttachmentSenderAndSubjectOrTheirAbsence() throws Exception {
        Session session = Session.getInstance(new Properties());
        MimeMessage withAll = new MimeMessage(session);
        withAll.setFrom(new InternetAddress("alice@localhost", "Alice"));
        withAll.setSubject("Report");
        MimeMultipart parts = new MimeMultipart();
        MimeBodyPart text = new MimeBodyPart();
        text.setText("see attached");
        MimeBodyPart attachment = new MimeBodyPart();
        attachment.setText("data");
        // This disposition marks the second part as an attachment, which makes the panel show the
        // icon.
        attachment.setDisposition(Part.ATTACHMENT);
        parts.addBodyPart(text);
        parts.addBodyPart(attachment);
        withAll.setContent(parts);
        MessageSummaryPanel panel = new MessageSummaryPanel(withAll);
        assertNotNull(label(panel, 7).getIcon());
        // When the sender has a personal name, the panel shows that name rather than the address.
        assertEquals("Alice", label(panel, 9).getText());
        assertEquals("Report", label(panel, 11).getText());

        MimeMessage bare = new MimeMessage(session);
        bare.setText("plain");
        panel = new MessageSummaryPanel(bare);
        assertNull(label(panel, 7).getIcon());
        assertEquals("<no address>", label(panel, 9).getText());
        assertEquals("<no subject>", label(panel, 11).getText());

        bare.setFrom(new InternetAddress("bob@localhost"));
        MessageSummaryPanel.refreshMessage(panel, bare);
        // The sender has no personal name here, so the panel shows the bare address after the
        // refresh.
        assertEquals("bob@localhost", label(panel, 9).getText());
    }
}
