/*
 * Collapsed, the frame only writes the user and mode into the shared RimPublicProperties and
 * starts MailServerThread in the servers group. It then has a daemon thread poll the POP3 port and
 * hand refresh back to the event thread. refresh opens the JavaMail store held in the store field,
 * and selecting a tree node runs showFolder on that store's folders. A click in the table's second
 * column opens showMessage. The store is replaced on each refresh and closed when the window
 * closes, together with an interrupt of the server threads.
 */
package net.rim.launchwindow;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.Socket;
import java.util.Properties;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Store;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import common.util.log.EventLog;
import net.rim.application.ipproxyservice.RimPublicProperties;
import torbeto.mirrim.mir.MailServerThread;
import torbeto.mirrim.mir.PacketHandler;

/**
 * The main window of the email server simulator. Collapsed (height 175) it shows the device user
 * address and the mode from the settings, a Launch button that starts MailServerThread with them
 * and the "Advanced >>" button. Advanced (height 500) it also shows the folders of the simulator
 * mailbox (read over POP3 from Email.pop3.host/port with Email.pop3.user/password: the simulator's
 * own POP3 server, or the account in connect mode) and a table of the selected folder's messages,
 * each with a button that shows the message.
 */
public class LaunchWindow extends JFrame {
    private JTextField userField = new JTextField();
    private JComboBox modeBox = new JComboBox(new String[] { "standalone", "connect" });
    JButton launchButton = new JButton("Launch");
    private JButton advancedButton = new JButton("Advanced >>");
    private JPanel advancedPanel = new JPanel(new BorderLayout());
    /**
     * Mirrors advancedPanel's visibility; setAdvancedShown changes both together so they stay in
     * step.
     */
    private boolean advancedShown;

