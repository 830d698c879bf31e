/*
 * Turns a String cell value into a new JButton with that text; any other value is returned as the
 * component to draw.
 */
package net.rim.launchwindow;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class ButtonCellRenderer implements TableCellRenderer
{
	private final LaunchWindow owner;
	
	ButtonCellRenderer(LaunchWindow myOwner)
	{
		super();
		owner=myOwner;
	}
	
	public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column)
	{
		if (value instanceof String)
			value=new JButton((String)value);
		// A null value passes through as null; a value that is neither a String nor a Component
		// makes this cast throw ClassCastException.
		return (Component)value;
	}
}
