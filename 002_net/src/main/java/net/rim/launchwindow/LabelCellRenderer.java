/*
 * Renders a table cell as a label: a String value becomes a new JLabel, while a value that is
 * already a Component is reused and recoloured to follow the table's selection state.
 */
package net.rim.launchwindow;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class LabelCellRenderer implements TableCellRenderer
{
	private final LaunchWindow owner;
	
	LabelCellRenderer(LaunchWindow myOwner)
	{
		super();
		owner=myOwner;
	}
	
	public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column)
	{
		if (value instanceof String)
			value=new JLabel((String)value);
		else
		{
			// Only Component values are recoloured; a String gets a fresh JLabel with default
			// colours that ignore selection.
			if (value instanceof Component)
			{
				Color background,foreground;
				Component theComponent=(Component)value;	
				
				// The component is the stored cell value itself, so its colours persist between
				// paints; the unselected branch resets them so a row stops looking highlighted
				// once deselected.
				if (isSelected)
				{
					background=table.getSelectionBackground();
					foreground=table.getSelectionForeground();
					theComponent.setBackground(table.getSelectionBackground());
					theComponent.setForeground(table.getSelectionForeground());
				}
				else
				{
					theComponent.setBackground(table.getBackground());
					theComponent.setForeground(table.getForeground());
				}
			}
		}
		return (Component)value;
	}
}
