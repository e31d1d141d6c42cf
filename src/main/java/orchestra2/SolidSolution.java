/*
 * Solid-solution entity named after, and placed in, a phase of the same name. Its component info
 * starts with unknown value 0 and fixed activity. Only primary instances write an @solid_solution
 * line, and unselecting also clears the phase's selection.
 */
package orchestra2;

import java.io.IOException;
import java.io.Writer;

class SolidSolution extends Entity
{
	SolidSolution (String name, PhaseEditor phaseeditor)
	{	super (name, phaseeditor.getPhaseOrCreate (name));
		ci = new ComponentInfo (this);
		ci.unknownValue = 0;
		ci.activityFixed = true;
	}

	void	write (Writer out) throws IOException
	{	if (!isPrimary()) return;
		out.write ("@solid_solution(" + name + ", " + name + ")\n");
	}

	void	unselect	()
	{	selected = false;
		phase.selected = false;
	}
	
}
