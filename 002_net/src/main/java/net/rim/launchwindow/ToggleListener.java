/*
 * Switches the owning window between 175 and 500 pixels high, keeping its width, then relabels the
 * advanced button and flips the shown flag.
 */
package net.rim.launchwindow;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleListener implements ActionListener
{
	private final LaunchWindow owner;
	ToggleListener(LaunchWindow myOwner)
	{
		super();
		owner=myOwner;
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		if (LaunchWindow.isAdvancedShown(owner))
		{
			owner.setSize(owner.getWidth(), 175);
			LaunchWindow.getAdvancedButton(owner).setText("Advanced >>");
		}
		else
		{
			owner.setSize(owner.getWidth(), 500);
			LaunchWindow.getAdvancedButton(owner).setText("Advanced <<");
		}
		
		// The flag is flipped after resizing, so the branch above acts on the state from before
		// this click.
		LaunchWindow.setAdvancedShown(owner, !LaunchWindow.isAdvancedShown(owner));
	}
}
