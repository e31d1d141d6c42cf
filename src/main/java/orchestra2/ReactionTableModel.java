/*
 * Swing table model with one row per entity in the shared vector: an include checkbox, the name,
 * the formation reaction's log K and phase, then alternating coefficient and reactant columns.
 * Only the first two columns can be edited. An edit updates the entity, asks the finder's rdb to
 * reselect, fires a cell update and refreshes the finder. setMaxCoef rebuilds the column headers,
 * and the constructor calls it with 16.
 */
package orchestra2;

import java.util.Map;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import orchestra2.kernel.IO;

class ReactionTableModel extends AbstractTableModel
{	int maxcoef = 12;
	String headers[];
	Vector entities;
	Finder2 finder;
	int nrrows;

	public ReactionTableModel (Vector entities, Finder2 finder)
	{	this.entities = entities;
		this.finder = finder;
		setMaxCoef (16);
	}

	void	setMaxCoef (int maxcoef)
	{	this.maxcoef = maxcoef;
		// Four fixed headers plus one coefficient/reactant pair per coefficient, so 16
		// coefficients give 36 visible columns.
		headers = new String [maxcoef*2+5];
		headers[0] = "Include" ;
		headers[1] = "Name";
		headers[2] = "Log K";
		headers[3] = "Phase";
		for (int i = 4; i < maxcoef*2 + 4; i += 2)
		{	headers[i] = "Coefficient ";
			headers[i+1] = "Reactant";
		}
	}

	public Object	getValueAt(int row, int column)
	{	if (row >= entities.size())
		{	IO.showMessage("?");
			return "?";
		}
		Entity entity = (Entity) entities.get(row);
		// The include column is the inverse of the excluded flag.
		if (column==0) return new Boolean (!entity.excluded);
		if (column==1) return entity.name;
		Reaction reaction = entity.getFormationReaction();
		// An entity without a formation reaction leaves every cell from column 2 on blank,
		// including the phase.
		if (reaction==null) return null;
		else if (column==2) return IO.format (reaction.logK, 18, 6);
		else if (column==3) return entity.phase();
		else
		{	int coefnr = (column-4)/2;
			int what = (column-4)%2; 	// 0 = coefficient, 1 = reactant
			if (coefnr < reaction.coefficients.size())
			{	Coefficient coefficient = (Coefficient) ((Map.Entry) reaction.coefficients.entrySet().toArray()[coefnr]).getValue();
				if (what==0) return Double.toString (coefficient.getRoundedValue());
				else return coefficient.reactant.name;
			}
			return null;
		}
	}

	public void	setValueAt (Object value, int row, int column)
	{	Entity entity = (Entity) entities.get(row);
		// The Boolean passed in is ignored; each edit flips the current flag.
		if (column == 0) entity.excluded = !entity.excluded;
		else if (column == 1) entity.name=value.toString();
		finder.rdb.reSelect();
		fireTableCellUpdated (row, column);
		finder.refresh();
	}

	public boolean	isCellEditable (int row, int column)
	{	if (column==0||column==1) return true;
		else return false;
	}

	public int	getRowCount ()
	{	return entities.size ();
	}

	public int	getColumnCount ()
	{	return maxcoef*2+4;
	}

	public String	getColumnName (int column)
	{	return headers[column];
	}

	public Class	getColumnClass (int columnIndex) 
	{	if (columnIndex == 0) return Boolean.class;
		return super.getColumnClass (columnIndex);
	}
}
