/*
 * Dissolved-species entity placed in the "diss" phase and excluded by default, written as an
 * @species line with its charge, followed by its formation reaction when one is set.
 */
package orchestra2;

import java.io.IOException;
import java.io.Writer;

class Species extends Entity
{	int charge;

	Species (String name, int charge, PhaseEditor phaseEditor)
	{	super (name, phaseEditor.getPhaseOrCreate ("diss"));
		excluded = true;
		this.charge = charge;
	}

	void	write (Writer out) throws IOException
	{	out.write ("@species(" + name + ", " + charge + ")\n");
		if (formationReaction != null) out.write (getFormationReaction().toString(name));
	}

}