    /**
     * The root wraps no folder, so selecting it makes showFolder return at once with an empty
     * table.
     */
    DefaultTreeModel folderModel = new DefaultTreeModel(new FolderTreeNode(this, null, "Mailbox"));
    private JTree folderTree = new JTree(folderModel);
    /**
     * With no cell editable, a click on the "Show" column does not start an editor on the string
     * and is left to the mouse listener below.
     */
    DefaultTableModel messageModel = new DefaultTableModel(new Object[] { "Message", "" }, 0) {
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    private JTable messageTable = new JTable(messageModel);

    /** the threads of the simulator MailServerThread starts */
    final ThreadGroup servers = new ThreadGroup("EmailServerSimulator");
    /** the mailbox the tree shows */
    private Store store;

    /**
     * @param args args[0], when given, is the properties file
     */
    public static void main(String[] args) throws IOException {
        // Without a file, the window works from whatever RimPublicProperties already holds.
        if (args.length > 0) {
            RimPublicProperties.getInstance().loadFile(args[0]);
        }
        // The frame is built on the event dispatch thread, as Swing requires.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new LaunchWindow().setVisible(true);
            }
        });
    }

    public LaunchWindow() {
        super("Email Server Simulator");
        RimPublicProperties properties = RimPublicProperties.getInstance();
        userField.setText(properties.getProperty("Email.user", ""));
        // Any mode other than "standalone", in any case, and a missing one too, shows "connect",
        // so the box holds one of its two items.
        modeBox.setSelectedItem(properties.getProperty("Email.mode", "connect").equalsIgnoreCase("standalone")
            ? "standalone" : "connect");

        // Three rows of two: label and user field, label and mode box, then the two buttons.
        JPanel launchPanel = new JPanel(new GridLayout(3, 2, 5, 5));
        launchPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        launchPanel.add(new JLabel("Device user:"));
        launchPanel.add(userField);
        launchPanel.add(new JLabel("Mode:"));
        launchPanel.add(modeBox);
        launchPanel.add(launchButton);
        launchPanel.add(advancedButton);
        launchButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                launch();
            }
        });
        advancedButton.addActionListener(new ToggleListener(this));

        messageTable.getColumnModel().getColumn(0).setCellRenderer(new LabelCellRenderer(this));
        messageTable.getColumnModel().getColumn(1).setCellRenderer(new ButtonCellRenderer(this));
        // Equal minimum and maximum fix the button column at 80 pixels; the summary column takes
        // the rest.
        messageTable.getColumnModel().getColumn(1).setMaxWidth(80);
        messageTable.getColumnModel().getColumn(1).setMinWidth(80);
        messageTable.setRowHeight(26);
        messageTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int row = messageTable.rowAtPoint(e.getPoint());
                // rowAtPoint gives -1 for a click below the last row, so only clicks on a real
                // row's second column open a message.
                if (row >= 0 && messageTable.columnAtPoint(e.getPoint()) == 1) {
                    showMessage(((MessagePanel) messageModel.getValueAt(row, 0)).getMessage());
                }
            }
        });
        folderTree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                // The lead path is null when the selection is cleared, as refresh does before
                // rebuilding the tree.
                if (e.getNewLeadSelectionPath() != null) {
                    showFolder((FolderTreeNode) e.getNewLeadSelectionPath().getLastPathComponent());
                }
            }
        });
        JButton refreshButton = new JButton("Refresh");
        refreshButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                refresh();
            }
        });
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(folderTree),
            new JScrollPane(messageTable));
        split.setDividerLocation(130);
        advancedPanel.add(split, BorderLayout.CENTER);
        advancedPanel.add(refreshButton, BorderLayout.SOUTH);
        // Hidden at start; the 175-pixel height fits the launch panel alone.
        advancedPanel.setVisible(false);

        getContentPane().add(launchPanel, BorderLayout.NORTH);
        getContentPane().add(advancedPanel, BorderLayout.CENTER);
        // DISPOSE_ON_CLOSE makes windowClosed fire, which interrupts every thread in the servers
        // group and closes the POP3 store.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                servers.interrupt();
                closeStore();
            }
        });
        setSize(760, 175);
    }

    static boolean isAdvancedShown(LaunchWindow window) {
        return window.advancedShown;
    }

    static void setAdvancedShown(LaunchWindow window, boolean shown) {
        window.advancedShown = shown;
        window.advancedPanel.setVisible(shown);
        // validate lays the frame out again after the panel's visibility changes.
        window.validate();
    }

    static JButton getAdvancedButton(LaunchWindow window) {
        return window.advancedButton;
    }

    /**
     * Starts MailServerThread with the user and mode shown, then refreshes the mailbox once its
     * POP3 server answers (up to 10 seconds).
     */
    void launch() {
        final RimPublicProperties properties = RimPublicProperties.getInstance();
        // MailServerThread is given only its group and name, so the user and mode reach it through
        // these properties.
        properties.setProperty("Email.user", userField.getText().trim());
        properties.setProperty("Email.mode", (String) modeBox.getSelectedItem());
        new MailServerThread(servers, "EmailServerSimulator").start();
        // Disabling the controls stops a second click from starting another MailServerThread.
        launchButton.setEnabled(false);
        userField.setEnabled(false);
        modeBox.setEnabled(false);
        Thread waiter = new Thread("RefreshAfterLaunch") {
            public void run() {
                // Up to 100 connection tries 100 ms apart, about 10 seconds. The first accepted
                // connection ends the loop, and refresh still runs if all 100 fail.
                for (int i = 0; i < 100; i++) {
                    try {
                        new Socket(properties.getProperty("Email.pop3.host", "127.0.0.1"),
                            Integer.parseInt(properties.getProperty("Email.pop3.port"))).close();
                        break;
                    } catch (IOException e) {
                        try {
                            sleep(100);
                        } catch (InterruptedException ie) {
                            // An interrupt ends the waiter without refreshing.
                            return;
                        }
                    }
                }
                // refresh changes Swing models, so it is queued on the event thread.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        refresh();
                    }
                });
            }
        };
        // As a daemon, the waiter does not keep the JVM running.
        waiter.setDaemon(true);
        waiter.start();
    }

    /**
     * Reads the mailbox's folders anew into the tree and selects the first, which fills the table.
     */
    void refresh() {
        FolderTreeNode root = (FolderTreeNode) folderModel.getRoot();
        // Clearing the selection before removing nodes keeps showFolder from running on nodes that
        // are about to go.
        folderTree.clearSelection();
        root.removeAllChildren();
        messageModel.setRowCount(0);
        // Any store from an earlier refresh is closed before the new one is opened.
        closeStore();
        try {
            RimPublicProperties properties = RimPublicProperties.getInstance();
            // The session gets empty properties; host, port, user and password are all passed to
            // connect.
            store = Session.getInstance(new Properties()).getStore("pop3");
            store.connect(properties.getProperty("Email.pop3.host", "127.0.0.1"),
                Integer.parseInt(properties.getProperty("Email.pop3.port")),
                properties.getProperty("Email.pop3.user"), properties.getProperty("Email.pop3.password"));
            addFolders(root, store.getDefaultFolder());
        } catch (MessagingException e) {
            // On failure the tree keeps only its root, so nothing gets selected below.
            EventLog.log(1, e.toString());
        }
        // Children were added to the nodes directly rather than through the model, so reload is
        // needed for the tree to show them.
        folderModel.reload();
        if (root.getChildCount() > 0) {
            folderTree.setSelectionPath(new TreePath(((FolderTreeNode) root.getFirstChild()).getPath()));
        }
    }

    private void addFolders(FolderTreeNode node, Folder parent) throws MessagingException {
        Folder[] folders = parent.list();
        for (int i = 0; i < folders.length; i++) {
            FolderTreeNode child = new FolderTreeNode(this, folders[i]);
            node.add(child);
            // The method recurses only into folders that can hold subfolders.
            if ((folders[i].getType() & Folder.HOLDS_FOLDERS) != 0) {
                addFolders(child, folders[i]);
            }
        }
    }

    /**
     * Fills the table with one MessageSummaryPanel and one "Show" button per message of the folder.
     */
    private void showFolder(FolderTreeNode node) {
        messageModel.setRowCount(0);
        Folder folder = node.getFolder();
        try {
            // For the root (null folder) or a folder that holds only folders, the table stays
            // empty.
            if (folder == null || (folder.getType() & Folder.HOLDS_MESSAGES) == 0) {
                return;
            }
            if (!folder.isOpen()) {
                // A folder stays open once opened and is closed with the store.
                folder.open(Folder.READ_ONLY);
            }
            Message[] messages = folder.getMessages();
            for (int i = 0; i < messages.length; i++) {
                messageModel.addRow(new Object[] { new MessageSummaryPanel(messages[i]), "Show" });
            }
        } catch (MessagingException e) {
            EventLog.log(1, e.toString());
        }
    }

    /**
     * Shows the message's summary and text in a dialog.
     */
    private void showMessage(Message message) {
        MessagePanel panel = new MessagePanel(message, new BorderLayout());
        panel.add(new MessageSummaryPanel(message), BorderLayout.NORTH);
        JTextArea text = new JTextArea();
        text.setEditable(false);
        try {
            // Any failure to get the text shows the exception's text in the area instead.
            text.setText(PacketHandler.textOf(message));
        } catch (Exception e) {
            text.setText(e.toString());
        }
        panel.add(new JScrollPane(text), BorderLayout.CENTER);
        JDialog dialog = new JDialog(this);
        try {
            // If the subject cannot be read, the dialog keeps an empty title.
            dialog.setTitle(message.getSubject());
        } catch (MessagingException e) {
        }
        dialog.getContentPane().add(panel);
        dialog.setSize(500, 300);
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
    }

    /**
     * Close errors are ignored, and store is set to null in every case, so the next refresh opens
     * a fresh connection.
     */
    private void closeStore() {
        try {
            if (store != null) {
                store.close();
            }
        } catch (MessagingException e) {
        }
        store = null;
    }
}
