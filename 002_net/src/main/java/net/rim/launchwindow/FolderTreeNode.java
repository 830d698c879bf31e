/*
 * A tree node that shows a text label and carries a mail Folder, which can be read or replaced
 * after construction.
 */
package net.rim.launchwindow;

import javax.mail.Folder;
import javax.swing.tree.DefaultMutableTreeNode;

final class FolderTreeNode extends DefaultMutableTreeNode
{
	private Folder folder;
	
	private final LaunchWindow owner;
	
	public FolderTreeNode(LaunchWindow myOwner,Folder folder,String text)
	{
		super(text);
		owner=myOwner;
		this.folder=folder;
	}
	
	public void setFolder(Folder f)
	{
		folder=f;
	}
	
	public Folder getFolder()
	{
		return folder;
	}	
	
	/**
	 * The label is taken from the folder's own name, so f must not be null here.
	 */
	public FolderTreeNode(LaunchWindow myOwner,Folder f)
	{
		super(f.getName());
		owner=myOwner;
		folder=f;
	}
}
